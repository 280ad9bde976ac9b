/*
 * Shows the signed-in user's reports for a chosen hospital card, with pull-to-refresh and paged
 * load-more, and in Type 1 lets the user select several reports and pay to have them interpreted.
 * The fragment is the view side of a card presenter: setPresenter asks for the default card,
 * success or failure of that leads to a card-list request, and whichever step first settles the
 * card (or finds none) calls RefreshReports. Report pages come back through getMyReportsSuccess or
 * getMyReportsFailed, which use the shared pageNo to tell a refresh from a load-more.
 * selectCardInfo, interpretationPrice and the list adapter's selection are shared state read by
 * the click handlers and the paging calls.
 */
package com.minovio.report;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.SeeDoctorCardActivity;
import com.minovio.health.adapter.ReportListAdapter;
import com.minovio.health.adapter.ReportsNewHospitalCardAdapter;
import com.minovio.health.bean.defaultCardBean;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.DisplayMetricsUtils;
import com.minovio.health.widget.DividerItemDecoration;
import com.minovio.member.SimpleActivity;

import app.binding.ReportsListBinding;
import app.order2.CardPresenter;
import app.order2.CardPresenterImpl;
import app.order2.CardView2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as refresh and load-more listener for the swipe layout, as the CardView2 callback target,
 * and receives clicks for the views registered with setOnClickListener(this) in findViews.
 */
