/*
 * Screen for entering or viewing one body weight and girth record, with a free-text note and up to
 * nine pictures. Started with an "fhrId" extra, it loads that stored record and shows it with
 * editing turned off. Without one, it loads today's record, if any, for editing; either load
 * passes the record through mhandler, which fills the fields and the picture grid. Pictures live
 * in the grid adapter's list as entries keyed "url" (already on the server), "path" (a local file)
 * or "addicon" (the add tile). On save, local pictures are uploaded first, their returned
 * attachment ids are joined with the ids of stored pictures, and the record is posted, after which
 * the screen closes. From API 33 pictures come from the system camera and photo picker through
 * onActivityResult; below that they come through ImageGetter and collect in mFilesMap.
 */
package com.velraria.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.R;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velraria.adapter.ReleasePicGridAdapter;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.bean.FhrDetailBean;
import com.velraria.bean.WeightAndGrithBean;
import com.velraria.bean.WeightPicBean;
import com.velraria.util.NoticeDialog;
import com.google.gson.Gson;
import com.minovio.health.AppConstants;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.CustomGridView;
import com.minovio.health.widget.LogRequestCallback;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.myimagegetter.ImageGetter;

import callbacks.OnItemClickListener2;
import network.RequestError;
import com.yolanda.nohttp.rest.Response;
import json.JsonParser;
import logging.Logger2;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;
import permission.PermissionCallback;
import permission.PermissionManager;
import app.request.RequestManager2;
import app.request.ResponseListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Supplies the grid adapter with per-tile click listeners through ClickLisenner, and handles
 * position 0 (camera) and position 1 (gallery) in onItemClick.
 */
public class BodyWeightActivity extends BaseActivity implements ReleasePicGridAdapter.ImageUploadLisenner, OnItemClickListener2 {
    TextView title;
    Toolbar toolBar;
    EditText edtWeight;
    EditText edtBellies;
    EditText textTodayIntro;
    CustomGridView picGridv;
    private InputMethodManager imm;
    private ReleasePicGridAdapter mAdapter;
    /**
     * Placeholder until onCreate reads the display width in pixels, which must happen before
     * initView passes it to the adapter's constructor.
     */
    private int screenWidth = 720;
    /**
     * Picture cap; the add tile is appended only while the list holds fewer picture entries than
     * this, and the pickers are told photoLimit minus mAddImageCount.
     */
    private int photoLimit = 9;
    /**
     * Working list of grid entries used by the API 33+ camera and picker results and by their
     * upload. Each result replaces it with a copy of the adapter data, and a deletion replaces it
     * with the adapter's list itself.
     */
    private List<WeightPicBean> listUrl = new ArrayList<>();
    private MothersResultInfo bellaLia;
    /**
     * Gestation text with "+" replaced by ","; initView fills it from the user profile or, failing
     * that, from the stored "edc" value.
     */
    private String gestation = "";
    /**
     * Parsed "edc" value; stays -1 until initView parses it successfully.
     */
    private int integerEdc = -1;
    /**
     * Pictures counted toward the cap: set to the stored image count on load, raised for each
     * added picture and lowered on each deletion.
     */
    private int mAddImageCount;
    /**
     * Record loaded from the server, or null when there is none. CheckIschangge compares against
     * it, and its fhrId, when it has a real value, is sent with the save ahead of the intent's id.
     */
    private WeightAndGrithBean Hisbean;
    /**
     * Checked before the system camera from API 33; whichever are missing are requested together
     * under code 100.
     */
    private String[] permissions2 = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
    /**
     * Taken from the launching intent; when present, that stored record is shown with editing and
     * picture adding turned off.
     */
    private String fhrId;
    private FhrDetailBean FhrBean;

    TextView titleRight;

    /**
     * File the camera writes to, set by getImageUri; it is kept across recreation through the
     * saved instance state, because camera result code 100 reads it.
     */
    private String tempfilePath = null;
    /**
     * Compressed files from ImageGetter, keyed "filesN", used as upload parts by UpLoadImages and
     * pruned when a picture is deleted; created in showPopupWindow.
     */
    private HashMap<String, File> mFilesMap;
    /**
     * Last number used in an mFilesMap key; it only ever increases.
     */
    private int mFileKeyIndex;

