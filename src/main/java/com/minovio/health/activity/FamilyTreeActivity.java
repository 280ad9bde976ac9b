/*
 * Shows a family tree of eight avatar slots, loads each slot's picture from the server and lets
 * the user set, replace or enlarge a slot's picture. Tapping an avatar stores its slot number, 1
 * to 8, in selectpic, and every later step reads it. The chosen image is shown in that slot's view
 * and uploaded as a file. The returned attachment id is then posted to the family-tree update
 * endpoint under that slot's key, while the slot's Vavtar in mFamilyTreeBean is kept in step. On
 * Android 13 and above, pictures come from system intents handled in onActivityResult with codes
 * 100 and 101; below that, PermissionManager and mImageGetter handle permissions and picking.
 */
package com.minovio.health.activity;

import com.minovio.health.activity.splash.LoginActivity;
import android.Manifest;
import android.content.ClipData;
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
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velraria.bean.AttachmentJson;
import com.velraria.bean.Vavtar;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.bean.FamilyTreeBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.myimagegetter.ImageGetter2;

import app.binding.FamilyTreeBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import permission.PermissionCallback;
import permission.PermissionManager;

import popup.CustomPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Slot numbers map the same way in every switch here and in ViewLargeImageClickListener: 1 grandma
 * with mXfermodeMaternalMa, 2 grandpa with mXfermodeMaternalPa, 3 grandmama with
 * mXfermodePaternalMa, 4 granddad with mXfermodePaternalPa, 5 brother, 6 baby, 7 mom, 8 dad.
 * Adding or moving a slot means changing all of these switches and the LocalPaths size together.
 */
public class FamilyTreeActivity extends BaseActivity {
    private FamilyTreeBinding mViewBinding;
    /**
     * Server copy of the tree. It is null until the first request in getFamilyTree answers, and
     * both of that request's callbacks leave it non-null. mHeadcallback and
     * ViewLargeImageClickListener dereference it without a null check.
     */
    private FamilyTreeBean mFamilyTreeBean;
    /**
     * Read from the launching Intent's fetusId extra. When it is empty, onClick refuses every
     * avatar tap, and the tree and update requests are sent without it.
     */
    private String fetusId;
    /**
     * Holds -1 until the first avatar tap, then the tapped slot, 1 to 8. Every use of
     * LocalPaths[selectpic - 1] needs it in range, so the slot must be set before a picture result
     * arrives. It is saved and restored across recreation.
     */
    private int selectpic = -1;//选择要修改头像控件的标志

    /**
     * Package-private so ImageSelectPopupInitializer and its listeners can reach them.
     * picpopWindow is the camera-or-album sheet and popupWindow the view-or-replace menu.
     */
    CustomPopupWindow picpopWindow, popupWindow;

    /**
     * Local file path of the picture last picked for each slot during this activity's life, at
     * index selectpic - 1. For example, slot 3 uses index 2. ViewLargeImageClickListener prefers
     * this path over the server URL. It is not saved across recreation, so it starts empty again.
     */
    String[] LocalPaths = new String[8];

    /**
     * Output file of the current system camera capture. getImageUri sets it before the camera
     * starts, and request 100 reads it back. It is saved in onSaveInstanceState because the
     * activity can be recreated while the camera is in front.
     */
    private String tempfilePath = null;
    /**
     * Target passed to CommonUtil.compressPicture. onCreate replaces this initial value with a
     * path under the app's files directory.
     */
    private String cacheFilePath = AppConstants.healthDir + "cacheFile";

    /**
     * Handles the camera and gallery flow that mImageGetter runs below Android 13, and any
     * activity result whose code is not 100 or 101.
     */
    private final ImageGetter2 mImageGetter = new ImageGetter2(this) {
        @Override
        public void onImageReady(Bitmap bitmap, String filePath) {
            File f = CommonUtil.compressPicture(cacheFilePath, bitmap, filePath, false);

            // Needs selectpic in 1..8; for example, slot 8 writes LocalPaths[7]. The original path
            // is stored, not the compressed file's path.
            LocalPaths[selectpic - 1] = filePath;
            Log.e("link", "onGetImageSuccess: path=" + filePath);
            // The view gets bitmap2, loaded from the original path, rather than the incoming
            // bitmap, which is recycled at the end of this method.
            Bitmap bitmap2 = mImageGetter.loadBitmap(filePath, 0);
            HashMap<String, File> fileMap = new HashMap<String, File>();
            // The upload sends the file under the form key "imge"; the camera and picker branches
            // in onActivityResult use the same key.
            fileMap.put("imge", f);
            // Starts the upload before the view changes. The reply goes to mHeadcallback, which
            // reads selectpic again to choose the update key, so the slot is fixed from the tap
            // until the update is sent.
            UploadPic(fileMap);
            switch (selectpic) {
                case 1:
                    mViewBinding.mXfermodeMaternalMa.setSrcResource(bitmap2);
                    break;
                case 2:
                    mViewBinding.mXfermodeMaternalPa.setSrcResource(bitmap2);
                    break;
                case 3:
                    mViewBinding.mXfermodePaternalMa.setSrcResource(bitmap2);
                    break;
                case 4:
                    mViewBinding.mXfermodePaternalPa.setSrcResource(bitmap2);
                    break;
                case 5:
                    mViewBinding.mXfermodeBrother.setSrcResource(bitmap2);
                    break;
                case 6:
                    mViewBinding.mXfermodeBaby.setSrcResource(bitmap2);
                    break;
                case 7:
                    mViewBinding.mXfermodeMom.setSrcResource(bitmap2);
                    break;
                case 8:
                    mViewBinding.mXfermodeFather.setSrcResource(bitmap2);
                    break;
            }
            // Recycled only after compressPicture has written the file, since compression reads
            // this bitmap.
            bitmap.recycle();
        }
    };