public class MyReportsListFragment extends BaseMvpFragment<CardPresenterImpl> implements  OnRefreshListener, OnLoadMoreListener, CardView2 {
    /**
     * Page switcher of the host; onAttach fills it by casting the host, so a host that is not a
     * PageNavigator makes that cast throw ClassCastException.
     */
    private PageNavigator mFragmentChangeLisener;
    private ReportsListBinding fViewBinding;
    private ReportsNewHospitalCardAdapter cardAdapter;
    /**
     * Unit price of one interpretation as the server's string; stays null until
     * getAnalyzeReportPriceSuccess accepts a value, and every total is Double.parseDouble of it
     * times the selection count.
     */
    private String interpretationPrice;
    /**
     * Card whose reports are listed; null means no card is chosen, and report requests then send
     * empty card number and hospital id.
     */
    private PartientCardResultInfo.CardInfo selectCardInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_m_reports_list;
    }

    /**
     * A null bundle leaves the fragment without arguments, so initWeight keeps Type at its default
     * of 1.
     */
    public static MyReportsListFragment newInstance(Bundle dataBundle) {
        MyReportsListFragment fragment = new MyReportsListFragment();
        // 设置参数
        if (dataBundle != null)
            fragment.setArguments(dataBundle);
        return fragment;
    }

    /**
     * Assigned only in setPresenter; RefreshReports, onLoadMore and getDefaultCardSuccess use it
     * without a null check, so they need setPresenter to have run with a non-null presenter.
     */
    private CardPresenterImpl mFPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The opposite SDK checks here and in onAttach(Activity) mean only one overload assigns
        // the navigator for a given API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mFragmentChangeLisener = (PageNavigator) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            mFragmentChangeLisener = (PageNavigator) activity;
    }


    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = ReportsListBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    /**
     * 1-based page of the report list; RefreshReports resets it to 1, onLoadMore increments it
     * before requesting, and the result callbacks compare it with 1 to tell a refresh from a
     * load-more.
     */
    private int pageNo = 1;
    /**
     * Stays null when no user info or mother data is stored; it is passed as is to getMyCardsList.
     */
    private String motherId;
    /**
     * Used only to delay collapsing the card dropdown after a card is picked.
     */
    private Handler mhandler=new Handler();
    private int Type = 1;//1 云报告；0 孕检
    private int Role = 0;//1 vip ；0 公开版

    @Override
    public void initWeight(View view) {
        if (getArguments() != null) {
            // Arguments present but without a "type" key give 0 from getInt, which switches the
            // screen to pregnancy reports; no arguments at all keep Type 1.
            Type = getArguments().getInt("type");
        }
        Role = CommonUtil.isVipMember()? 1 : 0;

        findViews(view);
        MothersResultInfo userInfo = CommonUtil.getUserInfo();
        if (userInfo != null && userInfo.getMothersData() != null)
            motherId = userInfo.getMothersData().getMotherId();
        // With no stored token the login screen opens and the host activity finishes; the
        // presenter below is still constructed.
        if (TextUtils.isEmpty(CommonUtil.getToken())) {
            launchActivity(mActivity, LoginActivity.class);
            mActivity.finish();
        }
        // The instance is not kept here; mFPresenter is filled only when setPresenter receives a
        // presenter, and that call starts the card requests.
        new CardPresenterImpl(mActivity,this);
    }

    /**
     * Reloads the first page for the selected card. Example: a public member (Role 0) viewing
     * pregnancy reports (Type 0) sends record type 1 with page 1.
     */
    private void RefreshReports() {
        pageNo = 1;
        // record type depends on member role and report type; -1 for VIP members
        int recordtype = -1;
        if (this.Role == 0) {
            if (this.Type == 1) {
                recordtype =  0;
            }
            else {
                recordtype =  1;
            }
        }
        // Without a selected card, empty strings rather than null are sent for card number and
        // hospital id.
        if (selectCardInfo != null)
            mFPresenter.getMyReports(CommonUtil.getToken(), pageNo, recordtype, selectCardInfo.cardNo, selectCardInfo.hospitalId);
        else
            mFPresenter.getMyReports(CommonUtil.getToken(), pageNo, recordtype, "", "");
    }

    private void findViews(View view) {
        fViewBinding.baseTitle.getLeftImage().setOnClickListener(null);
        // Back goes to the previous page through the navigator when there is one, otherwise it
        // closes the activity.
        fViewBinding.baseTitle.getLeftImage().setOnClickListener(v -> {
            if (mFragmentChangeLisener != null)
                mFragmentChangeLisener.backLastPage();
            else
                mActivity.finish();
        });
        fViewBinding.defaultCardLayout.moreCard.setVisibility(View.VISIBLE);
        fViewBinding.mSelectedCard.setOnClickListener(this);
        fViewBinding.noCardView.setOnClickListener(this);
        fViewBinding.interpretationReport.setOnClickListener(this);
        fViewBinding.addReport.setOnClickListener(this);
        View footerView = getLayoutInflater().inflate(R.layout.item_text2, null);
        TextView textView = footerView.findViewById(R.id.item_tv2);
        textView.setText("+ 添加就诊卡");
        textView.setTextColor(ContextCompat.getColor(mActivity,R.color.theme_red));
        // Footer entry for adding a card: it closes the dropdown, restores the WRAP_CONTENT height
        // that expanding with more than three cards may have replaced, resets the arrow and opens
        // the card screen.
        footerView.setOnClickListener(v -> {
            fViewBinding.cardLayout.collapse();
            fViewBinding.cardLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            fViewBinding.defaultCardLayout.moreCard.setImageDrawable(ContextCompat.getDrawable(mActivity,R.drawable.nav_arrow_down));
            launchActivity(mActivity, SeeDoctorCardActivity.class);
        });
        fViewBinding.selectableCards.addFooterView(footerView);
        cardAdapter = new ReportsNewHospitalCardAdapter(mActivity, new ArrayList<>());
        fViewBinding.selectableCards.setAdapter(cardAdapter);
        fViewBinding.selectableCards.setOnItemClickListener((parent, view1, position, id) -> {
            // Collapsing is posted 100 ms later, while the selection, the server default-card
            // update and the report reload below run at once.
            mhandler.postDelayed(() -> {
                fViewBinding.cardLayout.collapse();
                fViewBinding.cardLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                fViewBinding.defaultCardLayout.moreCard.setImageDrawable(ContextCompat.getDrawable(mActivity,R.drawable.nav_arrow_down));
            }, 100);
            // position indexes the card adapter's current list.
            selectCardInfo = cardAdapter.getmList().get(position);
            if (selectCardInfo != null) {
                setDefaultCardInfo(selectCardInfo.patientName, selectCardInfo.cardNo, selectCardInfo.ext2);
                // setDefaultCard and RefreshReports run only when a presenter exists; the header
                // text above is updated either way.
                if (mFPresenter != null) {
                    mFPresenter.setDefaultCard(selectCardInfo.medicalCardId, CommonUtil.getToken());
                    RefreshReports();
                }
            }
        });
        // Type 0 replaces the title with the pregnancy report string; other types keep the
        // layout's title.
        if (Type == 0) {
            fViewBinding.baseTitle.getTitleTv().setText(getResources().getString(R.string.m_pregnancy_report));
        }
        initRecycleView();
    }

    private void setDefaultCardInfo(String name, String number, String hostName) {
        fViewBinding.defaultCardLayout.tvPatientName.setText(name);
        fViewBinding.defaultCardLayout.tvCardNo.setText(number);
        fViewBinding.defaultCardLayout.tvHospital.setText(hostName);
    }

    /**
     * Card header and no-card prompt are mutually exclusive: exactly one of them is visible after
     * each call.
     */
    private void showDefaultCarView(boolean isShow) {
        if (isShow) {
            fViewBinding.cardLayout.setVisibility(View.VISIBLE);
            fViewBinding.noCardView.setVisibility(View.GONE);
        } else {
            fViewBinding.cardLayout.setVisibility(View.GONE);
            fViewBinding.noCardView.setVisibility(View.VISIBLE);
        }
    }

    private ReportListAdapter mAdapter;

    /**
     * Sets up the report list: its item callback drives the interpretation purchase bar in Type 1
     * and opens report details for other types.
     */
    private void initRecycleView() {
        fViewBinding.swipeTarget.setLayoutManager(new LinearLayoutManager(mActivity));
        fViewBinding.swipeTarget.addItemDecoration(new DividerItemDecoration(mActivity, 1));
        mAdapter = new ReportListAdapter(Type,Role,(item, position) -> {
            if (Type == 1) {
                // In Type 1 a tap cannot go further until a price is known: with none, a toast is
                // shown, the price is requested again and the callback returns.
                if (TextUtils.isEmpty(interpretationPrice)) {
                    showToast("还未获取到价格信息");
                    if (mFPresenter != null) {
                        mFPresenter.getAnalyzeReportPrice(CommonUtil.getToken(), "analyzeReportPrice");
                    }
                    return;
                }
                // A selected item hides the add button; items in state "2" or "1" only get a
                // toast, while any other state shows the pay button with the total for all
                // selected items.
                if (item.isSelect) {
                    fViewBinding.addReport.setVisibility(View.GONE);
                    if (TextUtils.equals(item.state, "2")) {
                        showToast("此报告已解读完成");
                    } else if (TextUtils.equals(item.state, "1")) {
                        showToast("此报告正在解读中");
                    } else {
                        fViewBinding.interpretationReport.setVisibility(View.VISIBLE);
                        // Example: price "0.1" and three selected items give 0.30000000000000004,
                        // which rounds half-up at two places to 0.3 and is shown as "0.3", since
                        // the double, not the BigDecimal, is turned into text.
                        double mul = Double.parseDouble(interpretationPrice) * mAdapter.getSelectedItems().size();
                        double finalPrice = new BigDecimal(mul).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        fViewBinding.interpretationReport.setText(getResources().getString(R.string.m_interpretation_report, finalPrice + ""));
                    }
                } else if (mAdapter.getSelectedItems().size() == 0) {
                    fViewBinding.addReport.setVisibility(View.VISIBLE);
                    fViewBinding.interpretationReport.setVisibility(View.GONE);
                } else {
                    fViewBinding.addReport.setVisibility(View.GONE);
                    fViewBinding.interpretationReport.setVisibility(View.VISIBLE);
                    double mul = Double.parseDouble(interpretationPrice) * mAdapter.getSelectedItems().size();
                    double finalPrice = new BigDecimal(mul).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    fViewBinding.interpretationReport.setText(getResources().getString(R.string.m_interpretation_report, finalPrice + ""));
                }
                // These toasts cover unselected items in state "2" or "1"; selected items in those
                // states were already answered by the block above.
                if (!item.isSelect && TextUtils.equals(item.state, "2")) {
                    showToast("此报告已解读完成");
                } else if (!item.isSelect && TextUtils.equals(item.state, "1")) {
                    showToast("此报告正在解读中");
                } else if (TextUtils.isEmpty(interpretationPrice)) {
                    showToast("获取解读价格失败，请稍后再试");
                    if (mFPresenter != null) {
                        mFPresenter.getAnalyzeReportPrice(CommonUtil.getToken(), "analyzeReportPrice");
                    }
                }
            } else {
                // For other types an item whose state equals the literal checked here only gets a
                // toast; any other item opens its detail page with report id, role and, when a
                // card is selected, card number, patient id and patient name.
                if ("未出报告".equals(item.state)) {
                    showToast("未出报告,亲~");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("reportId", item.analyzeReportId);
                    bundle.putString("type", "yunbao");
                    if (selectCardInfo != null) {
                        bundle.putString("ic", selectCardInfo.cardNo);//ic卡号
                        bundle.putString("brid", selectCardInfo.brid);//病人id
                        bundle.putString("PatientName", selectCardInfo.patientName);//病人姓名
                    }
                    bundle.putInt("role", Role);
                    // Without a navigator the detail page is not opened.
                    if (mFragmentChangeLisener != null)
                        mFragmentChangeLisener.startNewPage(CheckReportDetails1Fragment.newInstance(bundle), bundle);
                }
            }
        });
        fViewBinding.swipeTarget.setAdapter(mAdapter);
        fViewBinding.swipeToLoadLayout.setOnRefreshListener(this);
        fViewBinding.swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.mSelectedCard:
                // Toggles the card dropdown; collapsing restores WRAP_CONTENT because expanding
                // may have fixed the height.
                if (fViewBinding.cardLayout.isExpanded()) {
                    fViewBinding.cardLayout.collapse();
                    fViewBinding.cardLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    fViewBinding.defaultCardLayout.moreCard.setImageDrawable(ContextCompat.getDrawable(mActivity,R.drawable.nav_arrow_down));
                } else {
                    fViewBinding.cardLayout.expand();
                    fViewBinding.defaultCardLayout.moreCard.setImageDrawable(ContextCompat.getDrawable(mActivity,R.drawable.nav_arrow_up));
                    ViewGroup.LayoutParams params = fViewBinding.cardLayout.getLayoutParams();
                    // More than three cards caps the dropdown at two thirds of the screen, e.g. a
                    // 1920-pixel screen gives 1280; with three or fewer the current height is
                    // kept.
                    if (cardAdapter.getCount() > 3) {
                        params.height = DisplayMetricsUtils.getScreenHeight(mActivity) * 2 / 3;
                    }
                }
                break;
            case R.id.noCardView:
                launchActivity(mActivity, SeeDoctorCardActivity.class);
                break;
            case R.id.interpretation_report:
                if (mAdapter != null && mAdapter.getSelectedItems().size() > 0) {
                    // A non-empty result means a selected report lacks a usable id, so a dialog
                    // names it by digest (or generically for "noName") and no purchase starts.
                    String reportListDigest = checkSelectItems(mAdapter.getSelectedItems());
                    if (!TextUtils.isEmpty(reportListDigest)) {
                        String content = "";
                        if (!TextUtils.equals(reportListDigest, "noName")) {
                            content = "报告\"" + reportListDigest + "\"数据不全，无法解读，如果需要继续解读此报告，请联系客服！";
                        } else {
                            content = "选中的报告数据不全，无法解读，如果需要继续解读，请联系客服！";
                        }
                        DialogHelper.showOptionalTitleDialog(mActivity, true, "", content, "确认", null);
                        return;
                    }
                    // One report sends its own recordId and the raw unit price as amount; several
                    // send no recordId, a quantity equal to the count and the rounded total as
                    // amount, while ext lists every selected report in both cases.
                    if (mAdapter.getSelectedItems().size() == 1) {
                        ReportUnscrambleListItem item = mAdapter.getSelectedItems().get(0);

                        Bundle bundle = new Bundle();
                        bundle.putString("style", "buyReport");
                        bundle.putInt("StatusBarColor", -2);
                        bundle.putString("moudle", "622");
                        bundle.putString("recordId", item.analyzeReportId);
                        bundle.putString("ext", getReportExt(mAdapter.getSelectedItems()));
                        bundle.putString("amount", interpretationPrice);
                        bundle.putString("price", interpretationPrice);
                        bundle.putInt("quantity", 1);
                        launchActivity(mActivity, SimpleActivity.class, bundle);

                    } else {
                        // Example: price "25" with 4 selected gives 100.0, so amount is "100.0"
                        // and price stays "25".
                        double mul = Double.parseDouble(interpretationPrice) * mAdapter.getSelectedItems().size();
                        double finalPrice = new BigDecimal(mul).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                        Bundle bundle = new Bundle();
                        bundle.putString("style", "buyReport");
                        bundle.putInt("StatusBarColor", -2);
                        bundle.putString("moudle", "622");
                        bundle.putString("ext", getReportExt(mAdapter.getSelectedItems()));
                        bundle.putString("amount", finalPrice + "");
                        bundle.putString("price", interpretationPrice);
                        bundle.putInt("quantity", mAdapter.getSelectedItems().size());
                        launchActivity(mActivity, SimpleActivity.class, bundle);

                    }
                } else {
                    // Tapping pay with no selection just swaps the bar back to the add button.
                    fViewBinding.addReport.setVisibility(View.VISIBLE);
                    fViewBinding.interpretationReport.setVisibility(View.GONE);
                }
                break;
            case R.id.add_report:
                // Needs mFragmentChangeLisener set, as it is called here without a null check.
                mFragmentChangeLisener.startNewPage(AddNewReportFragment.newInstance(new Bundle()),null);
                break;
        }
    }

    /**
     * Returns the digest of the first selected report whose analyzeReportId is empty or the text
     * "null", or "noName" when that digest is empty; "" means every selected report has an id.
     * Example: ids "a1" and "null" with digest "Blood test" on the second return "Blood test".
     */
    private String checkSelectItems(List<ReportUnscrambleListItem> selectedItems) {
        for (ReportUnscrambleListItem item : selectedItems) {
            if (TextUtils.isEmpty(item.analyzeReportId) || TextUtils.equals("null", item.analyzeReportId)) {
                if (!TextUtils.isEmpty(item.digest)) {
                    return item.digest;
                } else {
                    return "noName";
                }
            }
        }
        return "";
    }


    /**
     * Builds the ext JSON for the order: one ReportExt per selected report in list order, holding
     * digest, check date and report id, wrapped in a ReportExtResult and serialized with the
     * application's Gson.
     */
    private String getReportExt(List<ReportUnscrambleListItem> selectedItems2Break) {
        List<ReportExt> reportExts = new ArrayList<>();
        for (ReportUnscrambleListItem item : selectedItems2Break) {
            ReportExt ext = new ReportExt(item.digest, item.checkDate, item.analyzeReportId);
            reportExts.add(ext);
        }

        ReportExtResult result = new ReportExtResult(reportExts);

        return MinoVioApplication.getInstance().getGson().toJson(result);
    }


    @Override
    public void onRefresh() {
        RefreshReports();
    }

    @Override
    public void onLoadMore() {
        // pageNo advances before the request so getMyReportsSuccess sees a value above 1 and
        // appends instead of replacing.
        pageNo++;
        // Here the record type matches RefreshReports: -1 for VIP members, otherwise Type 1 sends 0 and anything else sends 1.
        int recordtype = -1;
        if (this.Role == 0 && this.Type == 1) {
            recordtype =  0;
        }
        else if (this.Role == 0) {
            recordtype =  1;
        }
        if (selectCardInfo != null)
            mFPresenter.getMyReports(CommonUtil.getToken(), pageNo,recordtype, selectCardInfo.cardNo, selectCardInfo.hospitalId);
        else
            mFPresenter.getMyReports(CommonUtil.getToken(), pageNo,recordtype, "", "");
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("ReportsDebug", "MyReportsListFragment onResume" + opentimes);
        // Only when opentimes is above 1 and a presenter exists: the selection is dropped and the
        // card chain restarts, so the default card, or else the first listed card, is chosen again
        // and reports reload.
        if (mFPresenter != null && opentimes > 1) {
            selectCardInfo = null;
            if (TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, LoginActivity.class);
                mActivity.finish();
                return;
            }
            mFPresenter.getDefaultCard(CommonUtil.getToken());
        }
    }

    @Override
    public void setPresenter(CardPresenter presenter) {
        // Entry point of the card chain: stores the presenter, asks for the default card and, in
        // Type 1, for the interpretation price; a null presenter is ignored.
        if (presenter != null) {
            this.mFPresenter = (CardPresenterImpl) presenter;
            Log.d("ReportsDebug", "MyReportsListFragment setPresenter");
            this.mFPresenter.getDefaultCard(CommonUtil.getToken());
            if (Type == 1) {
                mFPresenter.getAnalyzeReportPrice(CommonUtil.getToken(), "analyzeReportPrice");
            }
        }
    }

    @Override
    public void setDefaultCardSuccess() {

    }

    @Override
    public void setDefaultCardFailed(String errorInfo) {

    }

    @Override
    public void getMyCardsListSuccess(ArrayList<PartientCardResultInfo.CardInfo> cards) {
        // A non-empty list picks its first card only when selectCardInfo is still null, so reports
        // already loaded for the default card are not reloaded; a non-empty list always shows the
        // card header and refills the dropdown.
        if (cards != null && cards.size() > 0) {
            if (selectCardInfo == null) {
                selectCardInfo = cards.get(0);
                setDefaultCardInfo(selectCardInfo.patientName, selectCardInfo.cardNo, selectCardInfo.ext2);
                RefreshReports();
            }
            showDefaultCarView(true);
            cardAdapter.setmList(cards);
        } else {
            // An empty list with no selection shows the no-card prompt and loads reports without
            // card filters; an existing selection keeps its current view.
            if (selectCardInfo == null) {
                showDefaultCarView(false);
                RefreshReports();
            }
        }
    }


    @Override
    public void getMyCardsListFailed(String errorInfo) {
        // Same fallback as an empty list: without a selection, show the no-card prompt and load
        // reports without card filters.
        if (selectCardInfo == null) {
            showDefaultCarView(false);
            RefreshReports();
        }
    }

    @Override
    public void getDefaultCardSuccess(defaultCardBean.CardInfo defaultCard) {
        // The default card is copied field by field into a new CardInfo and reports reload for it;
        // whether or not one came back, the card list is requested next to fill the dropdown.
        if (defaultCard != null) {
            selectCardInfo = new PartientCardResultInfo.CardInfo();
            selectCardInfo.hospitalId = defaultCard.hospitalId;
            selectCardInfo.cardNo = defaultCard.cardNo;
            selectCardInfo.ext2 = defaultCard.ext2;
            selectCardInfo.patientName = defaultCard.patientName;
            selectCardInfo.brid=defaultCard.brid;
            setDefaultCardInfo(defaultCard.patientName, defaultCard.cardNo, defaultCard.ext2);
            RefreshReports();
        }
        mFPresenter.getMyCardsList(motherId, CommonUtil.getToken());
    }

    @Override
    public void getDefaultCardFailed(String errorInfo) {
        // A failed default-card lookup still moves on to the card list, which then picks the first
        // card or falls back to the no-card state.
        mFPresenter.getMyCardsList(motherId, CommonUtil.getToken());
    }

    @Override
    public void getMyReportsSuccess(ArrayList<ReportUnscrambleListItem> items) {
        // pageNo decides which indicator to stop: 1 ends the refresh spinner, anything higher ends
        // the load-more spinner.
        if (fViewBinding.swipeToLoadLayout != null) {
            if (pageNo == 1)
                fViewBinding.swipeToLoadLayout.setRefreshing(false);
            else
                fViewBinding.swipeToLoadLayout.setLoadingMore(false);
        }
        // An empty page turns load-more off; only on page 1 is the list cleared and the empty view
        // shown, so an empty later page keeps what is already loaded.
        if (items == null || items.size() == 0) {
            if (fViewBinding.swipeToLoadLayout != null) {
                fViewBinding.swipeToLoadLayout.setLoadMoreEnabled(false);
                if (pageNo == 1) {
                    mAdapter.setData(new ArrayList<>());
                    fViewBinding.relEmpty.setVisibility(View.VISIBLE);
                }
            }
            return;
        } else {
            fViewBinding.relEmpty.setVisibility(View.GONE);
            // Page 1 replaces the list, later pages append to it.
            if (pageNo == 1)
                mAdapter.setData(items);
            else
                mAdapter.addItems(items);
            // Fewer than 15 items is taken as the last page, and load-more is switched off below.
            // A full page of 15 or more switches load-more back on and returns early.
            if (items.size() >= 15) {
                if (fViewBinding.swipeToLoadLayout != null)
                    fViewBinding.swipeToLoadLayout.setLoadMoreEnabled(true);
                return;
            }
        }
        // Reached only for a non-empty page shorter than 15 items.
        if (fViewBinding.swipeToLoadLayout != null)
            fViewBinding.swipeToLoadLayout.setLoadMoreEnabled(false);
    }


    @Override
    public void getMyReportsFailed(String errorInfo) {
        if (fViewBinding.swipeToLoadLayout != null) {
            // A failed first page shows the empty view; a failed later page keeps the list.
            // Load-more is turned off in both cases.
            if (pageNo == 1) {
                fViewBinding.swipeToLoadLayout.setRefreshing(false);
                fViewBinding.relEmpty.setVisibility(View.VISIBLE);
            } else {
                fViewBinding.swipeToLoadLayout.setLoadingMore(false);
            }
            fViewBinding.swipeToLoadLayout.setLoadMoreEnabled(false);
        }
        // A non-empty error is shown as a toast and also becomes the empty view's text.
        if (!TextUtils.isEmpty(errorInfo)) {
            showToast(errorInfo);
            fViewBinding.emptyTv.setText(errorInfo);
        }
    }

    @Override
    public void getAnalyzeReportPriceSuccess(String price) {
        // An empty value or the text "null" is ignored, leaving interpretationPrice as it was, so
        // the list callback keeps asking for the price.
        if (!TextUtils.isEmpty(price) && !TextUtils.equals("null", price)) {
            this.interpretationPrice = price;
            // The pay button shows the unit price here; the list callback replaces it with the
            // total once items are selected.
            fViewBinding.interpretationReport.setText(getResources().getString(R.string.m_interpretation_report, interpretationPrice));
        }
    }

    @Override
    public void getAnalyzeReportPriceFailed(String errorInfo) {

    }
}
