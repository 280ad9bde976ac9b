/*
 * Collects a newborn's birth details: birthday, name, weight, birth gestational week, birth
 * method, gender and an optional avatar photo. As the user edits them, it rebuilds a
 * birth-announcement text. On submit it saves the details to the server and can also publish the
 * announcement as a post. onCreate reads the cached user record, may load an existing section
 * detail to prefill the form, and fetches the announcement circle id and an advert. Every input
 * handler rewrites one content* fragment and then calls appendAnuonnceContent to reassemble the
 * text. A chosen photo is uploaded first, and only the upload callback goes on to save and
 * publish; a successful save refetches the user record through mBellaLiaCallback, which caches it
 * and closes the screen.
 */
package com.minovio.health.activity;

import com.minovio.health.activity.splash.LoginActivity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.velraria.bean.ImageBean;
import com.minovio.health.widget.timepicker.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BabyDetailInfo;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.protocol.model.AdHome;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.KeyboardHeightObserver;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.DataView.CustomDatePicker;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;

import app.binding.BabyBirthInformationBinding;
import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import permission.PermissionCallback;
import permission.PermissionManager;

import popup.CustomPopupWindow;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonParser;

/**
 * Form state is kept twice: as ids sent to the server (babyBirthMethodId, babyGender, ges) and as
 * text fragments that feed the announcement. The chosen photo is held in three parallel lists.
 */
public class BabyBirthInformationActivity extends BaseActivity{

    /**
     * Built in initDatePicker for whole days only, from a fixed start up to the current minute;
     * its callback writes the birthday in yyyy-MM-dd form.
     */
    private  CustomDatePicker customDatePicker1;
    /**
     * Cached user record taken from CommonUtil.getUserInfo in onCreate. Whether its mothers data
     * is present decides between saving and opening login, and it supplies the sectionId used by
     * getCurrentStateInfo and by the change-section save.
     */
    private MothersResultInfo bellaLia;
    private String babyName;
    private String anuonnceContent;
    /**
     * Gestational age sent to the server as weeks plus days, e.g. 38 weeks 2 days gives "38+2". It
     * is set only by the gestation popup or by the prefill, and checkData rejects the form while
     * it is empty or null.
     */
    private String ges;
    /**
     * Cleared when the weight field gains focus and re-read from the field when the keyboard
     * hides; the prefill also sets it.
     */
    private String babyWeight;
    private BabyBirthInformationBinding mViewBinding;
    private int mAddImageCount;
    /**
     * Parsed result of the last photo upload. Both the save and the publish read the photoId from
     * its first entry, and the publish also uses that entry's url.
     */
    private UploadFileResultInfoTwo uploadFileResultInfoTwo;
    /**
     * Circle id sent as snsId when publishing. It is filled asynchronously by getAnnounceCircle
     * and stays null until that response parses.
     */
    private String mAnnounceCircleId;
    /**
     * Section detail loaded for prefill. On a submit without a newly chosen photo, its photoUrl
     * and photoId are attached to the announcement.
     */
    private BabyDetailInfo babyDetailInfo;

