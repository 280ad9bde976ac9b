/*
 * Builds, validates and submits a personal registration form with mother and spouse fields, driven
 * by a list of field descriptors passed in the launching intent. Intent flags decide how onCreate
 * renders that list. It can become read-only rows (fillData), an editable form (fillData2), or
 * read-only rows with a button that rebuilds them as editable (fillData1). Editable rows are text
 * inputs or picker rows; PickerClickListener opens option popups, a date picker, or an
 * area-selection activity whose result returns through onActivityResult. The created views are
 * kept in fields that checkData validates and processData reads, converts back to codes and posts,
 * with savecallback handling the reply.
 */
package com.minovio.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.popup.CityPickerPopup;
import app.popup.NumberSelectPopup;

import com.velraria.bean.AbstructJson;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.MyArea;
import com.minovio.health.bean.PreFilingNewInfo;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.RegistrationDictionary;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.SpaceStrippingFilter;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.WebActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;
import com.minovio.health.widget.zxscrollview.UserDefineScrollView;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one view field per form entry. Each stays null until its descriptor is rendered, and
 * checkData skips any null one while processData reads it as an empty value. Also serves as the
 * region listener for CityPickerPopup through updateRegionId.
 */
public class PreFilingEditInfoTwoActivity extends BaseActivity implements CityPickerPopup.OnRegionChangedListener {
    private View ad_view;
    private CardView adCard;
    /**
     * Field descriptors, replaced in onCreate by the intent extra "model". Every render method
     * walks the list in order, so list order is on-screen row order and also the order in which
     * checkData reports the first error.
     */
    public ArrayList<PreFilingNewInfo.FieldMap> mData = new ArrayList<PreFilingNewInfo.FieldMap>();
    private TextView mTv_head_title, tv_tip;
    private ImageView mIv_head_back;
    /**
     * 姓名
     */
    private EditText etnameView;
    /**
     * 电话
     */
    private EditText etmotherPhone;
    /**
     * 身高
     */
    private EditText etheight;
    /**
     * 体重
     */
    private EditText etweight;
    /**
     * 末次月经时间
     */
    private TextView tvcurMenstruation;
    /**
     * 本人是否为流动人口
     */
    private TextView tvfloatingPopulation;
    /**
     * 户籍类型
     */
    private TextView tvhousehold;
    /**
     * 户口区域
     */
    private TextView tvhouseAddress;
    /**
     * 户口地址
     */
    private EditText ethouseStreet;
    /**
     * 证件类型
     */
    private TextView tvidentityType;
    /**
     * 证件号
     */
    private EditText etidentity;
    /**
     * HIV检查
     */
    private TextView tvhiv;
    /**
     * 民族
     */
    private TextView tvnation;
    /**
     * 产后休养地区
     */
    private TextView tvrecuperateAddress;
    /**
     * 产后休养详细信息
     */
    private EditText etrecuperatestreet;
    /**
     * 梅毒检查
     */
    private TextView tvsyphilis;
    /**
     * 是否为全面两孩
     */
    private TextView tvsingle;
    /**
     * 最高学历
     */
    private TextView tvmyDegree;
    /**
     * 是否服用叶酸
     */
    private TextView tvmotherFolate;
    /**
     * 居住详细地址
     */
    private EditText etliveAdressStreett;
    /**
     * 工作单位
     */
    private EditText etcompany;
    /**
     * 籍贯
     */
    private EditText etrecruitment;
    /**
     * 丈夫工作单位
     */
    private EditText etspouseCompany;
    /**
     * 婚龄
     */
    private EditText etloveAge;
    /**
     * 丈夫姓名
     */
    private EditText etspouseName;
    /**
     * 丈夫年龄
     */
    private EditText etspouseAge;
    /**
     * 丈夫证件类型
     */
    private TextView tvspouseIdentityType;
    /**
     * 丈夫证件号
     */
    private EditText etspouseIdentity;
    /**
     * 丈夫电话
     */
    private EditText etspouseTele;
    /**
     * 丈夫职业
     */
    private TextView tvspouseCareer;
    /**
     * 母亲血型
     */
    private TextView tvmotherBloodType;
    private TextView tvmotherBoldType;
    /**
     * 丈夫血型
     */
    private TextView tvspouseBloodType;
    /**
     * 丈夫国籍
     */
    private TextView tvspouseCountry;
    /**
     * 丈夫民族
     */
    private TextView tvspouseNation;
    /**
     * 居住区域
     */
    private TextView tvmotherHouseAddress;
    /**
     * 医保类型
     */
    private TextView tvmotherInsurance;
    private ImageView iv_save;
    private TextView title_right_btn;

    /**
     * Both are filled lazily by closeInputMethod and reused afterwards. InputView is the window's
     * decor view, whose window token is what hideSoftInputFromWindow needs.
     */
    InputMethodManager imm = null;
    View InputView = null;

    /**
     * 孕前体重
     */
    private EditText pregnancyWeightEt;
    private LinearLayout formLayout, spouseDataLay;
    private UserDefineScrollView set_scrollview;
    private ADShowingView mADShowingView;
    /**
     * 地域信息
     */
    private ArrayList<MyArea> cityList;
    /**
     * The most recently shown option popup. Each picker click replaces it and the scroll view's
     * touch listener dismisses it, so only the latest popup is tracked.
     */
    NumberSelectPopup popup3;
    CityPickerPopup popupWindowWheelView;
    /**
     * Region ids for the household, recuperation and current-living areas. Each starts empty and
     * can be set from an "id/name" field value during rendering, from an area activity result, or
     * from updateRegionId. processData sends each one only when it is non-empty, as
     * houseAddressId, recuperateAddressId and liveAdressId.
     */
    String hosueAddressId = "";
    String recuperateAddressId = "";
    String atHouseAddressId = "";
    private String hospitalId = "";
    private String icNo = "";
    private LoginResultInfo info;
    /**
     * Read from the intent extra "flag" in onCreate. False means a new filing: an editable form
     * plus the notice dialog. True means an existing record. After a successful save it also
     * decides between the course dialog (false) and finishing at once with RESULT_OK (true).
     */
    private boolean flag = false;
    private ArrayList<String> racearrayList;
    private Pattern pattern;
    private Matcher matcher;
    private String motherArchiveId = null;
    private TextView tvCountry;// 国籍
    private TextView singleParent;// 是否填写丈夫信息
    private PickerClickListener myclickFun;

    /**
     * Whether spouse rows are shown and validated. It is cleared when the singleParent value is
     * "0" at render time, or when the user picks "否" in that picker. While it is false, checkData
     * skips every spouse check, and processData sends empty strings for some spouse keys and omits
     * the rest.
     */
    private boolean isVerifySpouseInfo = true;

    /**
     * Hides the soft keyboard for the whole window. Called before any picker opens, so the
     * keyboard never covers a popup.
     */
    private void closeInputMethod() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (InputView == null) {
            InputView = getWindow().peekDecorView();
        }

