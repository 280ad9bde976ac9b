/*
 * Lets the user choose one of three states and enter its details: section "3" (menstrual data),
 * section "1" (a due date, typed in or worked out from a last-period date) or section "2" (baby
 * details and an optional photo). initWeight reads the launch extras into mode flags (add,
 * replace, change, or plain edit when only a section is given). It then picks which tabs and
 * detail panels show and creates BellaLiaPresenter, which hands itself back through setPresenter.
 * Each save button checks its inputs and writes the state to shared preferences. Logged-out users
 * then go to HomeActivity. Logged-in saves go through presenter callbacks in a fixed chain:
 * setPregTime or uploadImages, then updateArchiveInfo, then updateBellaLia, and finally
 * upDateBellaLiaSuccess closes the screen. The mode flags, NowSection and the isHaveSection flags
 * are shared by the tab enable checks and the request builders.
 */
package com.minovio.health.activity;

import com.minovio.health.activity.splash.LoginActivity;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.velraria.bean.ImageBean;
import com.velraria.util.NoticeDialog;
import com.minovio.health.widget.timepicker.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.bean.BabyDetailInfo;
import com.minovio.health.bean.ImageResultInfo;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;
import com.minovio.home.HomeActivity;

import network.ApiUrls;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.request.RequestParams;
import app.bellalia.InfoPresenter;
import app.bellalia.BellaLiaPresenter;
import app.bellalia.BellaLiaView;
import popup.CustomPopupWindow;

/**
 * 添加重新添加孕期备孕育儿状态
 */
public class BabyState1Activity extends FinalActivity implements BellaLiaView {
    /**
     * Date pattern for both today's date and the EDC text when counting days to the due date.
     * intervalDay parses both strings with it, so the EDC fields must hold text in this same form.
     */
    private String tagFormat = "yyyy年MM月dd日";
    private LinearLayout itemBeiYun, itemYunQi, itemYuEr;
    private ImageView itemBeiYunImg, itemYunQiImg, itemYuErImg;
    private ImageView photo;
    private TextView itemBeiYunTv, itemYunQiTv, itemYuErTv, jumpLogin_1, jumpLogin_2, jumpLogin_3, jumpLogin_4;
    private TextView babyGender, babyBirthDay, babyWeeks, babyBirthMode;
    private EditText babyName, babyWeight;
    /**
     * Changed only by the confirm button of the birth-mode popup or by drawBabyDetailInfo.
     * saveBabyBirthInfo sends it as motherSection.pregnancyWay.
     */
    private int babyBirthMethodId = 1;//生产方式 顺产：1; 剖腹产：2
    /**
     * Set from the gender popup's confirm button. saveYuer stores it as key_gender, and
     * saveBabyBirthInfo sends it as motherSection.gender.
     */
    private int babyBirthGenderId = 1;//宝宝性别  男：1; 女：2
    /**
     * Gestation at birth in the form weeks+days, for example "38+2". It stays null until the weeks
     * popup is confirmed or drawBabyDetailInfo loads a saved value. saveYuer refuses to save while
     * it is empty.
     */
    private String ges;
    private EditText menstruatDuring, menstruatCircle;
    private ScrollView detailBeiYun, detailYunQi1, detailYunQi2, detailYuer;
    private TextView EDCDate;
    private TextView itemYunQiEDCDate, itemYunQiLastMenstruatDate, item3_tips1;
    private TextView lastMenstruatDate;
    CustomPopupWindow popupWindow;
    /**
     * Preview entries for the picked photo, filled in step with mFilesList by onActivityResult.
     * Only element 0 is shown.
     */
    private ArrayList<ImageBean> photoList = new ArrayList<>();
    /**
     * Files to upload. A non-empty list makes saveYuer upload first and save the baby info only
     * from UploadImagesSuccess.
     */
    private ArrayList<File> mFilesList = new ArrayList<>();
    private CardView cardvLineOne;
    private BaseTitle baseTitle;
    private BellaLiaPresenter mPresenter;
    private MothersResultInfo bellaLia;
    private boolean isAddState = false;//是否是要添加新状态的状态过来的
    private boolean isBeReplaceState = false;//是否是要重设当前人状态的
    /**
     * Read in initWeight from the key_babe_state preference, which each save button also writes.
     * The three tab enable checks compare it with "1", "2" and "3".
     */
    private String NowSection = "";//当前人的状态值
    private boolean isBeChanggeState = false;//重新设置孕期 备孕  育儿状态
    /**
     * Taken from the "section" extra. A non-empty value without the change flag selects the plain
     * edit layout, and setPresenter may then load that section's details.
     */
    private String ChanggeSection = "";//被重新设置的状态的section值
    /**
     * Sent as motherSection.previousSectionId in change and replace mode, and as sectionId in
     * plain edit mode for the baby save.
     */
    private String ChanggeSectionId = "";//被重新设置的状态的sectionId值
    /**
     * Filled from the intent in add mode, or appended to by getSectionListSuccess otherwise. Only
     * the isHaveSection flags derived from it are read.
     */
    ArrayList<StateListInfo.SectionData> sectionList = new ArrayList<>();
    private boolean isHaveSectionOne = false;//是否有怀孕状态
    private boolean isHaveSectionTwo = false;//是否有宝宝状态
    private boolean isHaveSectionThree = false;//是否有备孕状态

