/*
 * Shows and edits one fetus's memory record: five image slots (fingerprint, footprint, baby, mom
 * and dad pictures) and three texts (name origin, mom remarks and dad remarks). onCreate binds the
 * views and loads the record with a GET keyed by token and fetusId, and initHistData renders the
 * result. Tapping a slot stores its number in selectpic or selecttext. That shared field later
 * decides which view, bean field and request key the callbacks use. A picked picture is compressed
 * and uploaded, then mHeadcallback posts the attachment id to UPDATE_BABY_MEMORY, while text edits
 * post directly through saveTextMemory.
 */
package com.minovio.health.activity;

import com.minovio.health.activity.splash.LoginActivity;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velraria.bean.AttachmentJson;
import com.velraria.bean.Vavtar;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.bean.BabyMemoryBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.widget.myimagegetter.ImageGetter2;

import app.binding.BabyEmoryBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import permission.PermissionCallback;
import permission.PermissionManager;

import popup.CustomPopupWindow;

import java.io.File;
import java.util.HashMap;

public class BabyMemoryActivity extends BaseActivity {


    /**
     * Set in onCreate before findViews and initView; every other method assumes it is non-null.
     */
    private BabyEmoryBinding mViewBinding;
    /**
     * Read once from the launching intent's fetusId extra. When it is empty, loading is skipped
     * and every tap except Back shows a toast instead of editing.
     */
    private String fetusId;
    /**
     * Last known record from the server. It is null until the GET succeeds or an upload reply
     * creates one, and ViewBigImageClickListener reads it to find remote addresses.
     */
    BabyMemoryBean dataBean;
    /**
     * Held in fields so that listeners created later can dismiss them. popupWindow in particular
     * is read by ReplaceImageClickListener and ViewBigImageClickListener.
     */
    CustomPopupWindow popupWindow, picpopWindow, edtpopWindow;

    /**
     * Image slot last tapped: 1 fingerprint, 2 footprint, 3 baby, 4 mom, 5 dad. It stays 0 until a
     * photo view is tapped. The image and upload callbacks read it when they run, not when the
     * request starts.
     */
    int selectpic = 0;
    /**
     * Text field last tapped, numbered 1 to 3 as in the handler. It chooses the request key in
     * saveTextMemory and the message code in showEditPop.
     */
    private int selecttext = 0;
    /**
     * Device path of the picture picked in this session for each slot, indexed by selectpic - 1. A
     * null entry makes the view-large action fall back to the server address.
     */
    String[] LocalPaths = new String[5];
    // msg.what is the edited text field: 1 baby name, 2 mom, 3 dad
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mViewBinding.tvBabyName.setText(msg.obj.toString());
                    break;
                case 2:
                    mViewBinding.tvMom.setText(msg.obj.toString());
                    break;
                case 3:
                    mViewBinding.tvDad.setText(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to mImageGetter, whose onImageReady below receives a
        // captured or chosen picture.
        mImageGetter.handleActivityResult(requestCode, resultCode, data, 1);
    }

    /**
     * Receives the picture from the camera or gallery and starts a two-step save: first upload the
     * file, then link the returned attachment to the record.
     */
    private final ImageGetter2 mImageGetter = new ImageGetter2(this) {
        @Override
        public void onImageReady(Bitmap bp, String path) {

            // A compressed copy under the app's health directory is what gets uploaded. The
            // original path is kept for the local preview and for the view-large action.
            File imgFile = CommonUtil.compressPicture(CommonUtil.getFilesDirPath(BabyMemoryActivity.this, AppConstants.healthDir) + "/cacheFile", bp, path, false);
            Log.e("link", "onGetImageSuccess: path=" + path);
            // For example, selectpic 3 stores the path in LocalPaths[2], so from now on the baby
            // picture opens from the device.
            LocalPaths[selectpic - 1] = path;
            Bitmap mBt = loadBitmap(path, 0);
            HashMap<String, File> fileMap = new HashMap<String, File>();
            // The file is sent under the form key imge, and the server reply is parsed in
            // mHeadcallback.
            fileMap.put("imge", imgFile);
            // This dialog is closed by mHeadcallback when the upload fails, or by mUpdatecallback.
            DialogUtil.showProgressDialog2(BabyMemoryActivity.this, "正在上传");
            // The reply is handled later, so selectpic must still name this slot when
            // mHeadcallback runs.
            HttpUtil.uploadFileMapDefault(fileMap, this, mHeadcallback);
            // The preview is set before the upload finishes, so the slot shows the new picture
            // even while the request is still pending.
            switch (selectpic) {
                case 1:
                    mViewBinding.fingerPhoto.setSrcResource(mBt);
                    break;
                case 2:
                    mViewBinding.footPhoto.setSrcResource(mBt);
                    break;
                case 3:
                    mViewBinding.babyPhoto.setSrcResource(mBt);
                    break;
                case 4:
                    mViewBinding.momPhoto.setSrcResource(mBt);
                    break;
                case 5:
                    mViewBinding.dadPhoto.setSrcResource(mBt);
                    break;
            }
            // The source bitmap is freed only after compression. The views display mBt, so bp must
            // not be used after this line.
            bp.recycle();
        }
    };

