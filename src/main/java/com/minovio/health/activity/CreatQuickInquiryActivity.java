/*
 * Collects a quick-inquiry request (a patient, a department, a text description, share and
 * anonymity options and up to nine photos) and hands it to the order-confirmation screen. Photos
 * arrive through three result paths: the PictureSelector gallery (request 188), the system camera
 * (100) and the system photo picker (101). Each path appends WeightPicBean entries to showList and
 * the grid adapter, which keeps a trailing "addicon" placeholder while fewer than nine pictures
 * are shown. On submit, onClick checks the form and uploads any picked files, then maps the
 * returned attachment ids back onto grid entries by file name and passes the comma-joined ids to
 * toCreatQuickInquiryOrder. Department names reload from the services endpoint on every onResume
 * and feed both the roll picker and the two shortcut buttons.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velraria.activity.PicDetailActivity;
import com.velraria.adapter.ReleasePicGridAdapter;
import com.velraria.bean.WeightPicBean;
import com.velraria.wight.RollPickerDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.InquirySeeDoctorListResult;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.ServicesIntroduceResult;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import app.binding.CreateQuickInquiryBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import callbacks.OnItemClickListener2;

import json.JsonParser;

import permission.PermissionCallback;
import permission.PermissionManager;

/**
 * Serves as its own listener for checkbox changes, grid cell actions and the picture-source
 * dialog. The views registered with setOnClickListener(this) route to onClick, so FinalActivity
 * must implement View.OnClickListener.
 */