    /**
     * Bitmaps delivered by ImageGetter, held for the life of the activity.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Bound to the looper of the thread that constructs the activity, so the network callbacks'
     * messages fill the views there. what 1 shows today's record for editing; what 2 shows a
     * stored record with the fields disabled.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Each stored image becomes a "url" entry carrying its attachment id, which
                // CheckIschangge and the save later join.
                WeightAndGrithBean bean = (WeightAndGrithBean) msg.getData().getSerializable("bean");
                edtWeight.setText(bean.weight);
                edtBellies.setText(bean.girth);
                textTodayIntro.setText(bean.note);
                if (bean.imageList != null && bean.imageList.size() > 0) {
                    List<WeightPicBean> imageLi = new ArrayList<>();
                    for (WeightAndGrithBean.weightPicDetail im : bean.imageList) {
                        WeightPicBean temp = new WeightPicBean();
                        temp.url = im.webAddr;
                        temp.key = "url";
                        temp.imageId = im.attachmentId;
                        imageLi.add(temp);
                    }
                    // Stored pictures count toward the cap, so with 4 stored the picker allows at
                    // most 9 - 4 = 5 more.
                    mAddImageCount = bean.imageList.size();
                    mAdapter.setdelEnable(true);
                    mAdapter.setData(imageLi);
                    // SetShowPicInfo reads back the list just set and appends the add tile when
                    // there is room; calling it before the first setData would read the old
                    // entries.
                    mAdapter.setData(SetShowPicInfo());
                }
            } else if (msg.what == 2) {
                WeightAndGrithBean bean = (WeightAndGrithBean) msg.getData().getSerializable("bean");
                edtWeight.setText(bean.weight);
                edtBellies.setText(bean.girth);
                textTodayIntro.setText(bean.note);
                // The read-only view disables the text fields and, below, deletion; SetShowPicInfo
                // adds no add tile because fhrId is set in this mode.
                edtWeight.setEnabled(false);
                edtBellies.setEnabled(false);
                textTodayIntro.setEnabled(false);
                if (bean.imageList != null && bean.imageList.size() > 0) {
                    List<WeightPicBean> imageLi = new ArrayList<>();
                    for (WeightAndGrithBean.weightPicDetail im : bean.imageList) {
                        WeightPicBean temp = new WeightPicBean();
                        temp.url = im.webAddr;
                        temp.key = "url";
                        temp.imageId = im.attachmentId;
                        imageLi.add(temp);
                    }
                    mAddImageCount = bean.imageList.size();
                    mAdapter.setdelEnable(false);
                    mAdapter.setData(imageLi);
                    mAdapter.setData(SetShowPicInfo());
                }
            }
        }
    };

    /**
     * Decides whether leaving would lose edits. Without a loaded record, any typed text or any
     * shown picture counts as a change.
     */
    private boolean CheckIschangge() {
        if (Hisbean == null) {
            if (!TextUtils.isEmpty(edtWeight.getText().toString())) {
                return true;
            }
            if (!TextUtils.isEmpty(edtBellies.getText().toString())) {
                return true;
            }
            if (!TextUtils.isEmpty(textTodayIntro.getText().toString())) {
                return true;
            }
            if (GetShowPicInfo().size() != 0) {
                return true;
            }
            return false;
        }
        // A field is unchanged when it equals the stored value, or when the stored value is null
        // and the field is empty. For example, stored weight "55.2" against typed "55.2" is
        // unchanged, but against "55.20" it is changed.
        if (!((Hisbean.weight == null && TextUtils.isEmpty(edtWeight.getText().toString())) || TextUtils.equals(Hisbean.weight, edtWeight.getText().toString()))) {
            return true;
        }
        if (!((Hisbean.girth == null && TextUtils.isEmpty(edtBellies.getText().toString())) || TextUtils.equals(Hisbean.girth, edtBellies.getText().toString()))) {
            return true;
        }
        if (!((Hisbean.note == null && TextUtils.isEmpty(textTodayIntro.getText().toString())) || TextUtils.equals(Hisbean.note, textTodayIntro.getText().toString()))) {
            return true;
        }
        // Pictures are compared by their ids; a stored record without an image list counts as
        // changed only when pictures are shown.
        if (Hisbean.imageList == null) {
            return GetShowPicInfo().size() != 0;
        }
        // Both sides are joined in order as comma-separated ids, so the same pictures in another
        // order count as a change: shown 12,11 gives "12,11" against stored "11,12".
        List<WeightPicBean> list = GetShowPicInfo();
        StringBuilder ImageIds = new StringBuilder();
        StringBuilder ImageIds2 = new StringBuilder();
        for (int j = 0; j < list.size(); j++) {
            ImageIds.append(list.get(j).imageId);
            ImageIds.append(",");
        }
        // Drops the trailing comma; an empty list stays the empty string.
        if (ImageIds.length() > 0) {
            ImageIds.setLength(ImageIds.length() - 1);
        }
        for (WeightAndGrithBean.weightPicDetail bean : Hisbean.imageList) {
            ImageIds2.append(bean.attachmentId);
            ImageIds2.append(",");
        }
        if (ImageIds2.length() > 0) {
            ImageIds2.setLength(ImageIds2.length() - 1);
        }
        if (!TextUtils.equals(ImageIds.toString(), ImageIds2.toString())) {
            return true;
        }
        return false;
    }

    /**
     * Grid entries without the add tile, in grid order. The list is new, but it holds the
     * adapter's own entry objects, so setting imageId on one (as the uploads do) also changes what
     * the adapter holds, and identity checks in ClickLisenner still match.
     */
    private List<WeightPicBean> GetShowPicInfo() {
        List<WeightPicBean> list = mAdapter.getData();
        List<WeightPicBean> mlist = new ArrayList<>();
        for (WeightPicBean w : list) {
            if ("addicon".equals(w.key)) continue;
            mlist.add(w);
        }
        return mlist;
    }

    /**
     * Same filtering, then one add tile at the end when adding is allowed. Stripping first keeps a
     * single tile even if the input had one in the middle.
     */
    private List<WeightPicBean> SetShowPicInfo() {
        List<WeightPicBean> list = mAdapter.getData();
        List<WeightPicBean> mlist = new ArrayList<>();
        for (WeightPicBean w : list) {
            if ("addicon".equals(w.key)) continue;
            mlist.add(w);
        }
        // Example: 8 pictures give 9 entries with the tile last, while 9 pictures give 9 entries
        // and no tile; a stored record never gets the tile.
        if (TextUtils.isEmpty(fhrId) && mlist.size() < 9) {
            WeightPicBean w = new WeightPicBean();
            w.key = "addicon";
            mlist.add(w);
        }
        return mlist;
    }