    /**
     * Handles the upload reply. On success it copies the first returned attachment into dataBean
     * and sends its id to UPDATE_BABY_MEMORY, leaving the progress dialog open for
     * mUpdatecallback.
     */
    private HttpUtil.ResultCallback mHeadcallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError requestError) {
            DialogUtil.dismissProgressDialog();
            // A toast appears only when the error carries a non-empty message; the dialog is
            // closed either way.
            if (requestError != null && !TextUtils.isEmpty(requestError.getMessage()))
                showToast(requestError.getMessage());
        }

        @Override
        public void onResponse(String url, String jsonStr) {
            Log.v("link", "mHeadcallback=" + jsonStr);
            try {
                // Malformed JSON, a null data list or an empty one throws here or at get(0) below.
                // Each of these lands in the catch block, which closes the dialog.
                AttachmentJson attachmentJson = getGson().fromJson(jsonStr, AttachmentJson.class);
                // Status 1 means the file was stored. Any other status closes the dialog and shows
                // a toast.
                if (attachmentJson.getStatus() == 1) {
                    RequestParams params = new RequestParams();
                    params.put("token", CommonUtil.getToken());
                    params.put("fetusId", fetusId);

                    // A record is created when the GET has not filled dataBean, so the view-large
                    // action can find the new address.
                    if (dataBean == null) dataBean = new BabyMemoryBean();
                    // selectpic is read when the reply arrives, and it picks both the request key
                    // and the bean field: 1 fingerprintId, 2 footprintId, 3 babyAvatarId, 4
                    // momAvatarId, 5 dadAvatarId.
                    switch (selectpic) {
                        case 1:
                            params.put("fingerprintId", attachmentJson.getData().get(0).getAttachmentId());
                            // An existing Vavtar is updated in place and keeps its attachmentName,
                            // while its three address fields all receive the same returned url.
                            // Otherwise a new one is built from the first attachment.
                            Vavtar vavtar = dataBean.getFingerprint();
                            if (vavtar == null) {
                                vavtar = new Vavtar(attachmentJson.getData().get(0).getAttachmentId(), attachmentJson.getData().get(0).getUrl(), attachmentJson.getData().get(0).getAttachmentName(), attachmentJson.getData().get(0).getUrl(), attachmentJson.getData().get(0).getUrl());
                            } else {
                                vavtar.attachmentId = attachmentJson.getData().get(0).getAttachmentId();
                                vavtar.saveAddr = attachmentJson.getData().get(0).getUrl();
                                vavtar.webAddr = attachmentJson.getData().get(0).getUrl();
                                vavtar.miniImageUrl = attachmentJson.getData().get(0).getUrl();
                            }
                            dataBean.setFingerprint(vavtar);
                            break;
                        case 2:
                            params.put("footprintId", attachmentJson.getData().get(0).getAttachmentId());
                            // Same create-or-update pattern as case 1, applied to the footprint
                            // bean.
                            Vavtar vavtar1 = dataBean.getFootprint();
                            if (vavtar1 == null) {
                                vavtar1 = new Vavtar(attachmentJson.getData().get(0).getAttachmentId(), attachmentJson.getData().get(0).getUrl(), attachmentJson.getData().get(0).getAttachmentName(), attachmentJson.getData().get(0).getUrl(), attachmentJson.getData().get(0).getUrl());
                            } else {
                                vavtar1.attachmentId = attachmentJson.getData().get(0).getAttachmentId();
                                vavtar1.saveAddr = attachmentJson.getData().get(0).getUrl();
                                vavtar1.webAddr = attachmentJson.getData().get(0).getUrl();
                                vavtar1.miniImageUrl = attachmentJson.getData().get(0).getUrl();
                            }
                            dataBean.setFootprint(vavtar1);

                            break;
                        case 3:
                            params.put("babyAvatarId", attachmentJson.getData().get(0).getAttachmentId());
                            Vavtar vavtar2 = dataBean.getBabyAvatar();
                            if (vavtar2 == null) {
                                vavtar2 = new Vavtar(attachmentJson.getData().get(0).getAttachmentId(), attachmentJson.getData().get(0).getUrl(), attachmentJson.getData().get(0).getAttachmentName(), attachmentJson.getData().get(0).getUrl(), attachmentJson.getData().get(0).getUrl());
                            } else {
                                vavtar2.attachmentId = attachmentJson.getData().get(0).getAttachmentId();
                                vavtar2.saveAddr = attachmentJson.getData().get(0).getUrl();
                                vavtar2.webAddr = attachmentJson.getData().get(0).getUrl();
                                vavtar2.miniImageUrl = attachmentJson.getData().get(0).getUrl();
                            }
                            dataBean.setBabyAvatar(vavtar2);
                            break;
                        case 4:
                            params.put("momAvatarId", attachmentJson.getData().get(0).getAttachmentId());
                            Vavtar vavtar3 = dataBean.getMomAvatar();
                            if (vavtar3 == null) {
                                vavtar3 = new Vavtar(attachmentJson.getData().get(0).getAttachmentId(), attachmentJson.getData().get(0).getUrl(), attachmentJson.getData().get(0).getAttachmentName(), attachmentJson.getData().get(0).getUrl(), attachmentJson.getData().get(0).getUrl());
                            } else {
                                vavtar3.attachmentId = attachmentJson.getData().get(0).getAttachmentId();
                                vavtar3.saveAddr = attachmentJson.getData().get(0).getUrl();
                                vavtar3.webAddr = attachmentJson.getData().get(0).getUrl();
                                vavtar3.miniImageUrl = attachmentJson.getData().get(0).getUrl();
                            }
                            dataBean.setMomAvatar(vavtar3);
                            break;
                        case 5:
                            params.put("dadAvatarId", attachmentJson.getData().get(0).getAttachmentId());
                            Vavtar vavtar4 = dataBean.getDadAvatar();
                            if (vavtar4 == null) {
                                vavtar4 = new Vavtar(attachmentJson.getData().get(0).getAttachmentId(), attachmentJson.getData().get(0).getUrl(), attachmentJson.getData().get(0).getAttachmentName(), attachmentJson.getData().get(0).getUrl(), attachmentJson.getData().get(0).getUrl());
                            } else {
                                vavtar4.attachmentId = attachmentJson.getData().get(0).getAttachmentId();
                                vavtar4.saveAddr = attachmentJson.getData().get(0).getUrl();
                                vavtar4.webAddr = attachmentJson.getData().get(0).getUrl();
                                vavtar4.miniImageUrl = attachmentJson.getData().get(0).getUrl();
                            }
                            dataBean.setDadAvatar(vavtar4);
                            break;
                    }

                    // Only this slot's new attachment id is sent, together with token and fetusId.
                    postRequest(ApiUrls.UPDATE_BABY_MEMORY, params, mUpdatecallback);

                } else {
                    DialogUtil.dismissProgressDialog();
                    showToast("图片上传失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtil.dismissProgressDialog();
                showToast("图片上传失败");
            }
        }
    };
    /**
     * Final step for both image and text saves, since saveTextMemory posts with it too. A failed
     * text save therefore shows the same toast and dismisses the dialog just as an image save
     * does.
     */
    private HttpUtil.ResultCallback mUpdatecallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError requestError) {
            showToast("图片上传失败");
            DialogUtil.dismissProgressDialog();
        }

        @Override
        public void onResponse(String url, String jsonStr) {
            Log.d("link", "onResponse: " + jsonStr);
            // Any successful HTTP reply counts as done; the body is logged and not parsed for a
            // status.
            DialogUtil.dismissProgressDialog();

        }
    };

    /**
     * The activity itself listens to all nine tappable views, and onClick tells them apart by
     * identity.
     */
    private void findViews() {
        mViewBinding.titleBar.btnTitleBack.setOnClickListener(this);
        mViewBinding.fingerPhoto.setOnClickListener(this);
        mViewBinding.footPhoto.setOnClickListener(this);
        mViewBinding.tvBabyName.setOnClickListener(this);
        mViewBinding.babyPhoto.setOnClickListener(this);
        mViewBinding.tvMom.setOnClickListener(this);
        mViewBinding.momPhoto.setOnClickListener(this);
        mViewBinding.tvDad.setOnClickListener(this);
        mViewBinding.dadPhoto.setOnClickListener(this);
    }

    /**
     * Loads the stored record for fetusId and hands it to initHistData.
     */
    private void getBabyMemory() {
        // Only a null token redirects to login and closes this screen; in that case no request is
        // made.
        if (CommonUtil.getToken() == null) {
            launchActivity(LoginActivity.class);
            finishCurrentactivity();
            return;
        }
        // Without a fetus id nothing is requested, and dataBean stays null.
        if (TextUtils.isEmpty(fetusId)) {
            showToast("请先领取手册");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        if (!TextUtils.isEmpty(fetusId))
            params.put("fetusId", fetusId);

        HttpUtil.getWithParamsSimple(ApiUrls.GET_BABY_MEMORY, params, this, new HttpUtil.ResultCallback() {

                    @Override
                    public void onResponse(String url, String jsonStr) {
                        Log.d("nadia", "onResponse: " + url + "\n response=" + jsonStr);
                        // The parsed record replaces dataBean entirely, including any bean that an
                        // earlier upload reply created.
                        dataBean = getGson().fromJson(jsonStr, BabyMemoryBean.class);
                        initHistData(dataBean);
                    }

                    // Failures are silent: no toast is shown, and the views keep whatever they
                    // already display.
                    @Override
                    public void onErrorResponse(String url, RequestError arg1) {

                    }
                }
        );
    }

    /**
     * Fills each image slot whose bean exists and has a non-empty miniImageUrl, and each non-empty
     * text. Anything missing leaves that view as it is.
     */
    private void initHistData(BabyMemoryBean dataBean) {
        if (dataBean != null) {
            if (dataBean.getFingerprint() != null && !TextUtils.isEmpty(dataBean.getFingerprint().miniImageUrl)) {
                // The stored thumbnail address is appended to IMAGE_BASE_URL. The view is passed
                // to loadImage, and the returned bitmap is also set on it.
                Bitmap mBt = HttpUtil.loadImage(this, ApiUrls.IMAGE_BASE_URL + dataBean.getFingerprint().miniImageUrl, mViewBinding.fingerPhoto);
                mViewBinding.fingerPhoto.setSrcResource(mBt);
            }
            if (dataBean.getFootprint() != null && !TextUtils.isEmpty(dataBean.getFootprint().miniImageUrl)) {
                Bitmap mBt = HttpUtil.loadImage(this, ApiUrls.IMAGE_BASE_URL + dataBean.getFootprint().miniImageUrl, mViewBinding.footPhoto);
                mViewBinding.footPhoto.setSrcResource(mBt);
            }
            if (dataBean.getBabyAvatar() != null && !TextUtils.isEmpty(dataBean.getBabyAvatar().miniImageUrl)) {
                Bitmap mBt = HttpUtil.loadImage(this, ApiUrls.IMAGE_BASE_URL + dataBean.getBabyAvatar().miniImageUrl, mViewBinding.babyPhoto);
                mViewBinding.babyPhoto.setSrcResource(mBt);
            }

            if (dataBean.getMomAvatar() != null && !TextUtils.isEmpty(dataBean.getMomAvatar().miniImageUrl)) {
                Bitmap mBt = HttpUtil.loadImage(this, ApiUrls.IMAGE_BASE_URL + dataBean.getMomAvatar().miniImageUrl, mViewBinding.momPhoto);
                mViewBinding.momPhoto.setSrcResource(mBt);
            }
            if (dataBean.getDadAvatar() != null && !TextUtils.isEmpty(dataBean.getDadAvatar().miniImageUrl)) {
                Bitmap mBt = HttpUtil.loadImage(this, ApiUrls.IMAGE_BASE_URL + dataBean.getDadAvatar().miniImageUrl, mViewBinding.dadPhoto);
                mViewBinding.dadPhoto.setSrcResource(mBt);
            }

            // Texts go into the same views that the edit popup later reads as its starting text.
            if (!TextUtils.isEmpty(dataBean.getNameOrigin()))
                mViewBinding.tvBabyName.setText(dataBean.getNameOrigin());
            if (!TextUtils.isEmpty(dataBean.getMomRemarks()))
                mViewBinding.tvMom.setText(dataBean.getMomRemarks());
            if (!TextUtils.isEmpty(dataBean.getDadRemarks()))
                mViewBinding.tvDad.setText(dataBean.getDadRemarks());
        }
    }

    /**
     * Reads the fetus id before the first load, because getBabyMemory and every later request need
     * it.
     */
    private void initView() {
        mViewBinding.titleBar.tvTitle.setText("宝宝印记");
        // Without the extra, fetusId stays null, and both the load and onClick treat that as
        // empty.
        if (getIntent() != null)
            fetusId = getIntent().getStringExtra("fetusId");
        getBabyMemory();
    }

    @Override
    public void onClick(final View v) {
        // Back is checked before the fetusId gate, so it works even without an id.
        if (v == mViewBinding.titleBar.btnTitleBack) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(fetusId)) {
            showToast("请先领取手册");
        } else {
            if (v == mViewBinding.fingerPhoto) {
                selectpic = 1;
                // A slot that already shows a picture opens the view-or-replace menu. An empty
                // slot goes straight to the camera and gallery picker.
                if (mViewBinding.fingerPhoto.getSrcResourceIsExist())
                    showSelectPop(v);
                else
                    showPicPop(v);
            } else if (v == mViewBinding.footPhoto) {
                selectpic = 2;
                if (mViewBinding.footPhoto.getSrcResourceIsExist())
                    showSelectPop(v);
                else
                    showPicPop(v);
            } else if (v == mViewBinding.tvBabyName) {
                // Text taps set selecttext and open the editor with the label's current text.
                selecttext = 1;
                showEditPop(v, mViewBinding.tvBabyName.getText().toString());
            } else if (v == mViewBinding.babyPhoto) {
                selectpic = 3;
                if (mViewBinding.babyPhoto.getSrcResourceIsExist())
                    showSelectPop(v);
                else
                    showPicPop(v);
            } else if (v == mViewBinding.tvMom) {
                selecttext = 2;
                showEditPop(v, mViewBinding.tvMom.getText().toString());
            } else if (v == mViewBinding.momPhoto) {
                selectpic = 4;
                if (mViewBinding.momPhoto.getSrcResourceIsExist())
                    showSelectPop(v);
                else
                    showPicPop(v);
            } else if (v == mViewBinding.tvDad) {
                selecttext = 3;
                showEditPop(v, mViewBinding.tvDad.getText().toString());
            } else if (v == mViewBinding.dadPhoto) {
                selectpic = 5;
                if (mViewBinding.dadPhoto.getSrcResourceIsExist())
                    showSelectPop(v);
                else
                    showPicPop(v);
            }

        }
    }

    /**
     * findViews needs the inflated binding. initView runs last because getBabyMemory may finish
     * the activity when no token is stored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = BabyEmoryBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        findViews();
        initView();

    }

    /**
     * Opens a popup whose EditText is prefilled with text. Confirm saves the trimmed input for the
     * field named by selecttext.
     */
    private void showEditPop(View window, String text) {
        edtpopWindow = new CustomPopupWindow
                .PopupWindowBuilder(this)
                .setView(R.layout.layout_edit_view)
                .size(-1, -2)
                .setAnimationStyle(R.style.popwin_anim_style_down)
                .setBgDarkAlpha(0.5f)
                .setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
                    @Override
                    public void initView(View contentView, int size) {
                        final TextView tv_comfirm = (TextView) contentView.findViewById(R.id.tv_comfirm);
                        final TextView tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
                        final EditText edt_content = (EditText) contentView.findViewById(R.id.edt_content);
                        edt_content.setText(text);
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                edtpopWindow.dismiss();
                            }
                        });
                        tv_comfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The popup closes before saving, and the trimmed value is sent
                                // even when it is empty.
                                edtpopWindow.dismiss();
                                String text = edt_content.getText().toString().trim();
                                // The request and the label update both start here, so the label
                                // changes without waiting for the server's reply.
                                saveTextMemory(text);
                                // Using selecttext as the message code lets the handler pick the
                                // label; for example, 2 updates tvMom.
                                Message msg = handler.obtainMessage(selecttext);
                                msg.obj = text;
                                handler.sendMessage(msg);
                            }
                        });

                    }
                })
                .setOutsideTouchable(true)
                .create();

        edtpopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        edtpopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        edtpopWindow.showAtLocation(window, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Package-visible because ReplaceImageClickListener reopens it for a slot that already has a
     * picture.
     */
    void showPicPop(View window) {
        picpopWindow = new CustomPopupWindow
                .PopupWindowBuilder(this)
                .setView(R.layout.dialog_select_image_or_camera)
                .size(-1, -2)
                .setAnimationStyle(R.style.popwin_anim_style_down)
                .setBgDarkAlpha(0.5f)
                .setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
                    @Override
                    public void initView(View contentView, int size) {
                        TextView view = (TextView) contentView.findViewById(R.id.bt_select_what);
                        view.setText("请选择图片来源");
                        view.setBackgroundColor(ContextCompat.getColor(BabyMemoryActivity.this, R.color.white));

                        TextView bt_select_camera = (TextView) contentView.findViewById(R.id.bt_select_camera);
                        bt_select_camera.setText("拍照");
                        bt_select_camera.setBackgroundColor(ContextCompat.getColor(BabyMemoryActivity.this, R.color.white));
                        TextView bt_select_album = (TextView) contentView.findViewById(R.id.bt_select_album);
                        bt_select_album.setText("相册");
                        bt_select_album.setBackgroundColor(ContextCompat.getColor(BabyMemoryActivity.this, R.color.white));

                        bt_select_camera.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                picpopWindow.dismiss();
                                // Runtime permissions are requested from JELLY_BEAN on; on older
                                // versions the picker opens at once.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    // Camera capture asks for the camera permission plus both
                                    // storage permissions, while the gallery asks only for read
                                    // access.
                                    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                                    PermissionManager.getInstance().requestPermissions(
                                            BabyMemoryActivity.this, perms, new PermissionCallback() {
                                                @Override
                                                public void onDenied(String permission) {
                                                    // On denial the camera is not opened, and a dialog
                                                    // explains how to enable the permission.
                                                    DialogUtil.showPermissionDialog(BabyMemoryActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                                }

                                                @Override
                                                public void onGranted() {
                                                    mImageGetter.openCamera();
                                                }
                                            });
                                } else {
                                    mImageGetter.openCamera();
                                }
                            }
                        });

                        bt_select_album.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                picpopWindow.dismiss();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
                                    PermissionManager.getInstance().requestPermissions(
                                            BabyMemoryActivity.this, perms, new PermissionCallback() {
                                                @Override
                                                public void onDenied(String permission) {
                                                    DialogUtil.showPermissionDialog(BabyMemoryActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                                }

                                                @Override
                                                public void onGranted() {
                                                    mImageGetter.openGallery();
                                                }
                                            });
                                } else {
                                    mImageGetter.openGallery();
                                }
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();

        picpopWindow.showAtLocation(window, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 显示编辑按钮的功能选择
    private void showSelectPop(View window) {
        popupWindow = new CustomPopupWindow
                .PopupWindowBuilder(this)
                .setView(R.layout.dialog_select_image_or_camera)
                .size(-1, -2)
                .setAnimationStyle(R.style.popwin_anim_style_down)
                .setBgDarkAlpha(0.5f)
                .setViewOnClickListener(new SelectPopLayoutListener(this, window))
                .setOutsideTouchable(true)
                .create();

        // Both menu listeners dismiss through the popupWindow field, which is assigned before the
        // popup is shown.
        popupWindow.showAtLocation(window, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Posts a single text field to UPDATE_BABY_MEMORY: selecttext 1 sends nameOrigin, 2 sends
     * momRemarks, 3 sends dadRemarks. Any other value sends only token and fetusId.
     */
    public void saveTextMemory(String text) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("fetusId", fetusId);
        switch (selecttext) {
            case 1:
                params.put("nameOrigin", text);
                break;
            case 2:
                params.put("momRemarks", text);
                break;
            case 3:
                params.put("dadRemarks", text);
                break;
        }
        postRequest(ApiUrls.UPDATE_BABY_MEMORY, params, mUpdatecallback);

    }
}