    /**
     * Only sets the layout. The view lookups run later in findView, called from initWeight, and
     * findViewById returns null for these ids until this layout is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_baby_state1);

    }


    /**
     * Binds every view field and sends all taps to this activity's onClick, where a switch on the
     * view id handles them. The save buttons and the CalculationEdc link are locals, because only
     * their listener is needed after this.
     */
    private void findView() {
        cardvLineOne = (CardView) findViewById(R.id.cardvLineOne);
        baseTitle = (BaseTitle) findViewById(R.id.baseTitle);
        itemBeiYun = (LinearLayout) findViewById(R.id.itemBeiYun);
        itemYunQi = (LinearLayout) findViewById(R.id.itemYunQi);
        itemYuEr = (LinearLayout) findViewById(R.id.itemYuEr);
        itemBeiYunImg = (ImageView) findViewById(R.id.itemBeiYunImg);
        itemYunQiImg = (ImageView) findViewById(R.id.itemYunQiImg);
        itemYuErImg = (ImageView) findViewById(R.id.itemYuErImg);
        itemBeiYunTv = (TextView) findViewById(R.id.itemBeiYunTv);
        itemYunQiTv = (TextView) findViewById(R.id.itemYunQiTv);
        itemYuErTv = (TextView) findViewById(R.id.itemYuErTv);
        detailBeiYun = (ScrollView) findViewById(R.id.detailBeiYun);
        detailYunQi1 = (ScrollView) findViewById(R.id.detailYunQi1);
        detailYunQi2 = (ScrollView) findViewById(R.id.detailYunQi2);
        detailYuer = (ScrollView) findViewById(R.id.detailYuer);

        Button saveBeiYun = (Button) findViewById(R.id.saveBeiYun);
        Button saveYunQi1 = (Button) findViewById(R.id.saveYunQi1);
        Button saveYunQi2 = (Button) findViewById(R.id.saveYunQi2);
        Button saveYuer = (Button) findViewById(R.id.saveYuer);
        jumpLogin_1 = (TextView) findViewById(R.id.jumpLogin_1);
        jumpLogin_2 = (TextView) findViewById(R.id.jumpLogin_2);
        jumpLogin_3 = (TextView) findViewById(R.id.jumpLogin_3);
        jumpLogin_4 = (TextView) findViewById(R.id.jumpLogin_4);

        TextView CalculationEdc = (TextView) findViewById(R.id.CalculationEdc);
        lastMenstruatDate = (TextView) findViewById(R.id.lastMenstruatDate);
        menstruatDuring = (EditText) findViewById(R.id.menstruatDuring);
        menstruatCircle = (EditText) findViewById(R.id.menstruatCircle);
        EDCDate = (TextView) findViewById(R.id.EDCDate);
        itemYunQiLastMenstruatDate = (TextView) findViewById(R.id.itemYunQiLastMenstruatDate);
        itemYunQiEDCDate = (TextView) findViewById(R.id.itemYunQiEDCDate);
        photo = (ImageView) findViewById(R.id.photo);
        item3_tips1 = (TextView) findViewById(R.id.item3_tips1);
        babyName = (EditText) findViewById(R.id.babyName);
        babyGender = (TextView) findViewById(R.id.babyGender);
        babyBirthDay = (TextView) findViewById(R.id.babyBirthDay);
        babyWeight = (EditText) findViewById(R.id.babyWeight);
        babyWeeks = (TextView) findViewById(R.id.babyWeeks);
        babyBirthMode = (TextView) findViewById(R.id.babyBirthMode);

        itemBeiYun.setOnClickListener(this);
        itemYunQi.setOnClickListener(this);
        itemYuEr.setOnClickListener(this);
        saveBeiYun.setOnClickListener(this);
        saveYunQi1.setOnClickListener(this);
        saveYunQi2.setOnClickListener(this);
        saveYuer.setOnClickListener(this);
        jumpLogin_1.setOnClickListener(this);
        jumpLogin_2.setOnClickListener(this);
        jumpLogin_3.setOnClickListener(this);
        jumpLogin_4.setOnClickListener(this);
        CalculationEdc.setOnClickListener(this);
        lastMenstruatDate.setOnClickListener(this);
        EDCDate.setOnClickListener(this);
        itemYunQiLastMenstruatDate.setOnClickListener(this);
        photo.setOnClickListener(this);
        babyGender.setOnClickListener(this);
        babyBirthDay.setOnClickListener(this);
        babyWeeks.setOnClickListener(this);
        babyBirthMode.setOnClickListener(this);
        // Keeps the weight entry to at most four integer digits and two decimal digits, turns a
        // lone "." into "0." and stops a leading zero from being followed by a digit. Each setText
        // inside this watcher fires onTextChanged again. The rewritten text already meets these
        // rules, so the second pass changes nothing.
        babyWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With a dot, more than two digits after it are cut off. Example: "3.456" has its
                // dot at index 1, and 5 - 1 - 1 = 3 > 2, so it becomes "3.45" with the cursor at
                // the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        babyWeight.setText(s);
                        babyWeight.setSelection(s.length());
                    } else if (s.toString().indexOf(".") > 4) {
                        s = s.toString().subSequence(0, 4) + "."
                                + s.toString().subSequence(s.toString().indexOf(".") + 1, s.length());
                        babyWeight.setText(s);
                        babyWeight.setSelection(s.length());
                    }
                } else {
                    // Without a dot, text longer than four characters keeps only its first four.
                    // The cursor end is read before setText so it can be put back, or clamped to
                    // the new length if it was past it. Example: "12345" becomes "1234" with the
                    // cursor at 4.
                    Editable ableStr = babyWeight.getText();
                    if (ableStr.length() > 4) {
                        int end = Selection.getSelectionEnd(ableStr);
                        String newEtString = ableStr.toString().substring(0, 4);
                        babyWeight.setText(newEtString);
                        ableStr = babyWeight.getText();
                        if (end > ableStr.length()) {
                            Selection.setSelection(ableStr, ableStr.length());
                        } else {
                            Selection.setSelection(ableStr, end);
                        }
                    }
                }

                // A field holding only "." becomes "0.", with the cursor placed after the dot at
                // index 2.
                if (s.length() > 0) {
                    if (s.toString().equals(".")) {
                        s = "0" + s;
                        babyWeight.setText(s);
                        babyWeight.setSelection(2);
                    }
                }

                // A leading zero may only be followed by a dot. For example "05" is cut back to
                // "0", while "0.5" passes. The early return skips nothing else, because this is
                // the last rule.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        babyWeight.setText(s.subSequence(0, 1));
                        babyWeight.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets up the whole screen from the launch extras and login state. Four cases are checked in
     * order: replace mode, change mode, plain edit with a section, and finally a no-token
     * override. That last case runs after the others, so a logged-out user always ends on the
     * section 1 panel with all three tabs visible. The presenter is created last, so setPresenter
     * sees the flags already read here.
     */
    @Override
    public void initWeight() {
        findView();

        // The last state saved on this device, or "" if none has been saved. The enable checks
        // treat "" as no current state and let any tab be chosen.
        NowSection = SharedPrefUtils.getPrefs().getString("key_babe_state", "");
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            isAddState = bundle.getBoolean(AppConstants.keyAddState, false);//判断是否是要添加新状态
            isBeReplaceState = bundle.getBoolean("is_to_be_replace_state", false);//判断是否要重新设置当前状态
            isBeChanggeState = bundle.getBoolean("is_to_be_changge_state", false);//判断是否要重新修改当前状态
            ChanggeSection = bundle.getString("section", "");
            ChanggeSectionId = bundle.getString("sectionId", "");
            Log.d(TAG, "initWeight: isAddState =" + isAddState + "\n isBeReplaceState=" + isBeReplaceState + "\n isBeChanggeState =" + ChanggeSection + "\nChanggeSectionId=" + ChanggeSectionId);
            // In add mode the caller passes its section list in the intent, and the three flags
            // are set from it here. setPresenter skips getSectionList in this mode, so this is the
            // only source of the flags.
            if (isAddState) {
                sectionList = getIntent().getParcelableArrayListExtra(AppConstants.keySectionList);
                if (sectionList != null) {
                    for (int i = 0; i < sectionList.size(); i++) {
                        StateListInfo.SectionData mSectionData = sectionList.get(i);
                        // Each entry is tested against all three section codes. A list holding
                        // several sections therefore sets several flags.
                        if (TextUtils.equals("1", mSectionData.section)) {
                            isHaveSectionOne = true;//有孕期
                        }
                        if (TextUtils.equals("2", mSectionData.section)) {
                            isHaveSectionTwo = true;//有育儿
                        }
                        if (TextUtils.equals("3", mSectionData.section)) {
                            isHaveSectionThree = true;//有备孕
                        }
                    }
                }
            }
        }
        // bellaLia is loaded only when a token exists. Logged-out users therefore never reach
        // the profile-based pre-fill below, and saveBabyBirthInfo sends them to log in.
        if (CommonUtil.getToken() != null) {
            // Logged in: the title's right button and all four login links are hidden, and the
            // stored profile is read into bellaLia for pre-filling and for the saves.
            baseTitle.getRightBtn().setVisibility(View.GONE);
            bellaLia = CommonUtil.getUserInfo();
            jumpLogin_1.setVisibility(View.GONE);
            jumpLogin_2.setVisibility(View.GONE);
            jumpLogin_3.setVisibility(View.GONE);
            jumpLogin_4.setVisibility(View.GONE);
        } else {
            // Logged out: the title's right button becomes a login button that opens LoginActivity
            // and closes this screen.
            baseTitle.getRightBtn().setText(getResources().getString(R.string.login));
            baseTitle.getRightBtn().setVisibility(View.VISIBLE);
            baseTitle.getRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchActivity(LoginActivity.class);
                    finish();
                }
            });
        }

        // Replace mode shows the top card with all tabs grey and no detail panel open, until a tab
        // tap passes its enable check.
        if (isBeReplaceState) {
            cardvLineOne.setVisibility(View.VISIBLE);
            setStateDefaultView();
        } else if (isBeChanggeState) {
            if (TextUtils.equals(ChanggeSection, "1")) {
                setStateDefaultView();
                itemYunQiImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_pregnancy));
                itemYunQiTv.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
                detailYunQi1.setVisibility(View.VISIBLE);

                itemBeiYun.setVisibility(View.GONE);
                itemYunQi.setVisibility(View.VISIBLE);
                itemYuEr.setVisibility(View.GONE);
            } else if (TextUtils.equals(ChanggeSection, "2")) {
                setStateDefaultView();
                itemYuErImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_parenting));
                itemYuErTv.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
                detailYuer.setVisibility(View.VISIBLE);

                itemBeiYun.setVisibility(View.GONE);
                itemYunQi.setVisibility(View.GONE);
                itemYuEr.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(ChanggeSection, "3")) {
                setStateDefaultView();
                itemBeiYunImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_for_pregnant));
                itemBeiYunTv.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
                detailBeiYun.setVisibility(View.VISIBLE);

                itemBeiYun.setVisibility(View.VISIBLE);
                itemYunQi.setVisibility(View.GONE);
                itemYuEr.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(ChanggeSection)) {
            cardvLineOne.setVisibility(View.GONE);
            if (TextUtils.equals(ChanggeSection, "1")) {
                baseTitle.getTitleTv().setText("预产期设置");
                itemYunQiImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_pregnancy));
                itemYunQiTv.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
                detailYunQi1.setVisibility(View.VISIBLE);

                itemBeiYun.setVisibility(View.GONE);
                itemYunQi.setVisibility(View.VISIBLE);
                itemYuEr.setVisibility(View.GONE);

                // Profile dates come as "yyyy-MM-dd HH:mm:ss". A value of 10 characters or fewer
                // is skipped instead of parsed, so the fields stay as they are.
                if (bellaLia != null && bellaLia.getMothersData() != null) {
                    if (!TextUtils.isEmpty(bellaLia.getMothersData().curMenstruation)
                            && bellaLia.getMothersData().curMenstruation.length() > 10) {
                        String date = DateFormatTool.parseStr(bellaLia.getMothersData().curMenstruation, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
                        itemYunQiLastMenstruatDate.setText(date);
                    }
                    if (!TextUtils.isEmpty(bellaLia.getMothersData().edcDate)
                            && bellaLia.getMothersData().edcDate.length() > 10) {
                        String date = DateFormatTool.parseStr(bellaLia.getMothersData().edcDate, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
                        EDCDate.setText(date);
                        // The saved due date fills both the direct-entry field and the computed
                        // field, so either panel shows it.
                        itemYunQiEDCDate.setText(date);
                    }
                }
            } else if (TextUtils.equals(ChanggeSection, "2")) {
                baseTitle.getTitleTv().setText("宝宝信息设置");
                itemYuErImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_parenting));
                itemYuErTv.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
                detailYuer.setVisibility(View.VISIBLE);

                itemBeiYun.setVisibility(View.GONE);
                itemYunQi.setVisibility(View.GONE);
                itemYuEr.setVisibility(View.VISIBLE);

                // Fills the menstrual fields from the loaded profile. Without a profile it uses
                // the preference values that the saveBeiYun branch writes.
                if (bellaLia != null && bellaLia.getMothersData() != null) {
                    lastMenstruatDate.setText(ViewHelper.nullToEmpty(bellaLia.getMothersData().menstruationStartDate));
                    menstruatDuring.setText(ViewHelper.nullToEmpty(bellaLia.getMothersData().menstrualContinued));
                    menstruatCircle.setText(ViewHelper.nullToEmpty(bellaLia.getMothersData().menstrualCycle));
                }else{
                    lastMenstruatDate.setText(SharedPrefUtils.getPrefs().getString("menstruationStartDate", ""));
                    menstruatDuring.setText(SharedPrefUtils.getPrefs().getString("menstrualContinued", ""));
                    menstruatCircle.setText(SharedPrefUtils.getPrefs().getString("menstrualCycle", ""));
                }

                // Moves the cursor to the end of the pre-filled duration text.
                menstruatDuring.setSelection(menstruatDuring.length());
            } else if (TextUtils.equals(ChanggeSection, "3")) {
                baseTitle.getTitleTv().setText("备孕期设置");
                itemBeiYunImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_for_pregnant));
                itemBeiYunTv.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
                detailBeiYun.setVisibility(View.VISIBLE);

                itemBeiYun.setVisibility(View.VISIBLE);
                itemYunQi.setVisibility(View.GONE);
                itemYuEr.setVisibility(View.GONE);
            }
        }

        // Runs after the branches above and overrides their panel choice for users with no token.
        // Every enable check returns true at once when getToken is null, so any tab can then be
        // opened.
        if (TextUtils.isEmpty(CommonUtil.getToken())) {
            setStateDefaultView();
            itemYunQiImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_pregnancy));
            itemYunQiTv.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
            detailYunQi1.setVisibility(View.VISIBLE);

            itemBeiYun.setVisibility(View.VISIBLE);
            itemYunQi.setVisibility(View.VISIBLE);
            itemYuEr.setVisibility(View.VISIBLE);
        }
        // the presenter is handed back through setPresenter()
        new BellaLiaPresenter(this, this);
    }

    /**
     * Greys all three tabs and hides all four detail panels. Callers then highlight one tab and
     * show one panel, so only one panel is visible afterwards.
     */
    private void setStateDefaultView() {
        itemBeiYunImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_for_pregnant_gray));
        itemYunQiImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_pregnancy_gray));
        itemYuErImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_parenting_gray));
        itemBeiYunTv.setTextColor(ContextCompat.getColor(this, R.color.tips_color));
        itemYunQiTv.setTextColor(ContextCompat.getColor(this, R.color.tips_color));
        itemYuErTv.setTextColor(ContextCompat.getColor(this, R.color.tips_color));
        detailBeiYun.setVisibility(View.GONE);
        detailYunQi1.setVisibility(View.GONE);
        detailYunQi2.setVisibility(View.GONE);
        detailYuer.setVisibility(View.GONE);
    }

    /**
     * Only a RESULT_OK answer to the gallery request is handled. Any other result leaves the
     * current photo choice unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: {
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The lists are cleared only when the picker returned something, so an empty
                    // result keeps the earlier pick.
                    if (selectList != null && selectList.size() > 0) {
                        // Only the latest pick is kept for upload and preview.
                        mFilesList.clear();
                        photoList.clear();
                        for (LocalMedia item : selectList) {
                            if (item != null) {
                                // The compressed file is preferred. The original path is used only
                                // when there is no compressed path, and an item with neither is
                                // skipped.
                                if (item.getCompressPath() != null) {
                                    ImageBean imgBean = new ImageBean();
                                    imgBean.photoUrl = "file://" + item.getCompressPath();
                                    photoList.add(imgBean);
                                    File f = new File(item.getCompressPath());
                                    mFilesList.add(f);
                                } else {
                                    if (item.getPath() != null) {
                                        ImageBean imgBean = new ImageBean();
                                        imgBean.photoUrl = "file://" + item.getPath();
                                        photoList.add(imgBean);
                                        File f = new File(item.getPath());
                                        mFilesList.add(f);
                                    }
                                }
                            }
                        }
                        // Shows the first picked image. The tip is hidden and the padding removed
                        // so the round image fills the view.
                        if (photoList.size() > 0) {
                            item3_tips1.setVisibility(View.GONE);
                            photo.setPadding(0, 0, 0, 0);
                            CommonUtil.loadLocalCircleImgByImageLoad("", photoList.get(0).photoUrl, photo);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * One handler for every clickable view. The shared bundle carries the picker title, the
     * gravity and, where set, the starting date for whichever picker case runs.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.itemBeiYun:
                // Tab taps switch only when the check returns true. Where a check shows a confirm
                // dialog, it returns false, and the switch happens later from the dialog's confirm
                // button.
                if (BeiYunItemEnableCheck())
                    changeToBeiYun();
                break;
            case R.id.itemYunQi:
                if (YunqQiItemEnableCheck())
                    changeToYunQi();
                break;
            case R.id.itemYuEr:
                if (YuErItemEnableCheck())
                    changeToBaby();
                break;
            case R.id.babyBirthDay: {
                bundle.putString(getString(R.string.pickerDialogTitle), "宝宝出生日期");
                bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);//显示在底部
                String data = babyBirthDay.getText().toString();
                if (!TextUtils.isEmpty(data)) {
                    bundle.putString(getString(R.string.pickerDialogDateSrc), data);
                    bundle.putString(getString(R.string.pickerDialogDateFormat), "yyyy年MM月dd日");
                }
                PickerDialogFragment.newInstance(this, PickerDialogFragment.PickerType.YearMonthDayBefore, bundle, new CommonCompleteListener2() {

                    @Override
                    public void onCommonComplete(int targetView, String... data) {
                        // Only a callback with targetView 2 changes the field. Any other value is
                        // ignored.
                        if (targetView == 2) {
                            // The three picked parts are formatted with the year_month_day_
                            // resource and then parsed as yyyy-MM-dd. The resource's pattern has
                            // to produce that form or a ParseException follows.
                            String date = String.format(getString(R.string.year_month_day_), data[0], data[1], data[2]);
                            try {
                                // A date that is not before now is refused with a toast. A
                                // ParseException is only printed, and the field keeps its old
                                // text.
                                if (CommonUtil.isGetTimebeforeNow(date, "yyyy-MM-dd")) {
                                    date = DateFormatTool.parseStr(date, "yyyy-MM-dd", "yyyy年MM月dd日");
                                    babyBirthDay.setText(date);
                                } else {
                                    showToast("请在宝宝出生后再填写宝宝信息");
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }).showDialog();
                break;
            }
            case R.id.lastMenstruatDate: {
                bundle.putString(getString(R.string.pickerDialogTitle), "上次月经开始时间");
                String data = lastMenstruatDate.getText().toString();
                bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);//显示在底部
                // This field uses yyyy-MM-dd, unlike the other date fields. The same form is used
                // for the starting date and for the picked result, and drawBabyDetailInfo also
                // writes it this way.
                PickerDialogFragment.newInstanceWithDate(this, PickerDialogFragment.PickerType.YearMonthDayBefore, CommonUtil.getDate(data, "yyyy-MM-dd"), bundle, new CommonCompleteListener2() {

                    @Override
                    public void onCommonComplete(int targetView, String... data) {
                        if (targetView == 2) {
                            lastMenstruatDate.setText(String.format("%1$s-%2$s-%3$s", data[0], data[1], data[2]));
                        }
                    }

                }).showDialog();
                break;
            }
            case R.id.babyGender:
                // The popupWindow field is replaced each time a popup opens. The cancel and
                // confirm handlers dismiss through the field, so they close the newest popup.
                popupWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                        .setView(R.layout.choice_oedema_circumstance).size(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.popwin_anim_style_down).setBgDarkAlpha(0.5f)
                        .setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
                            @Override
                            public void initView(View view, int layoutResId) {
                                ((TextView) view.findViewById(R.id.title)).setText("孩子性别");
                                final String[] nameItems = {"小王子", "小公主"};
                                WheelView wheelView = (WheelView) view.findViewById(R.id.wheelView);
                                wheelView.setItems(Arrays.asList(nameItems));
                                // Opening the popup shows the first item at once.
                                // babyBirthGenderId is updated only on confirm, from the text
                                // shown at that moment. Cancelling puts the earlier text back.
                                final String shownGender = babyGender.getText().toString();
                                babyGender.setText(nameItems[0]);
                                wheelView.setSeletion(0);
                                wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                                    @Override
                                    public void onSelected(int selectedIndex, String item) {
                                        babyGender.setText(item);
                                    }
                                });
                                ((TextView) view.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        babyGender.setText(shownGender);
                                        popupWindow.dismiss();
                                    }
                                });
                                ((TextView) view.findViewById(R.id.determine)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Maps the shown text to the gender code. Text matching
                                        // neither label falls back to 1.
                                        String edema = babyGender.getText().toString().trim();
                                        switch (edema) {
                                            case "小王子":
                                                babyBirthGenderId = 1;
                                                break;
                                            case "小公主":
                                                babyBirthGenderId = 2;
                                                break;
                                            default:
                                                babyBirthGenderId = 1;
                                        }
                                        popupWindow.dismiss();
                                    }
                                });


                            }
                        })
                        .setFocusable(true)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.babyBirthMode:
                // Built like the gender popup. The wheel shows the first choice at once, cancel
                // restores the earlier text, and only confirm sets babyBirthMethodId.
                popupWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                        .setView(R.layout.choice_oedema_circumstance).size(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.popwin_anim_style_down).setBgDarkAlpha(0.5f)
                        .setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
                            @Override
                            public void initView(View view, int layoutResId) {
                                ((TextView) view.findViewById(R.id.title)).setText("生育方式");
                                String[] items = {"顺产", "剖腹产"};
                                WheelView wheelView = (WheelView) view.findViewById(R.id.wheelView);
                                wheelView.setItems(Arrays.asList(items));
                                // Opening the popup shows the first item at once.
                                // babyBirthMethodId is updated only on confirm. Cancelling puts
                                // the earlier text back.
                                final String shownMode = babyBirthMode.getText().toString();
                                babyBirthMode.setText(items[0]);
                                wheelView.setSeletion(0);
                                wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                                    @Override
                                    public void onSelected(int selectedIndex, String item) {
                                        babyBirthMode.setText(item);
                                    }
                                });
                                ((TextView) view.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        babyBirthMode.setText(shownMode);
                                        popupWindow.dismiss();
                                    }
                                });
                                ((TextView) view.findViewById(R.id.determine)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Maps the shown text to the birth-mode code. Text
                                        // matching neither label falls back to 1.
                                        String edema = babyBirthMode.getText().toString().trim();
                                        switch (edema) {
                                            case "顺产":
                                                babyBirthMethodId = 1;
                                                break;
                                            case "剖腹产":
                                                babyBirthMethodId = 2;
                                                break;
                                            default:
                                                babyBirthMethodId = 1;
                                        }
                                        popupWindow.dismiss();
                                    }
                                });


                            }
                        })
                        .setFocusable(true)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.babyWeeks:
                // Two wheels: weeks 31 to 45 and days 0 to 6. Neither wheel writes to the field
                // while turning. Confirm combines the two picks, and cancel restores the text the
                // field had before the popup opened.
                popupWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                        .setView(R.layout.choice_yun_zhou).size(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.popwin_anim_style_down).setBgDarkAlpha(0.5f)
                        .setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
                            @Override
                            public void initView(View view, int layoutResId) {
                                ((TextView) view.findViewById(R.id.title)).setText("出生孕周");

                                final String[] items1 = {"31", "32", "33", "34", "35", "36", "37", "38", "39", "40", "41", "42", "43", "44", "45"};
                                final String[] items2 = {"0", "1", "2", "3", "4", "5", "6"};
                                // Anonymous listeners can only capture final locals, so the
                                // current picks live in this two-slot array: weeks in slot 0 and
                                // days in slot 1. Both start at the first item, so confirming
                                // without turning gives "31+0".
                                final String[] value = new String[2];
                                WheelView wheelView = (WheelView) view.findViewById(R.id.wheelView);
                                wheelView.setItems(Arrays.asList(items1));
                                // The field shows "31" as soon as the popup opens, but ges keeps
                                // its old value until the user confirms. Cancelling puts the
                                // earlier text back.
                                final String shownWeeks = babyWeeks.getText().toString();
                                babyWeeks.setText(items1[0]);
                                value[0] = items1[0];
                                wheelView.setSeletion(0);

                                wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                                    @Override
                                    public void onSelected(int selectedIndex, String item) {
                                        value[0] = item;
                                    }
                                });

                                WheelView wheelView2 = (WheelView) view.findViewById(R.id.wheelViewTwo);
                                wheelView2.setItems(Arrays.asList(items2));
                                wheelView2.setSeletion(0);
                                value[1] = items2[0];
                                wheelView2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                                    @Override
                                    public void onSelected(int selectedIndex, String item) {
                                        value[1] = item;
                                    }
                                });

                                ((TextView) view.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        babyWeeks.setText(shownWeeks);
                                        popupWindow.dismiss();
                                    }
                                });
                                ((TextView) view.findViewById(R.id.determine)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String yunZhou = value[0];
                                        String yunTian = value[1];
                                        // Example: weeks 38 and days 2 show as "38周2天" and set ges
                                        // to "38+2". drawBabyDetailInfo splits that form on "+"
                                        // when loading it back.
                                        babyWeeks.setText(yunZhou + "周" + yunTian + "天");
                                        ges = yunZhou + "+" + yunTian;
                                        popupWindow.dismiss();
                                    }
                                });
                            }
                        })
                        .setFocusable(true)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // Swaps the direct due-date panel for the last-period panel, where the due date is
            // computed instead of picked.
            case R.id.CalculationEdc:
                detailYunQi1.setVisibility(View.GONE);
                detailYunQi2.setVisibility(View.VISIBLE);
                break;
            case R.id.EDCDate: {
                bundle.putString(getString(R.string.pickerDialogTitle), "设置预产期");
                bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);//显示在底部
                String data = EDCDate.getText().toString();
                // The picker starts at the current EDC text, parsed with the display pattern.
                PickerDialogFragment.newInstanceWithDate(this, PickerDialogFragment.PickerType.YearMonthDayAfter2, CommonUtil.getDate(data, "yyyy年MM月dd日"), bundle, new CommonCompleteListener2() {

                    @Override
                    public void onCommonComplete(int targetView, String... data) {
                        if (targetView == 2) {
                            String mDate = DateFormatTool.parseStr(String.format(getString(R.string.year_month_day_), data[0], data[1], data[2]), "yyyy-MM-dd", "yyyy年MM月dd日");
                            //距预产期天数
                            int pregnancyday = DateFormatTool.intervalDay(DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), tagFormat), mDate, tagFormat);
                            if (pregnancyday >= 281) {
                                showToast("预产期不得超过280天");
                                EDCDate.setText("");
                            } else if (pregnancyday < 0) {
                                showToast("请选择正确的预产期");
                                EDCDate.setText("");
                            } else {
                                EDCDate.setText(mDate);
                            }
                        }
                    }

                }).showDialog();
                break;
            }
            case R.id.itemYunQiLastMenstruatDate: {
                bundle.putString(getString(R.string.pickerDialogTitle), "末次月经");
                bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);//显示在底部
                String data = itemYunQiLastMenstruatDate.getText().toString();
                // The picker starts at the current last-period text, parsed with the display
                // pattern.
                PickerDialogFragment.newInstanceWithDate(this, PickerDialogFragment.PickerType.YearMonthDayBefore, CommonUtil.getDate(data, "yyyy年MM月dd日"), bundle, new CommonCompleteListener2() {

                    @Override
                    public void onCommonComplete(int targetView, String... data) {
                        if (targetView == 2) {
                            String date = DateFormatTool.parseStr(String.format(getString(R.string.year_month_day_), data[0], data[1], data[2]), "yyyy-MM-dd", "yyyy年MM月dd日");
                            itemYunQiLastMenstruatDate.setText(date);
                            // The due date is computed from the picked last-period date and shown
                            // in itemYunQiEDCDate. saveYunQi2 later reads that text back with the
                            // yyyy年MM月dd日 pattern.
                            String edcDisc = CommonUtil.caulatePregTime(DateFormatTool.parseStr(date,"yyyy年MM月dd日"));
                            itemYunQiEDCDate.setText(edcDisc);
                        }
                    }

                }).showDialog();
                break;
            }
            // All four login links open the login screen and close this one.
            case R.id.jumpLogin_1:
            case R.id.jumpLogin_2:
            case R.id.jumpLogin_3:
            case R.id.jumpLogin_4:
                launchActivity(LoginActivity.class);
                finish();
                break;
            case R.id.photo: {
                // Opens the image picker in single-selection mode with the camera allowed and
                // compression on. Its answer arrives in onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(1000)
                        .previewImage(true)
                        .isCamera(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            }
            case R.id.saveBeiYun: {//备孕状态
                String menstruationStartDate = lastMenstruatDate.getText().toString();
                String menstrualCycle = menstruatCircle.getText().toString();
                String menstrualContinued = menstruatDuring.getText().toString();

                // Each empty field stops the save with its own toast. They are checked in the
                // order start date, then cycle, then duration.
                if (TextUtils.isEmpty(menstruationStartDate)) {
                    showToast("请选择" + getResources().getString(R.string.baby_state_select_tips1));
                    return;
                }
                if (TextUtils.isEmpty(menstrualCycle)) {
                    showToast("请输入" + getResources().getString(R.string.baby_state_select_tips3));
                    return;
                }
                if (TextUtils.isEmpty(menstrualContinued)) {
                    showToast("请输入" + getResources().getString(R.string.baby_state_select_tips2));
                    return;
                }
                int menses = Integer.parseInt(menstruatDuring.getText().toString());//持续天数
                int cycle = Integer.parseInt(menstruatCircle.getText().toString());//周期长度
                // Example: a duration of 5 and a cycle of 28 pass, because 28 - 5 = 23 >= 14. A
                // duration of 10 and a cycle of 22 pass both range checks but fail here, because
                // 22 - 10 = 12 < 14. Durations outside 3 to 14 and cycles outside 20 to 45 are
                // refused before the difference is checked.
                if (menses >= 3 && menses <= 14) {
                    if (cycle >= 20 && cycle <= 45) {
                        if (cycle - menses < 14) {
                            showToast("您输入的持续天数和周期不和谐");
                            return;
                        }
                    } else {
                        showToast("正常的月经周期应大于等于20或小于45天");
                        return;
                    }
                } else {
                    showToast("正常的持续天数应该大于等于3或小于14天");
                    return;
                }
                // The state and the three values are written locally before any network call. They
                // stay stored even if the server save later fails.
                SharedPrefUtils.putValue(this, "key_babe_state", "3");
                SharedPrefUtils.putValue(this, "menstruationStartDate", menstruationStartDate);
                SharedPrefUtils.putValue(this, "menstrualCycle", menstrualCycle);
                SharedPrefUtils.putValue(this, "menstrualContinued", menstrualContinued);

                // Logged in: methodUserDataSave reads the same fields again and sends them. Logged
                // out: the user goes straight to HomeActivity.
                if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                    methodUserDataSave();
                } else {
                    launchActivity(HomeActivity.class);
                    finish();
                }
                break;
            }
            // Saves section 1 from the directly picked due date. The day count is taken while the
            // text is still in tagFormat, and then the date is converted to yyyy-MM-dd for the
            // server and the key_edc_date preference.
            case R.id.saveYunQi1: {//孕期状态
                String EDCDate = this.EDCDate.getText().toString();
                if (TextUtils.isEmpty(EDCDate)) {
                    showToast("请选择预产期");
                    return;
                }
                //距预产期天数
                int pregnancyday = DateFormatTool.intervalDay(DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), tagFormat), EDCDate, tagFormat);
                EDCDate = DateFormatTool.parseStr(EDCDate, tagFormat, "yyyy-MM-dd");
                // The preferences are written before the 281-day check below. They keep the date
                // even when that check blocks the server call, while anttime keeps the display
                // form.
                SharedPrefUtils.putValue(this, "key_babe_state", "1");
                ObjectCacheUtil.putString(this, "anttime", this.EDCDate.getText().toString());
                SharedPrefUtils.putValue(this, "edc", Integer.toString(pregnancyday));
                SharedPrefUtils.putValue(this, "key_edc_date", EDCDate);
                if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                    // The save runs in two steps: setPregTime first, then setPregTimeSuccess calls
                    // saveYunQiInfo.
                    if (pregnancyday < 281) {
                        if (mPresenter != null) {
                            mPresenter.setPregTime(EDCDate);
                        }
                    } else {
                        showToast("预产期不得超过280天");
                    }
                } else {
                    launchActivity(HomeActivity.class);
                    finish();
                }
                break;
            }
            // Saves section 1 from the due date computed out of the last-period date. This branch
            // refuses a negative day count and, unlike saveYunQi1, does not write key_edc_date.
            case R.id.saveYunQi2: {
                String EDCDate = this.itemYunQiEDCDate.getText().toString();
                String lastMenstruation = this.itemYunQiLastMenstruatDate.getText().toString();
                if (TextUtils.isEmpty(EDCDate)) {
                    showToast("请填入末次月经时间");
                    return;
                }
                //距预产期天数
                int pregnancyday = DateFormatTool.intervalDay(DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), tagFormat), EDCDate, tagFormat);
                if (pregnancyday < 0) {
                    showToast("请选择正确的末次月经时间");
                    return;
                }
                EDCDate = DateFormatTool.parseStr(EDCDate, "yyyy年MM月dd日", "yyyy-MM-dd");
                SharedPrefUtils.putValue(this, "key_babe_state", "1");
                ObjectCacheUtil.putString(this, "anttime", this.itemYunQiEDCDate.getText().toString());
                SharedPrefUtils.putValue(this, "edc", Integer.toString(pregnancyday));
                if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                    if (pregnancyday < 281) {
                        if (mPresenter != null) {
                            mPresenter.setPregTime(EDCDate);
                        }
                    } else {
                        showToast("预产期不得超过280天");
                    }
                } else {
                    launchActivity(HomeActivity.class);
                    finish();
                }
                break;
            }
            // The baby save needs a birthday and a gestation, and the gender code is taken from
            // babyBirthGenderId.
            case R.id.saveYuer: {
                String birthdate = babyBirthDay.getText().toString();//宝宝生日
                String name = babyName.getText().toString();//宝宝姓名
                String gender = babyBirthGenderId + "";//宝宝性别
                if (TextUtils.isEmpty(birthdate)) {
                    showToast("请选择宝宝生日");
                    return;
                }
                // An empty name is replaced in the field itself, because saveBabyBirthInfo reads
                // the name from the field rather than from this local.
                if (TextUtils.isEmpty(name)) {
                    babyName.setText("宝宝");

                }
                if (TextUtils.isEmpty(gender)) {
                    showToast("请选择宝宝性别");
                    return;
                }
                if (TextUtils.isEmpty(ges)) {
                    showToast("请选择孕周");
                    return;
                }
                String datecommit = DateFormatTool.parseStr(birthdate, "yyyy年MM月dd日", "yyyy-MM-dd");

                SharedPrefUtils.putValue(this, "key_babe_state", "2");
                SharedPrefUtils.putValue(this, "key_brith", datecommit);
                SharedPrefUtils.putValue(this, "key_gender", gender);

                // With a picked photo, the upload runs first and UploadImagesSuccess continues the
                // save with the returned attachments. Without one, the info is saved at once with
                // no photo id.
                if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                    if (mFilesList.size() > 0) {
                        uploadFile();
                    } else {
                        saveBabyBirthInfo(null);
                    }
                } else {
                    launchActivity(HomeActivity.class);
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 孕期还原设置
     */
    private void changeToYunQi() {
        // Reached from a tab tap or from the confirm dialog of an enable check. It always opens
        // detailYunQi1, so an open last-period panel closes.
        setStateDefaultView();
        itemYunQiImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_pregnancy));
        itemYunQiTv.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
        detailYunQi1.setVisibility(View.VISIBLE);
    }

    /**
     * 育儿还原设置
     */
    private void changeToBaby() {
        // Called the same way as changeToYunQi. It shows only the baby detail panel.
        setStateDefaultView();
        itemYuErImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_parenting));
        itemYuErTv.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
        detailYuer.setVisibility(View.VISIBLE);
    }

    /**
     * 备孕还原设置
     */
    private void changeToBeiYun() {
        // Called the same way as changeToYunQi. It shows only the menstrual detail panel.
        setStateDefaultView();
        itemBeiYunImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_for_pregnant));
        itemBeiYunTv.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
        detailBeiYun.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the picked files to the presenter with a one-entry name list, "baby_photo". The result
     * comes back through UploadImagesSuccess or UploadImagesFailed.
     */
    private void uploadFile() {
        if (mFilesList != null && mFilesList.size() > 0) {
            ArrayList<String> names = new ArrayList<>();
            names.add("baby_photo");

            if (mPresenter != null) {
                mPresenter.uploadImages(mFilesList, names);
            }
        }
    }

    /**
     * 保存宝宝信息
     */
    private void saveBabyBirthInfo(List<ImageResultInfo> list2) {
        // bellaLia is set in initWeight only when a token existed then. Without a profile the
        // user is sent to log in and nothing is sent.
        if (bellaLia == null || bellaLia.getMothersData() == null) {
            launchActivity(LoginActivity.class);
            return;
        }
        // Builds the section 2 update. The birthday and the name are read from the fields again,
        // so the "宝宝" name written by saveYuer is included.
        RequestParams requestParams = new RequestParams();
        requestParams.putString("token", CommonUtil.getToken());
        requestParams.putInt("section", 2);
        // Change and replace mode both send ChanggeSectionId as motherSection.previousSectionId.
        if(isBeChanggeState){
            requestParams.putString("motherSection.previousSectionId", ChanggeSectionId);
        }
        if(isBeReplaceState){
            requestParams.putString("motherSection.previousSectionId", ChanggeSectionId);
        }
        // Only plain edit mode sends ChanggeSectionId as sectionId, naming the existing record to
        // update.
        if (!isAddState&&!isBeChanggeState&&!isBeReplaceState) {//如果不是添加新的孕育备孕状态增加
            requestParams.putString("sectionId", ChanggeSectionId);
        }
        requestParams.putInt("motherSection.pregnancyWay", babyBirthMethodId);
        requestParams.putString("motherSection.pregnancyGestation", ges);
        requestParams.putString("motherSection.birthday", DateFormatTool.parseStr(babyBirthDay.getText().toString(), "yyyy年MM月dd日", "yyyy-MM-dd"));
        requestParams.putString("motherSection.childName", babyName.getText().toString());
        requestParams.putInt("motherSection.gender", babyBirthGenderId);
        // The weight is optional and is sent only when the field has text, in the form left by the
        // weight watcher.
        if (!TextUtils.isEmpty(babyWeight.getText())) {
            requestParams.putString("motherSection.babyWeight", babyWeight.getText().toString());
        }
        // Only the first upload result is used, and only when it carries an attachmentId.
        if (list2 != null && list2.size() > 0 && !TextUtils.isEmpty(list2.get(0).attachmentId)) {
            requestParams.putString("motherSection.photoId", list2.get(0).attachmentId);
        }
        if (mPresenter != null) {
            Log.d(TAG, "saveBabyBirthInfo: " + requestParams);
            mPresenter.updateArchiveInfo(requestParams);
        }
    }

    /**
     * 保存孕期信息
     */
    private void saveYunQiInfo() {
        // Second step of the section 1 save, run from setPregTimeSuccess. The due date itself went
        // through setPregTime, so this request carries only the token, the section and the
        // optional ids.
        RequestParams requestParams = new RequestParams();
        requestParams.putString("token", CommonUtil.getToken());
        if (bellaLia != null && bellaLia.getMothersData() != null) {
            // motherName is sent only when the profile's current section equals ChanggeSection.
            // sectionId is also sent only when that section is "1". In replace mode,
            // previousSectionId is added only under the same match.
            if (TextUtils.equals(bellaLia.getMothersData().section, ChanggeSection)) {
                if (bellaLia.getMothersData() != null) {
                    requestParams.putString("motherName", bellaLia.getMothersData().getMotherName());
                }
                if (TextUtils.equals(bellaLia.getMothersData().section, "1")) {
                    requestParams.putString("sectionId", bellaLia.getMothersData().sectionId);
                }
                if(isBeReplaceState) {
                    requestParams.putString("motherSection.previousSectionId", ChanggeSectionId);
                }

            }
        }
        // In change mode, previousSectionId is sent whether or not the profile matched.
        if(isBeChanggeState) {
            requestParams.putString("motherSection.previousSectionId", ChanggeSectionId);
        }
        requestParams.putString("section", "1");
        if (mPresenter != null) {
            Log.d(TAG, "saveYunQiInfo: " + requestParams);
            mPresenter.updateArchiveInfo(requestParams);
        }
    }

    /**
     * 保存备孕信息
     */
    private void methodUserDataSave() {
        // Reads the menstrual fields again. saveBeiYun has already checked them, and this runs
        // only from that branch.
        String menstruationStartDate = lastMenstruatDate.getText().toString();
        String menstrualCycle = menstruatCircle.getText().toString();
        String menstrualContinued = menstruatDuring.getText().toString();

        RequestParams requestParams = new RequestParams();
        requestParams.putString("token", getToken());
        requestParams.putString("menstrualContinued", menstrualContinued);
        requestParams.putString("section", "3");
        if(isBeChanggeState) {
            requestParams.putString("motherSection.previousSectionId", ChanggeSectionId);
        }
        if(isBeReplaceState) {
            requestParams.putString("motherSection.previousSectionId", ChanggeSectionId);
        }
        // Uses a fresh profile from CommonUtil.getUserInfo instead of bellaLia. The existing
        // sectionId is sent only when the stored profile is already in section "3".
        if (CommonUtil.getUserInfo()!=null&&CommonUtil.getUserInfo().getMothersData()!=null  && TextUtils.equals(CommonUtil.getUserInfo().getMothersData().section, "3")) {
            requestParams.putString("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
        }
        requestParams.putString("menstruationStartDate", menstruationStartDate);
        requestParams.putString("menstrualCycle", menstrualCycle);
        if (mPresenter != null) {
            Log.d(TAG, "methodUserDataSave: " + requestParams);
            mPresenter.updateArchiveInfo(requestParams);
        }
    }

    @Override
    public void upDateBellaLiaSuccess(MothersResultInfo info) {
        // Last step of every logged-in save. It caches the gestation week and section, stores the
        // new profile, returns RESULT_OK to the caller and closes the screen. A null profile or
        // null mother data leaves the screen open with no message.
        if (info != null && info.getMothersData() != null) {
            ConfigCache.putObject("preg_week", info.getMothersData().getGestation());
            CommonUtil.setUserInfo(info);
            ConfigCache
                    .putObject("key_babe_state", info.getMothersData().section);
            setResult(Activity.RESULT_OK);
            finishCurrentactivity();
        }
    }

    @Override
    public void upDateBellaLiaFailed(String message) {
        // An empty failure message shows nothing, and the screen stays open for another try.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    @Override
    public void UploadImagesSuccess(List<ImageResultInfo> list) {
        // If the token is gone when the upload ends, the screen closes with result code 0x20 and
        // no baby info is saved.
        if (CommonUtil.getToken() == null) {
            this.setResult(0x20);
            finish();
        } else {
            saveBabyBirthInfo(list);
        }
    }

    @Override
    public void UploadImagesFailed(String message) {
        if (!TextUtils.isEmpty(message))
            showToast(message);
    }

    @Override
    public void getSectionListSuccess(List<StateListInfo.SectionData> list) {
        // Called only when setPresenter asked for the list, which is outside add mode. The entries
        // are filtered by the locally saved state: state "1" drops section "3" entries, state "3"
        // drops section "1" entries, and state "2" keeps them all. With no saved state, nothing is
        // changed.
        if (list != null) {
            String stateKey = SharedPrefUtils.getPrefs().getString("key_babe_state", "");
            if (TextUtils.isEmpty(stateKey)) return;
            switch (stateKey) {
                case "1":
                    for (int i = 0; i < list.size(); i++) {
                        StateListInfo.SectionData mSectionData = list.get(i);
                        if (!TextUtils.equals("3", mSectionData.section)) {
                            sectionList.add(mSectionData);//过滤怀孕扔掉备孕
                        }
                    }
                    break;
                case "2":
                    sectionList.addAll(list);//不过滤
                    break;
                case "3":
                    for (int i = 0; i < list.size(); i++) {
                        StateListInfo.SectionData mSectionData = list.get(i);
                        if (!TextUtils.equals("1", mSectionData.section)) {
                            sectionList.add(mSectionData);//过滤备孕扔掉怀孕状态
                        }
                    }
                    break;
                default:
                    break;
            }
            // The flags are recomputed over everything now in sectionList. They are only set to
            // true here, never reset.
            for (int i = 0; i < sectionList.size(); i++) {
                StateListInfo.SectionData mSectionData = sectionList.get(i);
                if (TextUtils.equals("1", mSectionData.section)) {
                    isHaveSectionOne = true;//有孕期
                }
                if (TextUtils.equals("2", mSectionData.section)) {
                    isHaveSectionTwo = true;//有育儿
                }
                if (TextUtils.equals("3", mSectionData.section)) {
                    isHaveSectionThree = true;//有备孕
                }
            }
        }
    }

    @Override
    public void setPregTimeSuccess() {
        // The due date was accepted, so the archive update for section 1 follows.
        saveYunQiInfo();
    }

    @Override
    public void setPregTimeFailed(String message) {
        if (!TextUtils.isEmpty(message))
            showToast(message);
    }

    //保存成功
    @Override
    public void updateArchiveInfoSuccess() {
        // An archive update is followed by a profile reload. upDateBellaLiaSuccess then caches
        // the profile and closes the screen.
        if (mPresenter != null) {
            mPresenter.updateBellaLia();
        }
    }

    @Override
    public void updateArchiveInfoFailed(String message) {

        if (!TextUtils.isEmpty(message))
            showToast(message);
    }

    @Override
    public void getSectionListFailed(String message) {

    }

    @Override
    public void getCurrentStateInfoSuccess(BabyDetailInfo.BabyDetailData detailData) {
        // Pre-fills the panel for the section the server returned. A null payload leaves the
        // fields as they are.
        if (detailData != null) {
            drawBabyDetailInfo(detailData);
        }
    }

    /**
     * Fills only the fields of the returned section. Each value is written only when it is
     * present, so the fields keep their layout or earlier text otherwise.
     */
    private void drawBabyDetailInfo(BabyDetailInfo.BabyDetailData detailData) {
        if (TextUtils.equals(detailData.section, "1")) {//孕期设置
            // Server dates are "yyyy-MM-dd HH:mm:ss". A value of 10 characters or fewer is
            // skipped, so a partial value is never parsed.
            if (!TextUtils.isEmpty(detailData.curMenstruation) && detailData.curMenstruation.length() > 10) {
                String date = DateFormatTool.parseStr(detailData.curMenstruation, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
                itemYunQiLastMenstruatDate.setText(date);
            }
            if (!TextUtils.isEmpty(detailData.edc) && detailData.edc.length() > 10) {
                String date = DateFormatTool.parseStr(detailData.edc, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
                EDCDate.setText(date);
                itemYunQiEDCDate.setText(date);
            }
        } else if (TextUtils.equals(detailData.section, "2")) {//宝宝信息设置
            item3_tips1.setVisibility(View.GONE);
            photo.setPadding(0, 0, 0, 0);
            // photoUrl is relative and gets ApiUrls.IMAGE_BASE_URL added in front. The tip and
            // padding are cleared as in onActivityResult.
            CommonUtil.loadCircleImgByImageLoad(this, ApiUrls.IMAGE_BASE_URL + detailData.photoUrl, photo);
            if (!TextUtils.isEmpty(detailData.childName)) {
                babyName.setText(detailData.childName);
            }
            if (!TextUtils.isEmpty(detailData.gender)) {
                switch (detailData.gender) {
                    case "1":
                        babyGender.setText("小王子");
                        break;
                    case "2":
                        babyGender.setText("小公主");
                        break;
                }
            }
            if (!TextUtils.isEmpty(detailData.birthday)) {
                babyBirthDay.setText(DateFormatTool.parseStr(detailData.birthday, "yyyy-MM-dd", "yyyy年MM月dd日"));
            }
            if (!TextUtils.isEmpty(detailData.babyWeight)) {
                babyWeight.setText(detailData.babyWeight);
            }
            if (!TextUtils.isEmpty(detailData.pregnancyGestation)) {
                // A stored "38+2" splits into two parts and shows as "38周2天". Any other form is
                // shown as it is. ges takes the raw value either way, so a save sends it back
                // unchanged.
                String[] temp = detailData.pregnancyGestation.split("\\+");
                if (temp.length == 2) {
                    babyWeeks.setText(temp[0] + "周" + temp[1] + "天");
                } else {
                    babyWeeks.setText(detailData.pregnancyGestation);
                }
                ges = detailData.pregnancyGestation;
            }
            // A missing birth mode falls back to 顺产 with code 1. An unknown code leaves both the
            // text and babyBirthMethodId unchanged.
            if (!TextUtils.isEmpty(detailData.pregnancyWay)) {
                switch (detailData.pregnancyWay) {
                    case "1":
                        babyBirthMode.setText("顺产");
                        babyBirthMethodId = 1;
                        break;
                    case "2":
                        babyBirthMode.setText("剖腹产");
                        babyBirthMethodId = 2;
                        break;
                }
            } else {
                babyBirthMode.setText("顺产");
                babyBirthMethodId = 1;
            }
        } else if (TextUtils.equals(detailData.section, "3")) {//备孕信息
            if (!TextUtils.isEmpty(detailData.menstruationStartDate) && detailData.menstruationStartDate.length() > 10) {
                // The date part is kept in yyyy-MM-dd, matching the form used by the
                // lastMenstruatDate picker.
                String date = DateFormatTool.parseStr(detailData.menstruationStartDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                lastMenstruatDate.setText(date);
            }
            if (!TextUtils.isEmpty(detailData.menstrualContinued)) {
                menstruatDuring.setText(detailData.menstrualContinued);
            }

            if (!TextUtils.isEmpty(detailData.menstrualCycle)) {
                menstruatCircle.setText(detailData.menstrualCycle);
            }
        }


    }

    @Override
    public void getCurrentStateInfoFailed(String message) {

    }

    @Override
    public void setPresenter(InfoPresenter presenter) {
        // Stores the presenter and starts the loads that need it. The current state's details load
        // only in plain edit mode, when both a section and an id were passed. The section list
        // loads unless add mode supplied it in the intent.
        if (presenter != null) {
            mPresenter = (BellaLiaPresenter) presenter;
            if (!isAddState && !isBeChanggeState && !TextUtils.isEmpty(ChanggeSection) && !TextUtils.isEmpty(ChanggeSectionId)) {
                mPresenter.getCurrentState(ChanggeSectionId);
            }
            if (!isAddState) {
                mPresenter.getSectionList();
            }
        }
    }

    /**
     * 能否切换到备孕状态判断
     * @return true 是，false 否
     */
    private boolean BeiYunItemEnableCheck() {
        // Decides whether the section "3" tab may open. True means switch now, and false means
        // either refused with a toast or deferred to a confirm dialog. Logged-out users may always
        // switch. In add mode the answer depends on NowSection and the flags. In switch mode the
        // user must first confirm that the current state's data will be lost.
        if (CommonUtil.getToken() == null) {
            return true;
        }

        if (isAddState) {//添加状态
            //不能重复添加备孕状态
            if (TextUtils.equals("1", NowSection)) {//当前在孕期怀孕状态
                showToast("您已有孕期状态不能添加备孕状态");
                return false;
            } else if (TextUtils.equals("2", NowSection)) {//当前在育儿状态
                // The three tests cover every combination of the two flags, so add mode with
                // current state "2" always returns from here.
                if (!isHaveSectionOne && !isHaveSectionThree) {//没有孕期和备孕状态
                    return true;
                } else if (isHaveSectionOne) {//有孕期状态
                    showToast("您已有孕期状态不能重复添加备孕状态");
                    return false;
                } else if (isHaveSectionThree) {
                    showToast("您已有备孕状态不能添加备孕状态");
                    return false;
                }

            } else if (TextUtils.equals("3", NowSection)) {//当前在备孕状态
                showToast("您已有备孕状态不能添加备孕状态");
                return false;
            } else {
                return true;
            }

        } else {//切换状态
            // From section "1", switching is refused only when the list holds neither a section
            // "1" nor a section "2" entry. Otherwise a confirm dialog is shown.
            if (TextUtils.equals("1", NowSection)) {//当前在孕期
                if (!isHaveSectionOne && !isHaveSectionTwo) {//没有怀孕宝宝状态
                    showToast("您有孕期和育儿状态不能切换该状态");
                    return false;
                } else {
                    NoticeDialog noticeDialog=new NoticeDialog(this).setTitle("温馨提示").setMessage("切换会使状态当前状态数据丢失");
                    noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                        @Override
                        public void cancle(AlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void enter(AlertDialog dialog) {
                            dialog.dismiss();
                            changeToBeiYun();
                        }
                    });
                    noticeDialog.show();
                }

            } else if (TextUtils.equals("2", NowSection)) {//当前在宝宝
                // From section "2", switching is offered only when the list has a section "2"
                // entry and no "1" or "3" entry. Any other mix is refused.
                if (isHaveSectionTwo && !isHaveSectionOne && !isHaveSectionThree) {//没有怀孕和备孕状态
                    NoticeDialog noticeDialog=new NoticeDialog(this).setTitle("温馨提示").setMessage("切换会使状态当前状态数据丢失");
                    noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                        @Override
                        public void cancle(AlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void enter(AlertDialog dialog) {
                            dialog.dismiss();
                            changeToBeiYun();
                        }
                    });
                    noticeDialog.show();

                } else {
                    showToast("您已有备孕状态不能切换该状态");
                    return false;
                }
            } else if (TextUtils.equals("3", NowSection)) {//当前在备孕
                showToast("您已有备孕状态不能切换该状态");
                return false;
            } else {
                return true;
            }
        }
        // Reached after a confirm dialog was shown. The tab changes only from the dialog's confirm
        // button.
        return false;
    }

    /**
     * 能否切换到育儿状态检测
     * @return true 是，false 否
     */
    private boolean YuErItemEnableCheck() {
        // Decides whether the section "2" tab may open, with the same true, false and
        // confirm-dialog rules as BeiYunItemEnableCheck. Add mode always allows it.
        if (CommonUtil.getToken() == null) {
            return true;
        }

        if (isAddState) {//添加状态
            return true;
        } else {//切换状态
            // From section "1", switching is refused when the list holds neither a section "1" nor
            // a section "2" entry. Otherwise the user must confirm.
            if (TextUtils.equals("1", NowSection)) {//当前在孕期
                if (!isHaveSectionOne && !isHaveSectionTwo) {//没有怀孕宝宝状态
                    showToast("您已有育儿状态不能切换到育儿状态");
                    return false;
                } else {
                    NoticeDialog noticeDialog=new NoticeDialog(this).setTitle("温馨提示").setMessage("切换状态会使当前状态数据丢失");
                    noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                        @Override
                        public void cancle(AlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void enter(AlertDialog dialog) {
                            dialog.dismiss();
                            changeToBaby();
                        }
                    });
                    noticeDialog.show();
                }

            } else if (TextUtils.equals("3", NowSection)) {//当前在备孕
                // From section "3", switching is refused when the list has neither a "2" nor a "3"
                // entry, or when it has a "1" entry. Only the remaining case offers the confirm
                // dialog.
                if (!isHaveSectionTwo && !isHaveSectionThree) {//没有育儿和备孕状态
                    showToast("您已有育儿状态不能切换到育儿状态");
                    return false;
                } else {
                    if (isHaveSectionOne) {//有怀孕状态
                        showToast("您已有育儿状态不能切换到育儿状态");
                        return false;
                    } else {
                        NoticeDialog noticeDialog = new NoticeDialog(this).setTitle("温馨提示").setMessage("切换会使状态当前状态数据丢失");
                        noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                            @Override
                            public void cancle(AlertDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void enter(AlertDialog dialog) {
                                dialog.dismiss();
                                changeToBaby();
                            }
                        });
                        noticeDialog.show();
                    }
                }

            } else if (TextUtils.equals("2", NowSection)) {//当前在育儿
                showToast("您已有育儿状态不能切换到育儿状态");
                return false;
            } else {
                return true;
            }
        }
        // Reached after a confirm dialog was shown. changeToBaby runs from its confirm button.
        return false;

    }

    /**
     * 能否切换到孕期状态检测
     * @return true 是，false 否
     */
    private boolean YunqQiItemEnableCheck() {
        // Decides whether the section "1" tab may open, with the same true, false and
        // confirm-dialog rules as the other two checks. Logged-out users may always open it.
        if (CommonUtil.getToken() == null) {
            return true;
        }
        // The add-mode rules match BeiYunItemEnableCheck. Current state "1" or "3" refuses.
        // Current state "2" allows it only when there is no "1" or "3" entry in the list, and no
        // saved state allows it.
        if (isAddState) {
            if (TextUtils.equals("1", NowSection)) {//当前在孕期怀孕状态
                showToast("您已有孕期状态不能重复添加孕期状态");
                return false;
            } else if (TextUtils.equals("2", NowSection)) {//当前在育儿状态
                if (!isHaveSectionOne && !isHaveSectionThree) {//没有孕期和备孕状态
                    return true;
                } else if (isHaveSectionOne) {//有孕期状态
                    showToast("您已有孕期状态不能重复添加孕期状态");
                    return false;
                } else if (isHaveSectionThree) {
                    showToast("您已有备孕状态不能添加孕期状态");
                    return false;
                }

            } else if (TextUtils.equals("3", NowSection)) {//当前在备孕状态
                showToast("您已有备孕状态不能添加孕期状态");
                return false;
            } else {
                return true;
            }
        } else {
            // From section "2", switching is offered only when the list has a "2" entry and no "1"
            // or "3" entry.
            if (TextUtils.equals("2", NowSection)) {//当前在育儿
                if (isHaveSectionTwo && !isHaveSectionOne && !isHaveSectionThree) {//没有怀孕和备孕状态
                    NoticeDialog noticeDialog = new NoticeDialog(this).setTitle("温馨提示").setMessage("切换状态会使当前状态数据丢失");
                    noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                        @Override
                        public void cancle(AlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void enter(AlertDialog dialog) {
                            dialog.dismiss();
                            changeToYunQi();
                        }
                    });
                    noticeDialog.show();
                } else {
                    showToast("您有孕期状态不能切换孕期状态");
                    return false;
                }
            } else if (TextUtils.equals("3", NowSection)) {//当前在备孕状态
                // From section "3", switching is refused when the list has neither a "2" nor a "3"
                // entry. Otherwise the user must confirm.
                if (!isHaveSectionTwo && !isHaveSectionThree) {//没有育儿和备孕状态
                    showToast("您有孕期状态不能切换孕期状态");
                    return false;
                } else {
                    NoticeDialog noticeDialog = new NoticeDialog(this).setTitle("温馨提示").setMessage("切换状态会使当前状态数据丢失");
                    noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                        @Override
                        public void cancle(AlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void enter(AlertDialog dialog) {
                            dialog.dismiss();
                            changeToYunQi();
                        }
                    });
                    noticeDialog.show();
                }

            } else if (TextUtils.equals("1", NowSection)) {//当前在孕期
                showToast("您在孕期状态不能切换孕期状态");
                return false;
            } else {
                return true;
            }
        }
        // Reached after a confirm dialog was shown. changeToYunQi runs from its confirm button.
        return false;
    }
}