    /**
     * Second step of the upload chain. It parses the upload reply and, on success, posts the new
     * attachment id to FAMILY_TREE_UPDATE under the current slot's parameter name.
     */
    private HttpUtil.ResultCallback mHeadcallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError ex) {
            // The progress dialog opened in UploadPic is closed here because no update request
            // will follow.
            DialogUtil.dismissProgressDialog();
            // Only a non-empty error message is shown; a null error closes the dialog without a
            // toast.
            if (null != ex && !TextUtils.isEmpty(ex.getMessage())) {
                showToast(ex.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("link", "mHeadcallback=" + response);
            try {
                AttachmentJson attj = getGson().fromJson(response, AttachmentJson.class);
                // A status of 1 marks a successful upload; any other value ends the chain with a
                // failure toast. Only the first entry of the data list is used.
                if (attj.getStatus() == 1) {
                    RequestParams params = new RequestParams();
                    params.put("token", CommonUtil.getToken());
                    if (!TextUtils.isEmpty(fetusId))
                        params.put("fetusId", fetusId);
                    // Each case puts the attachment id under the slot's own parameter name and
                    // keeps the bean in step. A missing avatar gets a new Vavtar built from the
                    // first attachment's id, name and URL. An existing one is updated in place
                    // with the new id, and its saveAddr, webAddr and miniImageUrl are all set to
                    // the returned URL.
                    Vavtar vavtar = null;
                    switch (selectpic) {
                        case 1:
                            // Slot 1 example: attachment id A is sent as grandmaAvatarId=A
                            // together with the token and, when present, fetusId.
                            params.put("grandmaAvatarId", attj.getData().get(0).getAttachmentId());
                            if (getFamilyTreeBean().getGrandmaAvatar() == null) {
                                vavtar = new Vavtar(attj.getData().get(0).getAttachmentId(), attj.getData().get(0).getUrl(), attj.getData().get(0).getAttachmentName(), attj.getData().get(0).getUrl(), attj.getData().get(0).getUrl());
                            } else {
                                vavtar = getFamilyTreeBean().getGrandmaAvatar();
                                vavtar.attachmentId = attj.getData().get(0).getAttachmentId();
                                vavtar.saveAddr = attj.getData().get(0).getUrl();
                                vavtar.webAddr = attj.getData().get(0).getUrl();
                                vavtar.miniImageUrl = attj.getData().get(0).getUrl();
                            }
                            // Writing the avatar back keeps ViewLargeImageClickListener's webAddr
                            // lookup current, including when a new Vavtar was created.
                            getFamilyTreeBean().setGrandmaAvatar(vavtar);
                            break;
                        case 2:
                            params.put("grandpaAvatarId", attj.getData().get(0).getAttachmentId());
                            if (getFamilyTreeBean().getGrandpaAvatar() == null) {
                                vavtar = new Vavtar(attj.getData().get(0).getAttachmentId(), attj.getData().get(0).getUrl(), attj.getData().get(0).getAttachmentName(), attj.getData().get(0).getUrl(), attj.getData().get(0).getUrl());
                            } else {
                                vavtar = getFamilyTreeBean().getGrandpaAvatar();
                                vavtar.attachmentId = attj.getData().get(0).getAttachmentId();
                                vavtar.saveAddr = attj.getData().get(0).getUrl();
                                vavtar.webAddr = attj.getData().get(0).getUrl();
                                vavtar.miniImageUrl = attj.getData().get(0).getUrl();
                            }
                            getFamilyTreeBean().setGrandpaAvatar(vavtar);
                            break;
                        case 3:
                            params.put("grandmamaAvatarId", attj.getData().get(0).getAttachmentId());
                            if (getFamilyTreeBean().getGrandmamaAvatar() == null) {
                                vavtar = new Vavtar(attj.getData().get(0).getAttachmentId(), attj.getData().get(0).getUrl(), attj.getData().get(0).getAttachmentName(), attj.getData().get(0).getUrl(), attj.getData().get(0).getUrl());
                            } else {
                                vavtar = getFamilyTreeBean().getGrandmamaAvatar();
                                vavtar.attachmentId = attj.getData().get(0).getAttachmentId();
                                vavtar.saveAddr = attj.getData().get(0).getUrl();
                                vavtar.webAddr = attj.getData().get(0).getUrl();
                                vavtar.miniImageUrl = attj.getData().get(0).getUrl();
                            }
                            getFamilyTreeBean().setGrandmamaAvatar(vavtar);
                            break;
                        case 4:
                            params.put("granddadAvatarId", attj.getData().get(0).getAttachmentId());
                            if (getFamilyTreeBean().getGranddadAvatar() == null) {
                                vavtar = new Vavtar(attj.getData().get(0).getAttachmentId(), attj.getData().get(0).getUrl(), attj.getData().get(0).getAttachmentName(), attj.getData().get(0).getUrl(), attj.getData().get(0).getUrl());
                            } else {
                                vavtar = getFamilyTreeBean().getGranddadAvatar();
                                vavtar.attachmentId = attj.getData().get(0).getAttachmentId();
                                vavtar.saveAddr = attj.getData().get(0).getUrl();
                                vavtar.webAddr = attj.getData().get(0).getUrl();
                                vavtar.miniImageUrl = attj.getData().get(0).getUrl();
                            }
                            getFamilyTreeBean().setGranddadAvatar(vavtar);
                            break;
                        case 5:
                            params.put("brotherAvatarId", attj.getData().get(0).getAttachmentId());
                            if (getFamilyTreeBean().getBrotherAvatar() == null) {
                                vavtar = new Vavtar(attj.getData().get(0).getAttachmentId(), attj.getData().get(0).getUrl(), attj.getData().get(0).getAttachmentName(), attj.getData().get(0).getUrl(), attj.getData().get(0).getUrl());
                            } else {
                                vavtar = getFamilyTreeBean().getBrotherAvatar();
                                vavtar.attachmentId = attj.getData().get(0).getAttachmentId();
                                vavtar.saveAddr = attj.getData().get(0).getUrl();
                                vavtar.webAddr = attj.getData().get(0).getUrl();
                                vavtar.miniImageUrl = attj.getData().get(0).getUrl();
                            }
                            getFamilyTreeBean().setBrotherAvatar(vavtar);
                            break;
                        case 6:
                            params.put("babyAvatarId", attj.getData().get(0).getAttachmentId());
                            if (getFamilyTreeBean().getBabyAvatar() == null) {
                                vavtar = new Vavtar(attj.getData().get(0).getAttachmentId(), attj.getData().get(0).getUrl(), attj.getData().get(0).getAttachmentName(), attj.getData().get(0).getUrl(), attj.getData().get(0).getUrl());
                            } else {
                                vavtar = getFamilyTreeBean().getBabyAvatar();
                                vavtar.attachmentId = attj.getData().get(0).getAttachmentId();
                                vavtar.saveAddr = attj.getData().get(0).getUrl();
                                vavtar.webAddr = attj.getData().get(0).getUrl();
                                vavtar.miniImageUrl = attj.getData().get(0).getUrl();
                            }
                            getFamilyTreeBean().setBabyAvatar(vavtar);
                            break;
                        case 7:
                            params.put("momAvatarId", attj.getData().get(0).getAttachmentId());
                            if (getFamilyTreeBean().getMomAvatar() == null) {
                                vavtar = new Vavtar(attj.getData().get(0).getAttachmentId(), attj.getData().get(0).getUrl(), attj.getData().get(0).getAttachmentName(), attj.getData().get(0).getUrl(), attj.getData().get(0).getUrl());
                            } else {
                                vavtar = getFamilyTreeBean().getMomAvatar();
                                vavtar.attachmentId = attj.getData().get(0).getAttachmentId();
                                vavtar.saveAddr = attj.getData().get(0).getUrl();
                                vavtar.webAddr = attj.getData().get(0).getUrl();
                                vavtar.miniImageUrl = attj.getData().get(0).getUrl();
                            }
                            getFamilyTreeBean().setMomAvatar(vavtar);
                            break;
                        case 8:
                            params.put("dadAvatarId", attj.getData().get(0).getAttachmentId());
                            if (getFamilyTreeBean().getDadAvatar() == null) {
                                vavtar = new Vavtar(attj.getData().get(0).getAttachmentId(), attj.getData().get(0).getUrl(), attj.getData().get(0).getAttachmentName(), attj.getData().get(0).getUrl(), attj.getData().get(0).getUrl());
                            } else {
                                vavtar = getFamilyTreeBean().getDadAvatar();
                                vavtar.attachmentId = attj.getData().get(0).getAttachmentId();
                                vavtar.saveAddr = attj.getData().get(0).getUrl();
                                vavtar.webAddr = attj.getData().get(0).getUrl();
                                vavtar.miniImageUrl = attj.getData().get(0).getUrl();
                            }
                            getFamilyTreeBean().setDadAvatar(vavtar);
                            break;
                    }
                    // The progress dialog stays open here; mUpdatecallback closes it when the
                    // update answers.
                    postRequest(ApiUrls.FAMILY_TREE_UPDATE, params, mUpdatecallback);
                } else {
                    // Closed here because the chain stops on a non-success status.
                    DialogUtil.dismissProgressDialog();
                    showToast("图片上传失败");
                }
            } catch (Exception e) {
                // Any exception, for example a null or empty data list or an unparsable response,
                // is printed, the progress dialog is closed and the user is told.
                e.printStackTrace();
                DialogUtil.dismissProgressDialog();
                showToast("图片上传失败");
            }
        }
    };
    /**
     * Last step of the chain. It always closes the progress dialog opened in UploadPic and shows
     * the server's message when the update did not succeed.
     */
    private HttpUtil.ResultCallback mUpdatecallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError ex) {
            showToast("保存图片失败");
            DialogUtil.dismissProgressDialog();
        }

        @Override
        public void onResponse(String url, String response) {
            Log.d("link", "onResponse: " + response);
            // Dismissed before parsing, so a malformed body cannot leave the dialog open.
            DialogUtil.dismissProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // JSONObject.get throws JSONException when status or msg is absent; the empty
                // catch below then shows nothing.
                Object stat = jsonObject.get("status");
                Object error_msg = jsonObject.get("msg");
                // Status is compared as text, so a numeric 200 and the string "200" both count as
                // success. For example, {"status":500,"msg":"x"} gives "500", which differs from
                // "200", so a toast shows x.
                if (!TextUtils.equals(stat.toString(), "200")) {
                    if (error_msg != null && !TextUtils.isEmpty(error_msg.toString())) {
                        showToast(error_msg.toString());
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Package-private accessors shared with ViewLargeImageClickListener; the getter can return
     * null before the first tree request answers.
     */
    FamilyTreeBean getFamilyTreeBean() {
        return mFamilyTreeBean;
    }

    void setFamilyTreeBean(FamilyTreeBean familyTreeBean) {
        mFamilyTreeBean = familyTreeBean;
    }

    /**
     * Lets ViewLargeImageClickListener find which slot to show.
     */
    int getSelectpic() {
        return selectpic;
    }

    /**
     * Opens the progress dialog and posts the files in fileMap. The reply goes to mHeadcallback,
     * which starts the update request, and the dialog is closed only where that chain ends.
     */
    private void UploadPic(HashMap<String, File> fileMap) {
        DialogUtil.showProgressDialog2(this, "正在上传");
        HttpUtil.uploadFileMapDefault(fileMap, this, mHeadcallback);
    }

    /**
     * Registers the activity as click listener for the back button and all eight avatar views;
     * onClick tells them apart.
     */
    private void findViews() {
        mViewBinding.baseTitle.leftImage.setOnClickListener(this);
        mViewBinding.mXfermodeMaternalMa.setOnClickListener(this);
        mViewBinding.mXfermodeMaternalPa.setOnClickListener(this);
        mViewBinding.mXfermodePaternalMa.setOnClickListener(this);
        mViewBinding.mXfermodePaternalPa.setOnClickListener(this);
        mViewBinding.mXfermodeBrother.setOnClickListener(this);
        mViewBinding.mXfermodeBaby.setOnClickListener(this);
        mViewBinding.mXfermodeMom.setOnClickListener(this);
        mViewBinding.mXfermodeFather.setOnClickListener(this);
    }

    /**
     * Loads the tree from the server. When no token is stored, it opens LoginActivity and closes
     * this screen instead.
     */
    private void getFamilyTree() {
        if (TextUtils.isEmpty(CommonUtil.getToken())) {
            launchActivity(LoginActivity.class);
            finishCurrentactivity();
        } else {
            RequestParams params = new RequestParams();
            params.put("token", CommonUtil.getToken());
            // fetusId is sent only when present; without it the request carries only the token.
            if (!TextUtils.isEmpty(fetusId))
                params.put("fetusId", fetusId);
            HttpUtil.getWithParamsSimple(ApiUrls.FAMILY_TREE, params, this, new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String url, String response) {
                    Log.d("chen", "onResponse: url=" + url + "\nresponse=" + response);
                    // Gson returns null for an empty body, and the else branch below then installs
                    // an empty FamilyTreeBean so later code always finds a bean.
                    setFamilyTreeBean(getGson().fromJson(response, FamilyTreeBean.class));
                    if (getFamilyTreeBean() != null) {
                        // Each of the eight blocks handles one slot the same way. When the avatar
                        // and its miniImageUrl exist, HttpUtil.loadImage gets IMAGE_BASE_URL plus
                        // that relative URL together with the slot's view. A returned bitmap is
                        // set on the view at once, and a null return is only logged.
                        if (getFamilyTreeBean().getGrandmaAvatar() != null && !TextUtils.isEmpty(getFamilyTreeBean().getGrandmaAvatar().miniImageUrl)) {
                            Bitmap bitmap = HttpUtil.loadImage(FamilyTreeActivity.this, ApiUrls.IMAGE_BASE_URL + getFamilyTreeBean().getGrandmaAvatar().miniImageUrl, mViewBinding.mXfermodeMaternalMa);
                            if (bitmap != null) {
                                mViewBinding.mXfermodeMaternalMa.setSrcResource(bitmap);
                            } else {
                                Log.d("chen", "onResponse: 返回的图片为空--1");
                            }

                        }

                        if (getFamilyTreeBean().getGrandpaAvatar() != null && !TextUtils.isEmpty(getFamilyTreeBean().getGrandpaAvatar().miniImageUrl)) {
                            Bitmap bitmap_Grandpa = null;
                            bitmap_Grandpa = HttpUtil.loadImage(FamilyTreeActivity.this, ApiUrls.IMAGE_BASE_URL + getFamilyTreeBean().getGrandpaAvatar().miniImageUrl, mViewBinding.mXfermodeMaternalPa);
                            if (bitmap_Grandpa != null) {
                                mViewBinding.mXfermodeMaternalPa.setSrcResource(bitmap_Grandpa);
                            } else {
                                Log.d("chen", "onResponse: 返回的图片为空--2");
                            }

                        }

                        if (getFamilyTreeBean().getGrandmamaAvatar() != null && !TextUtils.isEmpty(getFamilyTreeBean().getGrandmamaAvatar().miniImageUrl)) {
                            Bitmap bitmap_grandma = null;
                            bitmap_grandma = HttpUtil.loadImage(FamilyTreeActivity.this, ApiUrls.IMAGE_BASE_URL + getFamilyTreeBean().getGrandmamaAvatar().miniImageUrl, mViewBinding.mXfermodePaternalMa);
                            if (bitmap_grandma != null) {
                                mViewBinding.mXfermodePaternalMa.setSrcResource(bitmap_grandma);
                            } else {
                                Log.d("chen", "onResponse: 返回的图片为空--3");
                            }

                        }

                        if (getFamilyTreeBean().getGranddadAvatar() != null && !TextUtils.isEmpty(getFamilyTreeBean().getGranddadAvatar().miniImageUrl)) {
                            Bitmap bitmap_granddad = null;
                            bitmap_granddad = HttpUtil.loadImage(FamilyTreeActivity.this, ApiUrls.IMAGE_BASE_URL + getFamilyTreeBean().getGranddadAvatar().miniImageUrl, mViewBinding.mXfermodePaternalPa);
                            if (bitmap_granddad != null) {
                                mViewBinding.mXfermodePaternalPa.setSrcResource(bitmap_granddad);
                            } else {
                                Log.d("chen", "onResponse: 返回的图片为空--4");
                            }

                        }

                        if (getFamilyTreeBean().getBrotherAvatar() != null && !TextUtils.isEmpty(getFamilyTreeBean().getBrotherAvatar().miniImageUrl)) {
                            Bitmap bitmap_brother = null;
                            bitmap_brother = HttpUtil.loadImage(FamilyTreeActivity.this, ApiUrls.IMAGE_BASE_URL + getFamilyTreeBean().getBrotherAvatar().miniImageUrl, mViewBinding.mXfermodeBrother);
                            if (bitmap_brother != null) {
                                mViewBinding.mXfermodeBrother.setSrcResource(bitmap_brother);
                            } else {
                                Log.d("chen", "onResponse: 返回的图片为空--5");
                            }

                        }

                        // For slot 6 the else belongs to the outer check, so this log marks a
                        // missing avatar or URL, and a null bitmap is not logged.
                        if (getFamilyTreeBean().getBabyAvatar() != null && !TextUtils.isEmpty(getFamilyTreeBean().getBabyAvatar().miniImageUrl)) {
                            Bitmap bitmap_baby = null;
                            bitmap_baby = HttpUtil.loadImage(FamilyTreeActivity.this, ApiUrls.IMAGE_BASE_URL + getFamilyTreeBean().getBabyAvatar().miniImageUrl, mViewBinding.mXfermodeBaby);
                            if (bitmap_baby != null) {
                                mViewBinding.mXfermodeBaby.setSrcResource(bitmap_baby);

                            }
                        } else {
                            Log.d("chen", "onResponse: 返回的图片为空--6");
                        }

                        if (getFamilyTreeBean().getMomAvatar() != null && !TextUtils.isEmpty(getFamilyTreeBean().getMomAvatar().miniImageUrl)) {
                            Bitmap bitmap_mom = null;
                            bitmap_mom = HttpUtil.loadImage(FamilyTreeActivity.this, ApiUrls.IMAGE_BASE_URL + getFamilyTreeBean().getMomAvatar().miniImageUrl, mViewBinding.mXfermodeMom);
                            if (bitmap_mom != null) {
                                mViewBinding.mXfermodeMom.setSrcResource(bitmap_mom);
                            } else {
                                Log.d("chen", "onResponse: 返回的图片为空--7");
                            }

                        }

                        if (getFamilyTreeBean().getDadAvatar() != null && !TextUtils.isEmpty(getFamilyTreeBean().getDadAvatar().miniImageUrl)) {
                            Bitmap bitmap_father = null;
                            bitmap_father = HttpUtil.loadImage(FamilyTreeActivity.this, ApiUrls.IMAGE_BASE_URL + getFamilyTreeBean().getDadAvatar().miniImageUrl, mViewBinding.mXfermodeFather);
                            if (bitmap_father != null) {
                                mViewBinding.mXfermodeFather.setSrcResource(bitmap_father);
                            } else {
                                Log.d("chen", "onResponse: 返回的图片为空--8");
                            }

                        }

                    } else {
                        setFamilyTreeBean(new FamilyTreeBean());
                    }
                }

                @Override
                public void onErrorResponse(String url, RequestError error) {
                    // On failure a bean that is already present is kept; only a missing one is
                    // replaced with an empty bean, so later taps and uploads find a non-null bean.
                    if (getFamilyTreeBean() == null) {
                        setFamilyTreeBean(new FamilyTreeBean());
                    }
                }
            });
        }


    }

    /**
     * Sets the title and reads fetusId from the Intent before getFamilyTree uses it, then starts
     * the load.
     */
    private void initView() {
        mViewBinding.baseTitle.titleText.setText("家庭树");
        if (getIntent() != null)
            fetusId = getIntent().getStringExtra("fetusId");

        getFamilyTree();
    }

    /**
     * isExternalStorageManager needs API 30. Both callers reach this method only on Android 13 and
     * above.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void openSystemCamera() {
        // Without all-files access, a dialog asks first. Choice 2 opens the system all-files
        // access page for this package with request 102, and onActivityResult hands that result to
        // mImageGetter.
        if (!Environment.isExternalStorageManager()) {
            DialogUtil.showThreeTextDialog(this, "我们需要您授权我们访问您的相机权限？", "取消", "授权", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int id) {
                    if (id == 2) {
                        // 没权限
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:com.minovio.health"));
                        startActivityForResult(intent, 102);
                    }
                }
            }).show();
        } else {
            // The camera writes to the URI from getImageUri, which also sets tempfilePath; request
            // 100 in onActivityResult reads that path.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
            startActivityForResult(intent, 100);
        }
    }

    private void openSystemImageChooser(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(("android.provider.action.PICK_IMAGES"));
            intent.setType("image/*");
            startActivityForResult(intent, requestCode);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, requestCode);
        }
    }


    /**
     * Shows the camera-or-album sheet at the bottom of the screen. It is package-private so
     * ReplaceImageClickListener can reopen it for the same slot.
     */
    void showPicPop(View view) {
        // -1 and -2 are the ViewGroup.LayoutParams values for MATCH_PARENT width and WRAP_CONTENT
        // height; the background is dimmed to half.
        picpopWindow = new CustomPopupWindow.PopupWindowBuilder(FamilyTreeActivity.this).setView(R.layout.dialog_select_image_or_camera).size(-1, -2).setAnimationStyle(R.style.popwin_anim_style_down).setBgDarkAlpha(0.5f).setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
            @Override
            public void initView(View view, int layoutResId) {
                TextView mTextClose = (TextView) view.findViewById(R.id.bt_select_what);
                mTextClose.setText("请选择图片来源");
                mTextClose.setBackgroundColor(ContextCompat.getColor(FamilyTreeActivity.this, R.color.white));

                TextView mTextCamera = (TextView) view.findViewById(R.id.bt_select_camera);
                mTextCamera.setText("拍照");
                mTextCamera.setBackgroundColor(ContextCompat.getColor(FamilyTreeActivity.this, R.color.white));

                TextView mTextPhoto = (TextView) view.findViewById(R.id.bt_select_album);
                mTextPhoto.setText("相册");
                mTextPhoto.setBackgroundColor(ContextCompat.getColor(FamilyTreeActivity.this, R.color.white));

                mTextCamera.setOnClickListener(new View.OnClickListener() {
                    //动态申请相机权限
                    private void onPermissionDialogChoice(List list, int which) {
                        if (which == 2) {
                            // 去授权
                            ActivityCompat.requestPermissions(FamilyTreeActivity.this, (String[]) list.toArray(new String[1]), 100);
                        }
                    }

                    @Override
                    public void onClick(View arg0) {
                        picpopWindow.dismiss();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // From Android 13 the activity checks CAMERA and READ_MEDIA_IMAGES
                            // itself and drives the system camera. Older versions go through
                            // PermissionManager, which asks for camera and storage access and,
                            // when granted, lets mImageGetter open the camera.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                                List<String> per = new ArrayList<>();
                                String[] permissionll = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
                                for (String permi : permissionll) {
                                    // Only permissions not yet granted are collected. For example,
                                    // with CAMERA granted and READ_MEDIA_IMAGES not, per holds
                                    // just READ_MEDIA_IMAGES and the dialog is shown.
                                    if (ContextCompat.checkSelfPermission(FamilyTreeActivity.this, permi) != PackageManager.PERMISSION_GRANTED) {
                                        per.add(permi);
                                    }
                                }
                                if (per.isEmpty()) {
                                    openSystemCamera();
                                } else {
                                    DialogUtil.showThreeTextDialog(FamilyTreeActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限", "拒绝", "授权", choice -> onPermissionDialogChoice(per, choice)).show();
                                }
                            } else {
                                PermissionManager.getInstance().requestPermissions(FamilyTreeActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {

                                    @Override
                                    public void onDenied(String permission) {
                                        // The denied permission's name picks the message: either
                                        // storage permission gives the storage text, anything else
                                        // the camera text.
                                        if (permission.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                            DialogUtil.showPermissionDialog(FamilyTreeActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                        } else {
                                            DialogUtil.showPermissionDialog(FamilyTreeActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                        }
                                    }

                                    @Override
                                    public void onGranted() {
                                        mImageGetter.openCamera();
                                    }
                                });
                            }
                        } else {
                            mImageGetter.openCamera();
                        }
                    }
                });
                mTextPhoto.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        picpopWindow.dismiss();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // From Android 13 only READ_MEDIA_IMAGES is needed. A missing grant is
                            // requested with code 101, and onRequestPermissionsResult then opens
                            // the chooser.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                                    List<String> per = new ArrayList<>();
                                    per.add(Manifest.permission.READ_MEDIA_IMAGES);
                                    ActivityCompat.requestPermissions(FamilyTreeActivity.this, per.toArray(new String[1]), 101);
                                } else {
                                    openSystemImageChooser(101);
                                }
                            } else {
                                // Below Android 13, PermissionManager asks for
                                // READ_EXTERNAL_STORAGE, and mImageGetter opens the gallery once
                                // it is granted.
                                PermissionManager.getInstance().requestPermissions(FamilyTreeActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {

                                    @Override
                                    public void onDenied(String permission) {
                                        DialogUtil.showPermissionDialog(FamilyTreeActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                    }

                                    @Override
                                    public void onGranted() {
                                        mImageGetter.openGallery();
                                    }
                                });
                            }
                        } else {
                            mImageGetter.openGallery();
                        }
                    }
                });


            }

        }).setOutsideTouchable(true).create();

        picpopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Shows the view-or-replace menu for a slot that already has an image;
     * ImageSelectPopupInitializer fills in and wires its buttons.
     */
    private void showSelectPop(View view) {
        popupWindow = new CustomPopupWindow.PopupWindowBuilder(FamilyTreeActivity.this).setView(R.layout.dialog_select_image_or_camera).size(-1, -2)//设置宽高。
                .setAnimationStyle(R.style.popwin_anim_style_down)//设置动画
                .setBgDarkAlpha(0.5f)//设置背景透明度
                .setViewOnClickListener(new ImageSelectPopupInitializer(this, view)).setOutsideTouchable(true)//设置点击外部可以取消
                .create();

        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Builds a timestamp-named .jpg path in the public Pictures directory and creates the
     * directory if needed. It stores the path in tempfilePath and returns a URI for the camera's
     * EXTRA_OUTPUT. Before Android 7 this is a file URI. From Android 7 on, the path is inserted
     * into MediaStore and the content URI returned by insert is used; insert can return null.
     */
    public Uri getImageUri() {
        Uri imageUri = null;
        File Image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        if (!Image.getParentFile().exists()) {
            Image.getParentFile().mkdirs();
        }
        tempfilePath = Image.getPath();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(Image);
        } else {
            ContentValues cv = new ContentValues(1);
            cv.put(MediaStore.Images.Media.DATA, tempfilePath);
            imageUri = this.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
        }

        return imageUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // On RESULT_OK the photo is already at tempfilePath. That file is uploaded as it is,
            // without compression, and the bitmap from decodeSampledBitmap with 100, 100 is shown
            // in the current slot.
            if (resultCode == RESULT_OK) {
                File f = new File(tempfilePath);
                LocalPaths[selectpic - 1] = tempfilePath;
                Log.e("link", "onGetImageSuccess: path=" + tempfilePath);
                Bitmap bitmap = ImageUtils.decodeSampledBitmap(f, 100, 100);
                HashMap<String, File> fileMap = new HashMap<String, File>();
                fileMap.put("imge", f);
                UploadPic(fileMap);

                switch (selectpic) {
                    case 1:
                        mViewBinding.mXfermodeMaternalMa.setSrcResource(bitmap);
                        break;
                    case 2:
                        mViewBinding.mXfermodeMaternalPa.setSrcResource(bitmap);
                        break;
                    case 3:
                        mViewBinding.mXfermodePaternalMa.setSrcResource(bitmap);
                        break;
                    case 4:
                        mViewBinding.mXfermodePaternalPa.setSrcResource(bitmap);
                        break;
                    case 5:
                        mViewBinding.mXfermodeBrother.setSrcResource(bitmap);
                        break;
                    case 6:
                        mViewBinding.mXfermodeBaby.setSrcResource(bitmap);
                        break;
                    case 7:
                        mViewBinding.mXfermodeMom.setSrcResource(bitmap);
                        break;
                    case 8:
                        mViewBinding.mXfermodeFather.setSrcResource(bitmap);
                        break;
                }
            }
        } else if (requestCode == 101) {
            // Only results whose ClipData holds at least one item are handled; a result that
            // carries only getData() does nothing here.
            if (resultCode == RESULT_OK && data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                List<Uri> list = new ArrayList<>();
                String[] proj = {MediaStore.Images.Media.DATA};
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    ClipData.Item item = data.getClipData().getItemAt(i);
                    // Items without a URI are skipped.
                    if (item.getUri() != null) {
                        list.add(item.getUri());
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    // Each URI is resolved to a file path through the DATA column. Every item is
                    // uploaded and shown in turn, so with several items the last one ends up in
                    // the slot view and in LocalPaths.
                    Cursor cursor = getContentResolver().query(list.get(i), proj, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        String path = cursor.getString(index);
                        File f = new File(path);
                        LocalPaths[selectpic - 1] = path;
                        Log.e("link", "onGetImageSuccess: path=" + path);
                        Bitmap bitmap = ImageUtils.decodeSampledBitmap(f, 100, 100);
                        HashMap<String, File> fileMap = new HashMap<String, File>();
                        fileMap.put("imge", f);
                        UploadPic(fileMap);

                        switch (selectpic) {
                            case 1:
                                mViewBinding.mXfermodeMaternalMa.setSrcResource(bitmap);
                                break;
                            case 2:
                                mViewBinding.mXfermodeMaternalPa.setSrcResource(bitmap);
                                break;
                            case 3:
                                mViewBinding.mXfermodePaternalMa.setSrcResource(bitmap);
                                break;
                            case 4:
                                mViewBinding.mXfermodePaternalPa.setSrcResource(bitmap);
                                break;
                            case 5:
                                mViewBinding.mXfermodeBrother.setSrcResource(bitmap);
                                break;
                            case 6:
                                mViewBinding.mXfermodeBaby.setSrcResource(bitmap);
                                break;
                            case 7:
                                mViewBinding.mXfermodeMom.setSrcResource(bitmap);
                                break;
                            case 8:
                                mViewBinding.mXfermodeFather.setSrcResource(bitmap);
                                break;
                        }
                        // The cursor is closed in both branches, including when it is empty.
                        cursor.close();
                    } else if (cursor != null) {
                        cursor.close();
                    }
                }

            }
        } else {
            mImageGetter.handleActivityResult(requestCode, resultCode, data, 1);
        }
    }

    @Override
    public void onClick(View v) {
        // The back button is handled before the fetusId check, so leaving works even without a
        // fetusId.
        switch (v.getId()) {
            case R.id.leftImage:
                finish();
                return;
        }
        // Every avatar tap needs a fetusId; without one only a toast is shown and selectpic stays
        // unchanged.
        if (TextUtils.isEmpty(fetusId)) {
            showToast("请先领取手册");
            return;
        }
        // Each branch sets selectpic first, because the popups, uploads and callbacks all read it
        // later. A slot that already shows an image gets the view-or-replace menu, and an empty
        // one gets the source picker.
        if (v == mViewBinding.mXfermodeMaternalMa) {
            selectpic = 1;
            if (mViewBinding.mXfermodeMaternalMa.getSrcResourceIsExist())
                showSelectPop(v);
            else
                showPicPop(v);
        } else if (v == mViewBinding.mXfermodeMaternalPa) {
            selectpic = 2;
            if (mViewBinding.mXfermodeMaternalPa.getSrcResourceIsExist())
                showSelectPop(v);
            else
                showPicPop(v);
        } else if (v == mViewBinding.mXfermodePaternalMa) {
            selectpic = 3;
            if (mViewBinding.mXfermodePaternalMa.getSrcResourceIsExist())
                showSelectPop(v);
            else
                showPicPop(v);
        } else if (v == mViewBinding.mXfermodePaternalPa) {
            selectpic = 4;
            if (mViewBinding.mXfermodePaternalPa.getSrcResourceIsExist())
                showSelectPop(v);
            else
                showPicPop(v);
        } else if (v == mViewBinding.mXfermodeBrother) {
            selectpic = 5;
            if (mViewBinding.mXfermodeBrother.getSrcResourceIsExist())
                showSelectPop(v);
            else
                showPicPop(v);
        } else if (v == mViewBinding.mXfermodeBaby) {
            selectpic = 6;
            if (mViewBinding.mXfermodeBaby.getSrcResourceIsExist())
                showSelectPop(v);
            else
                showPicPop(v);
        } else if (v == mViewBinding.mXfermodeMom) {
            selectpic = 7;
            if (mViewBinding.mXfermodeMom.getSrcResourceIsExist())
                showSelectPop(v);
            else
                showPicPop(v);
        } else if (v == mViewBinding.mXfermodeFather) {
            selectpic = 8;
            if (mViewBinding.mXfermodeFather.getSrcResourceIsExist())
                showSelectPop(v);
            else
                showPicPop(v);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, so a camera or picker result delivered after recreation
        // still has its slot and photo path.
        if (savedInstanceState != null) {
            selectpic = savedInstanceState.getInt("selectpic", -1);
            tempfilePath = savedInstanceState.getString("tempfilePath");
        }
        // The binding must exist before findViews and initView, which both use it.
        mViewBinding = FamilyTreeBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(android.graphics.Color.WHITE);
        findViews();
        initView();

        // Replaces the field's initial value. Setting it after initView works because only
        // onImageReady reads it, and that runs later.
        cacheFilePath = CommonUtil.getFilesDirPath(this, AppConstants.healthDir) + "/cacheFile";
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Only selectpic and tempfilePath survive recreation; initView reloads the bean, and
        // LocalPaths starts empty.
        super.onSaveInstanceState(outState);
        outState.putInt("selectpic", selectpic);
        outState.putString("tempfilePath", tempfilePath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (requestCode == 101) {// 用户选图
                List<String> per = new ArrayList<>();
                // Collects the denied permissions. For example, CAMERA granted and
                // READ_MEDIA_IMAGES denied leaves one entry, so the camera does not open.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        per.add(permissions[i]);
                    }
                }
                if (per.isEmpty()) {
                    openSystemImageChooser(101);
                } else {
                    Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 100) {// 用户拍照
                List<String> per = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        per.add(permissions[i]);
                    }
                }
                if (per.isEmpty()) {
                    openSystemCamera();
                } else {
                    Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
        }
    }

}
