/*
 * Shows and edits a baby profile form, loading the stored record from the server into the fields
 * during initWeight and posting the fields back on save. A successful save is followed by a second
 * request for the mother's info, and mBellaLiaCallback refreshes several caches and mothersData
 * from that response. Picking an avatar shows the image locally, uploads it, stores the returned
 * attachment id in photoId and then saves the whole form again. Both share actions build their URL
 * from mothersData and their text from the current name and note fields. Every view access goes
 * through mViewBinding, so onCreate must inflate it before initWeight, findViews or any callback
 * runs.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.popup.NumberSelectPopup;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.R;
import com.minovio.health.protocol.model.BabyRecord;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.WebActivity;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;

import app.binding.BabyRecordBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import permission.PermissionCallback;
import permission.PermissionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import json.JsonParser;

/**
 * 宝宝档案
 */
public class BabyRecordActivity extends FinalActivity {
    /**
     * Attachment id from the last successful avatar upload. It stays set for later saves and is
     * sent only when non-empty.
     */
    private String photoId;
    /**
     * Format string from resources, filled with the three values returned by the birthday picker.
     */
    String birthdayDateFormat;
    private ShareContent shareContent;
    /**
     * Taken from cached user info in initWeight and replaced after each successful refetch. It may
     * stay null, and both share paths read getMotherId() from it.
     */
    private MothersResultInfo.MothersData mothersData;
    /**
     * Set only in initWeight. The save callback parses into a local variable of the same name, so
     * saves do not update this field.
     */
    private MothersResultInfo mothersResultInfo;
    /**
     * Stays null until a load response parses or a save response arrives. The quick share button
     * requires its childName and shareNote to be non-empty.
     */
    private BabyRecord babyRecord;
    private String[] bronStates;
    private String[] healthStates;
    /**
     * Each popup is built over one form field with its own option list and is opened from onClick.
     */
    private NumberSelectPopup genderPopup, bronStatePopup, healthStatePopup;