        imm.hideSoftInputFromWindow(InputView.getWindowToken(), 0);
    }

    /**
     * Fills an inflated row with a label, a required marker and a new right-aligned EditText
     * holding the given value. It then appends the row to formLayout and returns the input so the
     * caller can keep it in a field. Only fillData1 calls it; unlike etContent, it does not route
     * spouse rows into spouseDataLay.
     */
    private EditText edittvContent(View mView, String tv1, String hint, String tv2value, int inputType, Boolean isMust) {
        TextView tv1View = (TextView) mView.findViewById(R.id.tv1);
        FrameLayout tv2Layout = (FrameLayout) mView.findViewById(R.id.tv2);
        ImageView mtv1 = (ImageView) mView.findViewById(R.id.mtv1);
        mtv1.setVisibility(isMust ? View.VISIBLE : View.INVISIBLE);
        tv1View.setText(tv1);

        EditText tv2View = new EditText(this);
        tv2View.setGravity(Gravity.RIGHT);
        tv2View.setTextSize(16f);
        tv2View.setHint(hint);
        // The server may send the literal text "null"; it is shown as empty rather than as that
        // word. A null or empty value also gives empty text, so the hint shows.
        if ("null".equals(tv2value)) {
            tv2View.setText("");
        } else {
            tv2View.setText(TextUtils.isEmpty(tv2value) ? "" : tv2value);
        }
        // setBackground exists from API 16 (Jelly Bean) on; older devices need the deprecated
        // setBackgroundDrawable. Clearing the background removes the default EditText underline so
        // the input blends into the row.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            tv2View.setBackground(null);
        } else {
            tv2View.setBackgroundDrawable(null);
        }
        tv2View.setTextColor(getResources().getColor(R.color.black));
        tv2View.setInputType(inputType);
        tv2Layout.addView(tv2View);
        formLayout.addView(mView);
        return tv2View;
    }

    /**
     * Builds one editable text row for fieldName; fillData2 uses it. Each known name stores its
     * EditText in the matching field and sets hint, input type and filters. An unknown name still
     * gets a row but no field reference, so it is neither validated nor submitted. Apart from
     * motherName, phone and identity, the incoming tv2value is not used, so those rows start empty
     * with only a hint.
     */
    private void etContent(String fieldName, String tv1, String tv2value, String hint, Boolean isMust) {
        View mView = View.inflate(this, R.layout.item_pregnant_filing2, null);
        TextView tv1View = (TextView) mView.findViewById(R.id.tv1);
        FrameLayout tv2Layout = (FrameLayout) mView.findViewById(R.id.tv2);
        ImageView mtv1 = (ImageView) mView.findViewById(R.id.mtv1);
        if (isMust) {
            mtv1.setVisibility(View.VISIBLE);
        } else {
            mtv1.setVisibility(View.INVISIBLE);
        }
        tv1View.setText(tv1);
        EditText tv2View = new EditText(this);
        tv2View.setGravity(Gravity.RIGHT);
        tv2View.setTextSize(15f);

        // A real incoming name wins. When the value is null or the text "null", the stored
        // "fullName" is used if login info exists and has a name. With no login info the hint
        // shows instead. With login info but no name, the row is left blank without a hint.
        if ("motherName".equals(fieldName)) {
            if (tv2value == null || "null".equals(tv2value)) {

                if (info != null) {
                    if (!(info.getName() == null)) {
                        if (!"null".equals(info.getName())) {
                            tv2View.setText(SpHelper.getStringLogged(this, "fullName"));
                        }
                    }
                } else {
                    tv2View.setHint(hint);

                }

            } else {
                tv2View.setText(tv2value);
            }
            etnameView = tv2View;
        } else if ("phone".equals(fieldName)) {
            // Phone prefill: when login info with a mobile number exists, that mobile is normally
            // used. The incoming value, and then the hint, are the fallbacks, and "null" counts as
            // no value.
            if (info != null) {
                if (!(info.getMobile() == null)) {
                    if (!"null".equals(info.getName())) {
                        tv2View.setText(info.getMobile());
                    } else {
                        if (tv2value != null && !"null".equals(tv2value)) {
                            tv2View.setText(tv2value);
                        } else {
                            tv2View.setHint(hint);
                        }
                    }
                } else {
                    if (tv2value != null && !"null".equals(tv2value)) {
                        tv2View.setText(tv2value);
                    } else {
                        tv2View.setHint(hint);
                    }
                }
            } else if (tv2value != null && !"null".equals(tv2value)) {
                tv2View.setText(tv2value);
            } else {
                tv2View.setHint(hint);
            }
            // Requests the phone keypad. setFilters replaces any earlier filters, so
            // SpaceStrippingFilter is the only filter on this input.
            tv2View.setInputType(InputType.TYPE_CLASS_PHONE);
            tv2View.setFilters(new InputFilter[]{new SpaceStrippingFilter()});
            etmotherPhone = tv2View;

        } else if ("weight".equals(fieldName)) {
            tv2View.setHint(hint);
            etweight = tv2View;
            tv2View.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("marriageAge".equals(fieldName)) {
            tv2View.setHint(hint);
            etloveAge = tv2View;
            tv2View.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("housestreet".equals(fieldName)) {
            // Street-level rows ignore the hint argument and share a fixed hint. LengthFilter(50)
            // rejects input beyond 50 characters.
            tv2View.setHint("请精确到XX小区XX栋XX号");
            tv2View.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            ethouseStreet = tv2View;
        } else if ("spouseIdentity".equals(fieldName)) {
            tv2View.setHint(hint);
            tv2View.setFilters(new InputFilter[]{new SpaceStrippingFilter()});

            etspouseIdentity = tv2View;
        } else if ("height".equals(fieldName)) {

            tv2View.setHint(hint);
            etheight = tv2View;
            tv2View.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("spouseCompany".equals(fieldName)) {

            tv2View.setHint(hint);
            etspouseCompany = tv2View;

        } else if ("spouseAge".equals(fieldName)) {
            tv2View.setHint(hint);
            etspouseAge = tv2View;
            tv2View.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("hometown".equals(fieldName)) {
            tv2View.setHint(hint);
            etrecruitment = tv2View;
        } else if ("recuperatestreet".equals(fieldName)) {
            tv2View.setHint("请精确到XX小区XX栋XX号");

            tv2View.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            etrecuperatestreet = tv2View;
        } else if ("spouseName".equals(fieldName)) {

            tv2View.setHint(hint);
            etspouseName = tv2View;
        } else if ("spouseTel".equals(fieldName)) {
            tv2View.setHint("请输入");
            tv2View.setInputType(InputType.TYPE_CLASS_PHONE);
            tv2View.setFilters(new InputFilter[]{new SpaceStrippingFilter()});
            etspouseTele = tv2View;
        } else if ("company".equals(fieldName)) {
            tv2View.setHint(hint);
            etcompany = tv2View;
        } else if ("liveAdressStreet".equals(fieldName)) {
            tv2View.setHint("请精确到XX小区XX栋XX号");
            tv2View.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            etliveAdressStreett = tv2View;
        } else if ("identity".equals(fieldName)) {
            // The ID number is prefilled from the shared-preference key "identity", with an empty
            // string when absent. The incoming field value is ignored.
            String identity = (String) SharedPrefUtils.getValue(this, "identity", "");
            tv2View.setText(identity);
            tv2View.setInputType(InputType.TYPE_CLASS_TEXT);
            // setInputType installs the plain-text key listener first. setRawInputType then
            // changes only the requested keyboard class to numbers without replacing that
            // listener, so a numeric keyboard appears while the field keeps text input handling.
            tv2View.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            tv2View.setFilters(new InputFilter[]{new SpaceStrippingFilter()});
            etidentity = tv2View;
        } else if ("spousePhone".equals(fieldName)) {
            tv2View.setHint(hint);
            tv2View.setInputType(InputType.TYPE_CLASS_PHONE);
            tv2View.setFilters(new InputFilter[]{new SpaceStrippingFilter()});
            etspouseTele = tv2View;
        } else if ("pregnancyWeight".equals(fieldName)) {
            tv2View.setHint(hint);
            pregnancyWeightEt = tv2View;
            tv2View.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // Styling shared by every branch: a transparent background in place of the default
        // underline, and black text.
        tv2View.setBackgroundColor(this.getResources().getColor(R.color.transparent));
        tv2View.setTextColor(getResources().getColor(R.color.black));
        tv2Layout.addView(tv2View);
        // Any field name containing "spouse" goes into the lazily created spouseDataLay, so a
        // single visibility toggle hides or shows all those rows; other rows go straight into
        // formLayout. For example "spouseTel" lands in the spouse block and "phone" in the main
        // form.
        if (fieldName.contains("spouse")) {
            checkSpouseLay();
            spouseDataLay.addView(mView);
        } else {
            formLayout.addView(mView);
        }
    }

    /**
     * Binds the header, save button, form container and ad views. formLayout is cleared and the
     * inflated ad view is put back as its first child, so every row rendered later sits below the
     * ad. The modify button repeats the same clear-and-add before rebuilding.
     */
    private void findViews() {
        mTv_head_title = (TextView) findViewById(R.id.tv_title);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        mIv_head_back = (ImageView) findViewById(R.id.iv_common_back);
        iv_save = (ImageView) findViewById(R.id.iv_save_pregnant_filing);
        title_right_btn = (TextView) findViewById(R.id.title_right_btn);
        formLayout = (LinearLayout) findViewById(R.id.ll);
        set_scrollview = (UserDefineScrollView) findViewById(R.id.set_scrollview);
        ad_view = View.inflate(this, R.layout.item_ad_img_or_text, null);
        adCard = (CardView) findViewById(R.id.adCard);
        mADShowingView = (ADShowingView) findViewById(R.id.mADShowing);
        formLayout.removeAllViews();
        formLayout.addView(ad_view);
    }

    /**
     * 登记需要弹出选择器的字段，并请求广告
     */
    private void initData() {
        // Entries are matched against the whole fieldName, so compound names must appear exactly
        // as sent, such as "houseAddressId/houseAddress". A name missing here is rendered by
        // fillData2 as a text input instead of a picker. This list must be filled before fillData2
        // or fillData1 run, which onCreate's call order provides.
        identitys.add("curMenstruation");
        identitys.add("degree");
        identitys.add("floatingPopulation");
        identitys.add("household");
        identitys.add("houseAddressId/houseAddress");
        identitys.add("identityType");
        identitys.add("nationId/nation");
        identitys.add("recuperateAddressId/recuperateAddress");
        identitys.add("hiv");
        identitys.add("syphilis");
        identitys.add("nationalityId/nationality");
        identitys.add("single");
        identitys.add("blood");
        identitys.add("spouseBlood");
        identitys.add("folate");
        identitys.add("liveAdressId/liveAdress");
        identitys.add("spouseIdentityType");
        identitys.add("spouseProfession");
        identitys.add("insurance");
        identitys.add("singleParent");
        identitys.add("spouseNationalityId/spouseNationality");
        identitys.add("spouseNationId/spouseNation");
        // The ad request runs only when the ad view exists in the layout. The request is tagged
        // "archive" and adCard is handed to ADShowingView.
        if (mADShowingView != null) {
            mADShowingView.getADRequset("archive", "", adCard);
        }
    }

    /**
     * 关闭软键盘
     */
    public void lostTextView() {
        closeInputMethod();
    }

    /**
     * Receives the chosen area from AdministrativeAreasActivity. The request codes 10003, 10006
     * and 10014 match PickerClickListener cases 3, 6 and 14. The result must have resultCode 500
     * and carry the extras "id" and "text": the id goes to the matching region-id field for
     * processData, and the text goes to the row's view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data != null) {
            // A null Intent, an unknown request code or any other result code changes nothing
            // here. The call still reaches super afterwards, so the base class sees every result.
            if (requestCode == 10003 && resultCode == 500) {
                hosueAddressId = data.getStringExtra("id");
                tvhouseAddress.setText(data.getStringExtra("text"));
                // Marquee scrolling in a TextView needs single-line mode and a selected or focused
                // view. These calls make a long area name scroll instead of wrapping, which
                // overrides the multi-line setting from tvChooseContent.
                tvhouseAddress.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvhouseAddress.setSingleLine(true);
                tvhouseAddress.setSelected(true);
                tvhouseAddress.setFocusable(true);
                tvhouseAddress.setFocusableInTouchMode(true);
            } else if (requestCode == 10006 && resultCode == 500) {
                recuperateAddressId = data.getStringExtra("id");
                tvrecuperateAddress.setText(data.getStringExtra("text"));
                tvrecuperateAddress.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvrecuperateAddress.setSingleLine(true);
                tvrecuperateAddress.setSelected(true);
                tvrecuperateAddress.setFocusable(true);
                tvrecuperateAddress.setFocusableInTouchMode(true);
            } else if (requestCode == 10014 && resultCode == 500) {
                atHouseAddressId = data.getStringExtra("id");
                tvmotherHouseAddress.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvmotherHouseAddress.setText(data.getStringExtra("text"));

                tvmotherHouseAddress.setSingleLine(true);
                tvmotherHouseAddress.setSelected(true);
                tvmotherHouseAddress.setFocusable(true);
                tvmotherHouseAddress.setFocusableInTouchMode(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets up the screen and picks one of three modes from intent extras. With flag false: an
     * editable form from fillData2, a working save button, and the notice request. With flag true,
     * audit "0" and a non-empty motherArchiveId: read-only rows from fillData plus a "修改" button
     * that rebuilds the form as editable with fillData1. With flag true otherwise: read-only rows
     * only, and no save listener is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_filing_edit_info);
        setStatusBar(-1);
        findViews();
        // Touching the scroll area hides the keyboard and dismisses the current option popup.
        // Returning false leaves the touch to the scroll view, so scrolling still works.
        set_scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeInputMethod();
                if (popup3 != null) {
                    popup3.dismiss();
                }
                return false;
            }
        });
        mIv_head_back.setVisibility(View.VISIBLE);
        mTv_head_title.setText(R.string.prebindcardnumtitle);
        setCommonBackListener(mIv_head_back);

        // The descriptor list and the optional hospitalId and icNo extras are read before any
        // rendering. The two ids default to empty strings; processData sends hospitalId when
        // non-empty and prefers icNo over the stored ic.
        mData = getIntent().getParcelableArrayListExtra("model");
        Bundle extra = getIntent().getExtras();
        if (extra != null) {

            hospitalId = extra.getString("hospitalId", "");
            icNo = extra.getString("icNo", "");
        }
        info = CommonUtil.getLoginInfo();
        String msg = getIntent().getStringExtra("msg");
        // A non-empty "msg" extra fills the tip. Both filing branches below make the tip view
        // visible again afterwards, whatever this step decided.
        if (!TextUtils.isEmpty(msg)) {
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText(msg);
        } else {
            tv_tip.setVisibility(View.GONE);
        }
        initData();
        flag = getIntent().getBooleanExtra("flag", false);

        if (flag) {
            String audit = getIntent().getStringExtra("audit");
            motherArchiveId = getIntent().getStringExtra("motherArchiveId");

            // Editing an existing record is offered only when audit is exactly "0" and an archive
            // id exists. processData later sends that id as activeArchiveId.
            if (TextUtils.equals(audit, "0") && !TextUtils.isEmpty(motherArchiveId)) {
                iv_save.setVisibility(View.GONE);
                // The save listener is attached while the button is still hidden; it becomes
                // reachable only after "修改" shows the button. Validation runs first. A
                // confirmation dialog then repeats the name, ID type and ID number, and only the
                // callback tag 2 goes on to processData.
                iv_save.setOnClickListener(v -> {
                    if (checkData()) {
                        String name = "";
                        if (etnameView != null) {
                            name = etnameView.getText().toString().trim();
                        }
                        String identityType = "";
                        if (tvidentityType != null)
                            identityType = tvidentityType.getText().toString().trim();

                        DialogHelper.showHtmlCommonDialog(this, "信息确认", "承诺人：" + name + "\n证件类型：" + identityType +
                                        "\n证件号码：" + (etidentity != null ? etidentity.getText().toString().trim() : ""),
                                "*患者本人郑重承诺：\n本人所提供的信息真实准确，若因信息不真实造成的的一切后果由本人承担。", "修改", "确定", new CommonCompleteListener() {
                                    @Override
                                    public void onCommonComplete(int tag) {
                                        if (tag == 2) {
                                            processData();
                                        }
                                    }
                                }).display();
                    }

                });
                if (title_right_btn == null) {
                    title_right_btn = (TextView) findViewById(R.id.title_right_btn);
                }
                title_right_btn.setVisibility(View.VISIBLE);
                findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);

                // Read-only display. fillData renders plain TextViews and sets none of the input
                // fields, so nothing can be validated or submitted until the editable rebuild.
                if (mData != null && mData.size() > 0) {
                    fillData(mData);
                }

                title_right_btn.setText("修改");
                // Switches to edit mode. It hides the modify button, shows save, clears the form
                // back to just the ad view, and re-renders the same descriptors with fillData1,
                // which sets the input fields that checkData and processData read.
                title_right_btn.setOnClickListener(v -> {
                    title_right_btn.setVisibility(View.GONE);
                    iv_save.setVisibility(View.VISIBLE);
                    formLayout.removeAllViews();
                    formLayout.addView(ad_view);
                    fillData1(mData);
                });
            } else {
                if (mData != null && mData.size() > 0) {
                    fillData(mData);
                }
            }
        } else {
            // New filing: the form is editable from the start, the same confirm-then-save flow is
            // attached, and the filing notice is requested last.
            iv_save.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);

            fillData2(mData);
            iv_save.setOnClickListener(v -> {

                if (checkData()) {
                    String name = "";
                    if (etnameView != null) {
                        name = etnameView.getText().toString().trim();
                    }
                    String identityType = "";
                    if (tvidentityType != null)
                        identityType = tvidentityType.getText().toString().trim();

                    DialogHelper.showHtmlCommonDialog(this, "信息确认", "承诺人：" + name + "\n证件类型：" + identityType +
                                    "\n证件号码：" + (etidentity != null ? etidentity.getText().toString().trim() : ""),
                            "\"患者本人郑重承诺：\"本人所提供的信息真实准确，若因信息不真实造成的的一切后果由本人承担。",
                            "修改", "确定", new CommonCompleteListener() {
                                @Override
                                public void onCommonComplete(int tag) {
                                    if (tag == 2) {
                                        processData();
                                    }
                                }
                            }).display();
                }
            });
            // Requested only for a new filing. The notice dialog appears when the response
            // arrives, over the form that has already been built.
            getNoticeInfo();
        }
    }

    /**
     * Builds one picker row for fieldName; fillData2 and fillData1 use it. The branch is chosen by
     * the first slash-separated part of the name, or by the second part for compound "id/name"
     * fields. Each branch stores the TextView in its field, shows a decoded value or the hint, and
     * attaches a PickerClickListener. That listener's type number selects the dialog in onClick,
     * and its value is the preselected option. Rows are routed to spouseDataLay or formLayout by
     * the same "spouse" rule as etContent.
     */
    private void tvChooseContent(String fieldName, String tv1, String tv2value, String hint, Boolean isMust) {
        View mView = View.inflate(this, R.layout.item_pregnant_filing, null);
        TextView tv1View = (TextView) mView.findViewById(R.id.tv1);
        FrameLayout tv2Layout = (FrameLayout) mView.findViewById(R.id.tv2);
        ImageView iv1 = (ImageView) mView.findViewById(R.id.iv1);
        if (isMust) {
            iv1.setVisibility(View.VISIBLE);
        } else {
            iv1.setVisibility(View.INVISIBLE);
        }
        tv1View.setText(tv1);

        TextView tv2View = new TextView(this);
        tv2View.setGravity(Gravity.RIGHT);
        tv2View.setTextSize(15);
        LogUtil.info("chen", "fieldName: " + fieldName + "    , value=" + tv2value);
        // Compound fields carry "id/name" pairs. For example, name "houseAddressId/houseAddress"
        // with value "12/Area" splits into id "12" and text "Area". nullToEmpty keeps the split
        // away from null. "".split gives one empty element while "/".split gives none, so the
        // compound branches test for "/" before indexing.
        String[] arrayFid = fieldName.split("/");
        String[] arrayValue = ViewHelper.nullToEmpty(tv2value).split("/");
        // Default preselection for the nationality pickers: when no country code decodes, the
        // popup is still handed "中国".
        String countryName = "中国";
        String spouseNationName = "";

        // The date is kept as plain text, so a stored value is shown as is. Picker type 0 opens
        // the date dialog instead of an option popup.
        if ("curMenstruation".equals(arrayFid[0])) {
            tvcurMenstruation = tv2View;
            if (!"".equals(tv2value) && !"null".equals(tv2value)) {
                tv2View.setText(tv2value);

            } else {
                tv2View.setText(hint);
            }
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(0));
        } else if ("degree".equals(arrayFid[0])) {
            tvmyDegree = tv2View;
            if (!"".equals(tv2value) && !"null".equals(tv2value)) {
                tv2View.setText(RegistrationDictionary.getInstance().educationFromCode(tv2value));

            } else {
                tv2View.setText(hint);
            }
            // Degree codes are decoded for display through RegistrationDictionary. The displayed
            // text is what processData later turns back into a code with educationToCode.
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(11).setValue(RegistrationDictionary.getInstance().educationFromCode(tv2value)));
        } else if ("floatingPopulation".equals(arrayFid[0])) {
            tvfloatingPopulation = tv2View;
            if (!"".equals(tv2value) && !"null".equals(tv2value)) {
                // Stored code "0" shows "否" and any other non-empty value shows "是". The preselect
                // uses the same rule, so an empty value preselects "是". processData reverses this
                // by sending "1" only for "是".
                tv2View.setText("0".equals(tv2value) ? "否" : "是");

            } else {
                tv2View.setText(hint);
            }
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(1).setValue(!"0".equals(tv2value) ? "是" : "否"));
        } else if ("household".equals(arrayFid[0])) {
            tvhousehold = tv2View;
            if (!"".equals(tv2value) && !"null".equals(tv2value)) {
                // Code "0" shows "城市" and anything else shows "农村". processData sends "1" only for
                // "农村", which keeps the round trip consistent.
                tv2View.setText("0".equals(tv2value) ? "城市" : "农村");
            } else {
                tv2View.setText(hint);
            }
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(2).setValue(!"0".equals(tv2value) ? "农村" : "城市"));
        } else if (arrayFid.length > 1 && "houseAddress".equals(arrayFid[1])) {
            tvhouseAddress = tv2View;
            if ("".equals(tv2value) || "null".equals(tv2value) || "/".equals(tv2value)) {
                tv2View.setText(hint);
            } else {
                if (arrayValue.length > 1) {
                    if (!"".equals(arrayValue[1]) && !"null".equals(arrayValue[1]) && !"".equals(arrayValue[0]) && !"null".equals(arrayValue[0])) {
                        hosueAddressId = arrayValue[0];
                        tv2View.setText(arrayValue[1]);
                    } else {
                        tv2View.setText(hint);
                    }
                } else {
                    tv2View.setText(hint);
                }
            }

            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(3).setValue(tv2value));
        } else if ("identityType".equals(arrayFid[0])) {
            tvidentityType = tv2View;
            // The ID type has no hint fallback: the first value part is decoded directly, so an
            // empty value shows whatever idDocumentFromCode returns for an empty code. The
            // preselect here is the raw code, while the spouse ID-type row passes the decoded
            // name.
            tv2View.setText(RegistrationDictionary.getInstance().idDocumentFromCode(arrayValue[0]));
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(4).setValue(arrayValue[0]));
        } else if (arrayFid.length > 1 && "nation".equals(arrayFid[1])) {
            tvnation = tv2View;
            if ("".equals(tv2value) || "null".equals(tv2value) || "/".equals(tv2value)) {
                tv2View.setText(hint);
            } else {
                if (arrayValue.length > 1) {
                    if (!"".equals(arrayValue[1]) && !"null".equals(arrayValue[1]) && !"/".equals(arrayValue[1]) && !"".equals(arrayValue[0]) && !"null".equals(arrayValue[0]) && !"/".equals(arrayValue[0])) {
                        tv2View.setText(RegistrationDictionary.getInstance().ethnicityFromCode(arrayValue[0]));
                    } else {
                        tv2View.setText(hint);
                    }
                } else {
                    tv2View.setText(hint);
                }
            }
            // Only the ethnicity code is decoded; the name part merely has to be present and not
            // "null" or "/". The preselect passed is empty, and the ethnicity list is loaded on
            // the first click and then cached in racearrayList.
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(5).setValue(""));
        } else if (arrayFid.length > 1 && "recuperateAddress".equals(arrayFid[1])) {
            tvrecuperateAddress = tv2View;
            if ("".equals(tv2value) || "null".equals(tv2value) || "/".equals(tv2value)) {
                tv2View.setText(hint);
            } else {
                if (arrayValue.length > 1) {
                    if (!"".equals(arrayValue[1]) && !"null".equals(arrayValue[1]) && !"/".equals(arrayValue[1]) && !"".equals(arrayValue[0]) && !"null".equals(arrayValue[0]) && !"/".equals(arrayValue[0])) {
                        recuperateAddressId = arrayValue[0];
                        tv2View.setText(arrayValue[1]);
                    } else {
                        tv2View.setText(hint);
                    }
                } else {
                    tv2View.setText(hint);
                }

            }

            // The recuperation area mirrors the household area: a complete pair sets
            // recuperateAddressId and shows the name. Type 6 opens the area activity with request
            // code 10006.
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(6).setValue(""));
        } else if ("hiv".equals(arrayFid[0])) {
            tvhiv = tv2View;
            if (!"".equals(tv2value) && !"null".equals(tv2value)) {
                // Only "1" counts as checked; any other stored value, such as "0", shows "未检查".
                // processData turns "已检查" back into "1".
                tv2View.setText("1".equals(arrayValue[0]) ? "已检查" : "未检查");
            } else {
                tv2View.setText(hint);
            }
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(7).setValue("1".equals(arrayValue[0]) ? "已检查" : "未检查"));
        } else if ("syphilis".equals(arrayFid[0])) {
            tvsyphilis = tv2View;
            if (!"".equals(tv2value) && !"null".equals(tv2value)) {
                tv2View.setText("1".equals(arrayValue[0]) ? "已检查" : "未检查");
            } else {
                tv2View.setText(hint);
            }
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(8).setValue("1".equals(arrayValue[0]) ? "已检查" : "未检查"));
        } else if ("single".equals(arrayFid[0])) {
            tvsingle = tv2View;
            if (!"".equals(tv2value) && !"null".equals(tv2value)) {
                tv2View.setText("1".equals(arrayValue[0]) ? "是" : "否");
            } else {
                tv2View.setText(hint);
            }
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(9).setValue("1".equals(arrayValue[0]) ? "是" : "否"));
        } else if ("blood".equals(arrayFid[0])) {
            // The mother and spouse blood rows share picker type 13 and the same dictionary list;
            // only the field that keeps the TextView differs.
            tvmotherBloodType = tv2View;
            if (TextUtils.isEmpty(tv2value) || "null".equals(tv2value)) {
                tv2View.setText(hint);
            } else {
                tv2View.setText(RegistrationDictionary.getInstance().bloodTypeFromCode(arrayValue[0]));
            }

            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(13).setValue(RegistrationDictionary.getInstance().bloodTypeFromCode(arrayValue[0])));

        } else if ("spouseBlood".equals(arrayFid[0])) {
            tvspouseBloodType = tv2View;
            if (TextUtils.isEmpty(tv2value) || "null".equals(tv2value)) {
                tv2View.setText(hint);
            } else {
                tv2View.setText(RegistrationDictionary.getInstance().bloodTypeFromCode(arrayValue[0]));
            }

            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(13).setValue(RegistrationDictionary.getInstance().bloodTypeFromCode(arrayValue[0])));
        } else if ("spouseIdentityType".equals(arrayFid[0])) {
            tvspouseIdentityType = tv2View;
            tv2View.setText(RegistrationDictionary.getInstance().idDocumentFromCode(arrayValue[0]));
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(10).setValue(RegistrationDictionary.getInstance().idDocumentFromCode(arrayValue[0])));

        } else if ("folate".equals(arrayFid[0])) {
            // For folate, null and "" both show the hint through nullToEmpty. Otherwise the first
            // part is decoded with pregnancyFromCode, and processData encodes it back with
            // pregnancyToCode.
            tvmotherFolate = tv2View;
            if (ViewHelper.nullToEmpty(tv2value).isEmpty()) {
                tv2View.setText(hint);
            } else {
                tv2View.setText(RegistrationDictionary.getInstance().pregnancyFromCode(arrayValue[0]));
            }
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(15).setValue(RegistrationDictionary.getInstance().pregnancyFromCode(arrayValue[0])));
        } else if ("insurance".equals(arrayFid[0])) {
            // Insurance is shown and later sent as plain text, with no code mapping in either
            // direction.
            tvmotherInsurance = tv2View;
            if (ViewHelper.nullToEmpty(tv2value).isEmpty()) {
                tv2View.setText(hint);
            } else {
                tv2View.setText(arrayValue[0]);
            }
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(16).setValue(arrayValue[0]));
        } else if ("singleParent".equals(arrayFid[0])) {
            // A stored "0" switches spouse rows off before they are drawn: isVerifySpouseInfo
            // becomes false, so checkSpouseLay creates the spouse block hidden. fillSpouseData
            // acts only if the block already exists, which happens when spouse rows came earlier
            // in the list.
            singleParent = tv2View;
            if (ViewHelper.nullToEmpty(tv2value).isEmpty()) {
                tv2View.setText(hint);
            } else {
                tv2View.setText(RegistrationDictionary.getInstance().yesNoFromCode(arrayValue[0]));
                if (TextUtils.equals("0", arrayValue[0])) {
                    isVerifySpouseInfo = false;
                    fillSpouseData(false);
                }
            }
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(17).setValue(RegistrationDictionary.getInstance().yesNoFromCode(arrayValue[0])));
        } else if ("spouseProfession".equals(arrayFid[0])) {
            tvspouseCareer = tv2View;
            if (ViewHelper.nullToEmpty(tv2value).isEmpty()) {
                tv2View.setText(hint);
            } else {
                tv2View.setText(RegistrationDictionary.getInstance().occupationFromCode(arrayValue[0]));
            }
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(12).setValue(RegistrationDictionary.getInstance().occupationFromCode(arrayValue[0])));
        } else if (arrayFid.length > 1 && "nationality".equals(arrayFid[1])) {
            tvCountry = tv2View;
            // Nationality decodes the country code from the first part and uses the same decoded
            // name as the popup preselect. "中国" stays the preselect when the pair is incomplete.
            if (ViewHelper.nullToEmpty(tv2value).isEmpty() || TextUtils.equals(tv2value, "/")) {
                tv2View.setText(hint);
            } else {
                if (arrayValue.length > 1) {
                    if (!"".equals(arrayValue[1]) && !"null".equals(arrayValue[1]) && !"/".equals(arrayValue[1]) && !"".equals(arrayValue[0]) && !"null".equals(arrayValue[0]) && !"/".equals(arrayValue[0])) {
                        countryName = RegistrationDictionary.getInstance().getCountryName(arrayValue[0]);
                        tv2View.setText(countryName);
                    } else {
                        tv2View.setText(hint);
                    }
                } else {
                    tv2View.setText(hint);
                }
            }
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(20).setValue(countryName));
        } else if (arrayFid.length > 1 && "spouseNationality".equals(arrayFid[1])) {
            // Mirrors the nationality row for the spouse, opening picker type 18.
            tvspouseCountry = tv2View;
            if (ViewHelper.nullToEmpty(tv2value).isEmpty() || TextUtils.equals(tv2value, "/")) {
                tv2View.setText(hint);
            } else {
                if (arrayValue.length > 1) {
                    if (!"".equals(arrayValue[1]) && !"null".equals(arrayValue[1]) && !"/".equals(arrayValue[1]) && !"".equals(arrayValue[0]) && !"null".equals(arrayValue[0]) && !"/".equals(arrayValue[0])) {
                        countryName = RegistrationDictionary.getInstance().getCountryName(arrayValue[0]);
                        tv2View.setText(countryName);
                    } else {
                        tv2View.setText(hint);
                    }
                } else {
                    tv2View.setText(hint);
                }
            }
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(18).setValue(countryName));
        } else if (arrayFid.length > 1 && "spouseNation".equals(arrayFid[1])) {
            // Spouse ethnicity decodes the code for both the display and the preselect.
            // spouseNationName stays empty when the pair is incomplete.
            tvspouseNation = tv2View;
            if (ViewHelper.nullToEmpty(tv2value).isEmpty() || TextUtils.equals(tv2value, "/")) {
                tv2View.setText(hint);
            } else {
                if (arrayValue.length > 1) {
                    if (!"".equals(arrayValue[1]) && !"null".equals(arrayValue[1]) && !"/".equals(arrayValue[1]) && !"".equals(arrayValue[0]) && !"null".equals(arrayValue[0]) && !"/".equals(arrayValue[0])) {
                        spouseNationName = RegistrationDictionary.getInstance().ethnicityFromCode(arrayValue[0]);
                        tv2View.setText(spouseNationName);
                    } else {
                        tv2View.setText(hint);
                    }
                } else {
                    tv2View.setText(hint);
                }
            }
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(19).setValue(spouseNationName));
        } else if (arrayFid.length > 1 && "liveAdress".equals(arrayFid[1])) {
            tvmotherHouseAddress = tv2View;
            // Current living area: a complete pair sets atHouseAddressId and shows the name. Type
            // 14 opens the area activity with request code 10014.
            if (!"".equals(tv2value) && !"null".equals(tv2value) && !"/".equals(tv2value)) {
                if (arrayValue.length > 1) {
                    if (!"".equals(arrayValue[1]) && !"null".equals(arrayValue[1]) && !"/".equals(arrayValue[1]) && !"".equals(arrayValue[0]) && !"null".equals(arrayValue[0]) && !"/".equals(arrayValue[0])) {
                        atHouseAddressId = arrayValue[0];
                        tv2View.setText(arrayValue[1]);
                    } else {
                        tv2View.setText(hint);
                    }
                } else {
                    tv2View.setText(hint);
                }
            } else {
                tv2View.setText(hint);
            }
            mView.setOnClickListener(new PickerClickListener().setTextView(tv2View).setType(14).setValue(""));
        }
        // Picker rows may wrap until an area result switches them to a single-line marquee in
        // onActivityResult. The background is cleared in the same version-dependent way as in
        // edittvContent.
        tv2View.setSingleLine(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            tv2View.setBackground(null);
        } else {
            tv2View.setBackgroundDrawable(null);
        }
        tv2View.setTextColor(getResources().getColor(R.color.black));
        tv2Layout.addView(tv2View);
        if (fieldName.contains("spouse")) {
            checkSpouseLay();
            spouseDataLay.addView(mView);
        } else {
            formLayout.addView(mView);
        }
    }

    /**
     * Click handler for picker rows, configured through chained setters when each row is created.
     * type chooses the dialog, value is the preselected option text, and NumberSelectPopup
     * receives textView, the row's value view. Option lists are rebuilt on each click, except
     * idTypes, which is cached per listener instance, and the mother's ethnicity list, which is
     * cached on the activity.
     */
    public class PickerClickListener implements View.OnClickListener {

        private TextView textView;
        private EditText editText;
        /**
         * -1 marks a listener with no type set. onClick then hides the keyboard and stops.
         */
        private int type = -1;
        private String value;

        ArrayList<String> options;
        ArrayList<String> idTypes;

        public PickerClickListener setValue(String value) {
            this.value = value;
            return this;
        }

        public PickerClickListener setType(int type) {
            this.type = type;
            return this;
        }

        public PickerClickListener setTextView(TextView textView) {
            this.textView = textView;
            return this;
        }

        @Override
        public void onClick(View v) {
            closeInputMethod();
            if (type == -1) {
                return;
            }
            // A listener without a target view does nothing, because there is nowhere to show a
            // choice.
            if ((textView == null && editText == null)) {
                return;
            }
            switch (type) {

                // Last-menstruation date: a bottom-aligned PickerDialogFragment of type
                // YearMonthDayBefore, titled from the string resources.
                case 0:
                    PreFilingEditInfoTwoActivity.this.lostTextView();
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.pickerDialogTitle), "末次月经");
                    bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
                    PickerDialogFragment pickerDialogFragment = PickerDialogFragment.newInstance(PreFilingEditInfoTwoActivity.this, PickerDialogFragment.PickerType.YearMonthDayBefore, bundle, new CommonCompleteListener2() {
                        @Override
                        public void onCommonComplete(int type, String... strings) {
                            // Only completion type 2 applies a date. The three returned parts fill
                            // the year_month_day_ format resource, and the result replaces the row
                            // text.
                            if (type == 2) {
                                String dateText = String.format(getString(R.string.year_month_day_), strings[0], strings[1], strings[2]);
                                textView.setText(dateText);
                            }

                        }
                    });
                    pickerDialogFragment.showDialog();
                    break;
                // The option texts must match the display rule in tvChooseContent and the reverse
                // mapping in processData, which compares the chosen text with "是".
                case 1:// 流动人口
                    options = new ArrayList<>();
                    options.add("否");
                    options.add("是");
                    popup3 = new NumberSelectPopup(v.getContext(), textView, "流动人口", options, value);
                    popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case 2:
                    options = new ArrayList<>();
                    options.add("城市");
                    options.add("农村");
                    popup3 = new NumberSelectPopup(v.getContext(), textView, "户口类型", options, value);
                    popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                // Area rows bypass the popup path: the chosen area comes back in onActivityResult
                // under this request code.
                case 3:
                    launchActivityForResult(AdministrativeAreasActivity.class, 10003);
                    break;
                case 4:
                    // Loaded once per listener instance. The mother and spouse ID-type rows have
                    // separate listeners, so each loads its own copy.
                    if (idTypes == null) {
                        idTypes = RegistrationDictionary.getInstance().getIdDocumentTypes();
                    }
                    popup3 = new NumberSelectPopup(v.getContext(), textView, "证件类型", idTypes, value);
                    popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case 5:
                    // Cached on the activity after the first ethnicity click. Case 19, for the
                    // spouse, fetches the list on every click instead.
                    if (racearrayList == null) {
                        racearrayList = RegistrationDictionary.getInstance().getEthnicities();
                    }
                    popup3 = new NumberSelectPopup(v.getContext(), textView, "民族", racearrayList, value);
                    popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case 6:// 产后休养
                    launchActivityForResult(AdministrativeAreasActivity.class, 10006);
                    break;
                case 7:// hiv检查
                    options = new ArrayList<>();
                    options.add("未检查");
                    options.add("已检查");
                    popup3 = new NumberSelectPopup(v.getContext(), textView, "HIV检查", options, value);
                    popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case 8:// 梅毒检查
                    options = new ArrayList<>();
                    options.add("未检查");
                    options.add("已检查");
                    popup3 = new NumberSelectPopup(v.getContext(), textView, "梅毒检查", options, value);
                    popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case 9://全面两孩
                    options = new ArrayList<>();
                    options.add("否");
                    options.add("是");
                    popup3 = new NumberSelectPopup(v.getContext(), textView, "全面两孩", options, value);
                    popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case 10: {
                    if (idTypes == null) {
                        idTypes = RegistrationDictionary.getInstance().getIdDocumentTypes();
                    }
                    popup3 = new NumberSelectPopup(v.getContext(), textView, "丈夫证件号类型", idTypes, value);
                    popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                }
                case 11: {
                    popup3 = new NumberSelectPopup(v.getContext(), textView, "学历选择", RegistrationDictionary.getInstance().getEducationLevels(), value);
                    popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                }
                case 12: {//丈夫职业
                    popup3 = new NumberSelectPopup(v.getContext(), textView, "职业选择", RegistrationDictionary.getInstance().getOccupations(), value);
                    popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                }
                case 13: {
                    popup3 = new NumberSelectPopup(v.getContext(), textView, "血型择选择", RegistrationDictionary.getInstance().getBloodTypes(), value);
                    popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;

                }
                case 14:
                    launchActivityForResult(AdministrativeAreasActivity.class, 10014);
                    break;
                case 15:
                    popup3 = new NumberSelectPopup(v.getContext(), textView, "服用叶酸", RegistrationDictionary.getInstance().getPregnancyStates(), value);
                    popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case 16:// 医保类型
                    popup3 = new NumberSelectPopup(v.getContext(), textView, "医宝类型", RegistrationDictionary.getInstance().getInsuranceTypes(), value);
                    popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case 17: {// 是否填写丈夫信息
                    // Besides filling the row, this popup calls back with the chosen text. "否"
                    // turns off spouse verification, tells the user that spouse fields may be left
                    // empty, and hides the spouse block. Any other choice turns both back on. This
                    // is the only place where isVerifySpouseInfo changes after rendering.
                    popup3 = new NumberSelectPopup(v.getContext(), textView, "是否填写丈夫信息", RegistrationDictionary.getInstance().getYesNoOptions(), value, new ItemInvoker<String>() {
                        @Override
                        public void invoke(String chk, int i) {
                            if (TextUtils.equals("否", chk)) {
                                isVerifySpouseInfo = false;
                                ToastHelper2.showString(PreFilingEditInfoTwoActivity.this, "您可以不填写表中丈夫信息了");
                                fillSpouseData(false);
                            } else {
                                isVerifySpouseInfo = true;
                                fillSpouseData(true);
                            }
                        }
                    });
                    popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                }
                case 18:// 选择丈夫国籍
                    // Only the exact default "中国" is swapped for the space-padded form before
                    // being passed as the preselect; other values pass unchanged. The swap is
                    // stored in value, so later clicks pass the padded form directly.
                    if ("中国".equals(value)) {
                        value = " 中国 ";
                    }
                    popup3 = new NumberSelectPopup(v.getContext(), textView, "请选择丈夫国籍", RegistrationDictionary.getInstance().getCountryNames(), value);
                    popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case 19:// 选择丈夫民族
                    popup3 = new NumberSelectPopup(v.getContext(), textView, "请选择丈夫民族", RegistrationDictionary.getInstance().getEthnicities(), value);
                    popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case 20:// 选择国籍
                    if ("中国".equals(value)) {
                        value = " 中国 ";
                    }
                    popup3 = new NumberSelectPopup(v.getContext(), textView, "请选择国籍", RegistrationDictionary.getInstance().getCountryNames(), value);
                    popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
            }
        }
    }

    /**
     * Validates the current inputs in descriptor order, shows the first error in an alert, and
     * returns true only when none was found. A descriptor counts as required unless its required
     * value is exactly "0", so null also means required. A field is skipped when its view was
     * never created, and spouse checks are skipped while isVerifySpouseInfo is false.
     */
    private boolean checkData() {

        String error = null;
        for (int i = 0; i < mData.size(); i++) {
            // The switch key is the first slash-separated part, so compound fields are matched by
            // their id name. For example, "nationId/nation" is checked under "nationId".
            String[] array = mData.get(i).fieldName.split("/");
            if (array.length <= 0) {
                continue;
            }
            String perInfoType = array[0];
            switch (perInfoType) {
                case "motherName":
                    if (etnameView != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(etnameView.getText()) || "".equals(etnameView.getText().toString())) {
                                error = "姓名不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "curMenstruation":
                    if (tvcurMenstruation != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            // Picker rows show the hint "请选择" until something is chosen, so that
                            // text counts as empty. Text inputs only need an emptiness test,
                            // because a hint is not part of an EditText's text.
                            if (TextUtils.isEmpty(tvcurMenstruation.getText()) || "请选择".equals(tvcurMenstruation.getText().toString().trim())) {
                                error = "末次月经时间不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "identity":
                    if (etidentity != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(etidentity.getText())) {
                                error = "证件号不能为空";
                                break;
                            } else if (etidentity.getText().toString().length() != 18 && TextUtils.equals(tvidentityType.getText(), "身份证")) {
                                error = "证件号位数不正确";
                                break;
                            }
                        }
                    }
                    break;
                case "height":
                    if (etheight != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(etheight.getText()) || "".equals(etheight.getText().toString())) {
                                error = "身高不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "weight":
                    if (etweight != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(etweight.getText()) || "".equals(etweight.getText().toString())) {
                                error = "建卡体重(kg)不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "identityType":
                    if (tvidentityType != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvidentityType.getText()) || "请选择".equals(tvidentityType.getText().toString().trim())) {
                                error = "证件类型不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "hometown":
                    if (etrecruitment != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(etrecruitment.getText()) || "".equals(etrecruitment.getText().toString())) {
                                error = "籍贯不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "degree":
                    if (tvmyDegree != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvmyDegree.getText()) || "请选择".equals(tvmyDegree.getText().toString().trim())) {
                                error = "文化程度不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "household":
                    if (tvhousehold != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvhousehold.getText()) || "请选择".equals(tvhousehold.getText().toString().trim())) {
                                error = "户口类型不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "houseAddressId":
                    if (tvhouseAddress != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvhouseAddress.getText()) || "请选择".equals(tvhouseAddress.getText().toString().trim())) {
                                error = "户口区域不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "marriageAge":
                    if (etloveAge != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(etloveAge.getText()) || "".equals(etloveAge.getText().toString())) {
                                error = "输入婚龄不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "spouseIdentity":
                    if (isVerifySpouseInfo && etspouseIdentity != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(etspouseIdentity.getText())) {
                                error = "丈夫证件号不能为空";
                                break;
                            } else if (etspouseIdentity.getText().toString().length() != 18 && TextUtils.equals(tvspouseIdentityType.getText(), "身份证")) {
                                error = "丈夫证件号位数不正确";
                                break;
                            }
                        }
                    }
                    break;
                case "spouseIdentityType":
                    if (isVerifySpouseInfo && tvspouseIdentityType != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvspouseIdentityType.getText()) || "请选择".equals(tvspouseIdentityType.getText().toString().trim())) {
                                error = "丈夫证件类型不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "spouseName":
                    if (isVerifySpouseInfo && etspouseName != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(etspouseName.getText()) || "".equals(etspouseName.getText().toString())) {
                                error = "丈夫姓名不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "spouseAge":
                    if (isVerifySpouseInfo && etspouseAge != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(etspouseAge.getText()) || "".equals(etspouseAge.getText().toString())) {
                                error = "丈夫年龄不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "spousePhone":
                    if (isVerifySpouseInfo && etspouseTele != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(etspouseTele.getText()) || "".equals(etspouseTele.getText().toString())) {
                                error = "丈夫电话号不能为空";
                                break;
                            } else if (etspouseTele.getText().toString().length() != 11 || !isMobileNO(etspouseTele.getText().toString())) {
                                error = "丈夫电话号码格式不正确";
                                break;
                            }
                        }
                    }
                    break;
                case "spouseNationalityId":
                    if (isVerifySpouseInfo && tvspouseCountry != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvspouseCountry.getText()) || "请选择".equals(tvspouseCountry.getText().toString().trim())) {
                                error = "丈夫国籍不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "spouseNationId":
                    if (isVerifySpouseInfo && tvspouseNation != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvspouseNation.getText()) || "请选择".equals(tvspouseNation.getText().toString().trim())) {
                                error = "丈夫民族不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "spouseProfession":
                    if (isVerifySpouseInfo && tvspouseCareer != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvspouseCareer.getText()) || "请选择".equals(tvspouseCareer.getText().toString().trim())) {
                                error = "丈夫职业不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "spouseCompany":
                    if (isVerifySpouseInfo && etspouseCompany != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(etspouseCompany.getText()) || "".equals(etspouseCompany.getText().toString())) {
                                error = "丈夫工作单位不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "spouseBlood":
                    if (isVerifySpouseInfo && tvspouseBloodType != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvspouseBloodType.getText()) || "请选择".equals(tvspouseBloodType.getText().toString().trim())) {
                                error = "丈夫血型不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "floatingPopulation":
                    if (tvfloatingPopulation != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvfloatingPopulation.getText()) || "请选择".equals(tvfloatingPopulation.getText().toString().trim())) {
                                error = "流动人口不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "syphilis":
                    if (tvsyphilis != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvsyphilis.getText()) || "请选择".equals(tvsyphilis.getText().toString().trim())) {
                                error = "梅毒检查不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "housestreet":
                    if (ethouseStreet != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(ethouseStreet.getText()) || "".equals(ethouseStreet.getText().toString())) {
                                error = "户口地址不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "single":
                    if (tvsingle != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvsingle.getText()) || "请选择".equals(tvsingle.getText().toString().trim())) {
                                error = "全面两孩不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "hiv":
                    if (tvhiv != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvhiv.getText()) || "请选择".equals(tvhiv.getText().toString().trim())) {
                                error = "HIV检查不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "folate":
                    if (tvmotherFolate != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvmotherFolate.getText()) || "请选择".equals(tvmotherFolate.getText().toString().trim())) {
                                error = "是否服用叶酸不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "singleParent":
                    if (singleParent != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(singleParent.getText()) || "".equals(singleParent.getText().toString())) {
                                error = "请选择是否填写丈夫信息";
                                break;
                            }
                        }
                    }
                    break;
                case "recuperatestreet":
                    if (etrecuperatestreet != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(etrecuperatestreet.getText()) || "".equals(etrecuperatestreet.getText().toString())) {
                                error = "产后休养地址不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "recuperateAddressId":
                    if (tvrecuperateAddress != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvrecuperateAddress.getText()) || "请选择".equals(tvrecuperateAddress.getText().toString().trim())) {
                                error = "产后休养区域不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "liveAdressId":
                    if (tvmotherHouseAddress != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvmotherHouseAddress.getText()) || "".equals(tvmotherHouseAddress.getText().toString()) || "请选择".equals(tvmotherHouseAddress.getText().toString())) {
                                error = "居住区域不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "liveAdressStreet":
                    if (etliveAdressStreett != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(etliveAdressStreett.getText()) || "".equals(etliveAdressStreett.getText().toString())) {
                                error = "居住地址不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "company":
                    if (etcompany != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(etcompany.getText()) || "".equals(etcompany.getText().toString())) {
                                error = "个人单位不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "phone":
                    if (etmotherPhone != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(etmotherPhone.getText()) || "".equals(etmotherPhone.getText().toString())) {
                                error = "妈妈电话不能为空";
                                break;
                            } else if (etmotherPhone.getText().toString().length() != 11 || !isMobileNO(etmotherPhone.getText().toString())) {
                                error = "妈妈电话号码格式不正确";
                                break;
                            }
                        }
                    }
                    break;
                case "nationId":
                    if (tvnation != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvnation.getText()) || "请选择".equals(tvnation.getText().toString().trim())) {
                                error = "民族不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "nationalityId":
                    if (tvCountry != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvCountry.getText()) || "请选择".equals(tvCountry.getText().toString().trim())) {
                                error = "国籍不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "blood":
                    if (tvmotherBloodType != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvmotherBloodType.getText()) || "请选择".equals(tvmotherBloodType.getText().toString().trim())) {
                                error = "血型不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "insurance":
                    if (tvmotherInsurance != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(tvmotherInsurance.getText()) || "请选择".equals(tvmotherInsurance.getText().toString().trim())) {
                                error = "选择医保类型不能为空";
                                break;
                            }
                        }
                    }
                    break;
                case "pregnancyWeight":
                    if (pregnancyWeightEt != null) {
                        if (!TextUtils.equals(mData.get(i).required, "0")) {
                            if (TextUtils.isEmpty(pregnancyWeightEt.getText()) || "".equals(pregnancyWeightEt.getText().toString())) {
                                error = "孕前体重不能为空";
                                break;
                            }
                        }
                    }
                    break;
            }
            // A break inside a case only leaves the switch. This check is what ends the loop at
            // the first failing field, so later fields are not examined.
            if (!TextUtils.isEmpty(error)) {
                break;
            }
        }
        // error stays null only when every check passed; otherwise the message is shown and false
        // tells the caller not to proceed.
        if (error == null) {
            return true;
        } else {
            DialogHelper.showAlertDialog(this, "提示", error, "好哒!");
            return false;
        }
    }

    /**
     * Loads the region tree for CityPickerPopup. It shows a cancellable progress dialog and posts
     * to REGION_LIST. On status "1" it turns each entry of "data" into a MyArea and builds a popup
     * with this activity as its listener. A non-"1" status shows a toast, and a JSONException is
     * only logged.
     */
    public void postAreaData() {
        DialogHelper.showCancellableProgressDialog(this, "", "正在获取地区数据，请稍候!", this);
        HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String requestTag, RequestError error) {
                DialogHelper.dismissProgressDialog();
                ToastHelper2.showString(PreFilingEditInfoTwoActivity.this, "网络请求出错，请稍后再试!");
            }

            @Override
            public void onResponse(String requestTag, String response) {
                LogUtil.verbose("link", "responce=" + response);
                DialogHelper.dismissProgressDialog();
                if (response == null || "null".equals(response)) {
                    showInnerError();
                }
                try {
                    JSONObject json = new JSONObject(response);
                    if ("1".equals(json.getString("status"))) {
                        JSONArray jsonArray = json.getJSONArray("data");
                        cityList = new ArrayList<MyArea>();
                        if (jsonArray != null) {
                            // JSONArray.isNull is true past the last index as well as for a JSON
                            // null entry, so the loop ends at the array end or at the first null
                            // element.
                            for (int i = 0; !jsonArray.isNull(i); i++) {
                                MyArea myAreaObj = new MyArea();
                                myAreaObj.hasChild = jsonArray.getJSONObject(i).getBoolean("hasChild");
                                myAreaObj.regionId = jsonArray.getJSONObject(i).getString("regionId");
                                myAreaObj.regionName = jsonArray.getJSONObject(i).getString("regionName");
                                myAreaObj.parentId = jsonArray.getJSONObject(i).getString("parentId");
                                myAreaObj.parentIds = jsonArray.getJSONObject(i).getString("parentIds");
                                cityList.add(myAreaObj);
                            }
                        }
                        // A new popup is built on every successful load, and its selections come
                        // back through updateRegionId.
                        popupWindowWheelView = new CityPickerPopup(PreFilingEditInfoTwoActivity.this, cityList);
                        popupWindowWheelView.setListener(PreFilingEditInfoTwoActivity.this);
                    } else {
                        ToastHelper2.showString(PreFilingEditInfoTwoActivity.this, "服务器解析错误");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        RequestParams params = new RequestParams();
        postRequest(true, ApiUrls.REGION_LIST, params, callback);
    }

    /**
     * Stores the region id chosen in CityPickerPopup: type 0 is the household area, 1 recuperation
     * and 2 the current living area. A null id becomes an empty string, which processData leaves
     * out. Any other type is ignored.
     */
    @Override
    public void updateRegionId(int type, String string) {
        switch (type) {
            case 0:// 户口信息
                hosueAddressId = string == null ? "" : string;
                break;
            case 1:// 产后休养
                recuperateAddressId = string == null ? "" : string;
                break;
            case 2:// 当前居住地址
                atHouseAddressId = string == null ? "" : string;
                break;
        }

    }

    /**
     * Handles the save reply. An error dismisses the progress dialog and toasts the server
     * message, or a generic text when there is none, using the application instance. A response
     * status of "200" counts as success; any other status toasts the "msg" field.
     */
    HttpUtil.ResultCallback savecallback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String requestTag, RequestError error) {
            DialogHelper.dismissProgressDialog();
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                ToastHelper2.showString(MinoVioApplication.instance, error.getMessage());
            } else {
                ToastHelper2.showString(MinoVioApplication.instance, "网络请求出错，请稍后再试!");
            }
        }

        // The parameter named info hides the activity's login-info field inside this method; here
        // it is the raw response body.
        @Override
        public void onResponse(String requestTag, String info) {
            DialogHelper.dismissProgressDialog();
            if (TextUtils.isEmpty(info) || "null".equals(info)) {
                showInnerError();
            }
            try {
                LogUtil.debug("response2", info);
                JSONObject object = new JSONObject(info);

                if ("200".equals(object.getString("status"))) {
                    ToastHelper2.showString(PreFilingEditInfoTwoActivity.this, "建档完成");
                    // Success differs by mode. A new filing offers courses in a dialog and
                    // finishes only if the user takes the offer through tag 2. An edit sets
                    // RESULT_OK and finishes at once.
                    if (!flag) {
                        DialogHelper.showTouchCloseCommonDialog(PreFilingEditInfoTwoActivity.this,
                                "温馨提示",
                                "亲爱的孕妈妈您好，我们为您准备了建卡孕妇必听课程，希望我们的专业知识能够助您顺利度过妊娠分娩之旅。",
                                "", "", "立即接收", false,
                                i -> openLearningMaterials(i))
                                .display();
                    } else {
                        setResult(Activity.RESULT_OK);
                        PreFilingEditInfoTwoActivity.this.finish();
                    }
                } else {
                    ToastHelper2.showString(PreFilingEditInfoTwoActivity.this, object.getString("msg") + "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only tag 2 acts. It opens WebActivity on the learning-materials page, with the token
        // appended as a query parameter when one exists, and turns off rich text, sharing and the
        // dialog through extras. It then finishes with RESULT_OK. Other tags leave the activity
        // open.
        private void openLearningMaterials(int i) {
            switch (i) {
                case 2:
                    Intent intent1 = new Intent(PreFilingEditInfoTwoActivity.this, WebActivity.class);
                    RequestParams requestParams1 = new RequestParams();
                    if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                        requestParams1.put("token", CommonUtil.getToken());
                    }
                    intent1.putExtra(getString(R.string.weburl), HttpUtil.appendQuery(ApiUrls.BASE_URL +
                            "/zaixian/html/learningMaterials.html", requestParams1));

                    intent1.putExtra(getString(R.string.isRTF), false);
                    intent1.putExtra(getString(R.string.isShowShare), false);
                    intent1.putExtra("isShowDialog", false);
                    startActivity(intent1);

                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    };

    /**
     * Collects every rendered field into a save request and posts it. Picker texts are turned back
     * into codes through RegistrationDictionary or fixed yes/no mappings. Most keys are added only
     * for non-empty values; with spouse verification off, some spouse keys are sent as empty
     * strings. It re-validates, needs a token from getToken(100), shows a progress dialog, and
     * hands the reply to savecallback.
     */
    protected void processData() {
        String name = "";
        if (etnameView != null)
            name = etnameView.getText().toString().trim();
        String phone = "";
        if (etmotherPhone != null)
            phone = etmotherPhone.getText().toString().trim();
        String height = "";
        if (etheight != null)
            height = etheight.getText().toString().trim();
        String weight = "";
        if (etweight != null)
            weight = etweight.getText().toString().trim();
        String curMenstruation = "";
        if (tvcurMenstruation != null)
            curMenstruation = tvcurMenstruation.getText().toString().trim();
        String floatingPopulation = "";
        if (tvfloatingPopulation != null)
            floatingPopulation = tvfloatingPopulation.getText().toString().trim();
        String household = "";
        if (tvhousehold != null)
            household = tvhousehold.getText().toString().trim();
        String houseAddress = "";
        if (tvhouseAddress != null)
            houseAddress = tvhouseAddress.getText().toString().trim();
        String houseStreet = "";
        if (ethouseStreet != null)
            houseStreet = ethouseStreet.getText().toString().trim();
        String identityType = "";
        if (tvidentityType != null)
            identityType = tvidentityType.getText().toString().trim();
        String identityCard = "";
        if (etidentity != null)
            identityCard = etidentity.getText().toString().trim();
        String singleParentText = "";
        if (singleParent != null)
            singleParentText = singleParent.getText().toString().trim();

        // The ethnicity row text is turned back into its code here; the code is offset further
        // down before it is sent.
        String nation = "";
        if (tvnation != null)
            nation = RegistrationDictionary.getInstance().ethnicityToCode(tvnation.getText().toString().trim());

        String recuperateAddress = "";
        if (tvrecuperateAddress != null)
            recuperateAddress = tvrecuperateAddress.getText().toString().trim();
        String recuperatestreet = "";
        if (etrecuperatestreet != null)
            recuperatestreet = etrecuperatestreet.getText().toString().trim();
        String hiv = "";
        if (tvhiv != null)
            hiv = tvhiv.getText().toString().trim();
        String syphilis = "";
        if (tvsyphilis != null)
            syphilis = tvsyphilis.getText().toString().trim();
        String single = "";
        if (tvsingle != null)
            single = tvsingle.getText().toString().trim();
        String spouseName = "";
        if (etspouseName != null)
            spouseName = etspouseName.getText().toString().trim();
        String spouseAge = "";
        if (etspouseAge != null)
            spouseAge = etspouseAge.getText().toString().trim();
        String spouseIdentityType = "";
        if (tvspouseIdentityType != null)
            spouseIdentityType = tvspouseIdentityType.getText().toString().trim();
        String spouseIdentity = "";
        if (etspouseIdentity != null)
            spouseIdentity = etspouseIdentity.getText().toString().trim();
        String spouseTel = "";
        if (etspouseTele != null)
            spouseTel = etspouseTele.getText().toString().trim();
        String company = "";
        if (etcompany != null)
            company = etcompany.getText().toString().trim();
        String spouseCompany = "";
        if (etspouseCompany != null)
            spouseCompany = etspouseCompany.getText().toString().trim();
        String loveAge = "";
        if (etloveAge != null)
            loveAge = etloveAge.getText().toString().trim();
        String recruitment = "";
        if (etrecruitment != null)
            recruitment = etrecruitment.getText().toString().trim();
        String myDegree = "";
        if (tvmyDegree != null)
            myDegree = RegistrationDictionary.getInstance().educationToCode(tvmyDegree.getText().toString().trim());
        String spouseCareer = "";
        if (tvspouseCareer != null)
            spouseCareer = RegistrationDictionary.getInstance().occupationToCode(tvspouseCareer.getText().toString().trim());
        String spouseBloodType = "";
        if (tvspouseBloodType != null)
            spouseBloodType = RegistrationDictionary.getInstance().bloodTypeToCode(tvspouseBloodType.getText().toString().trim());
        String motherBloodType = "";
        if (tvmotherBloodType != null)
            motherBloodType = RegistrationDictionary.getInstance().bloodTypeToCode(tvmotherBloodType.getText().toString().trim());
        String motherFolate = "";
        if (tvmotherFolate != null)
            motherFolate = RegistrationDictionary.getInstance().pregnancyToCode(tvmotherFolate.getText().toString().trim());
        String motherInsurance = "";
        if (tvmotherInsurance != null)
            motherInsurance = tvmotherInsurance.getText().toString().trim();

        String pregnancyWeight = "";
        if (pregnancyWeightEt != null)
            pregnancyWeight = pregnancyWeightEt.getText().toString().trim();
        String nationality = "";
        if (tvCountry != null)
            nationality = tvCountry.getText().toString().trim();

        String spouseNation = "";
        if (tvspouseNation != null)
            spouseNation = tvspouseNation.getText().toString().trim();

        String spouseNationality = "";
        if (tvspouseCountry != null)
            spouseNationality = tvspouseCountry.getText().toString().trim();
        // Validation runs again after the values are read, so a call that bypasses the click
        // handler still cannot submit invalid data. A failure shows the alert and sends nothing.
        if (!checkData()) {
            return;
        }
        // A null token ends the save without any request being sent.
        String token = getToken(100);
        if (token == null) {
            return;
        }
        LogUtil.verbose("link", "nation=" + nation);
        // The ethnicity code is parsed as an integer and shifted by 219 to give nationId; for
        // example, code "3" gives 222. An empty code gives 0, and neither nationId nor nation is
        // added below.
        int nId = TextUtils.isEmpty(nation) ? 0 : Integer.parseInt(nation) + 219;
        LogUtil.verbose("link", "nationId=" + nId);
        String ic = SpHelper.getStringLogged(this, "ic");

        String url = ApiUrls.SAVE_PRE_FILING;
        RequestParams params = new RequestParams();
        // activeArchiveId is present only for an existing record opened in edit mode; a new filing
        // leaves it out.
        if (!TextUtils.isEmpty(motherArchiveId)) {
            params.put("activeArchiveId", motherArchiveId);
        }
        // Yes/no picker texts become "1" only for the positive text: "已检查" gives "1" and any other
        // text gives "0".
        if (!TextUtils.isEmpty(syphilis))
            params.put("syphilis", TextUtils.equals(syphilis, "已检查") ? "1" : "0");
        if (!TextUtils.isEmpty(nation)) {
            params.putInt("nationId", nId);
        }
        if (!TextUtils.isEmpty(weight))
            params.put("weight", weight);
        if (!TextUtils.isEmpty(phone))
            params.put("phone", phone);
        if (!TextUtils.isEmpty(myDegree))
            params.put("degree", myDegree);
        if (!TextUtils.isEmpty(loveAge))
            params.put("marriageAge", loveAge);
        if (!TextUtils.isEmpty(recruitment))
            params.put("hometown", recruitment);
        // With spouse verification on, spouseBlood is sent only when set; with it off, the key is
        // sent as an empty string. spouseProfession, spouseIdentityType and spouseIdentity follow
        // the same pattern, while the other spouse keys are simply left out.
        if (isVerifySpouseInfo && !TextUtils.isEmpty(spouseBloodType))
            params.put("spouseBlood", spouseBloodType);
        else if (!isVerifySpouseInfo) {
            params.put("spouseBlood", "");
        }
        if (isVerifySpouseInfo && !TextUtils.isEmpty(spouseCareer))
            params.put("spouseProfession", spouseCareer);
        else if (!isVerifySpouseInfo) {
            params.put("spouseProfession", "");
        }
        if (!TextUtils.isEmpty(height))
            params.put("height", height);
        if (!TextUtils.isEmpty(houseStreet))
            params.put("housestreet", houseStreet);
        if (!TextUtils.isEmpty(recuperatestreet))
            params.put("recuperatestreet", recuperatestreet);
        if (!TextUtils.isEmpty(single))//是否全面两孩
            params.put("single", TextUtils.equals(single, "是") ? "1" : "0");
        if (!TextUtils.isEmpty(nation)) {
            // The nation name is rebuilt from the shifted id rather than taken from the row text.
            // For example, code "3" gives nId 222, which is looked up with
            // ethnicityFromCode("222").
            params.put("nation", RegistrationDictionary.getInstance().ethnicityFromCode("" + nId));
        }
        if (!TextUtils.isEmpty(recuperateAddress))
            params.put("recuperateAddress", recuperateAddress);
        if (isVerifySpouseInfo && !TextUtils.isEmpty(spouseIdentityType))
            params.put("spouseIdentityType", RegistrationDictionary.getInstance().idDocumentToCode(spouseIdentityType));
        else if (!isVerifySpouseInfo) {
            params.put("spouseIdentityType", "");
        }
        // The living-area text and street are sent whenever their views exist, even when empty.
        // The area id is sent only when one was chosen.
        if (tvmotherHouseAddress != null)
            params.put("liveAdress", tvmotherHouseAddress.getText().toString());
        if (!TextUtils.isEmpty(atHouseAddressId))
            params.put("liveAdressId", atHouseAddressId);
        if (etliveAdressStreett != null)
            params.put("liveAdressStreet", etliveAdressStreett.getText().toString());
        if (!TextUtils.isEmpty(motherBloodType))
            params.put("blood", motherBloodType);
        if (!TextUtils.isEmpty(motherFolate))
            params.put("folate", motherFolate);
        if (!TextUtils.isEmpty(motherInsurance))
            params.put("insurance", motherInsurance);
        if (!TextUtils.isEmpty(hosueAddressId))
            params.put("houseAddressId", hosueAddressId);
        if (!TextUtils.isEmpty(recuperateAddressId))
            params.put("recuperateAddressId", recuperateAddressId);
        // The token is added unconditionally, from getToken(), after the earlier null check.
        params.put("token", getToken());
        if (!TextUtils.isEmpty(name))
            params.put("motherName", name);
        if (isVerifySpouseInfo && !TextUtils.isEmpty(spouseAge))
            params.put("spouseAge", spouseAge);
        if (!TextUtils.isEmpty(curMenstruation))
            params.put("curMenstruation", curMenstruation);
        // Inverse of the display rule: "农村" gives "1" and anything else gives "0".
        if (!TextUtils.isEmpty(household))
            params.put("household", TextUtils.equals(household, "农村") ? "1" : "0");
        if (isVerifySpouseInfo && !TextUtils.isEmpty(spouseName))
            params.put("spouseName", spouseName);
        if (!TextUtils.isEmpty(hiv))
            params.put("hiv", TextUtils.equals(hiv, "已检查") ? "1" : "0");
        if (!TextUtils.isEmpty(houseAddress))
            params.put("houseAddress", houseAddress);
        if (!TextUtils.isEmpty(floatingPopulation)) //流动人口
            params.put("floatingPopulation", TextUtils.equals(floatingPopulation, "是") ? "1" : "0");
        if (!TextUtils.isEmpty(singleParentText)) //"是否填写丈夫信息"
            params.put("singleParent", TextUtils.equals(singleParentText, "是") ? "1" : "0");
        if (!TextUtils.isEmpty(identityCard))
            params.put("remoteUser.remoteExtUser.idCard", identityCard);
        if (isVerifySpouseInfo && !TextUtils.isEmpty(spouseIdentity))
            params.put("spouseIdentity", spouseIdentity);
        else if (!isVerifySpouseInfo) {
            params.put("spouseIdentity", "");
        }
        if (!TextUtils.isEmpty(hospitalId)) {
            params.put("hospitalId", hospitalId);
        }
        // An ic passed in the intent takes priority over the one stored for the logged-in user
        // under "ic". With neither, the key is omitted.
        if (!TextUtils.isEmpty(icNo)) {
            params.put("ic", icNo);
        } else if (!TextUtils.isEmpty(ic)) {
            params.put("ic", ic);
        }
        if (!TextUtils.isEmpty(company)) { //个人单位
            params.put("company", company);
        }
        // Nationality skips the hint text "请选择". The name is sent together with the id that
        // nameToCountryCode derives from it.
        if (!TextUtils.isEmpty(nationality) && !TextUtils.equals("请选择", nationality)) { //国籍
            params.put("nationalityId", RegistrationDictionary.getInstance().nameToCountryCode(nationality));
            params.put("nationality", nationality);
        }
        if (isVerifySpouseInfo && !TextUtils.isEmpty(spouseCompany))
            params.put("spouseCompany", spouseCompany);
        if (isVerifySpouseInfo && !TextUtils.isEmpty(spouseTel))
            params.put("spousePhone", spouseTel);
        if (isVerifySpouseInfo && !TextUtils.isEmpty(spouseNationality) && !TextUtils.equals("请选择", spouseNationality)) {
            params.put("spouseNationalityId", RegistrationDictionary.getInstance().nameToCountryCode(spouseNationality));
            params.put("spouseNationality", spouseNationality);
        }
        if (isVerifySpouseInfo && !TextUtils.isEmpty(spouseNation) && !TextUtils.equals("请选择", spouseNation)) {
            // Spouse ethnicity uses the same 219 offset as the mother's nationId but is sent as a
            // string, along with the displayed name.
            int spoNationId = Integer.parseInt(RegistrationDictionary.getInstance().ethnicityToCode(spouseNation)) + 219;
            LogUtil.verbose("link", "spoNationId=" + spoNationId);
            params.put("spouseNationId", spoNationId + "");
            params.put("spouseNation", spouseNation);
        }
        if (!TextUtils.isEmpty(identityType)) //证件号类型
            params.put("identityType", RegistrationDictionary.getInstance().idDocumentToCode(identityType));
        if (!TextUtils.isEmpty(pregnancyWeight)) { //孕前体重
            params.put("pregnancyWeight", pregnancyWeight);
        }

        // savecallback dismisses this progress dialog on both success and error.
        DialogHelper.showCancellableProgressDialog(this, "", "正在保存建档信息，请稍候!", this);
        postRequest(url, params, savecallback);

    }

    /**
     * 请求建档须知
     *
     */
    protected void getNoticeInfo() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.contentUrl("25");
        // Posts to the content URL for id "25". On status "200" with non-empty data, it shows that
        // data as the filing notice. Errors are ignored, and malformed JSON only prints a stack
        // trace, so the form stays usable without the notice.
        HttpUtil.post(url, params, this, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String requestTag, RequestError error) {
            }

            @Override
            public void onResponse(String requestTag, String response) {
                try {
                    AbstructJson json = new Gson().fromJson(response, AbstructJson.class);
                    if (TextUtils.equals(json.getStatus(), "200")) {
                        if (!TextUtils.isEmpty(json.getData())) {
                            showNoticeInfo(json.getData());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Shows content in a notice dialog with an acknowledge text and a confirm button. The
     * completion callback is empty, so closing the dialog only dismisses it.
     */
    private void showNoticeInfo(String content) {
        DialogHelper.showNoticeDialog(this, "建档须知", "我已知晓，谢谢", getResources().getString(R.string.confirm), content, new CommonCompleteListener() {
            @Override
            public void onCommonComplete(int tag) {
            }
        }, 0.8f, 0.5f).display();
    }

    /**
     * True only for exactly 11 digits that start with 1 and have 3 to 9 as the second digit, for
     * example "13912345678". The pattern is compiled on every call.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Creates spouseDataLay on first use and appends it to formLayout at that moment, so the
     * spouse block sits where the first spouse row appears in the descriptor list. Every call also
     * resyncs its visibility with isVerifySpouseInfo.
     */
    private void checkSpouseLay() {
        if (spouseDataLay == null) {
            spouseDataLay = new LinearLayout(this);
            spouseDataLay.setOrientation(LinearLayout.VERTICAL);
            formLayout.addView(spouseDataLay);
        }
        if (isVerifySpouseInfo) {
            spouseDataLay.setVisibility(View.VISIBLE);
        } else {
            spouseDataLay.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the spouse block. Before the block exists this does nothing, and
     * checkSpouseLay applies the current flag when it creates the block.
     */
    protected void fillSpouseData(Boolean is) {
        if (spouseDataLay != null) {
            if (is) {
                spouseDataLay.setVisibility(View.VISIBLE);
            } else {
                spouseDataLay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Read-only counterpart of edittvContent: a right-aligned TextView showing the value, or the
     * hint when the value is empty, added to formLayout. fillData does not keep the returned view,
     * so read-only rows are linked to no field.
     */
    private TextView tvContent(View mView, String tv1, String hint, String tv2value, Boolean isMust) {
        TextView tv1View = (TextView) mView.findViewById(R.id.tv1);
        FrameLayout tv2Layout = (FrameLayout) mView.findViewById(R.id.tv2);
        ImageView mtv1 = (ImageView) mView.findViewById(R.id.mtv1);
        mtv1.setVisibility(isMust ? View.VISIBLE : View.INVISIBLE);
        tv1View.setText(tv1);

        TextView tv2View = new TextView(this);
        tv2View.setGravity(Gravity.RIGHT);
        tv2View.setTextSize(16f);
        // The text "null" shows as blank, not as the hint. fillData passes "null" for empty
        // compound values, which therefore appear blank.
        if ("null".equals(tv2value)) {
            tv2View.setText("");
        } else {
            tv2View.setText(TextUtils.isEmpty(tv2value) ? hint : tv2value);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            tv2View.setBackground(null);
        } else {
            tv2View.setBackgroundDrawable(null);
        }
        tv2View.setTextColor(getResources().getColor(R.color.black));
        tv2Layout.addView(tv2View);
        formLayout.addView(mView);
        return tv2View;
    }


    /**
     * Renders every descriptor as a read-only row with decoded text. It fills the region ids
     * hosueAddressId, recuperateAddressId and atHouseAddressId, but no input fields. An unknown
     * field name inflates a row that is never added. Some compound rows whose value lacks the name
     * part are skipped entirely through continue.
     */
    private void fillData(ArrayList<PreFilingNewInfo.FieldMap> list) {

        for (int i = 0; i < list.size(); i++) {
            View mView = View.inflate(this, R.layout.item_pregnant_filing2, null);
            PreFilingNewInfo.FieldMap fdModle = list.get(i);

            String[] arrayFid = fdModle.fieldName.split("/");
            String[] arrayValue = new String[]{};
            Log.e(TAG, "fillData: " + "fieldName=" + fdModle.fieldName + ", fieldText = " + fdModle.fieldText
                    + " fieldValue= " + fdModle.fieldValue + " required= " + fdModle.required);
            // A null or empty value, or the two-character text backslash plus slash, leaves
            // arrayValue empty. The branches below then see length 0 and show an empty value.
            if (!ViewHelper.nullToEmpty(fdModle.fieldValue).isEmpty() && !"\\/".equals(fdModle.fieldValue)) {
                arrayValue = fdModle.fieldValue.split("/");
            }
            String fieldTextTv1 = fdModle.fieldText;
            if ("motherName".equals(arrayFid[0])) {
                // The required marker follows the same rule as checkData: any required value other
                // than "0" shows it.
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if ("marriageAge".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if ("height".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if ("weight".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if ("curMenstruation".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if ("company".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if ("degree".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", TextUtils.isEmpty(arrayValue.length > 0 ? arrayValue[0] : null) ? "" :
                        RegistrationDictionary.getInstance().educationFromCode(arrayValue[0]), !TextUtils.equals(fdModle.required, "0"));
            } else if ("hometown".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if ("floatingPopulation".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", TextUtils.isEmpty(arrayValue.length > 0 ? arrayValue[0] : null) ? "" :
                        TextUtils.equals(arrayValue[0], "1") ? "是" : "否", !TextUtils.equals(fdModle.required, "0"));
            } else if ("household".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", TextUtils.isEmpty(arrayValue.length > 0 ? arrayValue[0] : null) ? "" :
                        TextUtils.equals(arrayValue[0], "1") ? "农村" : "城市", !TextUtils.equals(fdModle.required, "0"));
            } else if ("houseAddressId".equals(arrayFid[0])) {
                // The household-area id is taken only from a full "id/name" pair. "12/Area" gives
                // id "12" and shows "Area"; a value without a slash leaves the id empty and the
                // row blank.
                hosueAddressId = TextUtils.isEmpty(arrayValue.length > 1 ? arrayValue[0] : null) ? "" : arrayValue[0];
                tvContent(mView, fieldTextTv1, "", TextUtils.isEmpty(arrayValue.length > 1 ? arrayValue[1] : null) ? "" :
                        arrayValue[1], !TextUtils.equals(fdModle.required, "0"));
            } else if ("housestreet".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if ("identityType".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", TextUtils.isEmpty(arrayValue.length > 0 ? arrayValue[0] : null) ? "" :
                        RegistrationDictionary.getInstance().idDocumentFromCode(arrayValue[0]), !TextUtils.equals(fdModle.required, "0"));
            } else if ("identity".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if (arrayFid.length > 1 && "nation".equals(arrayFid[1])) {

                if (!ViewHelper.nullToEmpty(fdModle.fieldValue).isEmpty() && !"/".equals(fdModle.fieldValue)) {
                    if (arrayValue.length > 1) {
                        tvContent(mView, fieldTextTv1, "", TextUtils.isEmpty(arrayValue.length > 0 ? arrayValue[0] : null) ? "" :
                                RegistrationDictionary.getInstance().ethnicityFromCode(arrayValue[0]), !TextUtils.equals(fdModle.required, "0"));

                    } else {
                        // With a value that has only one part, this row is not added at all, and
                        // the inflated view is discarded.
                        continue;
                    }
                } else {
                    tvContent(mView, fieldTextTv1, "", "null", !TextUtils.equals(fdModle.required, "0"));
                }

            } else if (arrayFid.length > 1 && "recuperateAddressId".equals(arrayFid[0])) {
                if (!ViewHelper.nullToEmpty(fdModle.fieldValue).isEmpty() && !"/".equals(fdModle.fieldValue)) {
                    if (arrayValue.length > 1) {
                        recuperateAddressId = TextUtils.isEmpty(arrayValue[0]) ? "" : arrayValue[0];
                        tvContent(mView, fieldTextTv1, "", arrayValue[1], !TextUtils.equals(fdModle.required, "0"));
                    } else {
                        continue;
                    }
                } else {
                    tvContent(mView, fieldTextTv1, "", "null", !TextUtils.equals(fdModle.required, "0"));
                }
            } else if ("recuperatestreet".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if ("hiv".equals(arrayFid[0])) {
                // HIV alone shows "未填写" for an empty value; the other yes/no rows show blank.
                tvContent(mView, fieldTextTv1, "", TextUtils.isEmpty(arrayValue.length > 0 ? arrayValue[0] : null) ? "未填写" :
                        TextUtils.equals(arrayValue[0], "1") ? "已检查" : "未检查", !TextUtils.equals(fdModle.required, "0"));
            } else if ("syphilis".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", TextUtils.isEmpty(arrayValue.length > 0 ? arrayValue[0] : null) ? "" :
                        TextUtils.equals(arrayValue[0], "1") ? "已检查" : "未检查", !TextUtils.equals(fdModle.required, "0"));
            } else if ("single".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", TextUtils.isEmpty(arrayValue.length > 0 ? arrayValue[0] : null) ? "" :
                        TextUtils.equals(arrayValue[0], "1") ? "是" : "否", !TextUtils.equals(fdModle.required, "0"));
            } else if ("phone".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if (arrayFid.length > 1 && "liveAdress".equals(arrayFid[1])) {

                if (!ViewHelper.nullToEmpty(fdModle.fieldValue).isEmpty() && !"/".equals(fdModle.fieldValue)) {
                    if (arrayValue.length > 1) {
                        atHouseAddressId = TextUtils.isEmpty(arrayValue[0]) ? "" : arrayValue[0];
                        tvContent(mView, fieldTextTv1, "", arrayValue[1], !TextUtils.equals(fdModle.required, "0"));
                    } else {
                        continue;
                    }
                } else {
                    tvContent(mView, fieldTextTv1, "", "null", !TextUtils.equals(fdModle.required, "0"));
                }

            } else if ("liveAdressStreet".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if ("folate".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", TextUtils.isEmpty(arrayValue.length > 0 ? arrayValue[0] : null) ? "" :
                        RegistrationDictionary.getInstance().pregnancyFromCode(arrayValue[0]), !TextUtils.equals(fdModle.required, "0"));
            } else if ("blood".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", TextUtils.isEmpty(arrayValue.length > 0 ? arrayValue[0] : null) ? "" :
                        RegistrationDictionary.getInstance().bloodTypeFromCode(arrayValue[0]), !TextUtils.equals(fdModle.required, "0"));
            } else if ("spouseName".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if ("spouseAge".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if ("spouseIdentityType".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", TextUtils.isEmpty(arrayValue.length > 0 ? arrayValue[0] : null) ? "" :
                        RegistrationDictionary.getInstance().idDocumentFromCode(arrayValue[0]), !TextUtils.equals(fdModle.required, "0"));
            } else if ("spouseIdentity".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if ("spousePhone".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if ("spouseCompany".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if ("spouseProfession".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", TextUtils.isEmpty(arrayValue.length > 0 ? arrayValue[0] : null) ? "" :
                        RegistrationDictionary.getInstance().occupationFromCode(arrayValue[0]), !TextUtils.equals(fdModle.required, "0"));
            } else if ("spouseBlood".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", TextUtils.isEmpty(arrayValue.length > 0 ? arrayValue[0] : null) ? "" :
                        RegistrationDictionary.getInstance().bloodTypeFromCode(arrayValue[0]), !TextUtils.equals(fdModle.required, "0"));
            } else if ("insurance".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if ("pregnancyWeight".equals(arrayFid[0])) {
                tvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", !TextUtils.equals(fdModle.required, "0"));
            } else if (arrayFid.length > 1 && "nationalityId".equals(arrayFid[0])) {
                if (!ViewHelper.nullToEmpty(fdModle.fieldValue).isEmpty() && !"/".equals(fdModle.fieldValue)) {
                    if (arrayValue.length > 1) {
                        // Shows the sent name when present and otherwise decodes the id. For
                        // example, "5/" splits to ["5"] because trailing empty parts are dropped,
                        // so the one-part branch decodes "5".
                        tvContent(mView, fieldTextTv1, "", TextUtils.isEmpty(arrayValue[1]) ? RegistrationDictionary.getInstance().getCountryName(arrayValue[0]) : arrayValue[1], !TextUtils.equals(fdModle.required, "0"));
                    } else if (arrayValue.length > 0) {
                        tvContent(mView, fieldTextTv1, "", RegistrationDictionary.getInstance().getCountryName(arrayValue[0]), !TextUtils.equals(fdModle.required, "0"));
                    }
                } else {
                    tvContent(mView, fieldTextTv1, "", "null", !TextUtils.equals(fdModle.required, "0"));
                }

            } else if (arrayFid.length > 1 && "spouseNationId".equals(arrayFid[0])) {
                if (!ViewHelper.nullToEmpty(fdModle.fieldValue).isEmpty() && !"/".equals(fdModle.fieldValue)) {
                    if (arrayValue.length > 1) {
                        tvContent(mView, fieldTextTv1, "", TextUtils.isEmpty(arrayValue.length > 0 ? arrayValue[0] : null) ? "" : RegistrationDictionary.getInstance().ethnicityFromCode(arrayValue[0]), !TextUtils.equals(fdModle.required, "0"));
                    } else if (arrayValue.length > 0) {
                        tvContent(mView, fieldTextTv1, "", RegistrationDictionary.getInstance().ethnicityFromCode(arrayValue[0]), !TextUtils.equals(fdModle.required, "0"));
                    }
                } else {
                    tvContent(mView, fieldTextTv1, "", "null", !TextUtils.equals(fdModle.required, "0"));
                }

            } else if (arrayFid.length > 1 && "spouseNationalityId".equals(arrayFid[0])) {
                if (!ViewHelper.nullToEmpty(fdModle.fieldValue).isEmpty() && !"/".equals(fdModle.fieldValue)) {
                    if (arrayValue.length > 1) {
                        tvContent(mView, fieldTextTv1, "", TextUtils.isEmpty(arrayValue[1]) ? RegistrationDictionary.getInstance().getCountryName(arrayValue[0]) : arrayValue[1], !TextUtils.equals(fdModle.required, "0"));
                    } else if (arrayValue.length > 0) {
                        tvContent(mView, fieldTextTv1, "", RegistrationDictionary.getInstance().getCountryName(arrayValue[0]), !TextUtils.equals(fdModle.required, "0"));
                    }
                } else {
                    tvContent(mView, fieldTextTv1, "", "null", !TextUtils.equals(fdModle.required, "0"));
                }

            }
        }
    }

    /**
     * Renders every descriptor as an editable row for a new filing. Names listed in identitys
     * become picker rows through tvChooseContent with the hint "请选择"; all others become text rows
     * through etContent with the hint "请输入". The required flag follows the "not 0" rule.
     */
    protected void fillData2(ArrayList<PreFilingNewInfo.FieldMap> list) {
        if (myclickFun == null) {
            myclickFun = new PickerClickListener();
        }
        for (int i = 0; i < list.size(); i++) {
            PreFilingNewInfo.FieldMap fdModle = list.get(i);
            // Needs identitys to be filled already; an empty list would turn every field into a
            // text row.
            if (identitys.contains(fdModle.fieldName)) {
                tvChooseContent(fdModle.fieldName, fdModle.fieldText, fdModle.fieldValue, "请选择", !TextUtils.equals(fdModle.required, "0"));
            } else {
                etContent(fdModle.fieldName, fdModle.fieldText, fdModle.fieldValue, "请输入", !TextUtils.equals(fdModle.required, "0"));
            }
        }
    }

    /**
     * Field names rendered as picker rows, filled by initData. Lookups use the full name, not its
     * first part.
     */
    ArrayList<String> identitys = new ArrayList<String>();

    /**
     * Edit-mode rebuild of an existing record. Picker names go through tvChooseContent, as in
     * fillData2. Text names go through edittvContent with the stored first value part prefilled,
     * whereas etContent leaves most of them empty. A name that matches no branch produces no row.
     */
    private void fillData1(ArrayList<PreFilingNewInfo.FieldMap> list) {
        if (myclickFun == null) {
            myclickFun = new PickerClickListener();
        }
        for (int i = 0; i < list.size(); i++) {
            PreFilingNewInfo.FieldMap fdModle = list.get(i);
            if (identitys.contains(fdModle.fieldName)) {
                tvChooseContent(fdModle.fieldName, fdModle.fieldText, fdModle.fieldValue, "请选择", !TextUtils.equals(fdModle.required, "0"));
            } else {
                View mView = View.inflate(this, R.layout.item_pregnant_filing2, null);

                String[] arrayFid = fdModle.fieldName.split("/");
                String[] arrayValue = new String[]{};
                if (!ViewHelper.nullToEmpty(fdModle.fieldValue).isEmpty() && !"\\/".equals(fdModle.fieldValue)) {
                    arrayValue = fdModle.fieldValue.split("/");
                }
                String fieldTextTv1 = fdModle.fieldText;
                if ("motherName".equals(arrayFid[0])) {
                    // Each branch keeps the returned EditText in the field that checkData and
                    // processData read; motherName, for example, goes to etnameView.
                    EditText mtv2View = edittvContent(mView, fieldTextTv1, "请输入", arrayValue.length > 0 ? arrayValue[0] : "", InputType.TYPE_CLASS_TEXT, !TextUtils.equals(fdModle.required, "0"));
                    etnameView = mtv2View;
                } else if ("marriageAge".equals(arrayFid[0])) {
                    EditText mtv2View = edittvContent(mView, fieldTextTv1, "请输入", arrayValue.length > 0 ? arrayValue[0] : "", InputType.TYPE_CLASS_NUMBER, !TextUtils.equals(fdModle.required, "0"));
                    etloveAge = mtv2View;
                } else if ("height".equals(arrayFid[0])) {
                    EditText mtv2View = edittvContent(mView, fieldTextTv1, "请输入", arrayValue.length > 0 ? arrayValue[0] : "", InputType.TYPE_CLASS_NUMBER, !TextUtils.equals(fdModle.required, "0"));
                    etheight = mtv2View;
                } else if ("weight".equals(arrayFid[0])) {
                    EditText mtv2View = edittvContent(mView, fieldTextTv1, "请输入", arrayValue.length > 0 ? arrayValue[0] : "", InputType.TYPE_CLASS_NUMBER, !TextUtils.equals(fdModle.required, "0"));
                    etweight = mtv2View;
                } else if ("curMenstruation".equals(arrayFid[0])) {
                    // Handles names whose first part is curMenstruation but whose full name is not
                    // in identitys, still rendering them as a picker row.
                    tvChooseContent(fdModle.fieldName, fdModle.fieldText, fdModle.fieldValue, "请选择", !TextUtils.equals(fdModle.required, "0"));
                } else if ("company".equals(arrayFid[0])) {
                    EditText mtv2View = edittvContent(mView, fieldTextTv1, "请输入", arrayValue.length > 0 ? arrayValue[0] : "", InputType.TYPE_CLASS_TEXT, !TextUtils.equals(fdModle.required, "0"));
                    etcompany = mtv2View;

                } else if ("hometown".equals(arrayFid[0])) {
                    EditText mtv2View = edittvContent(mView, fieldTextTv1, "请输入", arrayValue.length > 0 ? arrayValue[0] : "", InputType.TYPE_CLASS_TEXT, !TextUtils.equals(fdModle.required, "0"));
                    // Hometown is capped at 15 characters in edit mode, a limit that etContent
                    // does not set for new filings.
                    mtv2View.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    etrecruitment = mtv2View;
                } else if ("household".equals(arrayFid[0])) {
                    tvChooseContent(fdModle.fieldName, fdModle.fieldText, fdModle.fieldValue, "请选择", !TextUtils.equals(fdModle.required, "0"));

                } else if ("housestreet".equals(arrayFid[0])) {
                    EditText mtv2View = edittvContent(mView, fieldTextTv1, "请输入", arrayValue.length > 0 ? arrayValue[0] : "", InputType.TYPE_CLASS_TEXT, !TextUtils.equals(fdModle.required, "0"));
                    ethouseStreet = mtv2View;
                } else if ("identity".equals(arrayFid[0])) {
                    EditText mtv2View = edittvContent(mView, fieldTextTv1, "请输入", arrayValue.length > 0 ? arrayValue[0] : "", InputType.TYPE_CLASS_TEXT, !TextUtils.equals(fdModle.required, "0"));
                    etidentity = mtv2View;
                } else if ("recuperatestreet".equals(arrayFid[0])) {
                    EditText mtv2View = edittvContent(mView, fieldTextTv1, "请输入", arrayValue.length > 0 ? arrayValue[0] : "", InputType.TYPE_CLASS_TEXT, !TextUtils.equals(fdModle.required, "0"));
                    etrecuperatestreet = mtv2View;
                } else if ("phone".equals(arrayFid[0])) {
                    EditText mtv2View = edittvContent(mView, fieldTextTv1, "请输入", arrayValue.length > 0 ? arrayValue[0] : "", InputType.TYPE_CLASS_PHONE, !TextUtils.equals(fdModle.required, "0"));
                    etmotherPhone = mtv2View;
                } else if ("liveAdressStreet".equals(arrayFid[0])) {
                    EditText mtv2View = edittvContent(mView, fieldTextTv1, "请输入", arrayValue.length > 0 ? arrayValue[0] : "", InputType.TYPE_CLASS_TEXT, !TextUtils.equals(fdModle.required, "0"));
                    etliveAdressStreett = mtv2View;
                } else if ("spouseName".equals(arrayFid[0])) {
                    EditText mtv2View = edittvContent(mView, fieldTextTv1, "请输入", arrayValue.length > 0 ? arrayValue[0] : "", InputType.TYPE_CLASS_TEXT, !TextUtils.equals(fdModle.required, "0"));
                    etspouseName = mtv2View;
                } else if ("spouseAge".equals(arrayFid[0])) {
                    EditText mtv2View = edittvContent(mView, fieldTextTv1, "请输入", arrayValue.length > 0 ? arrayValue[0] : "", InputType.TYPE_CLASS_NUMBER, !TextUtils.equals(fdModle.required, "0"));
                    etspouseAge = mtv2View;
                } else if ("spouseIdentity".equals(arrayFid[0])) {
                    EditText mtv2View = edittvContent(mView, fieldTextTv1, "请输入", arrayValue.length > 0 ? arrayValue[0] : "", InputType.TYPE_CLASS_TEXT, !TextUtils.equals(fdModle.required, "0"));
                    etspouseIdentity = mtv2View;
                } else if ("spousePhone".equals(arrayFid[0])) {
                    EditText mtv2View = edittvContent(mView, fieldTextTv1, "请输入", arrayValue.length > 0 ? arrayValue[0] : "", InputType.TYPE_CLASS_PHONE, !TextUtils.equals(fdModle.required, "0"));
                    etspouseTele = mtv2View;
                } else if ("spouseCompany".equals(arrayFid[0])) {
                    EditText mtv2View = edittvContent(mView, fieldTextTv1, "请输入", arrayValue.length > 0 ? arrayValue[0] : "", InputType.TYPE_CLASS_TEXT, !TextUtils.equals(fdModle.required, "0"));
                    etspouseCompany = mtv2View;
                } else if ("insurance".equals(arrayFid[0])) {
                    tvChooseContent(fdModle.fieldName, fdModle.fieldText, fdModle.fieldValue, "请选择", !TextUtils.equals(fdModle.required, "0"));
                } else if ("pregnancyWeight".equals(arrayFid[0])) {
                    // Pre-pregnancy weight is the only text row in this rebuild with no hint.
                    EditText mtv2View = edittvContent(mView, fieldTextTv1, "", arrayValue.length > 0 ? arrayValue[0] : "", InputType.TYPE_CLASS_NUMBER, !TextUtils.equals(fdModle.required, "0"));
                    pregnancyWeightEt = mtv2View;
                }
            }
        }
    }

}