public class CreatQuickInquiryActivity extends FinalActivity implements CompoundButton.OnCheckedChangeListener, ReleasePicGridAdapter.ImageUploadLisenner, OnItemClickListener2 {
    /**
     * Request code for the confirmation screen. Any result on this code finishes this activity,
     * whether or not an order id came back.
     */
    private final int CREAT_QUICK_INQUIRY_REQUESTCODE = 102;
    private InputMethodManager imm;
    private ReleasePicGridAdapter mAdapter;
    /**
     * Stays null until showPopupWindow first runs, which is why onClick checks for null. Only
     * PictureSelector picks (request 188) add entries, and deleting a picture removes its entry,
     * so on pre-13 devices the map holds exactly the files still waiting for upload.
     */
    private HashMap<String, File> mFilesMap;
    /**
     * Name and gender copied from the chosen patient record and forwarded as patientName and
     * patientGender.
     */
    private String mName;
    private String mSix;
    private static final int CHOOSE_SEE_DOCTOR_REQUST_CODE = 1000;
    /**
     * Built from either result type (see-doctor record or medical card), so the confirmation
     * screen always receives one JSON shape under "patientinfo".
     */
    private InquirySeeDoctorListResult.SeeDoctorInfo patientInfo;
    /**
     * Holds the record id for flag 0 or the medical card id for flag 1. While it is empty, submit
     * stops at the first validation step.
     */
    private String seeDoctorId;
    RollPickerDialog mPickerDialog;
    /**
     * Department names offered by the roll picker, rebuilt from each services response. When the
     * list is empty, choseOffice requests it again instead of opening the picker.
     */
    private ArrayList<String> offices = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Grid model. It may end with an entry that has no path and the key "addicon", and the upload
     * code skips every entry with an empty path.
     */
    private List<WeightPicBean> showList = new ArrayList<>();
    /**
     * Fallback width, replaced by the real display width in initWeight before initViews builds the
     * adapter.
     */
    private int screenWidth = 480;
    /**
     * Number of pictures added so far. Every picker limits the next selection to photoLimit minus
     * this count; for example, with 4 pictures added, the pickers allow 5 more. Deleting a picture
     * decrements it.
     */
    private int mAddImageCount = 0;
    /**
     * SetShowPicInfo and ClickLisenner express the same cap with a literal 9, so those checks must
     * change together with this value.
     */
    private int photoLimit = 9;
    /**
     * Full services response, kept so a name picked in the roll picker can be mapped back to its
     * unitsId.
     */
    private List<ServicesIntroduceResult.ServicesIntroduce> OfficeList = null;//科别列表
    /**
     * Both prices are fixed when the activity is constructed. sharePrice applies while radioShare
     * is checked and notSharePrice otherwise, both for the displayed price and for the Price
     * extra.
     */
    private double sharePrice = ApiUrls.isTestEnvironment()?10:0.1;
    private double notSharePrice = ApiUrls.isTestEnvironment()?15:0.2;
    private CreateQuickInquiryBinding mViewBinding;
    /**
     * On Android 13 and later the camera path needs both of these permissions; the ones still
     * missing are requested together under request code 100.
     */
    private String[] permissions2 = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path, so a camera result that arrives after the activity was
        // recreated still finds the file the camera wrote; onSaveInstanceState stores it.
        if (savedInstanceState != null) {
            tempfilePath = savedInstanceState.getString("tempfilePath");
        }
        // All later view access goes through mViewBinding, which is assigned here.
        mViewBinding = CreateQuickInquiryBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
    }

    /**
     * Hides both patient card variants until a patient is chosen. It reads the screen width before
     * initViews, so the grid adapter is built with the real width.
     */
    @Override
    public void initWeight() {
        findViews();
        // The patient-chooser result reveals exactly one of these layouts, depending on its flag.
        mViewBinding.choosePatient.defaultPatient.defaultLayout.setVisibility(View.GONE);
        mViewBinding.choosePatient.patientDetail.detailCardLayout.setVisibility(View.GONE);
        mViewBinding.choosePatient.patientDetail.detailExtra.setVisibility(View.GONE);
        // imm must exist before closeKeyboard runs, and showPopupWindow calls closeKeyboard.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        initViews();
    }

    /**
     * Dispatches on request code: the confirmation screen, the patient chooser, the
     * PictureSelector gallery (188), the system camera (100) and the system photo picker (101).
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // finish() runs even when data is null or orderId is empty, so returning from confirmation
        // always closes this screen. With an order id, the answer detail screen opens first.
        if (requestCode == CREAT_QUICK_INQUIRY_REQUESTCODE) {
            if(data != null){
                String orderId = data.getStringExtra("orderId");
                if (!TextUtils.isEmpty(orderId)){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShareAnswer", false);
                    bundle.putString("quickInterrogationId", orderId);
                    launchActivity(ShareAnswerDetailActivity.class, bundle);
                }
            }
            finish();
        }else if (requestCode == CHOOSE_SEE_DOCTOR_REQUST_CODE) {
            // A cancelled chooser returns no data, so the previous patient selection stays
            // unchanged.
            if (data == null) {
                return;
            }

            // Flag 0 carries a SeeDoctorData record and flag 1 a CardInfo. Any other value only
            // restyles the button below and leaves both layouts unchanged.
            int flag = data.getIntExtra(AppConstants.keyFlag, 0);

            mViewBinding.choosePatient.addPersonTv.setText("修改");
            mViewBinding.choosePatient.addPersonTv.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size first.
            Drawable drawableLeft= getResources().getDrawable(R.drawable.icon_modify);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mViewBinding.choosePatient.addPersonTv.setCompoundDrawables(drawableLeft, null, null, null);

            if (flag == 0) {
                mViewBinding.choosePatient.defaultPatient.defaultLayout.setVisibility(View.VISIBLE);
                mViewBinding.choosePatient.patientDetail.detailCardLayout.setVisibility(View.GONE);

                // Both flag branches read the chosen record from the "text" extra and cast it to
                // the type matching the flag.
                InquirySeeDoctorListResult.SeeDoctorData modelList = (InquirySeeDoctorListResult.SeeDoctorData) data.getParcelableExtra("text");
                mViewBinding.choosePatient.defaultPatient.defaultName.setText(modelList.patientName);
                mName=modelList.patientName;
                mSix=modelList.patientGender;
                String patientBirthday = modelList.patientBirthday;

                patientInfo = new InquirySeeDoctorListResult.SeeDoctorInfo();
                patientInfo.id = modelList.id;
                patientInfo.patientGender = modelList.patientGender;
                patientInfo.patientBirthday = modelList.patientBirthday;
                patientInfo.patientName = modelList.patientName;

                // Age comes from CommonUtil.birthdayToAge. A gender of "female" shows 女; any other
                // value, including null, shows 男.
                String age = CommonUtil.birthdayToAge(patientBirthday);

                if (TextUtils.equals(modelList.patientGender,"female")) {
                    mViewBinding.choosePatient.defaultPatient.defaultAge.setText("女" + "    " + age);
                } else {
                    mViewBinding.choosePatient.defaultPatient.defaultAge.setText("男" + "    " + age);
                }
                seeDoctorId = modelList.id;
            } else if (flag == 1) {

                mViewBinding.choosePatient.patientDetail.detailCardLayout.setVisibility(View.VISIBLE);
                mViewBinding.choosePatient.defaultPatient.defaultLayout.setVisibility(View.GONE);

                // The card branch shows name, card number and ext2, and uses medicalCardId as the
                // patient id.
                PartientCardResultInfo.CardInfo modelList = (PartientCardResultInfo.CardInfo) data.getParcelableExtra("text");
                seeDoctorId = modelList.medicalCardId;
                mName=modelList.patientName;
                mSix=modelList.gender;
                patientInfo = new InquirySeeDoctorListResult.SeeDoctorInfo();
                patientInfo.id = modelList.medicalCardId;
                patientInfo.patientGender = modelList.gender;
                patientInfo.patientBirthday = modelList.bornDate;
                patientInfo.patientName = modelList.patientName;

                mViewBinding.choosePatient.patientDetail.detailName.setText(modelList.patientName);
                mViewBinding.choosePatient.patientDetail.detailCardNo.setText(modelList.cardNo);
                mViewBinding.choosePatient.patientDetail.detailExt2.setText(modelList.ext2);
            }
        }else if (188 == requestCode){

            if(resultCode==RESULT_OK){

                List<LocalMedia> selectedData = PictureSelector.obtainMultipleResult(data);

                if (selectedData != null && selectedData.size()>0) {
                    if (selectList == null) selectList =new ArrayList<>();
                    // showList is re-read from the adapter so that deletions made through
                    // ClickLisenner are reflected before new pictures are appended.
                    showList =mAdapter.getData();
                    if (showList == null) showList =new ArrayList<>();

                    // Removes the first entry without a path, which is the placeholder, so new
                    // pictures land after the existing ones. SetShowPicInfo appends a new
                    // placeholder afterwards.
                    for (int i = 0; i < showList.size(); i++) {
                        if (TextUtils.isEmpty(showList.get(i).path)) {
                            showList.remove(i);
                            break;
                        }
                    }

                    for (LocalMedia media : selectedData) {
                        Log.e("ccc", MinoVioApplication.getInstance().getGson().toJson(media));

                        selectList.add(media);

                        // The picker is configured with compress(true); when compression ran, the
                        // compressed file is the one shown and uploaded.
                        String path = media.getPath();
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        }

                        File file=new File(path);
                        // The key "path" marks a real picture; the upload id mapping and the
                        // delete path in ClickLisenner test for it.
                        WeightPicBean weightPicBean = new WeightPicBean(path);
                        weightPicBean.key = "path";
                        weightPicBean.setImgFile(file);
                        weightPicBean.setImgName(weightPicBean.getImgFile().getName());

                        showList.add(weightPicBean);
                        // Keys are "files0", "files1", … using the first free suffix.
                        // mAddImageCount caps later selections.
                        int fileIndex = 0;
                        while (mFilesMap.containsKey("files" + fileIndex)) fileIndex++;
                        mFilesMap.put("files" + fileIndex, file);
                        mAddImageCount++;
                    }

                    // The second call rebuilds the list from adapter data: it drops placeholders
                    // and appends one when under nine. Example: 3 existing plus 2 new pictures
                    // give 6 cells including the placeholder, while 9 pictures give 9 cells and no
                    // placeholder.
                    mAdapter.setData(showList);
                    mAdapter.setData(SetShowPicInfo());

                }
            }
        }else if (requestCode == 100) {

            // Only openSystemCamera starts request 100, and it is reached only on Android 13 and
            // later. The camera wrote its image to tempfilePath through EXTRA_OUTPUT, so the
            // returned data is not read, and the file goes into showList only, which is what
            // UpLoadHightVImages reads.
            if(resultCode == RESULT_OK){
                if (showList ==null) {
                    showList =new ArrayList<>();
                }
                for (int i = 0; i < showList.size(); i++) {
                    if (TextUtils.isEmpty(showList.get(i).path)) {
                        showList.remove(i);
                        break;
                    }
                }
                File file=new File(tempfilePath);
                WeightPicBean weightPicBean = new WeightPicBean();

                weightPicBean.path=tempfilePath;
                weightPicBean.key = "path";
                weightPicBean.setImgFile(file);
                weightPicBean.setImgName("filename");
                showList.add(weightPicBean);
                mAddImageCount++;
                // Counted after the placeholder was removed; for example, 8 pictures get a ninth
                // cell for adding, and 9 get none.
                if (showList.size() < photoLimit) {
                    WeightPicBean weightPicBean2 = new WeightPicBean();
                    weightPicBean2.key = "addicon";
                    showList.add(weightPicBean2);
                }
                mAdapter.setData(showList);
            }
        } else if (requestCode == 101) {
            // Request 101 is started only from the Android 13+ branches. Picks are read only from
            // ClipData; a result without ClipData leaves the grid unchanged.
            if(resultCode == RESULT_OK && data.getClipData() != null && data.getClipData().getItemCount()>0){

                if (showList ==null) {
                    showList =new ArrayList<>();
                }

                List<Uri> uris = new ArrayList<>();
                for (int i = 0; i < showList.size(); i++) {
                    if (TextUtils.isEmpty(showList.get(i).path)) {
                        showList.remove(i);
                        break;
                    }
                }
                // The DATA column resolves each content Uri to a file path. A Uri with no row is
                // skipped, and its cursor is closed first.
                String[] proj = {MediaStore.Images.Media.DATA};
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    ClipData.Item item = data.getClipData().getItemAt(i);
                    if (item.getUri() != null) {
                        Uri uri = item.getUri();
                        uris.add(uri);
                    }
                }

                for (int i = 0; i < uris.size(); i++) {

                    Cursor cursor = getContentResolver().query(uris.get(i), proj, null, null, null);
                    if(cursor == null || !cursor.moveToFirst()){
                        if (cursor != null) cursor.close();
                        continue;
                    }
                    String path = cursor.getString(cursor.getColumnIndex(proj[0]));

                    File file=new File(path);
                    // Like the camera branch, these files go only into showList, not mFilesMap,
                    // matching the Android 13+ upload path.
                    mAddImageCount++;
                    WeightPicBean weightPicBean = new WeightPicBean();
                    weightPicBean.path=path;
                    weightPicBean.setImgFile(file);
                    weightPicBean.key = "path";
                    showList.add(weightPicBean);
                    cursor.close();
                }

                // Re-adds the placeholder when there is still room, as in the camera branch.
                if (showList.size() < photoLimit) {
                    WeightPicBean weightPicBean2 = new WeightPicBean();
                    weightPicBean2.key = "addicon";
                    showList.add(weightPicBean2);
                }

                mAdapter.setData(showList);
            }
        }
    }

    /**
     * Returns a new list of the adapter entries without placeholders. Removing items from it does
     * not change the adapter until the list is passed back through setData.
     */
    private List<WeightPicBean> GetShowPicInfo() {
        List<WeightPicBean> data = mAdapter.getData();
        List<WeightPicBean> list = new ArrayList<>();
        for (WeightPicBean model : data) {
            if (!"addicon".equals(model.key)) {
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Same filter as GetShowPicInfo, then one trailing placeholder while fewer than nine pictures
     * remain. The result therefore always holds at most one placeholder, and always as the last
     * item.
     */
    private List<WeightPicBean> SetShowPicInfo() {
        List<WeightPicBean> data = mAdapter.getData();
        List<WeightPicBean> list = new ArrayList<>();
        for (WeightPicBean model : data) {
            if (!"addicon".equals(model.key)) {
                list.add(model);
            }
        }
        if (list.size() < 9) {
            WeightPicBean weightPicBean = new WeightPicBean();
            weightPicBean.key = "addicon";
            list.add(weightPicBean);
        }
        return list;
    }


    /**
     * Android 13+ upload. The file map is rebuilt from showList, keyed "files" plus the list
     * index, and entries with an empty path, such as the placeholder, are skipped.
     */
    private void UpLoadHightVImages() {
        DialogHelper.showCancellableProgressDialog(CreatQuickInquiryActivity.this, "", "正在上传图片，请稍候!", CreatQuickInquiryActivity.this);
        HashMap<String, File> mFiles = new HashMap<>();
        for (int i = 0; i < showList.size(); i++) {
            if (!TextUtils.isEmpty(showList.get(i).path)) {
                mFiles.put("files" + i, showList.get(i).getImgFile());
            }
        }
        // On success each returned attachment is matched to the first "path" entry whose path
        // contains the attachment name. For example, a path ending in 123.jpg and an attachment
        // name 123.jpg give that entry the attachment's id. The ids are then joined in grid order,
        // and the trailing comma is trimmed: "a1,a2,a3".
        HttpUtil.uploadFiles(ApiUrls.uploadUrl, mFiles, CreatQuickInquiryActivity.this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                DialogHelper.dismissProgressDialog();
                UploadFileResultInfoTwo model = new JsonParser(response).parse(UploadFileResultInfoTwo.class);
                List<UploadFileResultInfoTwo.UploadResponseData> uploadData = model.getUploadResponseData();

                List<WeightPicBean> list = GetShowPicInfo();

                // A null or empty upload list shows the server message and does not create an
                // order.
                if (uploadData != null && uploadData.size() > 0) {
                    for (UploadFileResultInfoTwo.UploadResponseData uploadResponseData : uploadData) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).key.equals("path")) {
                                if (list.get(i).path.contains(uploadResponseData.getAttachmentName())) {
                                    list.get(i).imageId = uploadResponseData.getAttachmentId();
                                    break;
                                }
                            }
                        }
                    }
                    StringBuilder imageStr = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        imageStr.append(list.get(i).imageId + ",");
                    }
                    if (imageStr.length() > 0)
                        imageStr.setLength(imageStr.length() - 1);

                    toCreatQuickInquiryOrder(imageStr.toString());
                } else {// 上传图片失败
                    ToastHelper2.showString(CreatQuickInquiryActivity.this, "上传图片失败" + model.getMessage());
                    return;
                }
            }
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // Transport errors close the progress dialog and leave the form as it was, so the
                // user can submit again.
                DialogHelper.dismissProgressDialog();
                ToastHelper2.showString(CreatQuickInquiryActivity.this, "上传图片失败");
            }
        });
    }

    /**
     * Pre-13 upload. It follows the same response handling as UpLoadHightVImages but sends
     * mFilesMap, which holds only the PictureSelector files not yet deleted.
     */
    private void UpLoadImages() {
        DialogHelper.showCancellableProgressDialog(CreatQuickInquiryActivity.this, "", "正在上传图片，请稍候!", CreatQuickInquiryActivity.this);
        HttpUtil.uploadFiles(ApiUrls.uploadUrl, mFilesMap, CreatQuickInquiryActivity.this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                DialogHelper.dismissProgressDialog();
                UploadFileResultInfoTwo model = new JsonParser(response).parse(UploadFileResultInfoTwo.class);
                List<UploadFileResultInfoTwo.UploadResponseData> uploadData = model.getUploadResponseData();

                List<WeightPicBean> list = GetShowPicInfo();

                if (uploadData != null && uploadData.size() > 0) {
                    for (UploadFileResultInfoTwo.UploadResponseData uploadResponseData : uploadData) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).key.equals("path")) {
                                if (list.get(i).path.contains(uploadResponseData.getAttachmentName())) {
                                    list.get(i).imageId = uploadResponseData.getAttachmentId();
                                    break;
                                }
                            }
                        }
                    }
                    StringBuilder imageStr = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        imageStr.append(list.get(i).imageId + ",");
                    }
                    if (imageStr.length() > 0)
                        imageStr.setLength(imageStr.length() - 1);

                    toCreatQuickInquiryOrder(imageStr.toString());
                } else {// 上传图片失败
                    ToastHelper2.showString(CreatQuickInquiryActivity.this, "上传图片失败" + model.getMessage());
                    return;
                }
            }
            @Override
            public void onErrorResponse(String url, RequestError error) {
                DialogHelper.dismissProgressDialog();
                ToastHelper2.showString(CreatQuickInquiryActivity.this, "上传图片失败");
            }
        });
    }

    /**
     * If the names have not loaded yet, it starts the request and returns, so the user has to tap
     * again once the response arrives. The picker callback shows the chosen name on rbtnSelected
     * and stores the unitsId of the first OfficeList entry with that name as its tag.
     */
    private void choseOffice() {
        if (offices == null || offices.size() <= 0) {
            initOfficeInfo();
            return;
        }
        mPickerDialog = new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {

            @Override
            public void setResaultRollString(String set, String Lument, String Resource) {
                mViewBinding.officeOptionsLayout.setVisibility(View.GONE);
                mViewBinding.rbtnSelected.setVisibility(View.VISIBLE);
                mViewBinding.rbtnSelected.setText(set);
                for (int i = 0; i < OfficeList.size(); i++) {
                    if (TextUtils.equals(OfficeList.get(i).getUnitsName(), set)) {
                        mViewBinding.rbtnSelected.setTag(OfficeList.get(i).getUnitsId());
                        break;
                    }
                }
                // Checking rbtnSelected fires onCheckedChanged, whose rbtn_selected case acts only
                // on unchecking, so this does not reopen the picker.
                mViewBinding.rbtnSelected.setChecked(true);
            }

            @Override
            public void setResaultRoll(int LumentType, int ResourceType, int Type) {
            }
        });
        mPickerDialog.SetStrDate(2, "选择科室", offices, 0, null, 0, null, 0, false);
        mPickerDialog.show();
    }

    /**
     * Relies on imm, which initWeight assigns.
     */
    private void closeKeyboard() {
        imm.hideSoftInputFromWindow(mViewBinding.cqInquiryEdit.getWindowToken(), 0);
    }

    /**
     * Every view registered here is handled by onClick through its view id.
     */
    private void findViews() {
        mViewBinding.baseTitle.backButton.setOnClickListener(this);
        mViewBinding.baseTitle.saveButton.setOnClickListener(this);
        mViewBinding.relChoseOffice.setOnClickListener(this);
        mViewBinding.choosePatient.addPersonLayout.setOnClickListener(this);
        mViewBinding.moreList.setOnClickListener(this);
    }

    /**
     * The price text starts at sharePrice; onCheckedChanged switches it when the share option
     * changes.
     */
    private void initViews() {
        mViewBinding.baseTitle.saveButton.setVisibility(View.VISIBLE);
        mViewBinding.baseTitle.saveButton.setText("提交");
        mViewBinding.baseTitle.titleText.setText("快速问诊");
        mViewBinding.rbtn1.setOnCheckedChangeListener(this);
        mViewBinding.rbtn2.setOnCheckedChangeListener(this);
        mViewBinding.rbtnSelected.setOnCheckedChangeListener(this);
        mViewBinding.radioShare.setOnCheckedChangeListener(this);
        mViewBinding.radioHid.setOnCheckedChangeListener(this);
        mViewBinding.cqInquiryPrice.setText(sharePrice + "元");
        // The adapter uses the measured screen width, and registering this as its listener makes
        // ClickLisenner supply each cell's click handler.
        mAdapter = new ReleasePicGridAdapter(this, screenWidth);
        mAdapter.setLisenner(this);
        mViewBinding.picGridv.setAdapter(mAdapter);
        // With an empty showList, the grid starts as a single placeholder cell.
        mAdapter.setData(showList);
        mAdapter.setData(SetShowPicInfo());
    }

    /**
     * Requests the "quick" department list with state 0 and page size 500, and ServicesCallBack
     * handles the response. It runs on every onResume and whenever the picker is opened before
     * names have loaded.
     */
    private void initOfficeInfo() {
        RequestParams params = new RequestParams();
        params.put("module", "quick");
        params.put("state", "0");
        params.put("pageSize", "500");

        getRequest(ApiUrls.servicesUrl, params, ServicesCallBack);
    }

    /**
     * Errors are only logged, so offices keeps whatever the last successful response produced.
     */
    HttpUtil.ResultCallback ServicesCallBack = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            Log.v("link", url);
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("link", url);
            Log.v("link", response);
            ServicesIntroduceResult result = new JsonParser(response).parse(ServicesIntroduceResult.class);
            // A successful response replaces OfficeList and rebuilds offices from scratch,
            // skipping the unit named 默认. The units named 产科 and 儿科 also tag the two shortcut
            // buttons with their ids, which onCheckedChanged copies onto rbtnSelected.
            if (result.isResponseOk() && result.getData() != null) {
                OfficeList = result.getData();
                offices.clear();
                for (int i = 0; i < result.getData().size(); i++) {
                    ServicesIntroduceResult.ServicesIntroduce office = result.getData().get(i);
                    if (!TextUtils.equals(office.getUnitsName(), "默认")) {
                        if (TextUtils.equals(office.getUnitsName(), "产科")) {
                            mViewBinding.rbtn1.setTag(office.getUnitsId());
                        }
                        if (TextUtils.equals(office.getUnitsName(), "儿科")) {
                            mViewBinding.rbtn2.setTag(office.getUnitsId());
                        }

                        offices.add(office.getUnitsName());
                    }
                }
            }
        }
    };

    /**
     * Builds the click handler for one grid cell. Type 3 adds (blocked at nine pictures), type 1
     * deletes and type 2 previews. Delete and preview find the cell's model by identity among the
     * non-placeholder entries.
     */
    @Override
    public View.OnClickListener ClickLisenner(int type, View iv, WeightPicBean model) {
        return (view) -> {
            List<WeightPicBean> list = GetShowPicInfo();
            if (3 == type) {// 添加图片
                if (list!=null && list.size()>=9){
                    showToast("最多支持9张图片上传");
                }else
                    showPopupWindow();
            } else {// 删除或查看图片
                for (int i = 0; i < list.size(); i++) {
                    if (model == list.get(i)) {
                        switch (type) {
                            case 1:
                                if(list.get(i).key.equals("path") ){
                                       // Removes one map entry whose value equals this File (File
                                       // equality compares paths), which frees its "files" key for
                                       // the next pick.
                                       mFilesMap.values().remove(list.get(i).getImgFile());
                                }
                                // After removal the adapter is reset, the placeholder is restored,
                                // and showList is refreshed without placeholders so the Android
                                // 13+ upload sees the change.
                                list.remove(i);

                                mAdapter.setData(list);
                                mAdapter.setData(SetShowPicInfo());
                                showList = GetShowPicInfo();

                                mAddImageCount--;
                                break;
                            case 2:
                                // The preview gets the full picture list and the tapped index, so
                                // it can page between images.
                                Intent intent = new Intent(this, PicDetailActivity.class);
                                intent.putExtra("img_list", (Serializable) GetShowPicInfo());
                                intent.putExtra("position", i);
                                startActivity(intent);
                                break;
                        }
                        break;
                    }
                }
            }
        };
    }

    /**
     * Creates mFilesMap before the first pick, so the 188 result branch can add to it. The option
     * order matches positions 0 (camera) and 1 (gallery) in onItemClick.
     */
    private void showPopupWindow() {
        if (mFilesMap == null) {
            mFilesMap = new HashMap<>();
        }
        closeKeyboard();
        String[] array2 = {"打开照相机", "手机图库"};
        CommonUtil.alertShow6(this, "图片选择", array2);
    }

    private String tempfilePath=null;

    public Uri getImageUri()
    {
        File vFile =new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis()+".jpg");
        if(!vFile.getParentFile().exists()) {
            vFile.getParentFile().mkdirs();
        }
        tempfilePath=vFile.getPath();
        Uri vUri = null;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
        {
            vUri= Uri.fromFile(vFile);
        }
        else
        {
            ContentValues vCondValues = new ContentValues(1);
            vCondValues.put(MediaStore.Images.Media.DATA, tempfilePath);

            vUri=this.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, vCondValues);
        }
        return vUri;
    }
    
    
    /**
     * Needs all-files access first. Without it, a dialog is shown, and a result of 2 opens the
     * system settings page that grants that access for this package.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void openSystemCamera() {

        if (!Environment.isExternalStorageManager()) {
            DialogHelper.showThreeTextDialog(this, "我们需要您授权我们访问您的相机权限？", "取消", "授权", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int resId) {
                    if (resId == 2) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.parse("package:com.minovio.health");
                        intent.setData(uri);
                        // The user returns here and taps the camera again.
                        startActivity(intent);
                    }
                }
            }).show();
            return;
        }

        // The camera writes to the Uri from getImageUri, and request 100 then reads the file
        // through tempfilePath.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
        startActivityForResult(intent, 100);
    }

    /**
     * Position 0 is the camera and position 1 the gallery. On Android 13 and later, the camera
     * asks for any missing entries of permissions2 after a dialog and reports back through
     * onRequestPermissionsResult with code 100. Below 13, PermissionManager checks camera and
     * storage and then opens PictureSelector with its camera tile enabled.
     */
    @Override
    public void onItemClick(Object obj, int pos) {
        switch (pos) {
            case 0:// 拍照

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {


                    List list = new ArrayList();
                    for (String permission : permissions2) {
                        if (ContextCompat.checkSelfPermission(this,permission) != PackageManager.PERMISSION_GRANTED) {
                            list.add(permission);
                        }
                    }
                    if(list.isEmpty()){
                        openSystemCamera();
                    }else{


                        // Requested only after the user confirms the dialog; the result arrives in
                        // onRequestPermissionsResult under code 100, which then opens the camera.
                        String[] finalPermissions = (String[]) list.toArray(new String[1]);

                        DialogHelper.showThreeTextDialog(this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限", "拒绝", "授权", new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int resId) {
                                if (resId ==2) {
                                    ActivityCompat.requestPermissions(CreatQuickInquiryActivity.this, finalPermissions, 100);
                                }
                            }
                        }).show();
                    }

                    }else{
                    PermissionManager.getInstance().requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, new PermissionCallback() {

                        @Override
                        public void onGranted() {

                                // maxSelectNum allows only the remaining slots; for example, 9
                                // minus 4 added gives 5.
                                PictureSelector.create(CreatQuickInquiryActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .selectionMode(2)
                                        .previewImage(true)
                                        .compress(true)
                                        .imageSpanCount(3)
                                        .isCamera(true)
                                        .previewEggs(true)
                                        .maxSelectNum(photoLimit - mAddImageCount)
                                        .selectionMode(2)
                                        .minimumCompressSize(100)
                                        .previewEggs(true)
                                        .forResult(188);

                        }

                        @Override
                        public void onDenied(String permission) {
                            DialogHelper.showPermissionDialog(CreatQuickInquiryActivity.this,
                                    "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                        }
                    });
                    }
                } else {
                    PictureSelector.create(CreatQuickInquiryActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(2)
                            .previewImage(true)
                            .compress(true)
                            .imageSpanCount(3)
                            .isCamera(true)
                            .previewEggs(true)
                            .maxSelectNum(photoLimit - mAddImageCount)
                            .selectionMode(2)
                            .minimumCompressSize(100)
                            .previewEggs(true)
                            .forResult(188);
                }
                break;
            case 1:// 打开图库
                // On Android 13 and later, READ_MEDIA_IMAGES is checked and then the system photo
                // picker opens with request 101. From Android 10 through 12, storage permission
                // goes through PermissionManager and then PictureSelector without a camera tile.
                // Older versions open PictureSelector directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                                != PackageManager.PERMISSION_GRANTED) {
                            List list = new ArrayList();
                            list.add(Manifest.permission.READ_MEDIA_IMAGES);
                            String[] finalPermissions = (String[]) list.toArray(new String[1]);
                            ActivityCompat.requestPermissions(this,
                                    finalPermissions,
                                    101);
                        }else{
                            openSystemImageChooser(101);
                        }
                    }else{
                        PermissionManager.getInstance().requestPermissions(this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, new PermissionCallback() {

                            @Override
                            public void onGranted() {

                                PictureSelector.create(CreatQuickInquiryActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .selectionMode(2)
                                        .previewImage(true)
                                        .compress(true)
                                        .imageFormat(".JPEG")
                                        .maxSelectNum(photoLimit - mAddImageCount)
                                        .imageSpanCount(3)
                                        .isCamera(false)
                                        .previewEggs(true)
                                        .selectionMode(2)
                                        .minimumCompressSize(100)
                                        .previewEggs(true)
                                        .forResult(188);


                            }

                            @Override
                            public void onDenied(String permission) {
                                DialogHelper.showPermissionDialog(CreatQuickInquiryActivity.this,
                                        "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                            }
                        });
                    }
                } else {
                    PictureSelector.create(CreatQuickInquiryActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(2)
                            .previewImage(true)
                            .compress(true)
                            .imageFormat(".JPEG")
                            .maxSelectNum(photoLimit - mAddImageCount)
                            .imageSpanCount(3)
                            .isCamera(false)
                            .previewEggs(true)
                            .selectionMode(2)
                            .minimumCompressSize(100)
                            .previewEggs(true)
                            .forResult(188);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the system image picker for multiple selection, capped at the remaining slots. Results
     * come back in onActivityResult under the given request code.
     */
    private void openSystemImageChooser(int requestCode) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {



            Intent pickImagesIntent  = new Intent(MediaStore.ACTION_PICK_IMAGES);
            pickImagesIntent.setType("image/*");

            // 设置允许多选
            pickImagesIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

            // 设置最大选择数量
            // A single remaining slot opens the picker in single-select mode.
            if (photoLimit - mAddImageCount > 1) {
                pickImagesIntent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, photoLimit - mAddImageCount);
            }

            startActivityForResult(pickImagesIntent, requestCode);
        } else {
            Intent pickImagesIntent = new Intent(Intent.ACTION_PICK);
            pickImagesIntent.setType("image/*");

            // 设置允许多选
            pickImagesIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // 设置最大选择数量
            pickImagesIntent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, photoLimit - mAddImageCount);

            startActivityForResult(pickImagesIntent, requestCode);
        }
    }

    /**
     * On Android 13 and later, codes 100 and 101 are handled here and retry the camera or the
     * chooser. On older versions the result is forwarded to PermissionManager, which holds the
     * callbacks registered in onItemClick.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            switch (requestCode) {
                case 101:
                    // Any denied permission shows a toast. Only when none is denied does the
                    // picker open.
                    List denied = new ArrayList();
                    for (int i = 0; i < grantResults.length; i++) {
                        if ( grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            denied.add(permissions[i]);
                        }
                    }

                    if(denied.isEmpty()){
                        openSystemImageChooser(101);
                    }else{
                        Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 100:
                    List denied2 = new ArrayList();
                    for (int i = 0; i < grantResults.length; i++) {
                        if ( grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            denied2.add(permissions[i]);
                        }
                    }

                    if(denied2.isEmpty()){
                        openSystemCamera();
                    }else{
                        Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                    }


                    break;
            }

        }else {
            // 回调使用权限的类，执行成功和失败的回调方法
            PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
        }
    }


    /**
     * The shortcut buttons and rbtnSelected together form the department choice, and radioShare
     * controls the price and the anonymity row.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.rbtn_1:
                if (b) {
                    mViewBinding.officeOptionsLayout.setVisibility(View.GONE);
                    mViewBinding.rbtnSelected.setVisibility(View.VISIBLE);
                    // Copies the shortcut's text and its unitsId tag. The tag is null until
                    // ServicesCallBack has tagged the button, and toCreatQuickInquiryOrder then
                    // finds no DepartmentId.
                    mViewBinding.rbtnSelected.setText(mViewBinding.rbtn1.getText());
                    mViewBinding.rbtnSelected.setTag(mViewBinding.rbtn1.getTag());
                    // This fires the rbtn_selected case with b true, which does nothing.
                    mViewBinding.rbtnSelected.setChecked(true);
                }
                break;
            case R.id.rbtn_2:
                if (b) {
                    mViewBinding.officeOptionsLayout.setVisibility(View.GONE);
                    mViewBinding.rbtnSelected.setVisibility(View.VISIBLE);
                    mViewBinding.rbtnSelected.setText(mViewBinding.rbtn2.getText());
                    mViewBinding.rbtnSelected.setTag(mViewBinding.rbtn2.getTag());
                    mViewBinding.rbtnSelected.setChecked(true);
                }
                break;
            case R.id.rbtn_selected:
                // Unchecking the selected department shows the options again and clears both
                // shortcuts, so either can be tapped again; their own cases ignore b false. The
                // picker then opens.
                if (!b) {
                    mViewBinding.officeOptionsLayout.setVisibility(View.VISIBLE);
                    mViewBinding.rbtnSelected.setVisibility(View.GONE);
                    mViewBinding.rbtn1.setChecked(false);
                    mViewBinding.rbtn2.setChecked(false);

                    choseOffice();
                }
                break;
            case R.id.radio_share:
                // Unsharing also clears the anonymity option and hides its row, so anonymous is
                // never sent as true without sharing.
                if(b) {
                    mViewBinding.relIsHid.setVisibility(View.VISIBLE);
                    mViewBinding.cqInquiryPrice.setText(sharePrice + "元");
                } else{
                    mViewBinding.cqInquiryPrice.setText(notSharePrice + "元");
                    mViewBinding.relIsHid.setVisibility(View.GONE);
                    mViewBinding.radioHid.setChecked(false);
                }
                break;
        }
    }

    /**
     * Submit checks patient, department and description in that order; the first failure shows a
     * toast and stops.
     */
    @Override
    public void onClick(View vo) {
        switch (vo.getId()) {
            case R.id.leftImage:
                finish();
                break;
            case R.id.bt_save:
                if (TextUtils.isEmpty(seeDoctorId)) {
                    showToast("请选择就诊人");
                    return;
                }
                if (!mViewBinding.rbtnSelected.isChecked()) {
                    showToast("请选择问诊科室");
                    return;
                }
                if (TextUtils.isEmpty(mViewBinding.cqInquiryEdit.getText().toString())) {
                    showToast("请输入病情描述");
                    return;
                }

                // Android 13+ pictures exist only in showList, while older versions track pending
                // files in mFilesMap, so each version uses its matching upload.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    if (showList != null && showList.size()>0) {
                        UpLoadHightVImages();
                    }else{
                        toCreatQuickInquiryOrder("");
                    }
                }else{
                    if (mFilesMap != null && mFilesMap.size() > 0) {
                        UpLoadImages();
                    } else {
                        // With no pending files on older versions, ids are taken from grid entries
                        // as they stand. An empty grid sends an empty image string.
                        List<WeightPicBean> list = GetShowPicInfo();
                        if (list.size() == 0) {
                            toCreatQuickInquiryOrder("");
                        } else {
                            StringBuilder imageStr = new StringBuilder();
                            for (int i = 0; i < list.size(); i++) {
                                imageStr.append(list.get(i).imageId + ",");
                            }
                            if (imageStr.length() > 0)
                                imageStr.setLength(imageStr.length() - 1);
                            toCreatQuickInquiryOrder(imageStr.toString());
                        }
                    }
                }
                break;
            case R.id.rel_chose_office:
                choseOffice();
                break;
            // Returns through onActivityResult with CHOOSE_SEE_DOCTOR_REQUST_CODE.
            case R.id.AddPerson_LL:// 就诊人重新选取按钮
                launchActivityForResult(InquiryAskForWhoActivity.class, CHOOSE_SEE_DOCTOR_REQUST_CODE);
                break;
            case R.id.more_list:
                launchActivity(ShareAnswerListActivity.class);
                break;
        }
    }

    /**
     * Packs the form into a bundle for the confirmation screen. The images key is omitted when the
     * string is empty, and Price follows the share option. A missing department tag shows a toast,
     * but the screen still opens without DepartmentId. Its result comes back on
     * CREAT_QUICK_INQUIRY_REQUESTCODE.
     */
    private void toCreatQuickInquiryOrder(String images) {

        Bundle bundle = new Bundle();

        if (!TextUtils.isEmpty(images)) {
            bundle.putString("images", images );
        }
        bundle.putString("describe", mViewBinding.cqInquiryEdit.getText().toString());
        bundle.putBoolean("isShare", mViewBinding.radioShare.isChecked());
        bundle.putBoolean("anonymous", mViewBinding.radioHid.isChecked());
        bundle.putString("patientId", seeDoctorId);
        bundle.putString("patientName", mName);
        // patientInfo is serialized with the activity's Gson instance, so the confirmation screen
        // receives id, gender, birthday and name as one JSON string.
        bundle.putString("patientinfo", getGson().toJson(patientInfo));
        bundle.putString("patientGender", mSix);
        bundle.putString("Department", mViewBinding.rbtnSelected.getText().toString());
        Log.d(TAG, "tag = " + mViewBinding.rbtnSelected.getTag());
        if (mViewBinding.rbtnSelected.getTag() != null) {
            bundle.putString("DepartmentId",  mViewBinding.rbtnSelected.getTag().toString());
        }else{
            Toast.makeText(this,"获取课时信息失败",Toast.LENGTH_SHORT ).show();
        }

        bundle.putDouble("Price", mViewBinding.radioShare.isChecked() ? sharePrice : notSharePrice);
        bundle.putString("type", "quick");
        launchActivityForResult(QuickInquiryComfirmOrderActivity.class, bundle, CREAT_QUICK_INQUIRY_REQUESTCODE);
    }


    /**
     * Reloads the department list each time the screen becomes visible, including after returning
     * from pickers, the camera or settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initOfficeInfo();
    }

    /**
     * Pairs with the restore in onCreate, so a pending camera capture keeps its target path across
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempfilePath", tempfilePath);
    }
}