    /**
     * Receives the user record refetched after a successful save. Both paths end the screen with
     * finish().
     */
    private final HttpUtil.ResultCallback mBellaLiaCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String tag, RequestError error) {
            showToast("获取孕妇档案信息失败,预产期修改失败!");
            DialogHelper.dismissProgressDialog();
            // setPackage limits the login broadcast to receivers inside this app's package.
            sendBroadcast(new Intent("com.minovio.health.action_login").setPackage("com.minovio.health"));
            finish();
        }

        @Override
        public void onResponse(String tag, String response) {
            MothersResultInfo resultInfo = null;
            // The cache is updated only when the record parses, carries mothers data and reports
            // success. A parse exception skips the cache writes but still falls through to the
            // refresh broadcast and finish.
            try {
                resultInfo = getGson().fromJson(response, MothersResultInfo.class);
                if (resultInfo.getMothersData() != null && resultInfo.isResponseOk()) {
                    showToast(R.string.prompt_action_had_done);
                    // "anttime" holds a date that CommonUtil.calculatePreDate derives from the
                    // edc, stored beside the raw edc.
                    SpHelper.putString(BabyBirthInformationActivity.this, "anttime", CommonUtil.calculatePreDate(resultInfo.getMothersData().getEdc()));
                    SpHelper.putString(BabyBirthInformationActivity.this, "edc", resultInfo.getMothersData().getEdc());
                    CommonUtil.setUserInfo(resultInfo);
                    ConfigCache.putObject("preg_week", resultInfo.getMothersData().getGestation());
                    SharedPrefUtils.putValue(getApplicationContext(), "mobile", resultInfo.getMothersData().userName);
                    SharedPrefUtils.putValue(getApplicationContext(), "pwd", resultInfo.getMothersData().getPassword());

                    // The section is written to both shared prefs and ConfigCache, because
                    // doPublishLetter reads "key_babe_state" from ConfigCache.
                    SharedPrefUtils.putValue(BabyBirthInformationActivity.this, "key_babe_state", resultInfo.getMothersData().section);
                    ConfigCache.putObject("key_babe_state", resultInfo.getMothersData().section);
                    // Result code 32 is also returned by the submit paths that finish without a
                    // token.
                    setResult(32);
                    boolean addState = getIntent().getBooleanExtra(AppConstants.keyAddState, false);
                    boolean changeState = getIntent().getBooleanExtra(AppConstants.keyHomeChangeState, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                DialogHelper.dismissProgressDialog();
            }
            // Runs after the try/catch, so any response, even unparseable, refreshes other screens
            // and closes this one.
            sendBroadcast(new Intent("action_refresh_activity").setPackage("com.minovio.health"));
            finish();
        }
    };

    /**
     * Initial announcement fragments; the placeholders are replaced as the user fills the form.
     * appendAnuonnceContent joins them in the order One, Two, Three, Gener, Four, five.
     */
    private String contentOne="我于xxxx年xx月xx日，";
    private String contentTwo="顺产，";
    private String contentThree="喜得xxx";
    private String contentGener="小王子/公主";
    private String contentFour="出生时体重";

    private String contentfive="特此感谢所有医护人员、家人朋友对我和我宝宝的呵护关爱，也祝愿所有在孕的妈妈们，度过一个幸福快乐的孕期！";

    private InputMethodManager imm;
    private int photoLimit = 1;
    private String cacheFilePath = AppConstants.cacheFileDir;
    /**
     * The id is sent as motherSection.pregnancyWay; contentTwo carries the matching text.
     */
    private int babyBirthMethodId=1;//1顺产，2剖宫产
    /**
     * Sent as motherSection.gender and stored under "key_gender"; contentGener carries the
     * matching text.
     */
    private int babyGender=1;//1:王子，2:公主
    private boolean announceGoodNews = false;//默认不同时发布到报喜圈
    /**
     * mFilesList, mKeysList and photoList are filled together in onActivityResult. A non-empty
     * mFilesList is what sends submit through uploadFile.
     */
    private ArrayList<File> mFilesList = new ArrayList<>();
    private ArrayList<String> mKeysList = new ArrayList<>();
    private ArrayList<ImageBean> photoList = new ArrayList<>();
    private boolean babyWeightFlag = false;
    private boolean isChange=false;


    /**
     * Concatenates the fragments with no separators of its own, so any spacing or punctuation must
     * come from the fragments. For example, after typing weight 3200 the fourth part reads "
     * 出生时体重3200g". The result is stored and also shown in the content view, which is what the save
     * and the publish send.
     */
    private void appendAnuonnceContent() {
        anuonnceContent = contentOne + contentTwo + contentThree + contentGener + contentFour + contentfive;
        mViewBinding.content.setText(anuonnceContent);
    }

    /**
     * Reads the live views rather than the cached fields, except for ges, which only the picker or
     * prefill set. Checks run in order (announce title, but only when announcing; birthday,
     * rejecting the "宝宝生日" placeholder; name; weight; gestation), and the first failure shows a
     * toast and returns false.
     */
    private boolean checkData(){
        String babyBirth = mViewBinding.birthdayText.getText().toString();
        String babyName = mViewBinding.babyNameInput.getText().toString();
        String babyWeight = mViewBinding.babyWeightInput.getText().toString();
        String postTitle = mViewBinding.announceTitleText.getText().toString();
        if (announceGoodNews && TextUtils.isEmpty(postTitle)) {
            showToast("报喜标题不能为空");
            return false;
        }
        if(TextUtils.isEmpty(babyBirth)||TextUtils.equals("宝宝生日",babyBirth)){
            showToast("宝宝生日不能为空");
            return false;
        }
        if(TextUtils.isEmpty(babyName)){
            showToast("宝宝名字不能为空");
            return false;
        }
        if (TextUtils.isEmpty(babyWeight)) {
            showToast("宝宝体重不能为空");
            return false;
        }
        if(TextUtils.isEmpty(ges)){
            showToast("出生孕周不能为空");
            return  false;
        }
        return  true;

    }

    /**
     * imm is created in onResume, so this relies on being called from click handlers after the
     * activity has resumed.
     */
    private void closeKeyboard(){
        imm.hideSoftInputFromWindow(mViewBinding.babyNameInput.getWindowToken(),0);
    }

    /**
     * Posts the announcement to the circle in mAnnounceCircleId with the login token.
     */
    private void doPublishLetter(String title,String content,String photoId){
        RequestParams requestParams=new RequestParams().
                putString("content",content).
                putString("snsId", mAnnounceCircleId).
                putString("token",CommonUtil.getToken()).
                putString("postSubject",title);
        // gestationalAge depends on the cached state: "1" or no value sends the gestation int, "2"
        // sends the baby age string, and any other value sends no gestationalAge.
        String state= (String) ConfigCache.getObject("key_babe_state");
        if(state!=null){
            if(!state.equals("1")){
                if(state.equals("2")){
                    requestParams.putString("gestationalAge", CommonUtil.getUserBabiAge());
                }
            }else{
                requestParams.putInt("gestationalAge",CommonUtil.getmUserGestation());
            }
        }else{
            requestParams.putInt("gestationalAge",CommonUtil.getmUserGestation());
        }
        // The literal string "null" is treated like an empty id, so the post then carries no image
        // field.
        if(!TextUtils.isEmpty(photoId)&&!TextUtils.equals("null",photoId))
            requestParams.putString("postImages[0].photoId", photoId);
        // A failed publish is ignored; only a success shows a toast.
        postRequest(ApiUrls.PUBLISH_POST, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {
            }

            @Override
            public void onResponse(String tag, String response) {
                BaseResultInfo baseInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                if (baseInfo.isResponseOk())
                    showToast("已分享报喜贴到报喜圈");
            }
        });
    }

    /**
     * Fills the form from a saved section. Each field is touched only when the server sent a
     * non-empty value. Setting the name and weight inputs fires their text watchers, which rewrite
     * contentThree, contentFour and the title.
     */
    private void drawBabyDetailInfo(BabyDetailInfo.BabyDetailData info){
        // The avatar is always loaded, even when photoUrl is empty, by prefixing it with
        // IMAGE_BASE.
        CommonUtil.loadCircleImgByImageLoad(this, ApiUrls.IMAGE_BASE +info.photoUrl, mViewBinding.babyAvatarImage);
        if(!TextUtils.isEmpty(info.childName)){
            mViewBinding.babyNameInput.setText(info.childName);
        }
        if(!TextUtils.isEmpty(info.gender)){
            // Codes other than "1" or "2" leave both the label and babyGender unchanged.
            switch (info.gender){
                case "1":
                    mViewBinding.genderText.setText("小王子");
                    babyGender=1;
                    break;
                case "2":
                    mViewBinding.genderText.setText("小公主");
                    babyGender=2;
                    break;
            }
        }
        if(!TextUtils.isEmpty(info.birthday)){
            mViewBinding.birthdayText.setText(info.birthday);
            // The birthday is used exactly as the server sent it, both in the label and in the
            // announcement.
            contentOne="我于"+info.birthday+"，";
        }
        if(!TextUtils.isEmpty(info.babyWeight)){
            mViewBinding.babyWeightInput.setText(info.babyWeight);
            babyWeight=info.babyWeight;
        }
        if(!TextUtils.isEmpty(info.pregnancyGestation)){
            mViewBinding.gestationText.setText(info.pregnancyGestation);
            ges=info.pregnancyGestation;
        }
        // A missing birth method defaults to vaginal birth (id 1); an unknown non-empty code
        // changes nothing.
        if(!TextUtils.isEmpty(info.pregnancyWay)){
            switch (info.pregnancyWay){
                case "1":
                    mViewBinding.birthMethodText.setText("顺产");
                    babyBirthMethodId=1;
                    break;
                case "2":
                    mViewBinding.birthMethodText.setText("剖宫产");
                    babyBirthMethodId=2;
                    break;
            }
        }else{
            mViewBinding.birthMethodText.setText("顺产");
            babyBirthMethodId=1;
        }
        appendAnuonnceContent();
    }

    /**
     * Defaults the birthday to today in the yyyy年MM月dd日 form, which submit and saveBabyBirthInfo
     * convert back to yyyy-MM-dd. onCreate runs this after starting the detail request, so a
     * prefilled birthday that arrives later replaces today's date.
     */
    private void initDatePicker() {

        final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        String sdf1Str = sdf1.format(new Date());
        mViewBinding.birthdayText.setText(sdf1Str);
        contentOne="我于"+sdf1Str+"，";

        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String nowDate = sdf.format(new Date());
        customDatePicker1 = new CustomDatePicker(this, dateStr -> {
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try{
                // Parsing with the day-only format and formatting again drops the time part the
                // picker returns. If parsing fails, the label stays unchanged but the text is
                // still rebuilt.
                String sdfStr = dayFormat.format(dayFormat.parse(dateStr));
                mViewBinding.birthdayText.setText(sdfStr);
                contentOne = "我于" + sdfStr + "，";
            }catch (ParseException e){
                e.printStackTrace();
            }
            appendAnuonnceContent();
        },"2010-01-01 00:00",nowDate);
        // Hides the hour and minute wheels and lets the wheels wrap around.
        customDatePicker1.showSpecificTime(false);
        customDatePicker1.setIsLoop(true);
        appendAnuonnceContent();
    }

    /**
     * Every listener is this activity, so all taps go through onClick, which tells them apart by
     * the view's identity.
     */
    private void initEvent(){
        mViewBinding.babyAvatarImage.setOnClickListener(this);
        mViewBinding.genderText.setOnClickListener(this);
        mViewBinding.birthdayText.setOnClickListener(this);
        mViewBinding.birthMethodText.setOnClickListener(this);
        mViewBinding.gestationText.setOnClickListener(this);
        mViewBinding.announceCheckLabel.setOnClickListener(this);
        mViewBinding.announceCheckImage.setOnClickListener(this);
        mViewBinding.submitButton.setOnClickListener(this);
    }
    private void initView(){
        setCommonBackListener(mViewBinding.titleBar.backButton);
        mViewBinding.titleBar.titleText.setText("宝宝出生信息");
        babyGender=1;
        // Each keystroke rewrites the name fragment, babyName and the announcement title.
        mViewBinding.babyNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The leading space separates the name part from the preceding fragment.
                contentThree = " 喜得" + charSequence.toString();
                babyName = charSequence.toString();
                mViewBinding.announceTitleText.setText("报喜！" + babyName + "小王子/小公主的到来");
                appendAnuonnceContent();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mViewBinding.babyWeightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The weight is taken as typed, with "g" appended; an empty field gives " 出生时体重g".
                contentFour = " 出生时体重" + s.toString() + "g";
                appendAnuonnceContent();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Gaining focus empties the field, which also fires the watcher above and clears the
        // weight from the announcement, and then forces the soft keyboard open.
        mViewBinding.babyWeightInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                babyWeightFlag = true;
                mViewBinding.babyWeightInput.setText("");
                babyWeight = "";
                imm.showSoftInput(mViewBinding.babyWeightInput, InputMethodManager.SHOW_FORCED);
            }
        });
        // The observer watches the layout with id root_layout, so that view must exist in the
        // bound layout.
        new KeyboardHeightObserver(findViewById(R.id.root_layout)).addListener(new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {

            }

            @Override
            public void onKeyboardHidden() {
                // Setting the same text again fires the weight watcher, so the announcement is
                // rebuilt once typing ends.
                babyWeight = mViewBinding.babyWeightInput.getText().toString();
                mViewBinding.babyWeightInput.setText(babyWeight);
            }
        });
    }

    /**
     * Handles the photo picker result; 188 matches the request code passed to forResult. A cancel
     * or an empty selection keeps the previous photo, because the lists are cleared only when new
     * items arrive.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        //图片、视频、音频选择结果回调
        if (resultCode == RESULT_OK&&requestCode==188) {
            List<LocalMedia> selectList =PictureSelector.obtainMultipleResult(data);
            if(selectList != null && !selectList.isEmpty()) {
                mFilesList.clear();
                mKeysList.clear();
                photoList.clear();
                for (LocalMedia localMedia : selectList) {
                    if (localMedia != null) {
                        // The compressed file is preferred; the original path is used only when no
                        // compressed path exists.
                        if (localMedia.getCompressPath() != null) {
                            ImageBean imageBean = new ImageBean();
                            imageBean.photoUrl = "file://" + localMedia.getCompressPath();
                            photoList.add(imageBean);

                            File file = new File(localMedia.getCompressPath());
                            mFilesList.add(file);
                            mKeysList.add("file" + localMedia.getPosition());
                        } else {
                            if (localMedia.getPath() != null) {

                                ImageBean imageBean = new ImageBean();
                                imageBean.photoUrl = "file://" + localMedia.getPath();
                                // Inserts at max(size - 1, 0): into an empty list at 0, and into a
                                // list of one at 0, ahead of the existing item. Compressed items
                                // are appended instead.
                                photoList.add(Math.max(photoList.size() - 1, 0), imageBean);

                                File file = new File(localMedia.getPath());
                                mFilesList.add(file);
                                mKeysList.add("file" + localMedia.getPosition());
                            }
                        }
                    }
                }

                // The first preview becomes the avatar; removing the padding and hiding the hint
                // let the image fill the frame.
                if (!photoList.isEmpty()) {
                    mViewBinding.addPhotoHint.setVisibility(View.GONE);
                    mViewBinding.babyAvatarImage.setPadding(0, 0, 0, 0);
                    CommonUtil.loadLocalCircleImgByImageLoad("", photoList.get(0).photoUrl, mViewBinding.babyAvatarImage);
                }
            }
        }
    }

    /**
     * Sends the form as motherSection fields with section 2. It must run after a successful upload
     * whenever files were chosen, because the photoId is read from uploadFileResultInfoTwo.
     */
    private void saveBabyBirthInfo(){
        // The label is converted from yyyy年MM月dd日 to yyyy-MM-dd before sending.
        String babyBirth = DateFormatTool.parseStr(mViewBinding.birthdayText.getText().toString(), "yyyy年MM月dd日", "yyyy-MM-dd");
        RequestParams requestParams=new RequestParams();
        requestParams.putString("token", CommonUtil.getToken());
        requestParams.putInt("section",2);
        // Both intent flags can add previousSectionId; the change-section one is added second and
        // takes its id from the cached user record.
        if(getIntent().getBooleanExtra(AppConstants.keyHomeChangeState,false))
            requestParams.putString("motherSection.previousSectionId",getIntent().getStringExtra(AppConstants.keySectionId));
        if(getIntent().getBooleanExtra(AppConstants.keyChangeSection,false)){
            isChange=true;
            requestParams.putString("motherSection.previousSectionId",bellaLia.getMothersData().sectionId);
        }
        // The note is attached only when the announce box is ticked, and is the announcement as
        // currently shown.
        if (announceGoodNews)
            requestParams.putString("motherSection.shareNote", mViewBinding.content.getText().toString());
        requestParams.putInt("motherSection.pregnancyWay",babyBirthMethodId);
        requestParams.putString("motherSection.pregnancyGestation",ges);
        requestParams.putString("motherSection.birthday",babyBirth);
        requestParams.putString("motherSection.childName",mViewBinding.babyNameInput.getText().toString());
        requestParams.putInt("motherSection.gender",babyGender);
        requestParams.putString("motherSection.babyWeight", mViewBinding.babyWeightInput.getText().toString());
        if (mFilesList != null && !mFilesList.isEmpty()&&!TextUtils.isEmpty(uploadFileResultInfoTwo.getUploadResponseData().get(0).getPhotoId()))
            requestParams.putString("motherSection.photoId", uploadFileResultInfoTwo.getUploadResponseData().get(0).getPhotoId());
        postRequest(ApiUrls.SAVE_MOTHER_SECTION, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {
                showToast("宝宝出生信息保存失败，请稍后重试");
            }

            @Override
            public void onResponse(String tag, String response) {
                Log.v("link",response);
                BaseResultInfo baseInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                // Only a successful save triggers the user-record refetch, whose callback closes
                // the screen; a failed save keeps the screen open.
                if (baseInfo.isResponseOk()) {
                    getRequest(ApiUrls.getBellaLiaUrl(), new RequestParams().
                            putString("token",CommonUtil.getToken()), mBellaLiaCallback);
                }
            }
        });
    }

    /**
     * Shows a cancellable progress dialog and uploads the selected files under their keys. Callers
     * invoke it only with a non-empty list, so the dialog is then dismissed by the response or
     * error callback.
     */
    private void uploadFile(){
        DialogHelper.showCancellableProgressDialog(this, "", "正在上传图片，请稍候!", this);
        if (mFilesList != null && !mFilesList.isEmpty()) {
            HttpUtil.uploadImages(mFilesList, mKeysList, this, new SimpleResponseListener(mToaster) {
                @Override
                public void onErrorResponse(String tag, RequestError error) {
                    DialogHelper.dismissProgressDialog();
                    super.onErrorResponse(tag, error);
                }

                @Override
                public void onResponse(String tag, String response) {
                    DialogHelper.dismissProgressDialog();
                    // An empty body or the literal text "null" counts as a failed upload.
                    if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                        uploadFileResultInfoTwo = new JsonParser(response).parse(UploadFileResultInfoTwo.class);
                        if (uploadFileResultInfoTwo != null && uploadFileResultInfoTwo.isResponseOk()) {
                            // Builds an img tag for the uploaded url: a url U becomes a newline, "
                            // <img src=\"U\" />" and another newline, appended to the
                            // announcement.
                            String imagePath = "\n <img src=\"" + uploadFileResultInfoTwo.getUploadResponseData().get(0).getUrl() + "\" />\n";
                            // From here on this repeats the submit branch used when no photo is
                            // chosen, now with the uploaded photo's id.
                            if (CommonUtil.getToken() == null) {
                                setResult(32);
                                finish();
                            } else {
                                if (bellaLia != null && bellaLia.getMothersData() != null) {
                                    saveBabyBirthInfo();
                                } else {
                                    launchActivity(LoginActivity.class);
                                }
                                if (announceGoodNews) {
                                    String contents = mViewBinding.content.getText().toString();
                                    if (!TextUtils.isEmpty(contents)) {
                                        contents = contents.concat(imagePath);
                                    } else {
                                        contents = imagePath;
                                    }
                                    doPublishLetter(mViewBinding.announceTitleText.getText().toString(),contents,uploadFileResultInfoTwo.getUploadResponseData().get(0).getPhotoId());
                                }
                            }

                        } else {
                            showToast("图片上传失败");
                        }
                    } else {
                        showToast("图片上传失败");
                    }
                }
            });
        }
    }

    /**
     * Requests the advert for the "babyInfo" position; a failed request is ignored and the advert
     * stays hidden.
     */
    private void getADMessage() {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("position", "babyInfo");
        getRequest(ApiUrls.AD_BY_POSITION, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }

            @Override
            public void onResponse(String tag, String response) {
                LogUtil.d(TAG, response);
                fillAdvertsementData(response);
            }
        });
    }

    /**
     * Shows the advert only when it parses with data, and opens its link through jumpByScheme when
     * tapped.
     */
    private void fillAdvertsementData(String json) {
        final AdHome adHome = MinoVioApplication.getInstance().getGson().fromJson(json, AdHome.class);
        if (adHome != null && adHome.data != null) {
            mViewBinding.advertImage.setVisibility(View.VISIBLE);
            String photo = adHome.data.photo;
            if (!TextUtils.isEmpty(photo)) {
                // Swaps the first matching extension, checked in the order .png, .jpeg, .jpg, for
                // .webp, cutting at its last occurrence. For example "a/b.jpg" becomes "a/b.webp",
                // and anything after the extension is dropped.
                if (photo.contains(".png")) {
                    photo = photo.substring(0, photo.lastIndexOf(".png")) + ".webp";
                } else if (photo.contains(".jpeg")) {
                    photo = photo.substring(0, photo.lastIndexOf(".jpeg")) + ".webp";
                } else if (photo.contains(".jpg")) {
                    photo = photo.substring(0, photo.lastIndexOf(".jpg")) + ".webp";
                }
            }
            ImageUtils.loadImage(this,ImageUtils.getFullUrl(photo),mViewBinding.advertImage);
            mViewBinding.advertImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = adHome.data.link;
                    ViewHelper.getInstance().jumpByScheme(BabyBirthInformationActivity.this, link);
                }
            });
        }
    }

    /**
     * Looks up the "announceSns" config value and keeps its "data" string as the circle id. A JSON
     * error is only logged, leaving the id null.
     */
    private void getAnnounceCircle(){
        RequestParams params=new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("configKey", "announceSns");
        getRequest(ApiUrls.CONFIG_VALUE, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }

            @Override
            public void onResponse(String tag, String response) {
                Log.v("link","FetusNomarlWeightRange"+response);
                try {
                    JSONObject object=new JSONObject(response);
                    mAnnounceCircleId = object.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Needs bellaLia and its mothers data to be non-null; onCreate calls it only after reading
     * bellaLia as non-null. It prefills the form only when the response is ok and carries data.
     */
    private void getCurrentStateInfo(){
        RequestParams requestParams=new RequestParams();
        requestParams.putString("token",CommonUtil.getToken());
        requestParams.putString("sectionId",bellaLia.getMothersData().sectionId);
        getRequest(ApiUrls.SECTION_DETAIL, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }

            @Override
            public void onResponse(String tag, String response) {
                Log.v("link",response);
                babyDetailInfo= MinoVioApplication.getInstance().getGson().fromJson(response,BabyDetailInfo.class);
                if(babyDetailInfo.isResponseOk()&&babyDetailInfo.data!=null){
                    drawBabyDetailInfo(babyDetailInfo.data);
                }

            }
        });
    }

    /**
     * Binding and setContentView must come first, because initView and initEvent use the bound
     * views and initView looks up root_layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding=BabyBirthInformationBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
            setStatusBar(-1);
        initView();
        initEvent();
        bellaLia= CommonUtil.getUserInfo();
        // The announce box starts ticked when there is no token or the section is not "2". For
        // section "2" with a token, coming in with keyComeFromRg loads the saved detail and
        // unticks the box; without that flag, the field default false stands and the icon is left
        // as it is.
        if(bellaLia!=null){
            if(CommonUtil.getToken()==null||!TextUtils.equals("2",bellaLia.getMothersData().section)){
                mViewBinding.announceCheckImage.setSelected(true);
                mViewBinding.announceCheckImage.setImageResource(R.mipmap.icon_box_tick_red);
                announceGoodNews =true;
            }else{
                if(getIntent().getBooleanExtra(AppConstants.keyComeFromRg,false)){
                    getCurrentStateInfo();
                    mViewBinding.announceCheckImage.setSelected(false);
                    mViewBinding.announceCheckImage.setImageResource(R.drawable.custom_circular_ring_red);
                    announceGoodNews =false;
                }
            }
        }

        // Replaces the default cache directory with one resolved by CommonUtil.getFilesDirPath.
        // The three setup steps after it run regardless of the user record.
        cacheFilePath = CommonUtil.getFilesDirPath(this, AppConstants.cacheFileDir);
        getAnnounceCircle();
        getADMessage();
        initDatePicker();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created lazily and kept, since both closeKeyboard and the weight focus listener use it.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    /**
     * One popup field is shared by the gender, gestation and birth-method pickers; their cancel
     * and confirm lambdas dismiss whichever popup was built last.
     */
    CustomPopupWindow popupWindow;
    @Override
    public void onClick(View view){
        super.onClick(view);
        // Toggles the announce box. The selected state, the icon and announceGoodNews are changed
        // together so they stay in step.
        if (view == mViewBinding.announceCheckImage || view == mViewBinding.announceCheckLabel) {
            if (mViewBinding.announceCheckImage.isSelected()) {
                mViewBinding.announceCheckImage.setSelected(false);
                mViewBinding.announceCheckImage.setImageResource(R.drawable.custom_circular_ring_red);
                announceGoodNews = false;
            } else {
                mViewBinding.announceCheckImage.setSelected(true);
                mViewBinding.announceCheckImage.setImageResource(R.mipmap.icon_box_tick_red);
                announceGoodNews = true;
            }
        } else if (view == mViewBinding.babyAvatarImage) {
            closeKeyboard();
            // On API 16 and later, camera and storage permissions are requested first and the
            // picker opens only once they are granted. On older versions the picker opens
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                PermissionManager.getInstance().requestPermissions(BabyBirthInformationActivity.this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        new PermissionCallback() {
                            @Override
                            public void onDenied(String permission) {
                                DialogHelper.showPermissionDialog(BabyBirthInformationActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                            }

                            @Override
                            public void onGranted() {
                                // Opens a single-selection image picker with camera and
                                // compression; its result returns through onActivityResult with
                                // code 188.
                                PictureSelector.create(BabyBirthInformationActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .compress(true)
                                        .minimumCompressSize(1000)
                                        .previewImage(true)
                                        .isCamera(true)
                                        .selectionMode(1)
                                        .forResult(188);
                            }
                        });
            } else {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(1000)
                        .previewImage(true)
                        .isCamera(true)
                        .selectionMode(1)
                        .forResult(188);
            }
        } else if (view == mViewBinding.submitButton) {
            // Validation runs first, and the birthday, state "2" and gender are written to shared
            // prefs before any network call.
            closeKeyboard();
            if (!checkData())
                return;
            SharedPrefUtils.putValue(this, "key_brith", DateFormatTool.parseStr(mViewBinding.birthdayText.getText().toString(), "yyyy年MM月dd日", "yyyy-MM-dd"));
            SharedPrefUtils.putValue(this, "key_babe_state", "2");
            SharedPrefUtils.putValue(this, "key_gender", babyGender + "");
            // A chosen photo sends the rest of the flow through uploadFile's callback. Otherwise
            // this branch saves (or opens login when the user record has no mothers data) and
            // publishes right away.
            if (mFilesList != null && !mFilesList.isEmpty()) {
                uploadFile();
            } else {
                if (CommonUtil.getToken() == null) {
                    setResult(32);
                    finish();
                } else {
                    if (bellaLia != null && bellaLia.getMothersData() != null) {
                        saveBabyBirthInfo();
                    } else {
                        launchActivity(LoginActivity.class);
                    }

                    if (announceGoodNews) {
                        String contents = mViewBinding.content.getText().toString();
                        // Without a newly chosen photo, the announcement reuses the prefilled
                        // avatar, if any. A photoUrl of empty or literal "null" is published
                        // without an image.
                        if (babyDetailInfo != null && babyDetailInfo.data != null) {
                            if (!TextUtils.isEmpty(babyDetailInfo.data.photoUrl) && !TextUtils.equals("null", babyDetailInfo.data.photoUrl)) {
                                String imagePath = "\n <img src=\"" + babyDetailInfo.data.photoUrl + "\" />\n";
                                if (!TextUtils.isEmpty(contents)) {
                                    contents = contents.concat(imagePath);
                                } else {
                                    contents = imagePath;
                                }
                                //设置了宝宝头像时
                                doPublishLetter(mViewBinding.announceTitleText.getText().toString(), contents, babyDetailInfo.data.photoId);
                            } else {
                                doPublishLetter(mViewBinding.announceTitleText.getText().toString(), contents, "");
                            }
                        } else {
                            //没有宝宝详情时
                            doPublishLetter(mViewBinding.announceTitleText.getText().toString(), contents, "");
                        }
                    }
                }
            }
        }
        else if (view == mViewBinding.genderText) {
            // The gender picker resets the label to 小王子 and the wheel to its first item when it
            // opens.
            popupWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                    .setView(R.layout.choice_oedema_circumstance)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    //设置宽高
                    .setAnimationStyle(R.style.popwin_anim_style_down)
                    .setBgDarkAlpha(.5f)
                    .setViewOnClickListener((view1, layoutResID) -> {
                        TextView title = view1.findViewById(R.id.title);
                        title.setText("孩子性别");
                        String[] data1 = {"小王子","小公主"};
                        WheelView wheelView1 = view1.findViewById(R.id.wheelView);
                        List<String> date1 = Arrays.asList(data1);
                        wheelView1.setItems(date1);
                        mViewBinding.genderText.setText(data1[0]);
                        wheelView1.setSeletion(0);
                        wheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                            @Override
                            public void onSelected(int selectedIndex, String item) {
                                mViewBinding.genderText.setText(item);

                                // The wheel index maps to the gender code: index 0 gives 1 (王子),
                                // index 1 gives 2 (公主).
                                babyGender = (selectedIndex + 1);
                                contentGener = item;
                                mViewBinding.announceTitleText.setText("报喜！" + babyName + " " + contentGener + "到来");
                                appendAnuonnceContent();
                            }
                        });
                        TextView cancel = view1.findViewById(R.id.cancel);
                        cancel.setOnClickListener(v -> popupWindow.dismiss());
                        TextView determine = view1.findViewById(R.id.determine);
                        determine.setOnClickListener(v -> {
                            // Confirm derives the code from the label: 小公主 gives 2, and any other
                            // text gives 1.
                            String gener = mViewBinding.genderText.getText().toString().trim();
                            if ("小公主".equals(gener)) {
                                babyGender = 2;
                                contentGener = "小公主";
                            } else {
                                babyGender = 1;
                                contentGener = "小王子";
                            }
                            popupWindow.dismiss();
                        });
                    })
                    .enableBackgroundDark(true)
                    .create();
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (view == mViewBinding.birthdayText) {
            // Prefills the date dialog from the current label, choosing the source format by
            // whether the label contains "年".
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.pickerDialogTitle),"宝宝出生日期");
            bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
            String dateStr=mViewBinding.birthdayText.getText().toString();
            if(!TextUtils.isEmpty(dateStr)) {
                bundle.putString(getString(R.string.pickerDialogDateSrc), dateStr );
                if (dateStr.contains("年"))
                    bundle.putString(getString(R.string.pickerDialogDateFormat), "yyyy年MM月dd日");
                else
                    bundle.putString(getString(R.string.pickerDialogDateFormat), "yyyy-MM-dd");
            }
            PickerDialogFragment.newInstance(this, PickerDialogFragment.PickerType.YearMonthDayBefore, bundle, new CommonCompleteListener2() {
                @Override
                public void onCommonComplete(int type, String... args) {
                    // Type 2 is the confirm result. args holds year, month and day, which the
                    // year_month_day_ string formats; the result must match yyyy-MM-dd for the
                    // isGetTimebeforeNow check.
                    if(type== 2)
                        try {
                            String date= String.format(getString(R.string.year_month_day_),args[0],args[1],args[2]);
                            // Only dates that are not in the future are kept; they are shown in
                            // the yyyy年MM月dd日 form and written into the announcement.
                            if(CommonUtil.isGetTimebeforeNow(date,"yyyy-MM-dd")) {
                                String txt=DateFormatTool.parseStr(date, "yyyy-MM-dd", "yyyy年MM月dd日");
                                mViewBinding.birthdayText.setText(txt);
                                contentOne="我于"+txt+"，";
                                appendAnuonnceContent();
                            }else {
                                showToast("请在宝宝出生后再填写宝宝信息");
                            }
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }
                }
            }).showDialog();
        } else if (view == mViewBinding.gestationText) {
            // The gestation picker offers weeks 31 to 45 and days 0 to 6. Opening it immediately
            // shows "31" in the label, but ges changes only on confirm.
            popupWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                    .setView(R.layout.choice_yun_zhou)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    //设置宽高
                    .setAnimationStyle(R.style.popwin_anim_style_down)
                    .setBgDarkAlpha(.5f)
                    .setViewOnClickListener((view1, layoutResID) -> {
                        // Single-element arrays hold the wheel choices so the listeners can update
                        // values that the confirm lambda then reads.
                        final String[] selectData1 = new String[1];
                        final String[] selectData2 = new String[1];
                        TextView title = view1.findViewById(R.id.title);
                        title.setText("出生孕周");
                        String[] data1 = {"31", "32", "33", "34", "35", "36", "37", "38", "39", "40", "41", "42", "43", "44", "45"};
                        String[] data2 = {"0", "1", "2", "3", "4", "5", "6"};
                        final List<String> date1 = Arrays.asList(data1);
                        final List<String> date2 = Arrays.asList(data2);
                        WheelView wheelView1 = view1.findViewById(R.id.wheelView);
                        wheelView1.setItems(date1);
                        mViewBinding.gestationText.setText(date1.get(0));
                        selectData1[0] = data1[0];
                        wheelView1.setSeletion(0);
                        wheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                            @Override
                            public void onSelected(int selectedIndex, String item) {
                                selectData1[0] = item;
                            }
                        });
                        WheelView wheelView2 = view1.findViewById(R.id.wheelViewTwo);
                        wheelView2.setItems(date2);
                        wheelView2.setSeletion(0);
                        selectData2[0] = data2[0];
                        wheelView2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                            @Override
                            public void onSelected(int selectedIndex, String item) {
                                selectData2[0] = item;
                            }
                        });
                        TextView cancel = view1.findViewById(R.id.cancel);
                        cancel.setOnClickListener(v -> popupWindow.dismiss());
                        TextView determine = view1.findViewById(R.id.determine);
                        determine.setOnClickListener(v -> {
                            // For example, 38 and 2 show as "38周2天" and store ges as "38+2".
                            mViewBinding.gestationText.setText(selectData1[0] + "周" + selectData2[0] + "天");
                            ges = selectData1[0] + "+" + selectData2[0];
                            popupWindow.dismiss();
                        });
                    })
                    .enableBackgroundDark(true)
                    .create();
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (view == mViewBinding.birthMethodText) {
            // Scrolling the wheel updates only the label. Confirm maps the label to the id: "剖腹产"
            // gives 2, and anything else gives 1. It then rewrites contentTwo and rebuilds the
            // announcement.
            popupWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                    .setView(R.layout.choice_oedema_circumstance)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    //设置宽高
                    .setAnimationStyle(R.style.popwin_anim_style_down)
                    .setBgDarkAlpha(.5f)
                    .setViewOnClickListener((view1, layoutResID) -> {
                        TextView title = view1.findViewById(R.id.title);
                        title.setText("生育方式");
                        String[] data1 = {"顺产", "剖腹产"};
                        WheelView wheelView1 = view1.findViewById(R.id.wheelView);
                        List<String> date1 = Arrays.asList(data1);
                        wheelView1.setItems(date1);
                        mViewBinding.birthMethodText.setText(date1.get(0));
                        wheelView1.setSeletion(0);
                        wheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                            @Override
                            public void onSelected(int selectedIndex, String item) {
                                mViewBinding.birthMethodText.setText(item);
                            }
                        });
                        TextView cancel = view1.findViewById(R.id.cancel);
                        cancel.setOnClickListener(v -> popupWindow.dismiss());
                        TextView determine = view1.findViewById(R.id.determine);
                        determine.setOnClickListener(v -> {
                            if (!mViewBinding.birthMethodText.getText().toString().trim().equals("剖腹产")) {
                                babyBirthMethodId = 1;
                                contentTwo = "顺产";
                            } else {
                                babyBirthMethodId = 2;
                                contentTwo = "剖腹产";
                            }
                            appendAnuonnceContent();
                            popupWindow.dismiss();
                        });
                    })
                    .enableBackgroundDark(true)
                    .create();
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