    /**
     * Handles the mother-info refetch that follows a save. The progress dialog is dismissed on
     * every outcome before anything else happens.
     */
    private final HttpUtil.ResultCallback mBellaLiaCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            DialogHelper.dismissProgressDialog();
            showToast(R.string.prompt_filing_net_exception);
        }

        @Override
        public void onResponse(String url, String response) {
            DialogHelper.dismissProgressDialog();
            // A null body or the literal text "null" is treated as server maintenance, and nothing
            // is parsed.
            if (response == null || "null".equals(response)) {
                showToast("服务器正在维护,请稍候....");
                return;
            }

                MothersResultInfo mothersResultInfo = getGson().fromJson(response,
                        MothersResultInfo.class);
                // Caches are written only when the parse succeeded, the data block is present and
                // the response reports success. Otherwise the server message is shown if there is
                // one.
                if (mothersResultInfo != null && mothersResultInfo.getMothersData() != null && mothersResultInfo.isResponseOk()) {
                    // The EDC is converted through calculatePreDate before it is stored under
                    // "anttime". The gestation and the section go to ConfigCache, and the section
                    // is also written to shared preferences.
                    ObjectCacheUtil.putString(BabyRecordActivity.this, "anttime", CommonUtil.calculatePreDate(mothersResultInfo
                            .getMothersData().getEdc()));
                    ConfigCache.putObject("preg_week", mothersResultInfo.getMothersData().getGestation());
                    CommonUtil.setUserInfo(mothersResultInfo);
                    ConfigCache.putObject("key_babe_state", mothersResultInfo.getMothersData().section);
                    SharedPrefUtils.putValue(BabyRecordActivity.this, "key_babe_state",
                            mothersResultInfo.getMothersData().section);
                    CommonUtil.saveCacheBellaLia(mothersResultInfo);
                    // Refreshing mothersData here means the next share URL uses the mother id from
                    // the newest response.
                    mothersData = mothersResultInfo.getMothersData();
                    showToast("保存成功");
                } else {
                    DialogHelper.dismissProgressDialog();
                    if (mothersResultInfo != null)
                        showToast(mothersResultInfo.getMessage());
                }
        }
    };
    private BabyRecordBinding mViewBinding;

    /**
     * Sets up click targets, popups and input filters, then starts the record load last. The form
     * fields are filled later, when that response arrives.
     */
    @Override
    public void initWeight() {
        findViews();
        // Save maps "公主" to 2 and "王子" to 1, and load maps them back, so these labels must match
        // the strings used there exactly.
        ArrayList<String> genderList = new ArrayList<>();
        genderList.add("公主");
        genderList.add("王子");
        bronStates=getResources().getStringArray(R.array.BronStates);
        healthStates=getResources().getStringArray(R.array.HealthStates);
        genderPopup = new NumberSelectPopup(this, mViewBinding.babyRecord.gender, "性别选择", genderList, null);
        bronStatePopup = new NumberSelectPopup(this,mViewBinding.babyRecord.bronState, "出生时状态", Arrays.asList(bronStates), null);
        healthStatePopup = new NumberSelectPopup(this, mViewBinding.babyRecord.healthState, "健康状况", Arrays.asList(healthStates), null);
        // With no cached user info, mothersData stays null and the top share preview button does
        // nothing.
        mothersResultInfo=CommonUtil.getUserInfo();
        if(mothersResultInfo!=null)
            mothersData=mothersResultInfo.getMothersData();
        mViewBinding.babyRecord.weight.setFilters(new InputFilter[]{new DecimalLengthFilter("请输入正确的格式,如:66.6kg=66.6")});//宝宝体重
        mViewBinding.babyRecord.height.setFilters(new InputFilter[]{new DecimalLengthFilter("请输入正确的格式,如:66.6cm=66.6")});//宝宝身高
        mViewBinding.babyRecord.pregnancyWeeks.setFilters(new InputFilter[]{new PregnancyWeeksFilter()});//怀孕周数 1-42
        loadBabyData();
    }
    /**
     * Limits typed decimal input to at most three integer digits and two decimals, with a toast
     * for a leading '0' or '.'. Its checks assume that text is appended at the end.
     */
    class DecimalLengthFilter implements InputFilter {
       String errorMessage;
        public DecimalLengthFilter(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source is a deletion, which is always accepted.
            if ("".equals(source.toString())) {//如果删除的字符为空，则允许
                return null;
            }
            //第一位不能输入点或0
            if (dest.length() == 0) {//输入的区域是从位数0开始
                // Returning the empty dest inserts nothing, so the first character can be neither
                // '0' nor '.'.
                if (source.charAt(0) == '.' || source.charAt(0) == '0') {
                    showToast(errorMessage);
                    return dest;
                }
            }
            // The check uses dest plus source, so the dot position is found as if the new text
            // were appended. Example: dest "66.6" with dend 4 gives index 2, so a is 2 and
            // end+dend is 5; the input is accepted and becomes "66.66". The next digit gives a =
            // 3, so it is rejected.
            if ((dest.toString() + source).contains(".")) {//如果已经存在点，则判断后面的位置是否超过了
                int index = (dest.toString() + source).indexOf(".");
                if (index == -1)
                    index = 0;
                int a = (dend - index);
                //点之后只能存两位
                if (a > 2 || (end + dend) > 6)//如果超出了限制
                    return dest.subSequence(dstart, dend);
            } else {
                if (source.charAt(0) != '.')//没有点时只能输入3个数字长度
                {
                    // Without a dot, a fourth digit is refused. Example: dest "666" plus "6" gives
                    // 1+3 = 4 > 3. A '.' typed next goes into the dot branch instead, with a = 0,
                    // so "666." is allowed.
                    if ((end + dend) > 3) {
                        return dest.subSequence(dstart, dend);
                    }
                }
            }
            return null;
        }
    }

    /**
     * Allows only typed values 1 to 42, checked on dest plus source. Example: "4" then "3" makes
     * "43", which fails the second pattern and is dropped, while "42" passes. A leading "0" or "5"
     * fails the first pattern.
     */
    class PregnancyWeeksFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if ("".equals(source.toString())) {//如果删除的字符为空，则允许
                return null;
            }
            if ((dest.toString() + source).charAt(0) != '4') {//周数正则校验 1-39
                if (!ViewHelper.getInstance().matchesPattern(dest.toString() + source, "^[1-3]\\d{0,1}$")) {
                    return dest.subSequence(dstart, dend);
                }
            }else{
                if(!ViewHelper.getInstance().matchesPattern(dest.toString() + source,"^[4][0-2]{0,1}$")){
                    return dest.subSequence(dstart, dend);
                }
            }
            return null;
        }

    }

    /**
     * The activity itself handles every click, and onClick dispatches on the view id.
     */
    private void findViews() {
        birthdayDateFormat = getString(R.string.year_month_day_);//出生日期
        findViewById(R.id.rightImage).setOnClickListener(this);//右边的保存按钮
        findViewById(R.id.rightCheckenTv2).setOnClickListener(this);//右边的分享按钮

        findViewById(R.id.babyRecordItemContentLlay1).setOnClickListener(this);//选择日期
        findViewById(R.id.babyRecordItemContentLlay2).setOnClickListener(this);//选择性别
        findViewById(R.id.babyRecordItemContentLlay6).setOnClickListener(this);//出生时状态
        findViewById(R.id.babyRecordItemContentLlay7).setOnClickListener(this);//健康状况
        mViewBinding.babyRecordShareIv.setOnClickListener(this);//快捷分享
        mViewBinding.babyRecordHeadRiv.setOnClickListener(this);//修改头像按钮
    }


    private ShareContent getShareContent() {
        // The object is created once, and its fields are refreshed from the current name and note on each call.
        // mothersData must be non-null on each call, because the URL uses getMotherId().
        if (shareContent == null) {
            shareContent = new ShareContent();
        }
        String shareUrl = ApiUrls.BASE_URL + "/mom/api/motherChild/share"
                + "/" + mothersData.getMotherId();
        shareContent.shareTitle = "号外！欢迎，" + mViewBinding.babyRecordNameTv.getText().toString() + "小朋友的到来！";
        shareContent.titleUrl = shareUrl;
        shareContent.url = shareUrl;
        String string = mViewBinding.babyRecord.shareNote.getText().toString().trim()
                .replaceAll("\\s", "");
        // The note is trimmed and all whitespace is removed, then it is cut to its first 20
        // characters. A 25-character note gives characters 0 to 19.
        shareContent.text = string.length() >= 20 ? string.substring(0, 20) : string;
        shareContent.siteUrl = shareUrl;
        return shareContent;
    }
    /**
     * Each optional field is added only when it is non-empty, so an empty field leaves its key out
     * of the request entirely.
     */
    private void saveOrUpdateBabyData() {
        RequestParams params = new RequestParams();
        params.put("token", getToken());
        params.put("childName", mViewBinding.babyRecordNameTv.getText().toString().trim());
        params.put("shareNote", mViewBinding.babyRecord.shareNote.getText().toString().trim());
        // The birthday is sent as the field's full text, which after a load can include the
        // appended bron suffix.
        if (mViewBinding.babyRecord.birthday.length() > 0)
            params.put("birthday", mViewBinding.babyRecord.birthday.getText().toString());
        if (mViewBinding.babyRecord.gender.length() > 0) {
            // Any text other than the two labels sends no gender.
            switch (mViewBinding.babyRecord.gender.getText().toString()) {
                case "公主":
                    params.put("gender", 2);
                    break;
                case "王子":
                    params.put("gender", 1);
                    break;
            }
        }
        if (mViewBinding.babyRecord.weight.length() > 0) {
            params.put("weight", mViewBinding.babyRecord.weight.getText().toString());//体重
        }
        if (mViewBinding.babyRecord.height.length() > 0) {
            params.put("height", mViewBinding.babyRecord.height.getText().toString());//身高
        }
        if (mViewBinding.babyRecord.pregnancyWeeks.length() > 0) {
            // Pregnancy weeks are sent only when the field matches the same values the input
            // filter allows, 1 to 42.
            if(ViewHelper.getInstance().checkEditTextPattern(mViewBinding.babyRecord.pregnancyWeeks,"","^([1-3]\\d{0,1}|4[0-2]{0,1})$"))//1-42
                params.put("pregnancyWeeks", mViewBinding.babyRecord.pregnancyWeeks.getText().toString());//怀孕周数
        }
        if (mViewBinding.babyRecord.bronState.length() > 0) {
            params.put("bronState", mViewBinding.babyRecord.bronState.getText().toString());//出生时状态
        }
        if (mViewBinding.babyRecord.healthState.length() > 0) {
            params.put("healthState", mViewBinding.babyRecord.healthState.getText().toString());//健康状况
        }
        if (!ViewHelper.nullToEmpty(photoId).isEmpty()) {
            params.put("photoId", photoId);
        }
        postRequest1(ApiUrls.SAVE_BABY_RECORD, params, new SimpleResponseListener() {
            @Override
            public void onResponse(String url, String response) {
                // Storing the name and note locally lets the quick share button's babyRecord check
                // pass after a first save, even when the load returned no record.
                if(babyRecord==null)
                    babyRecord=new BabyRecord();
                babyRecord.childName = mViewBinding.babyRecordNameTv.getText().toString().trim();
                babyRecord.shareNote = mViewBinding.babyRecord.shareNote.getText().toString().trim();
                // The save response body is not read. The mother info is fetched again, and
                // mBellaLiaCallback shows the success toast only after that second request.
                String patientInfoUrl = ApiUrls.getBellaLiaUrl();
                RequestParams params = new RequestParams().put("token", CommonUtil.getToken());
                HttpUtil.getWithDefaultParams(patientInfoUrl, params, BabyRecordActivity.this, mBellaLiaCallback);
            }
        });
    }
    /**
     * 加载宝宝档案信息
     */
    private void loadBabyData() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        postRequest1(ApiUrls.GET_BABY_RECORD, params, new SimpleResponseListener() {
            @Override
            public void onResponse(String url, String response) {
                // Fields are written only when the body parses to a non-null record. Null strings
                // from the record are passed to setText unchanged.
                babyRecord = getGson().fromJson(response, BabyRecord.class);
                if(babyRecord!=null) {
                    //头像
                    if (!ViewHelper.nullToEmpty(babyRecord.photoUrl).isEmpty()) {
                        ImageUtils.loadUrl(BabyRecordActivity.this,ImageUtils.getFullUrl(babyRecord.photoUrl), mViewBinding.babyRecordHeadBgIv);
                        ImageUtils.loadCirclePlaceholder(BabyRecordActivity.this,ImageUtils.getFullUrl(babyRecord.photoUrl), R.drawable.ic_baby_head_bg,mViewBinding.babyRecordHeadRiv);
                    }
                    mViewBinding.babyRecordNameTv.setText(babyRecord.childName);//宝宝名字
                    // A non-empty birthday must have at least ten characters, because only its
                    // first ten are kept. The bron value is appended when it is non-empty.
                    String birthDay = ViewHelper.nullToEmpty(babyRecord.birthday).isEmpty() ? "" :
                            babyRecord.birthday.substring(0, 10)+(ViewHelper.nullToEmpty(babyRecord.bron).isEmpty()?"" :babyRecord.bron);//生日
                    String gender = "";//公主、王子
                    // Gender codes "1" and "2" map back to the labels used by save. Any other code
                    // leaves the field empty.
                    if (ViewHelper.nullToEmpty(babyRecord.gender).equals("1")) {
                        gender = "王子";
                    } else if (ViewHelper.nullToEmpty(babyRecord.gender).equals("2")) {
                        gender = "公主";
                    }
                    mViewBinding.babyRecord.birthday.setText(birthDay);//生日
                    mViewBinding.babyRecord.gender.setText(gender);//性别
                    mViewBinding.babyRecord.weight.setText(babyRecord.weight);//体重
                    mViewBinding.babyRecord.height.setText(babyRecord.height);//身高
                    mViewBinding.babyRecord.pregnancyWeeks.setText(babyRecord.pregnancyWeeks);//怀孕周数
                    mViewBinding.babyRecord.bronState.setText(babyRecord.bronState);//出生时状态
                    mViewBinding.babyRecord.healthState.setText(babyRecord.healthState);//健康状况
                    mViewBinding.babyRecord.shareNote.setText(babyRecord.shareNote);//分享内容
                }
            }
        });
    }
    /**
     * mViewBinding is null until this runs, and findViews, initWeight and every callback read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding=BabyRecordBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }

    /**
     * The gallery result comes back to onActivityResult under CHOOSE_REQUEST. The only caller
     * passes a maximum of 1 image.
     */
    private void openPic(Boolean isCamera, int mode, int maxSelectNum) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(mode)
                .previewImage(true)// 是否可预览图片 true or false
                .compress(true)//是否压缩
                .imageSpanCount(4)// 每行显示个数
                .isCamera(isCamera) // 是否显示拍照按钮 true or false
                .previewEggs(true)//预览时底部显示完成下标按钮
                .maxSelectNum(maxSelectNum)
                .selectionMode(PictureConfig.MULTIPLE)
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .previewEggs(true)//预览时底部显示完成下标按钮
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * On success, the first attachment id becomes photoId and the whole form is saved right away,
     * so the new avatar is stored together with the current field values.
     */
    private void saveSingleFile(File file) {
        HttpUtil.uploadFileToUrl(file, this, ApiUrls.UPLOAD_FILE, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Toast.makeText(BabyRecordActivity.this, "提交失败，原因：上传图片，" + error.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String url, String response) {
                JsonParser parser = new JsonParser(response);
                UploadFileResultInfoTwo info = parser.parse(UploadFileResultInfoTwo.class);
                List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseData = info.getUploadResponseData();
                // An empty or missing attachment list leaves photoId unchanged, and no save or
                // message follows.
                if (uploadResponseData != null && uploadResponseData.size() > 0) {
                    photoId = uploadResponseData.get(0).getAttachmentId();

                    saveOrUpdateBabyData();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the first selected item is used. The compressed path is preferred whenever the
            // picker compressed the image.
            case PictureConfig.CHOOSE_REQUEST://头像
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia img = selectList.get(0);//单个选择
                        String path = img.getPath();
                        if (img.isCompressed()) {// 超过100K的会压缩
                            path = img.getCompressPath();// 获取压缩后的图片
                        }
                        // The local file is shown before the upload finishes, so the avatar
                        // changes on screen even if the upload later fails.
                        ImageUtils.loadCircle(this,"file://"+path, mViewBinding.babyRecordHeadRiv);
                        saveSingleFile(new File(path));
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Requires a token, and opens the gallery only after camera and storage permissions
            // are granted. A denial shows a dialog pointing to permission settings.
            case R.id.babyRecordHeadRiv://宝宝头像
                if (!TextUtils.isEmpty(getToken())) {
                    PermissionManager.getInstance().request(BabyRecordActivity.this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            new PermissionCallback() {
                                @Override
                                public void onDenied(String permission) {
                                    DialogHelper.showPermissionDialog(BabyRecordActivity.this, "权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                }

                                @Override
                                public void onGranted() {
                                    openPic(true, PictureConfig.MULTIPLE, 1);
                                }
                            });
                }
                break;
            case R.id.babyRecordShareIv://分享
                if (!TextUtils.isEmpty(getToken())) {
                    // Sharing requires a record with both a name and a note, which exist after a
                    // load or a save. The fields are then validated the same way as in save.
                    if (babyRecord != null && !TextUtils.isEmpty(babyRecord.childName) && !TextUtils.isEmpty(babyRecord.shareNote)) {
                        if(ViewHelper.getInstance().checkEditTextPattern(mViewBinding.babyRecordNameTv,mViewBinding.babyRecordNameTv.getHint(),"^\\w{1,10}$")) {
                            // The note must be 5 to 1499 characters long. Example: 4 characters
                            // shows the toast, and so do 1500.
                            if (mViewBinding.babyRecord.shareNote.getText().toString().length() < 5 || mViewBinding.babyRecord.shareNote.getText().toString().length() >= 1500) {
                                showToast("请输入内容(至少五个字)");
                                return;
                            }
                            ShareDialog.create(BabyRecordActivity.this, "取消", getShareContent())
                                    .show();
                        }
                    } else {
                        showToast("需要先保存，才能分享噢!");
                    }
                }
                break;
            case R.id.rightCheckenTv2://右边的分享按钮
                // Returning here, before the Bundle is built, avoids reading the mother id while
                // it is unknown.
                if(mothersData == null)
                    return;
                Bundle args = new Bundle();
                // This preview builds its URL and text from the current fields on each click,
                // as getShareContent() does. It does nothing until mothersData is known.
                args.putString(getString(R.string.weburl),ApiUrls.BASE_URL + "/mom/api/motherChild/share"+ "/" + mothersData.getMotherId() + "?preview=preview");
                String shareTitle="";
                if(mViewBinding.babyRecordNameTv.length()>0)
                    shareTitle="号外！欢迎，" + mViewBinding.babyRecordNameTv.getText().toString() + "小朋友的到来！";
                args.putString(getString(R.string.shareContentTitle),shareTitle);
                String text = mViewBinding.babyRecord.shareNote.getText().toString().trim().replaceAll("\\s", "");
                // The text is cut the same way as in getShareContent: whitespace removed, then at
                // most 20 characters.
                args.putString(getString(R.string.shareContentText), text.length() >= 20 ? text.substring(0, 20) : text);
                launchActivity(WebActivity.class, args);
                break;
            case R.id.rightImage://右边的保存按钮
                if (!TextUtils.isEmpty(getToken())) {
                    // The name must match ^\w{1,10}$ before the note length is checked, and the
                    // request is sent only when both checks pass.
                    if(ViewHelper.getInstance().checkEditTextPattern(mViewBinding.babyRecordNameTv,mViewBinding.babyRecordNameTv.getHint(),"^\\w{1,10}$")) {
                        if (mViewBinding.babyRecord.shareNote.getText().toString().length() < 5 || mViewBinding.babyRecord.shareNote.getText().toString().length() >= 1500) {
                            showToast("请输入内容(至少五个字)");
                            return;
                        }
                        saveOrUpdateBabyData();
                    }
                }
                break;
            case R.id.babyRecordItemContentLlay1://选择生日
                Bundle args3 = new Bundle();
                args3.putString(getString(R.string.pickerDialogTitle), "设置宝宝生日");
                args3.putInt(getString(R.string.gravity), Gravity.BOTTOM);
                PickerDialogFragment.newInstance(BabyRecordActivity.this, PickerDialogFragment.PickerType.YearMonthDayBefore, args3, new CommonCompleteListener2() {
                    @Override
                    public void onCommonComplete(int currentIndex, String... paramOptions) {
                        // The birthday field is written only when the picker reports index 2. Any
                        // other index leaves it unchanged.
                        if (currentIndex == 2) {
                            mViewBinding.babyRecord.birthday.setText(String.format(birthdayDateFormat, paramOptions[0], paramOptions[1], paramOptions[2]));
                        }
                    }
                }).showDialog();
                break;
            case R.id.babyRecordItemContentLlay2:
                // Each selection popup opens anchored at the bottom centre of the screen, relative
                // to the clicked row.
                genderPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.babyRecordItemContentLlay6:
                bronStatePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.babyRecordItemContentLlay7:
                healthStatePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            default:
                break;
        }
    }
}
