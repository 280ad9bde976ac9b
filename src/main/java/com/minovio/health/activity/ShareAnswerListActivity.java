/*
 * Shows a paged, filterable list of answered questions in a pull-to-refresh XListView. The filter
 * fields (sort, units, category, keyword, doctor, examine item) are read by initData, and the list
 * callback either replaces or extends DataSources, which the adapter shares. Three popups change
 * those fields and restart at page 1. Their option lists arrive over the network, so the units and
 * category popups stay null until their responses are parsed. Tapping an item's play button opens
 * a dialog that leads to either a paid order screen or a WeChat share. Both paths then call the
 * presenter, which reaches this screen through setPresenter while the SharePresenterImpl is being
 * built in onCreate.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.popup.VideoFilterPopup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.ShareAnswerAdapter;
import com.minovio.health.bean.ShareAnswerBean;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.protocol.model.ServicesIntroduceResult;
import com.minovio.health.protocol.model.ShareAnswerTypeListBean;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.protocol.model.VideoSelectortCondationResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

import json.JsonParser;

import app.request.RequestParams;

import share.presenter.SharePresenter;
import share.presenter.SharePresenterImpl;
import share.presenter.ShareView;

/**
 * 分答列表
 *
 */
public class ShareAnswerListActivity extends BaseActivity
        implements  XListView.XListViewListener, AbsListView.OnScrollListener, ShareView {
    /**
     * Filter bar widgets, bound in findViews. Each filter has a label, an arrow icon and a
     * clickable container. onClick turns the label red and the arrow up, and each popup listener's
     * dismiss restores them.
     */
    TextView InquiryChooseSmartSortNameTV;
    TextView InquiryChooseMedicalLaboratoryNameTV;
    ImageView InquiryChooseSmartSortNameIV;
    ImageView InquiryChooseMedicalLaboratoryNameIV;
    LinearLayout InquiryChooseSmartSortLL;
    LinearLayout InquiryChooseMedicalLaboratoryLL;
    /**
     * Pull-to-refresh list whose refresh and load-more gestures call onRefresh and onLoadMore on
     * this activity.
     */
    XListView shareAnswerXListView;
    ImageButton rightImage;
    EditText searchEdit;
    RelativeLayout relSearch;
    TextView    tvTitle;
    /**
     * Empty placeholder attached as the list's empty view when page 1 fails or returns no rows.
     * Tapping it calls initData again.
     */
    LinearLayout shareAnswerEmpty;

    /**
     * Category filter widgets. Unlike the sort and units filters, these are not hidden when a
     * doctorId is present or while searching.
     */
    TextView InquiryChooseMedicalclasscleNameTV;
    ImageView InquiryChooseMedicalclasscleNameIV;
    LinearLayout InquiryChooseMedicalclasscleLL;

    // 智能排序
    private VideoFilterPopup popupWindowSmartLeft;
    // 科室筛选
    private VideoFilterPopup popupWindowSmartRight;

    /**
     * Category popup. It is created only after initListType gets at least one category back, and
     * it is replaced each time the units filter changes. While it is null, taps on the category
     * filter do nothing.
     */
    private VideoFilterPopup popupWindowSmartType;

    /**
     * Item whose play button was tapped most recently. It is set before the choice dialog opens
     * because getShareContent reads it when the share option is picked.
     */
    private ShareAnswerListBean SelectBean;
    /**
     * Record id sent with saveShare and submitRecord. It is set when the user picks pay or share
     * in the dialog.
     */
    private String SelectId;

    /**
     * Units id picked in the units popup, sent as unitsId and also used to scope the category
     * list. An empty string means no units filter.
     */
    private String positionIds = "";
    /**
     * Category id sent as catagoryId. It is cleared whenever the units filter changes, because the
     * category list is reloaded for the new units.
     */
    private String typeId = "";
    /**
     * Sort id from the sort popup. The default option has id "", which initData leaves out, so no
     * sort parameter is sent.
     */
    private String sort = "";
    /**
     * One-based page index. onLoadMore increments it before requesting, every filter change resets
     * it to 1, and the callbacks compare it to 1 to choose between replacing and appending.
     */
    private int pageNo = 1;
    /**
     * Rows requested per page. It is also the threshold below which a returned page is treated as
     * the last one.
     */
    private final int pageSize = 10;
    /**
     * Search keyword. When it is non-empty, initData sends it as content and switches the request
     * from GET to POST.
     */
    private String searchKeywd = "";
    private ShareAnswerAdapter mAdapter;
    private String TAG = "ShareAnswerListActivity";
    /**
     * Backing list handed to the adapter at construction. Rows are changed here in place, so each
     * change is followed by notifyDataSetChanged.
     */
    private List<ShareAnswerListBean> DataSources = new ArrayList<>();
    private  ShareContent shareContent;
    private InputMethodManager imm;
    private ArrayList<String> permissionsList = new ArrayList<>();
    /**
     * Units options built from the services response, sort options built by initSortData, and
     * category options built by initListType, in that order.
     */
    List<VideoSelectortCondationResult.SCdata> sectionList = new ArrayList<>();
    List<VideoSelectortCondationResult.SCdata> list = new ArrayList<>();
    List<VideoSelectortCondationResult.SCdata> typelist = new ArrayList<>();
    private String doctorId;
    private boolean isServicesNetworkOk = false;
    /**
     * Examine item filter from the launching intent. It is sent only on GET requests (no keyword),
     * and onRefresh and ShareSuccess clear it.
     */
    private String examineItemId;
    /**
     * Lets onResume skip the refresh on the resume that directly follows onCreate, since onCreate
     * has already started a load.
     */
    private boolean isFirstResume = true;
    /**
     * Storage permissions that initPermission checks on every API level.
     */
    String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Checked only when SDK_INT is above S_V2, so from API 33, where this media permission exists.
     */
    private String[] permissionR = {
            Manifest.permission.READ_MEDIA_AUDIO
    };

    /**
     * Assigned through setPresenter while the SharePresenterImpl is being constructed in onCreate.
     * Every use is null-checked.
     */
    private SharePresenterImpl mPresenter;

    /**
     * Handles the units list requested in initPopupWindow. A failed request is only logged, which
     * leaves popupWindowSmartRight null and the units filter inert.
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
            // Each entry becomes an option whose display name is unitsName and whose id, later
            // sent as unitsId, is unitsId.
            ServicesIntroduceResult result = new JsonParser(response).parse(ServicesIntroduceResult.class);
            if (result.isResponseOk() && result.getData() != null) {
                isServicesNetworkOk =true;
                // Clearing first keeps a repeated response from duplicating the options.
                sectionList.clear();
                for (int i = 0; i < result.getData().size(); i++) {
                    ServicesIntroduceResult.ServicesIntroduce dto = result.getData().get(i);
                    VideoSelectortCondationResult.SCdata scdata = new VideoSelectortCondationResult.SCdata();
                    scdata.name = dto.getUnitsName();
                    scdata.id = dto.getUnitsId();
                    sectionList.add(scdata);
                }
                // The popup is built only after sectionList is filled, so it opens with the full
                // list.
                popupWindowSmartRight = new VideoFilterPopup(ShareAnswerListActivity.this, sectionList, CenterListener, false);
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_answer_list);
        setStatusBar(-1);
        // Binds every view and click listener. Every later step in onCreate uses these fields, so
        // this call must stay first.
        findViews();
        imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (getIntent() != null) {
            // Read only once here. Later refreshes clear it, so it affects only the loads made
            // before that.
            examineItemId = getIntent().getStringExtra("examineItemId");
        }
        Initview();
        // Must fill the sort options before initPopupWindow builds the sort popup from them.
        initSortData();
        initPopupWindow();
        // positionIds is still empty here, so categories are fetched without a unitsId.
        initListType();
        pageNo = 1;
        shareAnswerXListView.setPullLoadEnable(true);
        // Starts the first page load. The first onResume relies on this request instead of
        // refreshing.
        initData();
        // Asks for any missing permissions. The list load above does not wait for the answer.
        initPermission();
        // 构造时通过 setPresenter 回传给当前页面
        new SharePresenterImpl(this, this);
    }


    /**
     * Sets the title, reads doctorId and wires the adapter's row actions. With a doctorId, the
     * sort and units filters are hidden and every request carries doctorId.
     */
    private void Initview() {
        tvTitle.setText("分答");
        rightImage.setVisibility(View.VISIBLE);
        if (getIntent() != null) {
            doctorId = getIntent().getStringExtra("doctorId");
        }

        if (!TextUtils.isEmpty(doctorId)) {
            InquiryChooseSmartSortLL.setVisibility(View.GONE);
            InquiryChooseMedicalLaboratoryLL.setVisibility(View.GONE);
        }

        // The adapter is given DataSources itself, so later changes to that list show after
        // notifyDataSetChanged.
        mAdapter = new ShareAnswerAdapter(this,DataSources);
        ViewHelper.setupXListView(shareAnswerXListView, this);
        shareAnswerXListView.setPullLoadEnable(true);
        shareAnswerXListView.setPullRefreshEnable(true);
        shareAnswerXListView.setXListViewListener(this);
        shareAnswerXListView.setAdapter(mAdapter);
        shareAnswerXListView.setOnScrollListener(this);
        mAdapter.setClickListenner(new ShareAnswerAdapter.OnAnswerActionListener() {
            @Override
            public void onPayClick(ShareAnswerListBean bean, String duration, String quickInterrogationId, String doctorId, ShareAnswerListBean.DoctorInfo jsonDoctorInfo, ShareAnswerListBean.DoctorAttachment jsonDoctorAttachment) {
                // Signed-out users go to login, and the tapped item is not remembered.
                if (CommonUtil.getToken()==null){
                    launchActivity(LoginActivity.class);
                    return;
                }
                // A row without an attachment has no reply to play or buy, so the flow stops with
                // a toast.
                if (jsonDoctorAttachment == null) {
                    showToast("数据异常，未找到回复信息");
                    return;
                }
                // Stored before the dialog because the share option later builds its content from
                // this item.
                SelectBean = bean;
                wayToPlayBubble(bean, duration, quickInterrogationId, jsonDoctorInfo, jsonDoctorAttachment);

            }

            @Override
            public void onItemClick(int position, ShareAnswerListBean shareAnswerListBean) {
                Bundle bundle = new Bundle();
                bundle.putString("quickInterrogationId", shareAnswerListBean.getQuickInterrogationId());
                // The detail screen gets only the item id and loads its own data.
                launchActivity(ShareAnswerDetailActivity.class, bundle);
            }

            @Override
            public void onCollectionClick(int position, ShareAnswerListBean bean) {
                // SupportInquiry performs its own login check before sending the request.
                SupportInquiry(bean.getQuickInterrogationId());
            }

            @Override
            public void onAvatarClick(int position, ShareAnswerListBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.keyDoctorId, bean.getDoctorId());
                launchActivity(InquiryDoctorDetailActivity.class, bundle);
            }


        });
    }


    /**
     * 调用分答支付接口
     */
    private void PayMonyBuy(ShareAnswerListBean bean, String duration, String quickInterrogationId, ShareAnswerListBean.DoctorInfo jsonDoctorInfo, ShareAnswerListBean.DoctorAttachment jsonDoctorAttachment) {
        // Clears the field on the passed DoctorInfo object itself, so it is serialized as an empty
        // string.
        jsonDoctorInfo.hospitalIntroduction = "";
        String jsonStr1 = MinoVioApplication.getInstance().getGson().toJson(jsonDoctorInfo);
        String jsonStr2 = MinoVioApplication.getInstance().getGson().toJson(jsonDoctorAttachment);
        // Strips the outer braces of each JSON object so their fields can be merged into one
        // object. For example, {"a":1} and {"b":2} with duration 30 become
        // {"a":1,"b":2,"duration":"30"}.
        String info1 = jsonStr1.substring(1, jsonStr1.length() - 1);
        String info2 = jsonStr2.substring(1, jsonStr2.length() - 1);
        String userId = bean.getUserId();
        String quickInterrogationId_ = bean.getQuickInterrogationId();
        String doctorId = bean.getDoctorId();
        Bundle bundle = new Bundle();
        bundle.putString("type", "fenda");
        // Colon-joined record key, for example user u1, item q9 and doctor d3 give "u1:q9:d3".
        bundle.putString("recordId", userId + ":" + quickInterrogationId_ + ":" + doctorId);
        bundle.putString("jsonDoctorInfo", "{" + info1 + "," + info2 + ",\"duration\":\"" + duration + "\"}");
        bundle.putString("quickInterrogationId", quickInterrogationId);
        // Price is 1.0 in the production environment and 0.1 otherwise.
        bundle.putDouble("Price", ApiUrls.isProdEnv() ? 1.0 : 0.1);
        // Request code 102 is handled in onActivityResult, where RESULT_OK submits the record and
        // reloads page 1.
        launchActivityForResult(QuickInquiryComfirmOrderActivity.class, bundle, 102);
    }

    /**
     * 点赞或取消点赞
     */
    private void SupportInquiry(String quickInterrogationId){
        // Signed-out users are sent to login and no request is made.
        if (CommonUtil.getToken()==null){
            launchActivity(LoginActivity.class);
            return;
        }
        final RequestParams params = new RequestParams();
        params.put("quickInterrogationId", quickInterrogationId);
        params.put("token", getToken());

        // Toggles the like on the server. The response message says whether it was added or
        // removed, and request errors are ignored.
        HttpUtil.getWithParams(ApiUrls.supportInquiryUrl, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String result) {

                String statusR=null;
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // status is compared as a string, so both a numeric and a text 200 match the
                    // "200" case. A body without status throws and is caught below.
                    statusR=jsonObj.get("status").toString();
                    switch (statusR){
                        case "200":
                            try {
                                Object msg=jsonObj.get("msg");
                                if (!TextUtils.isEmpty(msg.toString())){

                                    // The server's message text picks the branch. Every loaded row
                                    // with a matching id gets +1 and isSupported "1" for a like,
                                    // or -1 and "0" for a cancel, updated locally without
                                    // reloading.
                                    if (TextUtils.equals("点赞成功",msg.toString())){
                                        for (int i=0;i<DataSources.size();i++){
                                            if (TextUtils.equals(DataSources.get(i).getQuickInterrogationId(),quickInterrogationId)){

                                                DataSources.get(i).setSupportCount(DataSources.get(i).getSupportCount()+1);
                                                DataSources.get(i).setIsSupported("1");
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();

                                    } else if (TextUtils.equals("取消成功",msg.toString())) {
                                        for (int i=0;i<DataSources.size();i++){
                                            if (TextUtils.equals(DataSources.get(i).getQuickInterrogationId(),quickInterrogationId)){

                                                DataSources.get(i).setSupportCount(DataSources.get(i).getSupportCount()-1);
                                                DataSources.get(i).setIsSupported("0");
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    // Any non-empty message is shown, including ones that matched
                                    // neither branch.
                                    showToast(msg.toString());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            // For other statuses, the message is shown using the application
                            // context. If msg is missing, get throws and the outer catch swallows
                            // it.
                            Object msg = jsonObj.get("msg");
                            Toast.makeText(MinoVioApplication.getInstance(),msg.toString(),Toast.LENGTH_SHORT).show();
                            Logger2.print(result);
                            break;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        });

    }

    /**
     * 显示并默认选择智能排序
     */
    private void initPopupWindow() {


        // Marks the sort arrow as selected at start, since smart sort is the default choice.
        InquiryChooseSmartSortNameIV.setSelected(true);
        popupWindowSmartLeft = new VideoFilterPopup(ShareAnswerListActivity.this, list, LeftListener, false);
        // A background drawable plus focusability lets the popup close on outside taps and Back.
        popupWindowSmartLeft.setBackgroundDrawable(new BitmapDrawable());
        popupWindowSmartLeft.setFocusable(true);
        // Fetches up to 500 units in one page. ServicesCallBack turns the result into the units
        // popup.
        RequestParams params = new RequestParams();
        params.put("module", "quick");
        params.put("state", "0");
        params.put("pageSize", "500");
        getRequest(ApiUrls.servicesUrl, params, ServicesCallBack);


    }

    /**
     * 初始化排序选项的数据
     */
    private void initSortData() {
        //排序信息

        VideoSelectortCondationResult.SCdata item1 = new VideoSelectortCondationResult.SCdata();
        // Empty id means initData adds no sort parameter. The two other ids are sent as sort, and
        // the order added here is the order shown in the popup.
        item1.id = "";
        item1.name = "智能排序";

        VideoSelectortCondationResult.SCdata item2 = new VideoSelectortCondationResult.SCdata();
        item2.id = "audit";
        item2.name = "旁听最多";

        VideoSelectortCondationResult.SCdata item3 = new VideoSelectortCondationResult.SCdata();
        item3.id = "new";
        item3.name = "最新分享";
        list.add(item1);
        list.add(item2);
        list.add(item3);
    }

    /**
     * Looks up the views and routes every clickable one to onClick, which switches on the view id.
     */
    private void findViews(){
        tvTitle = (TextView) findViewById(R.id.tv_title);
        InquiryChooseSmartSortNameTV = (TextView) findViewById(R.id.InquiryChooseSmartSortName_TV);
        InquiryChooseSmartSortNameIV = (ImageView) findViewById(R.id.InquiryChooseSmartSortName_IV);
        InquiryChooseSmartSortLL = (LinearLayout) findViewById(R.id.InquiryChooseSmartSort_LL);

        InquiryChooseMedicalLaboratoryNameTV = (TextView) findViewById(R.id.InquiryChooseMedicalLaboratoryName_TV);
        InquiryChooseMedicalLaboratoryNameIV = (ImageView) findViewById(R.id.InquiryChooseMedicalLaboratoryName_IV);
        InquiryChooseMedicalLaboratoryLL = (LinearLayout) findViewById(R.id.InquiryChooseMedicalLaboratory_LL);

        shareAnswerXListView = (XListView) findViewById(R.id.share_answer_XListView);
        shareAnswerEmpty = (LinearLayout) findViewById(R.id.share_answer_empty);
        rightImage = (ImageButton) findViewById(R.id.rightImage);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        relSearch = (RelativeLayout) findViewById(R.id.rel_search);

        InquiryChooseMedicalclasscleNameTV = (TextView) findViewById(R.id.InquiryChooseMedicalclasscleName_TV);
        InquiryChooseMedicalclasscleNameIV = (ImageView) findViewById(R.id.InquiryChooseMedicalclasscleName_IV);
        InquiryChooseMedicalclasscleLL = (LinearLayout) findViewById(R.id.InquiryChooseMedicalclasscle_LL);

        findViewById(R.id.leftImage).setOnClickListener(this);
        findViewById(R.id.search_leftImage).setOnClickListener(this);
        findViewById(R.id.search_commit).setOnClickListener(this);
        findViewById(R.id.leftImage).setOnClickListener(this);
        InquiryChooseSmartSortLL.setOnClickListener(this);
        InquiryChooseMedicalLaboratoryLL.setOnClickListener(this);
        shareAnswerEmpty.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        InquiryChooseMedicalclasscleLL.setOnClickListener(this);
    }

    /**
     * 分享的内容，按当前选中的分答生成
     */
    private ShareContent getShareContent() {
        // Requires SelectBean to be set, which onPayClick does before the dialog opens. The item's
        // content is parsed as an HTML body fragment to get its plain text.
        org.jsoup.nodes.Document parse = Jsoup.parseBodyFragment(SelectBean.getContent());
        String text = parse.body().text();
        String shareText = text.replaceAll("\\s", "");
        shareContent = new ShareContent();
        // One share URL built from the selected item's id is used for the title link, the link and
        // the site URL.
        String shareUrl = ApiUrls.buildShareUrl(SelectBean.getQuickInterrogationId());
        shareContent.titleUrl = shareUrl;
        shareContent.url = shareUrl;
        shareContent.site = "孕宝";
        shareContent.siteUrl = shareUrl;
        shareContent.text = "你纠结的问题已经解决了，快听听专家的意见！";
        shareContent.shareTitle = "专家回复免费听";
        return shareContent;
    }

    /**
     * Builds the list request from the current filter state. Each optional field is added only
     * when non-empty, and the token only when signed in. For example, page 2 with sort "new" and
     * no keyword sends GET pageSize=10, pageNo=2, sort=new.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.putInt("pageSize",pageSize);
        params.putInt("pageNo",pageNo);
        if (!TextUtils.isEmpty(positionIds)) {
            params.put("unitsId",positionIds);
        }
        if (!TextUtils.isEmpty(typeId)) {
            params.put("catagoryId",  typeId);
        }
        if (!TextUtils.isEmpty(sort)) {
            params.put("sort",  sort);
        }
        if (!TextUtils.isEmpty(searchKeywd)) {
            params.put("content",  searchKeywd);
        }
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            params.put("token",getToken());
        }

        if (!TextUtils.isEmpty(doctorId)) {
            params.put("doctorId",  doctorId);
        }

        // Without a keyword, the request is a GET and may carry examineItemId. With a keyword, it
        // is a POST and never carries it. Both answers go to callBack.
        if (TextUtils.isEmpty(searchKeywd)) {
            if (!TextUtils.isEmpty(examineItemId)) {
                params.put("examineItemId",  examineItemId);
            }
            getRequest1(ApiUrls.shareAnswerListUrl,params,callBack);
        } else {
            postRequest1(ApiUrls.shareAnswerListUrl,params,callBack);
        }
    }

    /**
     * Sort popup listener. A choice stores the option id in sort and reloads from page 1, keeping
     * the other filters.
     */
    private VideoFilterPopup.VideoFilterListener LeftListener = new VideoFilterPopup.VideoFilterListener() {
        @Override
        public void onSelected(String text, String sort_) {
            InquiryChooseSmartSortNameTV.setText(text);
            InquiryChooseSmartSortNameTV.setSelected(false);
            sort = sort_;
            pageNo = 1;
            initData();
        }

        @Override
        public void dismiss() {
            // Undoes the red label and up arrow applied when the popup was opened in onClick.
            InquiryChooseSmartSortNameTV.setTextColor(ContextCompat.getColor(ShareAnswerListActivity.this, R.color.second_color));
            InquiryChooseSmartSortNameIV
                    .setBackgroundResource(R.drawable.jiantou_down);
        }
    };
     /**
      * Units popup listener. Categories depend on the units, so a new units choice clears typeId,
      * resets the category label, fetches that units' categories and reloads page 1.
      */
     private VideoFilterPopup.VideoFilterListener CenterListener = new VideoFilterPopup.VideoFilterListener() {


        @Override
        public void onSelected(String text, String sort_) {
            InquiryChooseMedicalLaboratoryNameTV.setText(text);
            InquiryChooseMedicalLaboratoryNameTV.setSelected(false);
            typeId="";
            positionIds = sort_;
            InquiryChooseMedicalclasscleNameTV.setText("类型");
            InquiryChooseMedicalclasscleNameIV.setSelected(false);
            // Clears typelist right away, but the old category popup object stays until the new
            // response replaces it.
            initListType();
            pageNo = 1;
            initData();
        }

        @Override
        public void dismiss() {
            InquiryChooseMedicalLaboratoryNameTV.setTextColor(ContextCompat.getColor(ShareAnswerListActivity.this, R.color.second_color));
            InquiryChooseMedicalLaboratoryNameIV.setBackgroundResource(R.drawable.jiantou_down);
        }
    };

    /**
     * Category popup listener. The trailing option with id "" clears the category filter.
     */
    private VideoFilterPopup.VideoFilterListener TypeListener = new VideoFilterPopup.VideoFilterListener() {


        @Override
        public void onSelected(String text, String sort_) {
            InquiryChooseMedicalclasscleNameTV.setText(text);
            InquiryChooseMedicalclasscleNameIV.setSelected(false);
            typeId = sort_;
            pageNo = 1;
            initData();
        }

        @Override
        public void dismiss() {
            InquiryChooseMedicalclasscleNameTV.setTextColor(ContextCompat.getColor(ShareAnswerListActivity.this, R.color.second_color));
            InquiryChooseMedicalclasscleNameIV.setBackgroundResource(R.drawable.jiantou_down);
        }
    };


    /**
     * Dispatches every click registered in findViews, including the three filter headers, back,
     * search and the empty view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.InquiryChooseMedicalLaboratory_LL:
                //科室
                if (popupWindowSmartRight != null && InquiryChooseMedicalLaboratoryLL !=null){
                    popupWindowSmartRight.showAsDropDown(InquiryChooseMedicalLaboratoryLL);
                    InquiryChooseMedicalLaboratoryNameTV.setTextColor(ContextCompat.getColor(ShareAnswerListActivity.this, R.color.tvColorfe787f));
                    InquiryChooseMedicalLaboratoryNameIV.setBackgroundResource(R.drawable.btn_jiantou_up_red_h);
                }
                break;
            case R.id.InquiryChooseMedicalclasscle_LL:
                //分类
                if (popupWindowSmartType != null){
                    popupWindowSmartType.showAsDropDown(InquiryChooseMedicalclasscleLL);
                    InquiryChooseMedicalclasscleNameTV.setTextColor(ContextCompat.getColor(ShareAnswerListActivity.this, R.color.tvColorfe787f));
                    InquiryChooseMedicalclasscleNameIV.setBackgroundResource(R.drawable.btn_jiantou_up_red_h);
                }
                break;
            case R.id.InquiryChooseSmartSort_LL:
                //排序信息
                if (popupWindowSmartLeft !=null){
                    popupWindowSmartLeft.showAsDropDown(InquiryChooseSmartSortLL);
                }
                InquiryChooseSmartSortNameTV.setTextColor(ContextCompat.getColor(ShareAnswerListActivity.this, R.color.tvColorfe787f));
                InquiryChooseSmartSortNameIV.setBackgroundResource(R.drawable.btn_jiantou_up_red_h);
                break;
            case R.id.leftImage:
                this.finish();
                break;
            case R.id.rightImage:
                // Entering search mode empties the list so old rows don't mix with search results.
                // It shows the search bar, hides the sort and units filters and opens the
                // keyboard, but does not start a request.
                DataSources.clear();
                mAdapter.notifyDataSetChanged();
                relSearch.setVisibility(View.VISIBLE);
                InquiryChooseSmartSortLL.setVisibility(View.GONE);
                InquiryChooseMedicalLaboratoryLL.setVisibility(View.GONE);
                showSoftInputFromWindow(searchEdit);
                break;

            case R.id.search_commit:
                // An empty keyword is rejected. A non-empty one is kept in searchKeywd, which
                // makes initData send a POST from page 1.
                if (TextUtils.isEmpty(searchEdit.getText().toString())){
                    showToast("请输入关键字搜索");
                } else {
                    pageNo = 1;
                    searchKeywd = searchEdit.getText().toString();
                    initData();
                }
                break;
            case R.id.search_leftImage:
                relSearch.setVisibility(View.GONE);
                // Leaving search clears the keyword and restores the filters according to
                // doctorId.
                searchKeywd = "";
                searchEdit.setText("");
                if (!TextUtils.isEmpty(doctorId)) {
                    InquiryChooseSmartSortLL.setVisibility(View.GONE);
                    InquiryChooseMedicalLaboratoryLL.setVisibility(View.GONE);
                } else {
                    InquiryChooseSmartSortLL.setVisibility(View.VISIBLE);
                    InquiryChooseMedicalLaboratoryLL.setVisibility(View.VISIBLE);
                }

                // Reloads only when the list is empty, as it is right after entering search mode.
                // Otherwise the rows already shown stay.
                if (DataSources.size() == 0) {
                    pageNo = 1;
                    initData();
                }
                break;
            case R.id.share_answer_empty:
                // 重新加载
                initData();
                break;
        }
    }

    /**
     * Rebuilds the category options for the current positionIds. Only a non-empty response that
     * parses to at least one category replaces the popup, and request errors are ignored.
     */
    private void initListType(){
        typelist.clear();
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(positionIds)) {
            params.put("unitsId", positionIds);
        }
        HttpUtil.getWithParamsSimple(ApiUrls.shareAnswerTypeUrl, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: " + response);
                // The literal body "null" is treated like an empty body.
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    List<ShareAnswerTypeListBean> catagorys = getGson().fromJson(response, new TypeToken<ArrayList<ShareAnswerTypeListBean>>() {
                    }.getType());
                    if (catagorys != null && catagorys.size() > 0) {
                        for (int i = 0; i < catagorys.size(); i++) {
                            ShareAnswerTypeListBean dto = catagorys.get(i);
                            VideoSelectortCondationResult.SCdata scdata = new VideoSelectortCondationResult.SCdata();
                            scdata.name = dto.getCatagoryName();
                            scdata.id = dto.getId();
                            typelist.add(scdata);
                        }
                        // "全部" with an empty id is appended last, so choosing it clears the
                        // category filter.
                        VideoSelectortCondationResult.SCdata scdata = new VideoSelectortCondationResult.SCdata();
                        scdata.name = "全部";
                        scdata.id = "";
                        typelist.add(scdata);
                        popupWindowSmartType = new VideoFilterPopup(ShareAnswerListActivity.this, typelist, TypeListener, false);
                    }
                }
            }
        });

    }

    /**
     * 分答列表回调处理
     */
    HttpUtil.ResultCallback callBack = new HttpUtil.ResultCallback() {
        // Stops the refresh and load-more spinners first. A failed page 1 shows the empty view and
        // disables load-more, while a failed later page steps pageNo back, so a failure at page 3
        // leaves 2 and the next onLoadMore asks for 3 again.
        @Override
        public void onErrorResponse(String url, RequestError error) {
            // 分答列表
            onLoad();
            if (pageNo == 1) {
                DataSources.clear();
                mAdapter.notifyDataSetChanged();
                shareAnswerXListView.setEmptyView(shareAnswerEmpty);
                shareAnswerXListView.setPullLoadEnable(false);
            } else {
                pageNo--;
            }
        }

        @Override
        public void onResponse(String url, String response) {
            // 分答列表
            onLoad();
            // An empty or "null" body on page 1 gets the same empty state as an error.
            if (TextUtils.isEmpty(response) || TextUtils.equals(response, "null")) {
                // 数据返回为空
                if (pageNo == 1) {
                    DataSources.clear();
                    mAdapter.notifyDataSetChanged();
                    shareAnswerXListView.setEmptyView(shareAnswerEmpty);
                    shareAnswerXListView.setPullLoadEnable(false);
                }

            } else {
                Log.d(TAG, "onResponse: url=" + url + "response=" + response);
                // The response body is parsed as a ShareAnswerBean, whose list holds the rows for
                // this page.
                ShareAnswerBean shareAnswerBean = MinoVioApplication.getInstance().getGson().fromJson(response, ShareAnswerBean.class);
                if (shareAnswerBean != null) {
                    // Any non-empty page goes to setXListViewAdapter. An empty list on page 1
                    // shows the empty state.
                    if (shareAnswerBean.list != null && shareAnswerBean.list.size() > 0) {
                        setXListViewAdapter(shareAnswerBean.list);
                        return;
                    } else {
                        if (pageNo == 1) {
                            DataSources.clear();
                            mAdapter.notifyDataSetChanged();
                            shareAnswerXListView.setEmptyView(shareAnswerEmpty);
                            shareAnswerXListView.setPullLoadEnable(false);
                        }
                    }
                }
            }
        }
    };

    /**
     * 将Adapter进行刷新
     */
    private void setXListViewAdapter(List<ShareAnswerListBean> data) {
        // Page 1 replaces the rows and later pages append them, always into the same DataSources
        // list the adapter holds.
        if (pageNo == 1) {
            DataSources.clear();
            DataSources.addAll(data);
            // Covers the adapter being absent when the first page arrives. In that case a new one
            // is built over the same list.
            if (mAdapter == null) {
                mAdapter = new ShareAnswerAdapter(ShareAnswerListActivity.this,DataSources);
                shareAnswerXListView.setAdapter(mAdapter);
            }
        } else {
            DataSources.addAll(data);
        }
        // This compares the size of the page just received. Load-more is turned off whenever a
        // page comes back short. For example, a page of 7 rows turns it off, and a page of 10
        // leaves it on.
        if (data.size() < pageSize) {
            shareAnswerXListView.setPullLoadEnable(false);
        } else {
            shareAnswerXListView.setPullLoadEnable(true);
        }
        mAdapter.notifyDataSetChanged();
        // A fresh first page scrolls back to the top so the new results start in view.
        if (pageNo == 1 && data.size()>0) shareAnswerXListView.setSelection(0);
        onLoad();
    }

    /**
     * 停止刷新获取更多
     */
    private void onLoad() {
        // Both indicators are stopped because the same callback serves refresh and load-more, and
        // the shown time becomes now.
        shareAnswerXListView.stopRefresh();
        shareAnswerXListView.stopLoadMore();
        shareAnswerXListView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * 申请尚未授予的权限
     */
    private void initPermission() {
        // Cleared so that calling this again does not request a permission twice.
        permissionsList.clear();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            for (String permission : permissionR) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(permission);
                }
            }
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }

        if (!permissionsList.isEmpty()) {
            String[] strings = new String[permissionsList.size()];
            // Request code 1 is the value onRequestPermissionsResult checks. The presized array
            // receives the list's contents.
            ActivityCompat.requestPermissions(this, permissionsList.toArray(strings), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            List<String> permissionList = new ArrayList<>();

            // grantResults lines up with permissions index by index, so each pair is compared
            // directly.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permissions[i]);
                }
            }

        }
    }


    /**
     * 弹出付费收听或分享收听的选择框
     */
    private void wayToPlayBubble(final ShareAnswerListBean bean, final String duration, final String quickInterrogationId, final ShareAnswerListBean.DoctorInfo jsonDoctorInfo, final ShareAnswerListBean.DoctorAttachment jsonDoctorAttachment) {
        // A baby state of "1" gets a three-way dialog (buy, open membership, share). Any other
        // state gets a two-way dialog (pay, share). The listener's requestCode is the number of
        // the chosen button.
        if (TextUtils.equals(CommonUtil.getBabyState(), "1")) {
                    DialogHelper.showThreeChoiceDialog(this, "服务提醒","开通会员，所有分答免费听", "一元购买", "开通会员", "立即分享",
                            new CommonCompleteListener() {

                                @Override
                                public void onCommonComplete(int requestCode) {
                                    if (requestCode == 1) {
                                        // 一元购买
                                        SelectId = quickInterrogationId;
                                        PayMonyBuy(bean,duration,quickInterrogationId, jsonDoctorInfo, jsonDoctorAttachment);
                                    } else if (requestCode == 2){
                                        // The membership choice opens the membership page only and
                                        // does not change SelectId.
                                        CommonUtil.StartVipWebPage(ShareAnswerListActivity.this);
                                    }else if (requestCode == 3) {
                                        SelectId = SelectBean.getQuickInterrogationId();
                                        WechatShare();
                                    }
                                }
                            }, new Bundle()).show();


        } else {
            DialogHelper.showTwoChoiceDialog(this, "温馨提示","分享该条分答到微信群即可免费收听专家建议，赶快分享吧！", "一元付费", "立即分享", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int requestCode) {
                    if (requestCode == 1) {
                        // 一元购买
                        SelectId = SelectBean.getQuickInterrogationId();
                        PayMonyBuy(bean,duration,quickInterrogationId, jsonDoctorInfo, jsonDoctorAttachment);
                    } else if (requestCode == 2){
                        SelectId = quickInterrogationId;
                        WechatShare();
                    }
                }
            }, new Bundle()).show();
        }
    }
    private void WechatShare(){
        // Content comes from SelectBean through getShareContent, aimed at the WeChat platform,
        // with the text and title set again here.
        ShareContent content = getShareContent();
        content.platformName = Wechat.NAME;
        content.text = "你纠结的问题已经解决了，快听听专家的意见！";

        content.shareTitle = "专家回复免费听";

        ViewHelper.getInstance().shareToPlatform(content, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Platform plat = (Platform) msg.obj;
                String text = plat.getName();
                // arg1 carries the outcome: 1 success, 2 failure, 3 cancel. The platform name from
                // msg.obj prefixes the toast.
                switch (msg.arg1) {
                    case 1: {
                        text += "分享成功";
                        if (mPresenter != null) {
                            // Only a successful share saves a share record, with module "1" and
                            // SelectId as recordId, and only when the presenter is set.
                            RequestParams params = new RequestParams();
                            params.put("token", getToken());
                            params.put("module", "1");
                            params.put("recordId", SelectId);
                            mPresenter.saveShare(params);
                        }

                    }
                    //成功
                    break;
                    case 2: {
                        text += "分享失败";
                    }
                    //失败
                    break;
                    case 3: {
                        text += "分享已取消";
                    }
                    //取消
                    break;
                }
                showToast(text);
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
    }

    @Override
    public void ShareSuccess(String message) {
        // Clears the examine item filter and reloads from page 1 with load-more enabled, then
        // submits SelectId to the presenter.
        examineItemId = "";
        pageNo = 1;
        shareAnswerXListView.setPullLoadEnable(true);
        initData();
        if (mPresenter != null) {
            mPresenter.submitRecord(SelectId);
        }
    }

    @Override
    public void ShareFailed(String message) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // 102 is the order screen started by PayMonyBuy. Only RESULT_OK submits the record and
            // reloads, and other results leave the list unchanged.
            case 102:
                if (resultCode == RESULT_OK) {
                    if (mPresenter != null) {
                        mPresenter.submitRecord(SelectId);
                    }
                    onRefresh();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {

        // Clearing examineItemId means that filter applies only to the request sent from onCreate.
        // onResume calls this method only on resumes after the first one.
        examineItemId = "";
        pageNo = 1;
        // Re-enables load-more, which an empty state or a short last page may have turned off.
        shareAnswerXListView.setPullLoadEnable(true);
        initData();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting. The error callback steps it back if the request
        // fails.
        pageNo++;
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume after the first reloads from page 1, including the return from login or
        // detail screens. The first resume after onCreate relies on the load started there.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            onRefresh();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    /**
     * 滚动停止时，正在播放的条目已滑出可见区域则停止播放
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // For example, a playing adapter index of 4 maps to list row 5. Playback stops when
            // the first visible row is past 5 or the last visible row is before 5, checked only
            // when scrolling comes to rest.
            int itemPlaying = mAdapter != null ? mAdapter.getPlayingPosition() + 1 : -1;//+1 是因为 listview第一个item是标题view
            boolean needStop = (itemPlaying != -1 && (view.getFirstVisiblePosition() > itemPlaying
                    || view.getLastVisiblePosition() < itemPlaying));
            if (needStop) {
                if (mAdapter != null)
                    mAdapter.setPlayingstop();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // The adapter gets its onStop before the activity's own onStop runs.
        if (mAdapter != null) {
            mAdapter.onStop();
        }
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the search bar and restores the filters according to doctorId,
            // consuming the event without reloading or clearing the typed text. The next Back
            // finishes the activity normally.
            if(relSearch.getVisibility()== View.VISIBLE) {
                relSearch.setVisibility(View.GONE);
                searchKeywd = "";
                if (!TextUtils.isEmpty(doctorId)) {
                    InquiryChooseSmartSortLL.setVisibility(View.GONE);
                    InquiryChooseMedicalLaboratoryLL.setVisibility(View.GONE);
                } else {
                    InquiryChooseSmartSortLL.setVisibility(View.VISIBLE);
                    InquiryChooseMedicalLaboratoryLL.setVisibility(View.VISIBLE);
                }
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void showSoftInputFromWindow(EditText editText) {
        // The edit text is focused first, because showSoftInput targets the view that has focus.
        // imm is obtained in onCreate.
        editText.requestFocus();
        imm.showSoftInput(editText, 0);
    }

    @Override
    public void setPresenter(SharePresenter presenter) {
        // A null presenter is ignored. The cast expects the SharePresenterImpl created in
        // onCreate.
        if (presenter != null) {
            mPresenter = (SharePresenterImpl) presenter;
        }
    }
}
