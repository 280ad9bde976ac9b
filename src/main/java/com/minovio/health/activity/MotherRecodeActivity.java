/*
 * Builds a record menu with four sections of tappable rows and routes each tap to a native screen
 * or an in-app web page for the current record. The record comes from the MANUAL_INFO request and
 * is held in manualbean and fetusId. onResume refreshes it whenever a token is present, and the
 * title bar's right button uses the same request to open or create a binding. When a row needs a
 * fetus id that is not loaded yet, the tap calls requestManualFetusId with a section number and
 * row index. After the response arrives, launchActivityForParentIdAndType replays the same
 * navigation with the fetched id.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velraria.activity.DeviceActivity;
import com.velraria.activity.QuickenFetalActivity;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.bean.ManualInfoBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ObjectCacheUtil;

import app.binding.MotherRecordBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

public class MotherRecodeActivity extends BaseActivity {
    /**
     * View binding inflated in onCreate; every container and title-bar view used below is reached
     * through it, so it must be set before initView runs.
     */
    private MotherRecordBinding mViewBinding;
    /**
     * Fetus id of the current record, written only by the two MANUAL_INFO response handlers and
     * read through getFetusId; it stays null until the first successful response.
     */
    private String fetusId;
    /**
     * Last record parsed by getCurrentManual; a null bean or an empty id card keeps the
     * binding-gated rows (postnatal visit, 42-day check, health check) from opening.
     */
    ManualInfoBean manualbean =null;
    /**
     * Icons for the first section; the loop in pregnantFillView runs over this array's length and
     * reads pregnantTitle at the same index, so both arrays must stay the same length (four each).
     */
    int[] pregnantImage = {R.drawable.icon_information,R.drawable.icon_record_white,R.drawable.icon_check
            ,R.drawable.icon_see_red_white};
    String[] pregnantTitle = {"基本信息","备孕爸妈自我记录","孕前优生健康检查","月经周期与基础体温"};
    /**
     * Icons for the second section, paired by index with pregnancyTitle (ten entries each); the
     * row index is also the switch case in that section's click handler, so reordering either
     * array changes which screen a row opens.
     */
    int[] pregnancyAndBirth = {R.drawable.icon_sweet,R.drawable.icon_mam_white,R.drawable.icon_health,
            R.drawable.icon_weight_white,R.drawable.icon_quickening_record,R.drawable.icon_listen,
            R.drawable.icon_childbirth,R.drawable.icon_puerperal,R.drawable.icon_postpartum
            ,R.drawable.icon_doctor_check
    };
    String[] pregnancyTitle = {"甜蜜时刻","准妈妈基本情况","孕期健康记录","体重记录","胎动记录"
            ,"听课记录","分娩情况记录","产褥期情况记录","产后访视记录","产后42天医生检查表"};
    /**
     * Icons for the third section, paired by index with childernTitle (seven entries each) and
     * with the cases of childernFillView's click switch.
     */
    int[] child = {R.drawable.icon_baby_white,R.drawable.icon_information,R.drawable.icon_teething
            ,R.drawable.icon_mark,R.drawable.icon_family,R.drawable.icon_parenting
            ,R.drawable.icon_health_check};
    String[] childernTitle = {"宝宝出生记录","宝宝基本信息","出牙记录","宝宝印记","家庭树","育儿记录","健康检查"};
    /**
     * Single icon for the vaccination row; only index 0 is read.
     */
    int[] inoculate = {R.drawable.icon_vaccination};
    /**
     * User info fetched from CommonUtil on each weight-record or calendar tap; it is reassigned
     * there instead of being cached, so the section value checked is the one current at tap time.
     */
    MothersResultInfo bellaLia;
    /**
     * Inflates the binding before setContentView so the root view exists, then builds every row
     * once; the rows are not rebuilt on resume, only the title texts and record data are.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = MotherRecordBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        initView();
    }

    @Override
    protected void onResume() {
        // Title texts are set on every resume, so a returning screen gets the label back to its
        // default before the record response may replace it.
        super.onResume();
        mViewBinding.titleLayout.titleText.setText("记录");
        mViewBinding.titleLayout.rightText.setText("绑定");
        // A fetch runs only for a non-empty token; with isSkip false the response just stores the
        // record and, when an id card is present, relabels the right button.
        if(!TextUtils.isEmpty(CommonUtil.getToken())) {
            getCurrentManual(false);
        }
    }

    /**
     * Wires the back and right title buttons, then fills the four section containers in display
     * order; each fill method appends to its own container, so calling one twice would duplicate
     * its rows.
     */
    private void initView(){
        setCommonBackListener(mViewBinding.titleLayout.back);
        mViewBinding.titleLayout.rightText.setVisibility(View.VISIBLE);
        // Right-button tap: with no token it goes to login and closes this screen. With no record
        // or no fetus id, it fetches with isSkip true so the response decides where to go.
        // Otherwise it opens the card chooser directly.
        mViewBinding.titleLayout.rightText.setOnClickListener(v->{
            if(TextUtils.isEmpty(CommonUtil.getToken())){
                launchActivity(LoginActivity.class);
                finish();
                return;
            }
            // The fetched-record path does not finish this screen when a record arrives, but does
            // finish it when the response is empty.
            if(manualbean == null || TextUtils.isEmpty(manualbean.getFetusId())){//无绑定信息
                getCurrentManual(true);
            }else{
                // The id is stored as a Serializable under "fetusId"; a receiver must read it with
                // the matching key.
                Bundle bundle = new Bundle();
                bundle.putSerializable("fetusId",manualbean.getFetusId());
                launchActivity(FunctionChooseSeeDoctorCardActivity.class,bundle);
                finish();
            }
        });
        pregnantFillView();
        pregnancyAndBirthFillView();
        childernFillView();
        inoculateFillView();
    }


    /**
     * Adds one row per pregnantImage entry to typeOneContainer. Each row's index is stored as its
     * tag and read back in the shared click handler to choose a destination.
     */
    private void pregnantFillView() {
        for (int i = 0; i < pregnantImage.length; i++) {
            View view = View.inflate(this, R.layout.item_mother_recode,null);
            RelativeLayout itemLayout = (RelativeLayout) view.findViewById(R.id.itemContainer);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            TextView title = (TextView) view.findViewById(R.id.title);
            image.setImageResource(pregnantImage[i]);
            title.setText(pregnantTitle[i]);
            // The index is boxed into the tag here and unboxed in onClick. The listener is
            // attached to this same view, so v.getTag() always returns this row's index.
            itemLayout.setTag(i);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cases 0 to 2 follow one pattern. A null token opens the web page at once. A
                    // non-null token with no fetus id fetches it via requestManualFetusId(1, row).
                    // Otherwise the web page opens with the stored id.
                    final int tag = (int) v.getTag();
                    Bundle bundle ;
                    switch (tag){
                        case 0:
                            // This test is a null check only. An empty-string token falls to the
                            // else branch and starts a record request, which
                            // getCurrentManualFetusId sends because the token is not null.
                            if(CommonUtil.getToken()==null){
                                bundle = new Bundle();
                                // Web pages receive the full URL under the key named by
                                // R.string.weburl, a "title" for the page header and "hidbtn" set
                                // to true. The uri query picks the page and the token and fetusId
                                // are appended to it.
                                bundle.putString(getString(R.string.weburl), ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/mfBaseCase&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                bundle.putString("title","基本信息");
                                bundle.putBoolean("hidbtn",true);
                                launchActivity(VoteWebActivity.class,bundle);
                            }else {
                                if (TextUtils.isEmpty(getFetusId())){
                                    // Row 0 of section 1; the fetch later calls
                                    // launchActivityForParentIdAndType(1, 0, id), which builds the
                                    // same mfBaseCase URL as the branch below.
                                    requestManualFetusId(1,0);
                                }else{
                                    bundle = new Bundle();
                                    bundle.putString(getString(R.string.weburl), ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/mfBaseCase&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                    bundle.putString("title","基本信息");
                                    bundle.putBoolean("hidbtn",true);
                                    launchActivity(VoteWebActivity.class,bundle);
                                }
                            }
                            break;
                        case 1:
                            if(CommonUtil.getToken()==null){
                                bundle = new Bundle();
                                bundle.putString(getString(R.string.weburl), ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/mfPregnant&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                bundle.putString("title","备孕爸妈自我记录");
                                bundle.putBoolean("hidbtn",true);
                                launchActivity(VoteWebActivity.class,bundle);
                            }else {
                                if (TextUtils.isEmpty(getFetusId())){
                                    requestManualFetusId(1,1);
                                }else{
                                    bundle = new Bundle();
                                    bundle.putString(getString(R.string.weburl), ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/mfPregnant&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                    bundle.putString("title","备孕爸妈自我记录");
                                    bundle.putBoolean("hidbtn",true);
                                    launchActivity(VoteWebActivity.class,bundle);
                                }
                            }
                            break;
                        case 2:
                            if(CommonUtil.getToken()==null){
                                bundle = new Bundle();
                                bundle.putString(getString(R.string.weburl), ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/homePropgeHealth&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                bundle.putString("title","孕前优生健康检查");
                                bundle.putBoolean("hidbtn",true);
                                launchActivity(VoteWebActivity.class,bundle);
                            }else {
                                if (TextUtils.isEmpty(getFetusId())){
                                    requestManualFetusId(1,2);
                                }else{
                                    bundle = new Bundle();
                                    bundle.putString(getString(R.string.weburl), ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/homePropgeHealth&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                    bundle.putString("title","孕前优生健康检查");
                                    bundle.putBoolean("hidbtn",true);
                                    launchActivity(VoteWebActivity.class,bundle);
                                }
                            }
                            break;
                        // The calendar row never fetches a fetus id. It needs a non-empty token
                        // and user info, and it finishes this screen if either is missing.
                        case 3:
                            if(TextUtils.isEmpty(CommonUtil.getToken())){
                                launchActivity(LoginActivity.class);
                                finish();
                                return;
                            }
                            bellaLia = CommonUtil.getUserInfo();
                            if(bellaLia==null){
                                MotherRecodeActivity.this.showToast("用户信息获取失败");
                                launchActivity(LoginActivity.class);
                                finish();
                                return;
                            }
                            // Only a section value of exactly "3" opens the calendar. Any other
                            // value, including null, shows a toast and stays here.
                            if(TextUtils.equals("3", bellaLia.getMothersData().section))
                                launchActivity(MenstruationCalendarActivity.class);
                            else
                                MotherRecodeActivity.this.showToast("只能在备孕阶段访问");
                            break;

                    }
                }
            });

            // Rows are appended in array order, so the on-screen order matches the index used as
            // the tag.
            mViewBinding.typeOneContainer.addView(view);

        }
    }

    /**
     * Adds the ten rows of the second section to typeTwoContainer, then a trailing text row after
     * them. Rows 0 and 5 open native screens with the id under AppConstants.keyFetusId, and rows
     * 1, 2, 6 and 7 open web pages.
     */
    private void pregnancyAndBirthFillView(){
        for (int i = 0; i < pregnancyAndBirth.length; i++) {
            View view = View.inflate(this, R.layout.item_mother_recode,null);
            RelativeLayout itemLayout = (RelativeLayout) view.findViewById(R.id.itemContainer);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            TextView title = (TextView) view.findViewById(R.id.title);
            image.setImageResource(pregnancyAndBirth[i]);
            title.setText(pregnancyTitle[i]);
            itemLayout.setTag(i);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int tag = (int) v.getTag();
                    // Case 0 has no web fallback. A null token sends the user to login and closes
                    // this screen, the same as rows 5 and 2 to 4 of the third section.
                    Bundle bundle = new Bundle();
                    switch (tag){
                        case 0:
                            //登陆检查
                            if(CommonUtil.getToken()==null){
                                launchActivity(LoginActivity.class);
                                finish();
                            }else {
                                if (TextUtils.isEmpty(getFetusId())){
                                    // Row 0 of section 2. After the fetch,
                                    // launchActivityForParentIdAndType opens SugartimeActivity
                                    // with the fetched id.
                                    requestManualFetusId(2,0);
                                }else{
                                    bundle = new Bundle();
                                    bundle.putString(AppConstants.keyFetusId,getFetusId());
                                    launchActivity(SugartimeActivity.class,bundle);
                                }
                            }
                            break;
                        case 1:
                            if(CommonUtil.getToken()==null){
                                bundle = new Bundle();
                                bundle.putString(getString(R.string.weburl), ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/motherhood/zmbasic&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                bundle.putString("title","准妈妈基本情况");
                                bundle.putBoolean("hidbtn",true);
                                launchActivity(VoteWebActivity.class,bundle);
                            }else {
                                if (TextUtils.isEmpty(getFetusId())){
                                    requestManualFetusId(2,1);
                                }else{
                                    bundle = new Bundle();
                                    bundle.putString(getString(R.string.weburl), ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/motherhood/zmbasic&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                    bundle.putString("title","准妈妈基本情况");
                                    bundle.putBoolean("hidbtn",true);
                                    launchActivity(VoteWebActivity.class,bundle);
                                }
                            }
                            break;
                        case 2:
                            if(CommonUtil.getToken()==null){
                                bundle = new Bundle();
                                bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/motherhood/zHealthList&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                bundle.putString("title","孕期健康记录");
                                bundle.putBoolean("hidbtn",true);
                                launchActivity(VoteWebActivity.class,bundle);
                            }else {
                                if (TextUtils.isEmpty(getFetusId())){
                                    requestManualFetusId(2,2);
                                }else{
                                    bundle = new Bundle();
                                    bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/motherhood/zHealthList&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                    bundle.putString("title","孕期健康记录");
                                    bundle.putBoolean("hidbtn",true);
                                    launchActivity(VoteWebActivity.class,bundle);
                                }
                            }
                            break;
                        case 3:
                            // The weight row needs no token or fetus id. It reads user info
                            // directly, and when that is missing it opens login without finishing
                            // this screen.
                            bellaLia = CommonUtil.getUserInfo();
                            if(bellaLia==null){
                                MotherRecodeActivity.this.showToast("用户信息获取失败");
                                launchActivity(LoginActivity.class);
                                break;
                            }
                            // Weight recording is gated on section "1". Any other section value
                            // only shows a toast.
                            if(TextUtils.equals("1", bellaLia.getMothersData().section)){
                                // An empty weight, the literal text "null" or an empty height all
                                // route to the first-entry screen. Only when both values are
                                // present does the follow-up screen get the stored weight as
                                // "text".
                                if(TextUtils.isEmpty(bellaLia.getMothersData().pregnancyWeight)||
                                        TextUtils.equals("null", bellaLia.getMothersData().pregnancyWeight)||
                                        TextUtils.isEmpty(bellaLia.getMothersData().pregnancyHeight)){
                                    launchActivity(WeightRecodeActivity.class);
                                }else {
                                    bundle = new Bundle();
                                    bundle.putString("text",bellaLia.getMothersData().pregnancyWeight);
                                    launchActivity(YunQiWeightRecodeActivity.class,bundle);
                                }
                            }else {
                                showToast("此功能只能在孕期使用");
                            }
                            break;
                        case 4:
                            // The fetal movement row opens its screen with no login or record
                            // checks.
                            launchActivity(QuickenFetalActivity.class);
                            break;
                        case 5:
                            //登陆检查
                            if(CommonUtil.getToken()==null){
                                launchActivity(LoginActivity.class);
                                finish();
                            }else {
                                if (TextUtils.isEmpty(getFetusId())){
                                    // Row 5 of section 2. After the fetch,
                                    // launchActivityForParentIdAndType opens
                                    // AttendLectureListActivity with the fetched id.
                                    requestManualFetusId(2,5);
                                }else{
                                    bundle = new Bundle();
                                    bundle.putString(AppConstants.keyFetusId,getFetusId());
                                    launchActivity(AttendLectureListActivity.class,bundle);
                                }
                            }
                            break;
                        case 6:
                            //登陆检查
                            if(CommonUtil.getToken()==null){
                                bundle = new Bundle();
                                bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/motherhood/zFWHome&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                bundle.putString("title","分娩情况记录");
                                bundle.putBoolean("hidbtn",true);
                                launchActivity(VoteWebActivity.class,bundle);
                            }else {
                                if (TextUtils.isEmpty(getFetusId())){
                                    requestManualFetusId(2,6);
                                }else{
                                    bundle = new Bundle();
                                    bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/motherhood/zFWHome&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                    bundle.putString("title","分娩情况记录");
                                    bundle.putBoolean("hidbtn",true);
                                    launchActivity(VoteWebActivity.class,bundle);
                                }

                            }

                            break;
                        case 7:
                            if(CommonUtil.getToken()==null){
                                bundle = new Bundle();
                                bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/motherhood/zChildbed&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                bundle.putString("title","产褥期自我记录");
                                bundle.putBoolean("hidbtn",true);
                                launchActivity(VoteWebActivity.class,bundle);
                            }else {
                                if (TextUtils.isEmpty(getFetusId())){
                                    requestManualFetusId(2,7);
                                }else{
                                    bundle = new Bundle();
                                    bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/motherhood/zChildbed&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                    bundle.putString("title","产褥期自我记录");
                                    bundle.putBoolean("hidbtn",true);
                                    launchActivity(VoteWebActivity.class,bundle);
                                }
                            }

                            break;
                        case 8:
                            // Rows 8 and 9 use the record already loaded in manualbean instead of
                            // fetching one. A user whose id card is not bound gets a toast, and
                            // the return exits onClick without opening anything.
                            if(TextUtils.isEmpty(CommonUtil.getToken())){
                                launchActivity(LoginActivity.class);
                                finish();
                                break;
                            }
                            if(manualbean==null||TextUtils.isEmpty(manualbean.getIdCard())){
                                MotherRecodeActivity.this.showToast("此功能需要先绑定就诊卡");
                                return;
                            }
                            bundle = new Bundle();
                            // The fetusId here is whatever the last MANUAL_INFO response stored.
                            // These rows never call requestManualFetusId, so it can still be null
                            // if no response has arrived.
                            bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/motherhood/zInterviewRecordDoctor&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                            bundle.putString("title","产后访视记录");
                            bundle.putBoolean("hidbtn",true);
                            launchActivity(VoteWebActivity.class,bundle);
                            break;
                        case 9:
                            if(TextUtils.isEmpty(CommonUtil.getToken())){
                                launchActivity(LoginActivity.class);
                                finish();
                                break;
                            }
                            if(manualbean==null||TextUtils.isEmpty(manualbean.getIdCard())){
                                MotherRecodeActivity.this.showToast("此功能需要先绑定就诊卡");
                                return;
                            }
                            bundle = new Bundle();
                            bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/motherhood/z42ExamineTable&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                            bundle.putString("title","产后42天医生检查表");
                            bundle.putBoolean("hidbtn",true);
                            launchActivity(VoteWebActivity.class,bundle);
                            break;
                    }

                }
            });
            // Each row goes into typeTwoContainer in index order, before the trailing text row is
            // added below.
            mViewBinding.typeTwoContainer.addView(view);
        }
        // 查看更多文本显示
        TextView more = new TextView(this);
        // A text row built in code and appended after the loop, so it always sits last in the
        // second section; a tap opens DeviceActivity.
        more.setText("查看更多");
        more.setGravity(Gravity.CENTER);
        more.setTextColor(ContextCompat.getColor(this,R.color.onet_color));
        // LinearLayout parameters with full width and content height. setMargins takes pixels, so
        // the 10 above and below are not scaled for screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,10,0,10);
        more.setLayoutParams(params);
        more.setOnClickListener(v-> {
            launchActivity(DeviceActivity.class);
        });
        // Added after all ten item rows so it renders below them.
        mViewBinding.typeTwoContainer.addView(more);
    }

    /**
     * Adds the seven rows of the third section to typeThreeContainer. Rows 0, 1 and 5 open web
     * pages. Rows 2 to 4 start native screens with the id as an Intent extra "fetusId", and row 6
     * is gated on a bound id card.
     */
    private void childernFillView() {
        for (int i = 0; i < child.length; i++) {
            View view = View.inflate(this, R.layout.item_mother_recode,null);
            RelativeLayout itemLayout = (RelativeLayout) view.findViewById(R.id.itemContainer);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            TextView title = (TextView) view.findViewById(R.id.title);
            image.setImageResource(child[i]);
            title.setText(childernTitle[i]);
            itemLayout.setTag(i);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int tag = (int) v.getTag();
                    Bundle bundle;
                    switch (tag){
                        case 0:
                            //登陆检查
                            if(CommonUtil.getToken()==null){
                                bundle = new Bundle();
                                bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/parenting/yBirth&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                bundle.putString("title","宝宝出生记录");
                                bundle.putBoolean("hidbtn",true);
                                launchActivity(VoteWebActivity.class,bundle);
                            }else {
                                if (TextUtils.isEmpty(getFetusId())){
                                    // Row 0 of section 3. After the fetch,
                                    // launchActivityForParentIdAndType(3, 0, id) builds the same
                                    // yBirth URL.
                                    requestManualFetusId(3,0);
                                }else{
                                    bundle = new Bundle();
                                    bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/parenting/yBirth&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                    bundle.putString("title","宝宝出生记录");
                                    bundle.putBoolean("hidbtn",true);
                                    launchActivity(VoteWebActivity.class,bundle);
                                }
                            }
                            break;
                        case 1:
                            //登陆检查
                            if(CommonUtil.getToken()==null){
                                bundle = new Bundle();
                                bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/parenting/yBasic&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                bundle.putString("title","宝宝基本信息");
                                bundle.putBoolean("hidbtn",true);
                                launchActivity(VoteWebActivity.class,bundle);
                            }else {
                                if (TextUtils.isEmpty(getFetusId())){
                                    requestManualFetusId(3,1);
                                }else{
                                    bundle = new Bundle();
                                    bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/parenting/yBasic&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                    bundle.putString("title","宝宝基本信息");
                                    bundle.putBoolean("hidbtn",true);
                                    launchActivity(VoteWebActivity.class,bundle);
                                }
                            }
                            break;
                        case 2:
                            if(CommonUtil.getToken()==null){
                                launchActivity(LoginActivity.class);
                                finish();
                            }else {
                                if (TextUtils.isEmpty(getFetusId())){
                                    requestManualFetusId(3,2);
                                }else{
                                    // The id goes straight into the Intent extra "fetusId" instead
                                    // of through a Bundle. Receivers read the same key either way.
                                    Intent intent = new Intent(MotherRecodeActivity.this,ToothGrouthActivity.class);
                                    intent.putExtra("fetusId",getFetusId());
                                    MotherRecodeActivity.this.startActivity(intent);
                                }
                            }
                            break;
                        case 3:
                            if(CommonUtil.getToken()==null){
                                launchActivity(LoginActivity.class);
                                finish();
                            }else {
                                if (TextUtils.isEmpty(getFetusId())){
                                    requestManualFetusId(3,3);
                                }else{
                                    Intent intent = new Intent(MotherRecodeActivity.this,BabyMemoryActivity.class);
                                    intent.putExtra("fetusId",getFetusId());
                                    MotherRecodeActivity.this.startActivity(intent);
                                }
                            }


                            break;
                        case 4:
                            if(CommonUtil.getToken()==null){
                                launchActivity(LoginActivity.class);
                                finish();
                            }else {
                                if (TextUtils.isEmpty(getFetusId())){
                                    requestManualFetusId(3,4);
                                }else{
                                    Intent intent = new Intent(MotherRecodeActivity.this,FamilyTreeActivity.class);
                                    intent.putExtra("fetusId",getFetusId());
                                    MotherRecodeActivity.this.startActivity(intent);
                                }
                            }


                            break;
                        case 5:
                            if(CommonUtil.getToken()==null){
                                bundle = new Bundle();
                                bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/parenting/yParentList&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                bundle.putString("title","育儿记录");
                                bundle.putBoolean("hidbtn",true);
                                launchActivity(VoteWebActivity.class,bundle);
                            }else {
                                if (TextUtils.isEmpty(getFetusId())){
                                    requestManualFetusId(3,5);
                                }else{
                                    bundle = new Bundle();
                                    bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/parenting/yParentList&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                    bundle.putString("title","育儿记录");
                                    bundle.putBoolean("hidbtn",true);
                                    launchActivity(VoteWebActivity.class,bundle);
                                }
                            }
                            break;
                        case 6:
                            //登陆检查
                            if(TextUtils.isEmpty(CommonUtil.getToken())){
                                // The health check row uses an isEmpty token test and the loaded
                                // manualbean. It never fetches, so an unbound id card only shows a
                                // toast.
                                launchActivity(LoginActivity.class);
                                finish();
                            }else if(manualbean!=null&&!TextUtils.isEmpty(manualbean.getIdCard())){
                                bundle = new Bundle();
                                bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/parenting/yHealthList&token="+CommonUtil.getToken()+"&fetusId="+getFetusId());
                                bundle.putString("title","健康检查");
                                bundle.putBoolean("hidbtn",true);
                                launchActivity(VoteWebActivity.class,bundle);
                            }else{
                                MotherRecodeActivity.this.showToast("此功能需要先绑定就诊卡");
                            }
                            break;

                    }
                }
            });
            // Rows are appended in index order to keep each tag matched to its position.
            mViewBinding.typeThreeContainer.addView(view);
        }
    }

    /**
     * Builds the single vaccination row in typeFourContainer. It sets no tag and uses its own
     * listener, which opens BabyVaccineActivity without any login or record checks.
     */
    private void inoculateFillView(){
        View view = View.inflate(this, R.layout.item_mother_recode,null);
        RelativeLayout itemLayout = (RelativeLayout) view.findViewById(R.id.itemContainer);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView title = (TextView) view.findViewById(R.id.title);
        image.setImageResource(inoculate[0]);
        title.setText("接种记录");
        itemLayout.setOnClickListener(v->launchActivity(BabyVaccineActivity.class));
        mViewBinding.typeFourContainer.addView(view);
    }

    /**
     * Requests the current record for the stored token and keeps the result in manualbean, fetusId
     * and the app-default cache. isSkip chooses between silent refresh (false) and navigating to
     * the card chooser or to record creation (true).
     */
    private void getCurrentManual(boolean isSkip){
        String token = CommonUtil.getToken();
        // With a null token no request is sent, so the callback and any navigation never happen.
        if(token!=null){
            RequestParams params = new RequestParams().put("token", token);
            HttpUtil.getWithParamsSimple(ApiUrls.MANUAL_INFO, params, this, new HttpUtil.ResultCallback() {

                @Override
                public void onResponse(String url, String response) {
                    Log.d("Manual", "onResponse: "+url+"\n"+" response="+response);
                    // Both an empty body and the literal text "null" count as having no record.
                    if(!TextUtils.isEmpty(response)&&!TextUtils.equals("null", response)){
                        // Parsed with the application's shared Gson instance. The bean replaces
                        // any earlier one, so rows gated on the id card see the latest response.
                        manualbean = MinoVioApplication.getInstance().getGson().fromJson(response, ManualInfoBean.class);
                        setFetusId(manualbean.getFetusId());
                        // Persists the id under AppConstants.keyManualFetusId so code outside this
                        // screen can read it from the app-default cache.
                        ObjectCacheUtil.putStringAppDefault(AppConstants.keyManualFetusId,manualbean.getFetusId());
                        // With isSkip true the card chooser opens whether or not an id card is
                        // bound. Only the silent refresh relabels the button, and only when an id
                        // card is present.
                        if(isSkip) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("fetusId", manualbean.getFetusId());
                            launchActivity(FunctionChooseSeeDoctorCardActivity.class, bundle);
                        }else if(!TextUtils.isEmpty(manualbean.getIdCard())){
                            mViewBinding.titleLayout.rightText.setText("已绑定");
                        }
                    }
                    else{
                        // No record: a skip request opens the record-creation screen and closes
                        // this one, while a silent refresh leaves the screen unchanged.
                        if(isSkip){
                            launchActivity(ObtainManualActivity.class);
                            finish();
                        }
                    }
                }

                // Request errors are ignored. No state changes and no navigation happens, so a tap
                // that depended on this response appears to do nothing.
                @Override
                public void onErrorResponse(String url, RequestError error) {
                }
            });
        }
    }

    /**
     * Fetches the record for a row tap that had no fetus id, then replays that row's navigation.
     * type is the section (1, 2 or 3) and pos is the row index passed through from the click
     * handler.
     */
    private void getCurrentManualFetusId(int type,int pos){
        String token = CommonUtil.getToken();
        if(token!=null){
            RequestParams params = new RequestParams().put("token", token);
            HttpUtil.getWithParamsSimple(ApiUrls.MANUAL_INFO, params, this, new HttpUtil.ResultCallback() {

                @Override
                public void onResponse(String url, String response) {
                    Log.d("Manual", "onResponse: "+url+"\n"+" response="+response);
                    // A present body is parsed, and the id forwarded is the one it carries, stored
                    // through setFetusId.
                    if(!TextUtils.isEmpty(response)&&!TextUtils.equals("null", response)){
                        // Unlike getCurrentManual, the parsed bean is kept only locally, so
                        // manualbean and the id card gate are not updated by this path.
                        ManualInfoBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, ManualInfoBean.class);
                        setFetusId(bean.getFetusId());
                        // Reads the id back through getFetusId, the value just set, so the
                        // launched screen and later taps share it.
                        launchActivityForParentIdAndType(type,pos,getFetusId());
                    }else{
                        // An empty response opens the record-creation screen but, unlike
                        // getCurrentManual, does not finish this one.
                        launchActivity(ObtainManualActivity.class);
                    }
                }

                // Errors are ignored, so the tapped row opens nothing if the request fails.
                @Override
                public void onErrorResponse(String url, RequestError error) {
                }
            });
        }
    }

    /**
     * Replays a row's destination once the fetus id is known, keyed by section type and row tag.
     * Example: a tap on row 5 of section 3 without an id calls requestManualFetusId(3, 5), and the
     * response lands here and opens the yParentList web page. Pairs with no branch, such as type 2
     * tag 3, launch nothing.
     */
    private void launchActivityForParentIdAndType(int type,int tag,String fetusId){
        Bundle bundle = new Bundle();
        switch (type) {
            // Handles tags 0 to 2, the only section-1 rows that call requestManualFetusId; tag 3
            // never arrives here.
            case 1://备孕期
                //基本信息
                if(tag == 0){
                    // The token is read again at launch time, while the id comes from the
                    // parameter rather than the field.
                    bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/mfBaseCase&token="+CommonUtil.getToken()+"&fetusId="+fetusId);
                    bundle.putString("title","基本信息");
                    bundle.putBoolean("hidbtn",true);
                    launchActivity(VoteWebActivity.class,bundle);
                }
                //备孕爸妈自我记录
                else if(tag==1){
                    bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/mfPregnant&token="+CommonUtil.getToken()+"&fetusId="+fetusId);
                    bundle.putString("title","备孕爸妈自我记录");
                    bundle.putBoolean("hidbtn",true);
                    launchActivity(VoteWebActivity.class,bundle);
                }
                //孕前优生健康检查
                else if(tag==2){
                    bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/homePropgeHealth&token="+CommonUtil.getToken()+"&fetusId="+fetusId);
                    bundle.putString("title","孕前优生健康检查");
                    bundle.putBoolean("hidbtn",true);
                    launchActivity(VoteWebActivity.class,bundle);
                }
                break;
            // Handles tags 0, 1, 2, 5, 6 and 7, exactly the section-2 rows that call
            // requestManualFetusId(2, row). Rows 3, 4, 8 and 9 never fetch.
            case 2://孕期
                //甜蜜时刻
                if(tag == 0){
                    // Same key and target as the direct path in row 0's click handler, so both
                    // routes deliver the id identically.
                    bundle.putString(AppConstants.keyFetusId,fetusId);
                    launchActivity(SugartimeActivity.class,bundle);
                }
                //准妈妈基本情况
                else if(tag==1){
                    bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/motherhood/zmbasic&token="+CommonUtil.getToken()+"&fetusId="+fetusId);
                    bundle.putString("title","准妈妈基本情况");
                    bundle.putBoolean("hidbtn",true);
                    launchActivity(VoteWebActivity.class,bundle);
                }
                //孕期健康记录
                else if(tag==2){
                    bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/motherhood/zHealthList&token="+CommonUtil.getToken()+"&fetusId="+fetusId);
                    bundle.putString("title","孕期健康记录");
                    bundle.putBoolean("hidbtn",true);
                    launchActivity(VoteWebActivity.class,bundle);
                }
                //听课记录
                else if(tag==5){
                    bundle.putString(AppConstants.keyFetusId,fetusId);
                    launchActivity(AttendLectureListActivity.class,bundle);
                }
                //分娩情况记录
                else if(tag==6){
                    bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/motherhood/zFWHome&token="+CommonUtil.getToken()+"&fetusId="+fetusId);
                    bundle.putString("title","分娩情况记录");
                    bundle.putBoolean("hidbtn",true);
                    launchActivity(VoteWebActivity.class,bundle);
                }
                //产褥期自我记录
                else if(tag==7){
                    bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/motherhood/zChildbed&token="+CommonUtil.getToken()+"&fetusId="+fetusId);
                    bundle.putString("title","产褥期自我记录");
                    bundle.putBoolean("hidbtn",true);
                    launchActivity(VoteWebActivity.class,bundle);
                }
                break;
            // Handles tags 0 to 5, the section-3 rows that can fetch; row 6 is gated on the id
            // card and never comes through here.
            case 3://宝宝出生后
                //宝宝出生记录
                if(tag == 0){
                    bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/parenting/yBirth&token="+CommonUtil.getToken()+"&fetusId="+fetusId);
                    bundle.putString("title","宝宝出生记录");
                    bundle.putBoolean("hidbtn",true);
                    launchActivity(VoteWebActivity.class,bundle);
                }
                //宝宝基本信息
                else if(tag==1){
                    bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/parenting/yBasic&token="+CommonUtil.getToken()+"&fetusId="+fetusId);
                    bundle.putString("title","宝宝基本信息");
                    bundle.putBoolean("hidbtn",true);
                    launchActivity(VoteWebActivity.class,bundle);
                }
                //出牙记录
                else if(tag==2){
                    // Tags 2 to 4 start their screens with an Intent extra, matching the direct
                    // path in childernFillView.
                    Intent intent = new Intent(MotherRecodeActivity.this,ToothGrouthActivity.class);
                    intent.putExtra("fetusId",fetusId);
                    MotherRecodeActivity.this.startActivity(intent);

                }
                //宝宝印记
                else if(tag==3){
                    Intent intent = new Intent(MotherRecodeActivity.this,BabyMemoryActivity.class);
                    intent.putExtra("fetusId",fetusId);
                    MotherRecodeActivity.this.startActivity(intent);
                }
                //家庭树
                else if(tag==4){
                    Intent intent = new Intent(MotherRecodeActivity.this,FamilyTreeActivity.class);
                    intent.putExtra("fetusId",fetusId);
                    MotherRecodeActivity.this.startActivity(intent);
                }
                //育儿记录
                else if(tag==5){
                    bundle.putString(getString(R.string.weburl),ApiUrls.BASE_URL+"/mom/api/fetus/skip?uri=after/healthBook/parenting/yParentList&token="+CommonUtil.getToken()+"&fetusId="+fetusId);
                    bundle.putString("title","育儿记录");
                    bundle.putBoolean("hidbtn",true);
                    launchActivity(VoteWebActivity.class,bundle);
                }
                break;
            // Any other type, including out-of-range values, does nothing.
            default:
                break;
        }

    }

    /**
     * Accessor for the id stored by the MANUAL_INFO handlers; it returns null until one of them
     * has run with a non-empty body.
     */
    private String getFetusId() {
        return fetusId;
    }

    /**
     * Sole writer of fetusId. It is called from both response handlers, so the latest response
     * always wins.
     */
    private void setFetusId(String fetusId) {
        this.fetusId = fetusId;
    }

    /**
     * Entry point used by the row click handlers. It forwards the section and row unchanged to
     * getCurrentManualFetusId.
     */
    private void requestManualFetusId(int i,int j) {
        getCurrentManualFetusId(i,j);
    }

}