    /**
     * Upload used from API 33 when listUrl holds local pictures. The progress dialog covers the
     * request and is dismissed in both callbacks; the record is saved only from the success
     * callback.
     */
    private void UpLoadHeightVersionImages(String weight, String girth, String Note) {
        DialogHelper.showCancellableProgressDialog(this, "", "\u6b63\u5728\u4e0a\u4f20\u56fe\u7247\uff0c\u8bf7\u7a0d\u5019!", this);
        HashMap<String, File> mfile = new HashMap<>();
        // Only entries with a non-empty path become parts, each keyed by its position in listUrl,
        // so entries at positions 1 and 2 give "files1" and "files2", and the numbers can have
        // gaps.
        for (int j = 0; j < listUrl.size(); j++) {
            if (!TextUtils.isEmpty(listUrl.get(j).path)) {
                mfile.put("files" + j, listUrl.get(j).getImgFile());
            }
        }
        RequestManager2.getInstance().sendRequest(BodyWeightActivity.this, 0,
                HttpUtil.buildFileRequest(ApiUrls.UPLOAD_FILES_URL, mfile, new LogRequestCallback() {
                }), new ResponseListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        DialogHelper.dismissProgressDialog();
                        Log.d("response", "what=" + what + "onResponse: " + response);
                        // The parsed reply lists the uploaded attachments; a missing or empty list
                        // is reported in a toast with the server's message, and nothing is saved.
                        UploadFileResultInfoTwo result = new JsonParser(response.get()).parse(UploadFileResultInfoTwo.class);
                        List<UploadFileResultInfoTwo.UploadResponseData> data = result.getUploadResponseData();
                        List<WeightPicBean> list = GetShowPicInfo();
                        if (data != null && data.size() > 0) {
                            for (UploadFileResultInfoTwo.UploadResponseData d : data) {
                                // Each returned attachment goes to the first "path" entry whose
                                // path contains its name; the break keeps one attachment from
                                // being given to two entries. For example, name "a1.jpg" matches
                                // "/storage/a1.jpg".
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).key.equals("path") && list.get(j).path.contains(d.getAttachmentName())) {
                                        list.get(j).imageId = d.getAttachmentId();
                                        break;
                                    }
                                }
                            }
                            // The join covers every shown picture, with stored ones keeping their
                            // existing ids, so the save sends the full picture set: stored 11 plus
                            // uploaded 42 gives "11,42".
                            StringBuilder ImageIds = new StringBuilder();
                            for (int j = 0; j < list.size(); j++) {
                                ImageIds.append(list.get(j).imageId);
                                ImageIds.append(",");
                            }
                            if (ImageIds.length() > 0) {
                                ImageIds.setLength(ImageIds.length() - 1);
                            }
                            saveTodayWeightandGrith(ImageIds.toString(), weight, girth, Note);
                        } else {
                            ToastHelper2.showString(BodyWeightActivity.this, "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25" + result.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        // On failure only the dialog is closed and the error logged; nothing is
                        // saved and the screen stays open, so save can be pressed again.
                        DialogHelper.dismissProgressDialog();
                        Log.d("onFailed response", "what=" + what + "onResponse: " + response.getException());
                    }
                }, false, true);
    }

    /**
     * Upload used when mFilesMap holds files collected by ImageGetter, sent under their "filesN"
     * keys. Matching the replies to entries and saving follow the same steps as
     * UpLoadHeightVersionImages.
     */
    private void UpLoadImages(String weight, String girth, String Note) {
        DialogHelper.showCancellableProgressDialog(this, "", "\u6b63\u5728\u4e0a\u4f20\u56fe\u7247\uff0c\u8bf7\u7a0d\u5019!", this);
        RequestManager2.getInstance().sendRequest(BodyWeightActivity.this, 0,
                HttpUtil.buildFileRequest(ApiUrls.UPLOAD_FILES_URL, mFilesMap, new LogRequestCallback() {
                }), new ResponseListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        DialogHelper.dismissProgressDialog();
                        Log.d("response", "what=" + what + "onResponse: " + response);
                        UploadFileResultInfoTwo result = new JsonParser(response.get()).parse(UploadFileResultInfoTwo.class);
                        List<UploadFileResultInfoTwo.UploadResponseData> data = result.getUploadResponseData();
                        List<WeightPicBean> list = GetShowPicInfo();
                        if (data != null && data.size() > 0) {
                            for (UploadFileResultInfoTwo.UploadResponseData d : data) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).key.equals("path") && list.get(j).path.contains(d.getAttachmentName())) {
                                        list.get(j).imageId = d.getAttachmentId();
                                        break;
                                    }
                                }
                            }
                            StringBuilder ImageIds = new StringBuilder();
                            for (int j = 0; j < list.size(); j++) {
                                ImageIds.append(list.get(j).imageId);
                                ImageIds.append(",");
                            }
                            if (ImageIds.length() > 0) {
                                ImageIds.setLength(ImageIds.length() - 1);
                            }
                            saveTodayWeightandGrith(ImageIds.toString(), weight, girth, Note);
                        } else {
                            ToastHelper2.showString(BodyWeightActivity.this, "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25" + result.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        DialogHelper.dismissProgressDialog();
                        Log.d("onFailed response", "what=" + what + "onResponse: " + response.getException());
                    }
                }, false, true);
    }

    /**
     * Hides the keyboard for the whole window, using the note field's token, whichever field has
     * focus.
     */
    private void closeKeyboard() {
        imm.hideSoftInputFromWindow(textTodayIntro.getWindowToken(), 0);
    }

    /**
     * Binds the views and wires the save button, which starts every save path.
     */
    private void findViews() {
        title = findViewById(R.id.title);
        toolBar = findViewById(com.minovio.health.R.id.toolBar);
        edtWeight = findViewById(com.minovio.health.R.id.edt_weight);
        edtBellies = findViewById(com.minovio.health.R.id.edt_bellies);
        textTodayIntro = findViewById(com.minovio.health.R.id.text_today_intro);
        picGridv = findViewById(com.minovio.health.R.id.pic_gridv);
        titleRight = (TextView) findViewById(com.minovio.health.R.id.title_right);
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Weight is checked before girth. The first empty one gets a prompt, focus and the
                // keyboard, and nothing is sent; the note and pictures are optional.
                if (TextUtils.isEmpty(edtWeight.getText().toString())) {
                    showToast("\u8bf7\u8bb0\u5f55\u4eca\u65e5\u4f53\u91cd");
                    edtWeight.setFocusable(true);
                    edtWeight.setFocusableInTouchMode(true);
                    edtWeight.requestFocus();
                    openKeyBd(edtWeight);
                } else if (TextUtils.isEmpty(edtBellies.getText().toString())) {
                    showToast("\u8bf7\u8bb0\u5f55\u4eca\u65e5\u8179\u56f4");
                    edtBellies.setFocusable(true);
                    edtBellies.setFocusableInTouchMode(true);
                    edtBellies.requestFocus();
                    openKeyBd(edtBellies);
                } else {
                    // On 33 and above, new pictures come from listUrl (camera and picker results
                    // handled in onActivityResult); otherwise new files come from mFilesMap.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && hasLocalImage()) {
                        if (listUrl != null && !listUrl.isEmpty()) {
                            // Pictures go up first, and the record is saved from the upload's
                            // success callback with the resulting ids.
                            UpLoadHeightVersionImages(edtWeight.getText().toString(), edtBellies.getText().toString(), textTodayIntro.getText().toString());
                        } else {
                            saveTodayWeightandGrith("", edtWeight.getText().toString(), edtBellies.getText().toString(), textTodayIntro.getText().toString());
                        }
                    } else {
                        // Files collected by ImageGetter are uploaded first, and the save follows
                        // in that upload's callback.
                        if (mFilesMap != null && mFilesMap.size() > 0) {
                            UpLoadImages(edtWeight.getText().toString(), edtBellies.getText().toString(), textTodayIntro.getText().toString());
                        } else {
                            // With nothing new to upload, the save carries the ids already on the
                            // shown pictures. Two stored pictures with ids 11 and 12 give "11,12";
                            // no pictures give an empty string, which saveTodayWeightandGrith
                            // leaves out.
                            List<WeightPicBean> list = GetShowPicInfo();
                            if (list.size() == 0) {
                                saveTodayWeightandGrith("", edtWeight.getText().toString(), edtBellies.getText().toString(), textTodayIntro.getText().toString());
                            } else {
                                StringBuilder ImageIds = new StringBuilder();
                                for (int j = 0; j < list.size(); j++) {
                                    ImageIds.append(list.get(j).imageId);
                                    ImageIds.append(",");
                                }
                                if (ImageIds.length() > 0) {
                                    ImageIds.setLength(ImageIds.length() - 1);
                                }
                                saveTodayWeightandGrith(ImageIds.toString(), edtWeight.getText().toString(), edtBellies.getText().toString(), textTodayIntro.getText().toString());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * True when any listUrl entry carries a local path, which only the camera and picker results
     * in onActivityResult set on listUrl entries.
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
     * Loads the stored record named by fhrId. Only a status of "200" is acted on: its data is
     * copied into Hisbean and sent as what 2 for the read-only display, while any other status
     * leaves the fields unfilled. Errors show their message when they have one.
     */
    private void getDetail(String fhrId) {
        getRequest(DeviceUrlConfig.NoteDetailUrl, new RequestParams()
                .put("token", CommonUtil.getToken())
                .put("fhrId", fhrId), new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null) {
                    if (error.getMessage() != null) {
                        showToast(error.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                Logger2.log(response);
                // With status "200", getData() is read for every field, so such a reply must carry
                // data.
                FhrBean = new Gson().fromJson(response, FhrDetailBean.class);
                if (TextUtils.equals(FhrBean.getStatus(), "200")) {
                    Hisbean = new WeightAndGrithBean();
                    Hisbean.imageList = FhrBean.getData().imageList;
                    Hisbean.fhrId = FhrBean.getData().getFhrId();
                    Hisbean.weight = FhrBean.getData().weight;
                    Hisbean.note = FhrBean.getData().note;
                    Hisbean.girth = FhrBean.getData().girth;
                    Hisbean.type = FhrBean.getData().type;
                    Message msg = Message.obtain();
                    msg.what = 2;
                    Bundle args = new Bundle();
                    args.putSerializable("bean", Hisbean);
                    msg.setData(args);
                    mhandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Loads today's record using the token from CommonUtil. What comes back decides between a
     * fresh entry and editing the existing record.
     */
    private void getTodayWeightandGrith() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithParamsSimple(ApiUrls.TODAY_WEIGHT_GIRTH_URL, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null) {
                    showToast(error.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d("mira", "onResponse: " + url + response);
                // An empty body or the literal text "null" means no record exists yet, so Hisbean
                // stays null and the weight field gets focus and the keyboard for a fresh entry.
                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                    edtWeight.setFocusable(true);
                    edtWeight.setFocusableInTouchMode(true);
                    edtWeight.requestFocus();
                    openKeyBd(edtWeight);
                    return;
                }
                closeKeyboard();
                Hisbean = new Gson().fromJson(response, WeightAndGrithBean.class);
                Message msg = Message.obtain();
                msg.what = 1;
                Bundle args = new Bundle();
                args.putSerializable("bean", Hisbean);
                msg.setData(args);
                mhandler.sendMessage(msg);
            }
        });
    }

    /**
     * Sets up the titles, the back handler, the picture grid and the two input filters; it needs
     * findViews, fhrId and screenWidth to be set first.
     */
    private void initView() {
        title.setText("\u4f53\u91cd\u8179\u56f4");
        titleRight.setText("\u4fdd\u5b58");
        titleRight.setVisibility(View.VISIBLE);
        toolBar.setNavigationIcon(com.minovio.health.R.drawable.activity_head_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unsaved edits, as judged by CheckIschangge, bring up a confirmation dialog: one
                // button just closes it and stays, the other leaves the screen.
                if (CheckIschangge()) {
                    NoticeDialog dialog = new NoticeDialog(BodyWeightActivity.this).setTitle("\u6e29\u99a8\u63d0\u793a").setMessage("\u6570\u636e\u5df2\u4fee\u6539\u5c1a\u672a\u4fdd\u5b58\uff0c\u662f\u5426\u9000\u51fa\uff1f");
                    dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                        @Override
                        public void cancle(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }

                        @Override
                        public void enter(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    finish();
                }
            }
        });
        // A new entry starts with just the add tile; a stored record starts empty and gets only
        // its pictures from the handler.
        if (TextUtils.isEmpty(fhrId)) {
            WeightPicBean w = new WeightPicBean();
            w.key = "addicon";
            listUrl.add(w);
        }
        mAdapter = new ReleasePicGridAdapter(this, screenWidth);
        mAdapter.setLisenner(this);
        picGridv.setAdapter(mAdapter);
        mAdapter.setData(listUrl);
        bellaLia = CommonUtil.getUserInfo();
        if (bellaLia != null && bellaLia.getMothersData() != null) {
            // Profile gestation uses "+" as a separator; it is rewritten with "," so both sources
            // give the same form.
            gestation = bellaLia.getMothersData().getGestation();
            if (gestation != null) {
                gestation = gestation.replace("+", ",");
            }
        }
        // Without a usable profile value (empty or the text "null"), weeks and days are derived
        // from the stored "edc" value as 280 - edc divided by 7 and its remainder. For example,
        // edc 100 gives 180, so "25,5", and the default "-1" gives 281, so "40,1". A non-numeric
        // value throws, is printed and leaves gestation as it was.
        if (TextUtils.isEmpty(gestation) || TextUtils.equals("null", gestation)) {
            try {
                integerEdc = Integer.parseInt((String) SharedPrefUtils.getValue(this, "edc", "-1"));
                gestation = (280 - integerEdc) / 7 + "," + (280 - integerEdc) % 7;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Limits weight input. Each setText here fires this watcher again with the shortened text,
        // which then passes the checks, so the calls stop after one extra round.
        edtWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence weightStr, int start, int before, int count) {
                if (weightStr.toString().contains(".")) {
                    // Counts the characters after the dot; above 2 the text is cut to two
                    // decimals, so "55.678" becomes "55.67" with the cursor at the end.
                    if (weightStr.length() - 1 - weightStr.toString().indexOf(".") > 2) {
                        weightStr = weightStr.toString().subSequence(0,
                                weightStr.toString().indexOf(".") + 3);
                        edtWeight.setText(weightStr);
                        edtWeight.setSelection(weightStr.length());
                    }
                } else {
                    Editable editable = edtWeight.getText();
                    int len = editable.length();
                    // Without a dot, a fourth character is cut away, so "1234" becomes "123"; the
                    // cursor keeps its place unless that is past the new end.
                    if (len > 3) {
                        int selEndIndex = Selection.getSelectionEnd(editable);
                        String str = editable.toString();
                        //截取新字符串
                        String newStr = str.substring(0, 3);
                        edtWeight.setText(newStr);
                        editable = edtWeight.getText();

                        //新字符串的长度
                        int newLen = editable.length();
                        //旧光标位置超过字符串长度
                        if (selEndIndex > newLen) {
                            selEndIndex = editable.length();
                        }
                        //设置新光标所在的位置
                        Selection.setSelection(editable, selEndIndex);
                    }
                }

                // A lone "." becomes "0." with the cursor after it.
                if (weightStr.toString().trim().substring(0).equals(".")) {
                    weightStr = "0" + weightStr;
                    edtWeight.setText(weightStr);
                    edtWeight.setSelection(2);
                }
                // A leading zero may only be followed by a dot: "07" is cut back to "0", while
                // "0.5" stays.
                if (weightStr.toString().startsWith("0")
                        && weightStr.toString().trim().length() > 1) {
                    if (!weightStr.toString().substring(1, 2).equals(".")) {
                        edtWeight.setText(weightStr.subSequence(0, 1));
                        edtWeight.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same rules as the weight field, applied to girth: "88.456" becomes "88.45", "1000"
        // becomes "100" and "." becomes "0.".
        edtBellies.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence weightStr, int start, int before, int count) {
                if (weightStr.toString().contains(".")) {
                    if (weightStr.length() - 1 - weightStr.toString().indexOf(".") > 2) {
                        weightStr = weightStr.toString().subSequence(0,
                                weightStr.toString().indexOf(".") + 3);
                        edtBellies.setText(weightStr);
                        edtBellies.setSelection(weightStr.length());
                    }
                } else {
                    Editable editable = edtBellies.getText();
                    int len = editable.length();
                    if (len > 3) {
                        int selEndIndex = Selection.getSelectionEnd(editable);
                        String str = editable.toString();
                        //截取新字符串
                        String newStr = str.substring(0, 3);
                        edtBellies.setText(newStr);
                        editable = edtBellies.getText();

                        //新字符串的长度
                        int newLen = editable.length();
                        //旧光标位置超过字符串长度
                        if (selEndIndex > newLen) {
                            selEndIndex = editable.length();
                        }
                        //设置新光标所在的位置
                        Selection.setSelection(editable, selEndIndex);
                    }
                }
                if (weightStr.toString().trim().substring(0).equals(".")) {
                    weightStr = "0" + weightStr;
                    edtBellies.setText(weightStr);
                    edtBellies.setSelection(2);
                }
                if (weightStr.toString().startsWith("0")
                        && weightStr.toString().trim().length() > 1) {
                    if (!weightStr.toString().substring(1, 2).equals(".")) {
                        edtBellies.setText(weightStr.subSequence(0, 1));
                        edtBellies.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * showSoftInput shows the keyboard for edit, whatever its current state.
     */
    private void openKeyBd(EditText edit) {
        InputMethodManager inputMethodManager = (InputMethodManager) edit.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(edit, 0);
    }

    /**
     * Requires API 30 and above. Without all-files access, it offers a dialog whose choice with
     * index 2 opens that settings page for the app under code 102, and it returns without opening
     * the camera; code 102 results reach ImageGetter through onActivityResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void openSystemCamera() {
        if (!Environment.isExternalStorageManager()) {
            DialogHelper.showThreeTextDialog(this, "\u6211\u4eec\u9700\u8981\u60a8\u6388\u6743\u6211\u4eec\u8bbf\u95ee\u60a8\u7684\u76f8\u673a\u6743\u9650\uff1f",
                    "\u53d6\u6d88", "\u6388\u6743", new CommonCompleteListener() {
                        @Override
                        public void onCommonComplete(int index) {
                            if (index == 2) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                intent.setData(Uri.parse("package:com.minovio.health"));
                                startActivityForResult(intent, 102);
                            }
                        }
                    }).show();
            return;
        }
        Intent openCamera;
        // The photo goes to the location from getImageUri, which also sets tempfilePath; the
        // result arrives as code 100.
        openCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCamera.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
        startActivityForResult(openCamera, 100);
    }

    // 选择图库
    private void openSystemImageChooser(int requestId) {
        // The picker allows at most the remaining slots; for example, with 3 shown it allows 9 - 3
        // = 6 (the photo picker refuses a cap of 1, so it is passed only above that). Results
        // come back to onActivityResult under requestId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            if (photoLimit - mAddImageCount > 1) {
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, photoLimit - mAddImageCount);
            }
            startActivityForResult(intent, requestId);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, photoLimit - mAddImageCount);
            startActivityForResult(intent, requestId);
        }
    }

    /**
     * Posts the record. Weight and girth are always sent; imageId and note are sent only when
     * non-empty. Any response closes the screen, while an error only shows its message and keeps
     * it open.
     */
    private void saveTodayWeightandGrith(String imageId, String weightStr, String belliesStr, String noteStr) {
        RequestParams params = new RequestParams();
        params.put("weight", weightStr);
        params.put("girth", belliesStr);
        if (!TextUtils.isEmpty(imageId)) {
            params.put("imageId", imageId);
            Log.d("mira", "saveTodayWeightandGrith: imageId" + imageId);
        }
        if (!TextUtils.isEmpty(noteStr)) {
            params.put("note", noteStr);
        }
        // The record id comes from the loaded Hisbean when it is neither null nor the text "null",
        // otherwise from the intent's fhrId under the same rule; otherwise none is sent.
        if (Hisbean != null && Hisbean.fhrId != null && !TextUtils.equals("null", Hisbean.fhrId)) {
            params.put("fhrId", Hisbean.fhrId);
        } else if (!TextUtils.isEmpty(fhrId) && !TextUtils.equals("null", fhrId)) {
            params.put("fhrId", fhrId);
        }
        params.put("token", CommonUtil.getToken());

        HttpUtil.postWithDialog(ApiUrls.SAVE_WEIGHT_GIRTH_URL, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null) {
                    showToast(error.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d("mira", "onResponse: " + url + response);
                finish();
            }
        });
    }

    // 打开相机相册
    private void showPopupWindow() {
        // Created once and then kept, so files from earlier picks stay queued in it.
        if (mFilesMap == null) {
            mFilesMap = new HashMap<>();
        }
        // Hides the keyboard before the two-option chooser is shown.
        closeKeyboard();
        CommonUtil.alertShow6(BodyWeightActivity.this, "\u56fe\u7247\u9009\u62e9",
                new String[]{"\u6253\u5f00\u7167\u76f8\u673a", "\u624b\u673a\u56fe\u5e93"});
    }

    /**
     * Returns the listener for a grid tile: type 3 is the add tile, type 1 deletes the tile's
     * entry and type 2 opens the picture viewer; other types do nothing.
     */
    @Override
    public View.OnClickListener ClickLisenner(int type, View tv, WeightPicBean key) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<WeightPicBean> list = GetShowPicInfo();
                // The add tile opens the chooser only while fewer than 9 pictures are shown;
                // otherwise a toast is shown.
                if (3 == type) {
                    if (list != null) {
                        if (list.size() < 9) {
                            showPopupWindow();
                        } else {
                            showToast("\u6700\u591a\u652f\u63019\u5f20\u56fe\u7247\u4e0a\u4f20");
                        }
                    } else {
                        showPopupWindow();
                    }
                } else {
                    // The tile's entry is found by identity in the shown list, which holds the
                    // adapter's own objects, and its position j serves both actions.
                    for (int j = 0; j < list.size(); j++) {
                        WeightPicBean weightPicBean = list.get(j);
                        if (key == weightPicBean) {
                            switch (type) {
                                case 1:
                                    if (list.get(j).key.equals("path")) {
                                        // The entry's collected file, if any, leaves the upload
                                        // map.
                                        mFilesMap.values().remove(list.get(j).getImgFile());
                                    }
                                    // After removal the list is set again and SetShowPicInfo
                                    // re-adds the tile, which also restores it when the ninth
                                    // picture is deleted. listUrl then tracks the adapter's list,
                                    // and the cap count drops by one.
                                    list.remove(j);
                                    mAdapter.setData(list);
                                    mAdapter.setData(SetShowPicInfo());
                                    listUrl = mAdapter.getData();
                                    mAddImageCount--;
                                    break;
                                case 2:
                                    Intent intent = new Intent(BodyWeightActivity.this, PicDetailActivity.class);
                                    // The viewer gets the pictures without the add tile, so j
                                    // lines up with its positions.
                                    intent.putExtra("img_list", ((Serializable) GetShowPicInfo()));
                                    intent.putExtra("position", j);
                                    startActivity(intent);
                                    break;
                            }
                            return;
                        }
                    }
                }
            }
        };
    }

    // 获取相片URI
    public Uri getImageUri() {
        // The file is named by the current time in milliseconds plus ".jpg" under the external
        // storage root, and its path is kept in tempfilePath for the camera result.
        File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        tempfilePath = file.getPath();
        Uri imageUri;
        // Below API 24 a file Uri is handed to the camera. From 24 on, a file Uri shared with
        // another app is rejected, so a MediaStore row is inserted with the path as its DATA
        // column and its content Uri is returned instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(file);
        } else {
            ContentValues contentValues3 = new ContentValues(1);
            contentValues3.put(MediaStore.Images.Media.DATA, tempfilePath);
            imageUri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues3);
        }
        return imageUri;
    }

    /**
     * Code 100 is the system camera and code 101 the photo picker; both rebuild listUrl from a
     * copy of the adapter data and set it back. Any other code, including 102 and ImageGetter's
     * own, goes to ImageGetter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                listUrl = new ArrayList<>(mAdapter.getData());
                // The add icon entry is removed so the new picture lands before it. The break
                // stops the loop after one removal, so indices never shift under it.
                for (int j = 0; j < listUrl.size(); j++) {
                    if ("addicon".equals(listUrl.get(j).key)) {
                        listUrl.remove(j);
                        break;
                    }
                }
                // The photo is read from tempfilePath, which getImageUri set and onCreate may have
                // restored.
                File mImgFile = new File(tempfilePath);
                WeightPicBean w = new WeightPicBean();
                w.path = tempfilePath;
                w.key = "path";
                w.setImgFile(mImgFile);
                w.setImgName("filename");
                listUrl.add(w);
                mAddImageCount++;
                // The tile returns only while there is room: with 8 pictures now, 8 < 9 adds it;
                // with 9 it does not.
                if (listUrl.size() < photoLimit) {
                    w = new WeightPicBean();
                    w.key = "addicon";
                    listUrl.add(w);
                }
                mAdapter.setData(listUrl);
            }
        } else if (requestCode == 101) {
            // Only results carrying ClipData with at least one item are handled.
            if (resultCode == Activity.RESULT_OK && data.getClipData() != null
                    && data.getClipData().getItemCount() > 0) {
                listUrl = new ArrayList<>(mAdapter.getData());
                List<Uri> uris = new ArrayList<>();
                for (int j = 0; j < listUrl.size(); j++) {
                    if ("addicon".equals(listUrl.get(j).key)) {
                        listUrl.remove(j);
                        break;
                    }
                }
                // Each chosen Uri is resolved to a file path through its DATA column. Uris with no
                // row are skipped, and every cursor is closed.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                for (int j = 0; j < data.getClipData().getItemCount(); j++) {
                    ClipData.Item item = data.getClipData().getItemAt(j);
                    if (item.getUri() != null) {
                        uris.add(item.getUri());
                    }
                }
                for (int j = 0; j < uris.size(); j++) {
                    Cursor cursor = getContentResolver().query(uris.get(j), filePathColumn, null, null, null);

                    if (null != cursor && cursor.moveToFirst()) {
                        String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                        File file = new File(picturePath);
                        mAddImageCount++;
                        WeightPicBean w = new WeightPicBean();
                        w.path = picturePath;
                        w.setImgFile(file);
                        w.key = "path";
                        listUrl.add(w);
                    }
                    if (null != cursor) {
                        cursor.close();
                    }
                }
                // The cap check counts pictures only, since the tile was removed above: 3 stored
                // plus 5 picked gives 8, and the tile comes back.
                if (listUrl.size() < photoLimit) {
                    WeightPicBean w = new WeightPicBean();
                    w.key = "addicon";
                    listUrl.add(w);
                }
                mAdapter.setData(listUrl);
            }
        } else {
            // ImageGetter matches the codes it issued itself and reports the pictures through
            // onGetImageSuccess.
            mImageGetter.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 拍照相关
    private final ImageGetter mImageGetter = new ImageGetter(this) {
        @Override
        protected void onGetImageSuccess(final Bitmap bitmap, final String imgPath, final int requestCode) {
        }

        // Receives a picture from ImageGetter below API 33. The new entry is appended after the
        // add tile, then SetShowPicInfo strips the tile and re-adds it at the end, so the picture
        // lands before it.
        @Override
        protected void onGetImageSuccess(final Bitmap bitmap, final String imgPath) {
            // Nothing happens unless both the bitmap and its path are present.
            if (bitmap != null && null != imgPath) {
                DialogHelper.dismissProgressDialog();
                List<WeightPicBean> list = mAdapter.getData();
                WeightPicBean w = new WeightPicBean();
                w.key = "path";
                w.path = imgPath;
                list.add(w);
                bitmapList.add(bitmap);
                mAdapter.setData(list);
                mAdapter.setData(SetShowPicInfo());
                mAddImageCount++;
                // The bitmap is compressed into the app's cache directory, and the resulting file
                // is both set on the entry and queued for upload.
                File file = CommonUtil.compressPicture(CommonUtil.getFilesDirPath(BodyWeightActivity.this, AppConstants.cacheFileDir), bitmap, imgPath);
                w.setImgFile(file);
                // The key number counts every picture taken here and never goes back, so the
                // first goes in as "files1", the second as "files2", and so on. The map must already
                // exist; showPopupWindow creates it before the chooser opens.
                mFilesMap.put("files" + (++mFileKeyIndex), file);
                DialogHelper.dismissProgressDialog();
            }
        }
    };

    /**
     * Handles the chooser's choice: position 0 takes a photo, position 1 opens the gallery. From
     * API 33 the system camera and photo picker are used with this activity's own permission
     * requests; from 16 through 32 PermissionManager gates ImageGetter; below 16 ImageGetter is
     * used directly.
     */
    @Override
    public void onItemClick(Object o, int pos) {
        switch (pos) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // 检查手机权限
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        List<String> requestPermissions = new ArrayList<>();
                        for (String per : permissions2) {
                            // Only the permissions not yet granted are gathered; if none are
                            // missing, the camera opens at once.
                            if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions.add(per);
                            }
                        }
                        if (requestPermissions.isEmpty()) {
                            openSystemCamera();
                        } else {
                            DialogHelper.showThreeTextDialog(this, "\u6444\u50cf\u5934\u6743\u9650\u88ab\u7981\u6b62\uff0c\u4e0d\u80fd\u6b63\u5e38\u4f7f\u7528\u6b64\u529f\u80fd\uff0c\u82e5\u8981\u4f7f\u7528\u6b64\u529f\u80fd\u8bf7\u70b9\u51fb\u786e\u8ba4\u81f3\u6743\u9650\u7ba1\u7406\u9875\u9762\u5f00\u542f\u6b64\u6743\u9650",
                                    "\u62d2\u7edd", "\u6388\u6743", new CommonCompleteListener() {
                                        @Override
                                        public void onCommonComplete(int index) {
                                            if (index == 2) {
                                                // Requested under code 100, which
                                                // onRequestPermissionsResult answers by opening the
                                                // camera.
                                                ActivityCompat.requestPermissions(BodyWeightActivity.this, requestPermissions.toArray(new String[1]), 100);
                                            }
                                        }
                                    }).show();
                        }
                    } else {
                        PermissionManager.getInstance().request(this, new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                mImageGetter.takePicture();
                            }

                            @Override
                            public void onDenied(String permission) {
                                DialogHelper.showPermissionDialog(BodyWeightActivity.this,
                                        "\u6444\u50cf\u5934\u6743\u9650\u88ab\u7981\u6b62\uff0c\u4e0d\u80fd\u6b63\u5e38\u4f7f\u7528\u6b64\u529f\u80fd\uff0c\u82e5\u8981\u4f7f\u7528\u6b64\u529f\u80fd\u8bf7\u70b9\u51fb\u786e\u8ba4\u81f3\u6743\u9650\u7ba1\u7406\u9875\u9762\u5f00\u542f\u6b64\u6743\u9650");
                            }
                        });
                    }
                } else {
                    mImageGetter.takePicture();
                }
                break;
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        // The picker needs only READ_MEDIA_IMAGES; the request uses code 101, the
                        // same code the picker result comes back under.
                        if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                            List<String> requestPermissions = new ArrayList<>();
                            requestPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                            ActivityCompat.requestPermissions(this, requestPermissions.toArray(new String[1]), 101);
                        } else {
                            openSystemImageChooser(101);
                        }
                    } else {
                        PermissionManager.getInstance().request(this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // ImageGetter gets the current count and the cap so it can bound
                                // the pick.
                                mImageGetter.openAlbum(mAddImageCount, photoLimit);
                            }

                            @Override
                            public void onDenied(String permission) {
                                DialogHelper.showPermissionDialog(BodyWeightActivity.this,
                                        "\u5185\u5b58\u8bbf\u95ee\u6743\u9650\u88ab\u7981\u6b62\uff0c\u4e0d\u80fd\u6b63\u5e38\u4f7f\u7528\u6b64\u529f\u80fd\uff0c\u82e5\u8981\u4f7f\u7528\u6b64\u529f\u80fd\u8bf7\u70b9\u51fb\u786e\u8ba4\u81f3\u6743\u9650\u7ba1\u7406\u9875\u9762\u5f00\u542f\u6b64\u6743\u9650");
                            }
                        });
                    }
                } else {
                    mImageGetter.openAlbum(mAddImageCount, photoLimit);
                }
                break;
        }
    }


    /**
     * From API 33 this answers the two requests made above: code 101 opens the picker and code 100
     * the camera, or else a toast is shown. Below 33 the results go to PermissionManager for its
     * pending request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (requestCode == 101) {
                List<String> request = new ArrayList<>();
                // Each result that is not granted is collected with its permission name; a single
                // denial is enough to stop the action.
                for (int j = 0; j < grantResults.length; j++) {
                    if (grantResults[j] != PackageManager.PERMISSION_GRANTED) {
                        request.add(permissions[j]);
                    }
                }
                if (request.isEmpty()) {
                    openSystemImageChooser(101);
                } else {
                    Toast.makeText(this, "\u60a8\u5df2\u62d2\u7edd\u6388\u6743", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 100) {
                List<String> request = new ArrayList<>();
                for (int j = 0; j < grantResults.length; j++) {
                    if (grantResults[j] != PackageManager.PERMISSION_GRANTED) {
                        request.add(permissions[j]);
                    }
                }
                if (request.isEmpty()) {
                    openSystemCamera();
                } else {
                    Toast.makeText(this, "\u60a8\u5df2\u62d2\u7edd\u6388\u6743", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tempfilePath comes back first, so a camera result that arrives after the activity was
        // recreated still finds its file.
        if (savedInstanceState != null) {
            tempfilePath = savedInstanceState.getString("tempfilePath");
        }
        setContentView(com.minovio.health.R.layout.activity_bodyweight);
        findViews();

        // The display width in pixels replaces the 720 default before initView builds the adapter
        // with it.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;

        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Read before initView, which checks it to decide whether the add tile appears.
        if (getIntent() != null) {
            fhrId = getIntent().getStringExtra("fhrId");
        }
        findViews();
        initView();
        // The mode follows fhrId: a present id loads that stored record read-only, while an absent
        // one loads today's record. initView runs first because the handler fills the adapter it
        // creates.
        if (!TextUtils.isEmpty(fhrId)) {
            getDetail(fhrId);
        } else {
            getTodayWeightandGrith();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path across recreation; onCreate reads it back.
        outState.putString("tempfilePath", tempfilePath);
    }
}
