/*
 * Runs the checkout screen for a pregnancy membership. It loads package prices, picks one of three
 * packages from the user's gestation or a chosen due date, works out the amount to pay, creates an
 * order and starts a WeChat or Alipay payment. Control runs from initWeight to setPresenter, which
 * requests prices. The price callback fills the package cards and, for a new order, derives the
 * service dates and section through getYunZhouData, setItemViews and initBottomViews. The VIP*
 * fields are shared state that the pay button reads to build the order request. When an orderId
 * arrives in the arguments, the order's stored details are shown and paying skips order creation.
 */
package com.minovio.member.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.binding.FragmentVipmemberOrderverifyBinding;
import app.member.presenter.JoinMemberPresenter;
import app.member.presenter.JoinMemberView;
import app.member.presenter.MemberOrderPresenter;

import com.minovio.health.widget.WebActivity;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.AppConstants;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.SetPregTimeActivity;
import com.minovio.health.bean.MemberPriceInfo;
import com.minovio.health.bean.VipOrderDetails;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.DebouncedClickListener;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.PaymentManager;
import com.minovio.member.MemberCenterActivity;
import com.minovio.member.ShareInfo;
import com.minovio.member.SimpleActivity;

import network.ApiUrls;
import app.request.RequestParams;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the JoinMemberView for a MemberOrderPresenter. It receives price, order-creation,
 * order-detail and profile-refresh results through the callback methods below, and each callback
 * either updates the shared fields or closes the host activity.
 */
public class OrderVerifyVipMemberFragment extends BaseMvpFragment<MemberOrderPresenter> implements JoinMemberView {

    /**
     * Inflated in initDataBind. Every view access goes through this binding, so it must exist
     * before findViews or any presenter callback touches the UI.
     */
    private FragmentVipmemberOrderverifyBinding fViewBinding;
    /**
     * Cached user profile from CommonUtil.getUserInfo(). Its section decides whether buying is
     * allowed, and its motherVip decides whether a trial-member amount is deducted. When it is
     * null, the section checks in the pay button and trial entry are skipped.
     */
    private MothersResultInfo info;
    /**
     * Filled by getJoinMemberPriceSuccess. setItemViews, initBottomViews and showPriceInfo
     * dereference it without a null check, so prices must have loaded before any of them runs.
     */
    private MemberPriceInfo.PriceDetails mPriceDetails;
    /**
     * Host activity cast to PageNavigator in onAttach. Used to go back or to push the trial-member
     * page; back falls back to finish() when it is null.
     */
    private PageNavigator mFragmentChangeLisener;
    /**
     * Assigned only in setPresenter. The presenter constructed in initWeight is not kept anywhere
     * else in this class.
     */
    private MemberOrderPresenter mPresenter;


    /**
     * 上级界面如果传进来的是订单号，就没必要去再次选择预产期了
     */
    private static int EDC_REQUEST_CODE = 88;
    /**
     * Comes from the arguments, or from the id returned after an order is created. When it is
     * non-empty, the pay button pays this order directly, edcText refuses changes, and the price
     * callback skips deriving dates.
     */
    private String orderId;
    /**
     * Due date in yyyy-MM-dd form. It is shown in edcText, sent as motherVIP.edc and embedded in
     * the item ext JSON.
     */
    private String VIPedc;
    /**
     * Service start date (today) in yyyy-MM-dd form. Together with VIPendTime and VIPsection it
     * must be non-empty before an order can be created or the trial page opened.
     */
    private String VIPstartTime;
    /**
     * Service end date: the due date plus 7 days, in yyyy-MM-dd form.
     */
    private String VIPendTime;
    /**
     * Sent as both the order amount and the item price, and passed to Alipay as the amount. Set by
     * initBottomViews for a new order, or from the order's own amount in modifyViewByOrder.
     */
    private String VIPprice;
    /**
     * Package section "1", "2" or "3", chosen by setItemViews from the gestational week. Cleared
     * to "" when the picked due date has passed or when a new date is being chosen.
     */
    private String VIPsection;
    /**
     * Optional "from" argument. When non-empty, WeChat payment goes through payWeChat with this
     * value instead of payWeChatWithBody.
     */
    private String from;


    /**
     * Wires click handlers and fixed styling. This fragment is the listener for every clickable
     * view except the pay button, which gets its own debounced listener.
     */
    private void findViews(View view) {
        BaseTitle titleView = (BaseTitle) view.findViewById(R.id.baseTitle);
        fViewBinding.wechatPayLayout.setOnClickListener(this);
        fViewBinding.alipayLayout.setOnClickListener(this);
        fViewBinding.tryVipEntry.setOnClickListener(this);
        fViewBinding.agreementText.setOnClickListener(this);
        fViewBinding.edcText.setOnClickListener(this);
        fViewBinding.baseTitle.getLeftImage().setOnClickListener(null);
        fViewBinding.baseTitle.getLeftImage().setOnClickListener(this);
        // Builds the agreement sentence with the agreement name coloured through an HTML font tag.
        // Html.fromHtml turns it into styled text, so the whole sentence stays one clickable view
        // that opens the agreement page.
        fViewBinding.agreementText.setText(Html.fromHtml(getResources().getString(R.string.i_have_read_and_agreement,
                 "<font color=#FC787F >" + getResources().getString(R.string.member_agreement) + "</font>")));
        // Strike-through marks these as the crossed-out original prices. Paint.setFlags replaces
        // all existing paint flags rather than adding one.
        fViewBinding.package1OriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        fViewBinding.package2OriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        fViewBinding.package3OriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        fViewBinding.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        // Debounced so that rapid repeat taps only show a toast instead of sending duplicate order
        // requests.
        fViewBinding.payButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onFastClick(View view) {
                showToast("请勿多次点击");
            }

            @Override
            protected void onSingleClick(View v) {
                // Checks run in a fixed order: pregnancy section, then the agreement checkbox,
                // then either order creation or direct payment. Each failure shows a message and
                // stops.
                if (info != null && !TextUtils.equals("1",info.getMothersData().section)) {
                    showToast("孕宝好孕会员服务仅针对处于孕期的妈妈们，请先确认您的当前状态！");
                    return;
                }
                // 确认勾选
                if (!fViewBinding.agreementCheck.isChecked()) {
                    DialogHelper.showNoticeAlert(mActivity, true, "", "请认真阅读并勾选《孕宝好孕会员服务协议》", "OK", null);
                    return;
                }
                // A new order needs section, start and end all set. They stay empty until a due
                // date has been resolved, and the edcText click clears them whenever the user
                // starts choosing a new date.
                if (TextUtils.isEmpty(orderId)) {
                    // 没有获取到最新的预产期
                    if (TextUtils.isEmpty(VIPsection) ||
                            TextUtils.isEmpty(VIPstartTime) ||
                            TextUtils.isEmpty(VIPendTime)) {
                        DialogHelper.showNoticeAlert(mActivity, true, "", "请确认选择正确的预产期", "OK", null);
                        return;
                    }
                    // The request carries the same values twice: once as item fields, with the
                    // package details JSON-encoded in ext, and once as motherVIP fields. Quantity
                    // is fixed at 1. The server's answer arrives in creatJoinMemberOrderSuccess,
                    // creatJoinMemberOrderReCreate or creatJoinMemberOrderFailed.
                    if (mPresenter != null) {
                        RequestParams params1 = new RequestParams();
                        params1.put("module", "621");
                        params1.put("amount", VIPprice);
                        params1.put("currency", "RMB");
                        params1.put("orderItems[0].ext", getMemberExt(VIPsection, VIPstartTime, VIPendTime, VIPedc));
                        params1.put("orderItems[0].price",VIPprice);
                        params1.putInt("orderItems[0].quantity", 1);
                        params1.put("orderItems[0].recordName", "我的会员");
                        // 订单信息
                        params1.put("motherVIP.edc", VIPedc);
                        params1.put("motherVIP.section", VIPsection);
                        params1.put("motherVIP.startDate", VIPstartTime);
                        params1.put("motherVIP.endDate", VIPendTime);
                        params1.put("token", CommonUtil.getToken());
                        mPresenter.createJoinMemberOrder(params1);
                    }
                } else {
                    //有了订单号，直接支付
                    payForOrder(orderId);
                }
            }
        });
    }

    /**
     * Serialises the package details with the application's Gson into one JSON string.
     * modifyViewByOrder later parses an order's ext field back into ShareInfo to redraw an
     * existing order.
     */
    private String getMemberExt(String section, String startTime, String endTime , String edc) {
        ShareInfo shareInfo = new ShareInfo(section, startTime, endTime , edc);
        return  MinoVioApplication.getInstance().getGson().toJson(shareInfo);
    }

    /**
     * @Description: 借用mothersInfo往页面上赋值
     **/
    private void getYunZhouData() {
        // Reloads the cached profile so the section test and the due date reflect the latest
        // stored state.
        info = CommonUtil.getUserInfo();
        if (info != null) {
            // calculatePreDate formats the stored due date as yyyy-MM-dd. Only a 10-character
            // result, the length of that pattern, is accepted; anything else leaves the screen and
            // the VIP fields unchanged.
            VIPedc = CommonUtil.calculatePreDate(info.getMothersData().getEdc(),"yyyy-MM-dd");
            if (!TextUtils.isEmpty(VIPedc) && VIPedc.length() == 10) {
                fViewBinding.edcText.setText(VIPedc);
                if (!TextUtils.equals("1",info.getMothersData().section)) {
                    showToast("请孕宝好孕会员服务仅针对处于孕期的妈妈们，请先确认您的当前状态！");
                } else {
                    // Gestation is expected as weeks, optionally followed by "+days". An empty
                    // value stops here with start and end unset, so paying stays blocked.
                    String weekStr = info.getMothersData().getGestation();
                    if (TextUtils.isEmpty(weekStr)) {
                        showToast("未获取到孕周信息");
                        return;
                    }
                    Log.d(TAG, "getYunZhouData: 当前孕周 = " + weekStr);
                    VIPstartTime = CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd");
                    // 开始时间是当前标准时间，服务结束时间是预产期后7天
                    VIPendTime = CommonUtil.getTimeSomeDayAfter(VIPedc,"yyyy-MM-dd",7);
                    // The separate cycle notice stays hidden; the service period is written into
                    // each package card instead.
                    fViewBinding.serviceCycleNotice.setVisibility(View.GONE);
                    fViewBinding.serviceCycleNotice.setText(getResources().getString(R.string.service_cycle, VIPstartTime, VIPendTime));
                    fViewBinding.package1Cycle.setText(getResources().getString(R.string.service_cycle, VIPstartTime, VIPendTime));
                    fViewBinding.package2Cycle.setText(getResources().getString(R.string.service_cycle, VIPstartTime, VIPendTime));
                    fViewBinding.package3Cycle.setText(getResources().getString(R.string.service_cycle, VIPstartTime, VIPendTime));
                    // Splitting "12+3" gives ["12","3"]. A plain "30" gives a single element, so
                    // the day defaults to "0".
                    String[] split = weekStr.split("\\+");
                    if (split.length == 2) {
                        setItemViews(split[0], split[1]);
                    } else {
                        setItemViews(split[0], "0");
                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as getYunZhouData, but for a due date returned by the picker, and
     * first checks that the date is still after today. It reads info.getMothersData() directly, so
     * info must already have been loaded by initWeight.
     */
    private void getLocalYunZhouData(String edc) {
        if (TextUtils.isEmpty(edc)) {
            showToast("获取预产期错误");
            return;
        }

        VIPedc = edc;
        fViewBinding.edcText.setText(edc);
        if (!TextUtils.equals("1",info.getMothersData().section)) {
            showToast("请孕宝好孕会员服务仅针对处于孕期的妈妈们，请先确认您的当前状态！");
        } else {
            try {
                // 判断时间是不是比今天大
                if(CommonUtil.isGetTimeAfterNow(edc,"yyyy-MM-dd")){
                    // Gestation is recomputed from the picked date rather than read from the
                    // profile, so the chosen package matches the new due date.
                    String weekStr = CommonUtil.getGestation(null, DateFormatTool.getDate(edc, "yyyy-MM-dd"));
                    if (TextUtils.isEmpty(weekStr)) {
                        showToast("未获取到孕周信息");
                        return;
                    }
                    Log.d(TAG, "getLocalYunZhouData: 当前孕周 = " + weekStr);
                    VIPstartTime = CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd");
                    // 开始时间是当前标准时间，服务结束时间是预产期后7天
                    VIPendTime = CommonUtil.getTimeSomeDayAfter(edc,"yyyy-MM-dd",7);
                    fViewBinding.serviceCycleNotice.setText(getResources().getString(R.string.service_cycle, VIPstartTime, VIPendTime));
                    fViewBinding.serviceCycleNotice.setVisibility(View.GONE);
                    fViewBinding.package1Cycle.setText(getResources().getString(R.string.service_cycle, VIPstartTime, VIPendTime));
                    fViewBinding.package2Cycle.setText(getResources().getString(R.string.service_cycle, VIPstartTime, VIPendTime));
                    fViewBinding.package3Cycle.setText(getResources().getString(R.string.service_cycle, VIPstartTime, VIPendTime));
                    String[] split = weekStr.split("\\+");
                    if (split.length == 2) {
                        setItemViews(split[0], split[1]);
                    } else {
                        setItemViews(split[0], "0");
                    }
                }else{
                    // A past due date clears the section, which blocks both the pay button and the
                    // trial entry. It shows a notice and greys out all three package cards instead
                    // of highlighting one.
                    VIPsection = "";
                    fViewBinding.serviceCycleNotice.setVisibility(View.VISIBLE);
                    fViewBinding.serviceCycleNotice.setText("预产期已经过了，您已经不需要购买此服务了");
                    Drawable unselect = ContextCompat.getDrawable(mActivity, R.mipmap.btn_rectangle_disselect);
                    int disable_color = ContextCompat.getColor(mActivity, R.color.third_color);
                    fViewBinding.package1Item.setBackground(unselect);
                    fViewBinding.package2Item.setBackground(unselect);
                    fViewBinding.package3Item.setBackground(unselect);
                    fViewBinding.package1Title.setTextColor(disable_color);
                    fViewBinding.package2Title.setTextColor(disable_color);
                    fViewBinding.package3Title.setTextColor(disable_color);
                    fViewBinding.package1Price.setTextColor(disable_color);
                    fViewBinding.package2Price.setTextColor(disable_color);
                    fViewBinding.package3Price.setTextColor(disable_color);
                }
            } catch (ParseException e) {
                // A parse failure is only logged. Start, end and section keep whatever values they
                // had, which are empty after an edcText click.
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps gestational age to one of three packages. It highlights that package's card, records
     * VIPsection and prices the bottom bar. An unparseable week or day falls back to 0, so bad
     * input selects the first package.
     */
    private void setItemViews(String strWeek, String strDay) {
        int week = 0, day = 0;
        try {
            week = Integer.parseInt(strWeek);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            day = Integer.parseInt(strDay);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Drawable unselect = ContextCompat.getDrawable(mActivity, R.mipmap.btn_rectangle_disselect);
        Drawable select = ContextCompat.getDrawable(mActivity, R.mipmap.btn_rectangle_selected);

        int special_color = ContextCompat.getColor(mActivity, R.color.theme_red);
        int lable_color = ContextCompat.getColor(mActivity, R.color.onet_color);
        int disable_color = ContextCompat.getColor(mActivity, R.color.third_color);
        // Boundaries are inclusive at whole weeks: 12+0 is still package 1, 12+1 is package 2,
        // 25+0 is package 2, and 25+1 onward is package 3. For "20+4", week 20 and day 4 fail the
        // first test and pass week < 25, so the section becomes "2" and package2 and price2 are
        // used.
        if (week < 12 || (week == 12 && day == 0)) {
            fViewBinding.package1CycleLayout.setVisibility(View.VISIBLE);
            fViewBinding.package2CycleLayout.setVisibility(View.GONE);
            fViewBinding.package3CycleLayout.setVisibility(View.GONE);
            fViewBinding.package1Item.setBackground(select);
            fViewBinding.package2Item.setBackground(unselect);
            fViewBinding.package3Item.setBackground(unselect);
            fViewBinding.package1Title.setTextColor(lable_color);
            fViewBinding.package2Title.setTextColor(disable_color);
            fViewBinding.package3Title.setTextColor(disable_color);
            fViewBinding.package1Price.setTextColor(special_color);
            fViewBinding.package2Price.setTextColor(disable_color);
            fViewBinding.package3Price.setTextColor(disable_color);
            VIPsection = "1";
            fViewBinding.package1Item.setVisibility(View.GONE);
            // Passes the chosen package's offer price and list price on to the bottom bar, which
            // also sets VIPprice.
            initBottomViews(mPriceDetails, mPriceDetails.package1, mPriceDetails.price1);
        } else if (week < 25 || (week == 25 && day == 0)) {
            fViewBinding.package1CycleLayout.setVisibility(View.GONE);
            fViewBinding.package2CycleLayout.setVisibility(View.VISIBLE);
            fViewBinding.package3CycleLayout.setVisibility(View.GONE);
            fViewBinding.package1Item.setBackground(unselect);
            fViewBinding.package2Item.setBackground(select);
            fViewBinding.package3Item.setBackground(unselect);
            fViewBinding.package1Title.setTextColor(disable_color);
            fViewBinding.package2Title.setTextColor(lable_color);
            fViewBinding.package3Title.setTextColor(disable_color);
            fViewBinding.package1Price.setTextColor(disable_color);
            fViewBinding.package2Price.setTextColor(special_color);
            fViewBinding.package3Price.setTextColor(disable_color);
            VIPsection = "2";
            fViewBinding.package2Item.setVisibility(View.GONE);
            initBottomViews(mPriceDetails, mPriceDetails.package2, mPriceDetails.price2);
        } else {
            fViewBinding.package1CycleLayout.setVisibility(View.GONE);
            fViewBinding.package2CycleLayout.setVisibility(View.GONE);
            fViewBinding.package3CycleLayout.setVisibility(View.VISIBLE);
            fViewBinding.package1Item.setBackground(unselect);
            fViewBinding.package2Item.setBackground(unselect);
            fViewBinding.package3Item.setBackground(select);
            fViewBinding.package1Title.setTextColor(disable_color);
            fViewBinding.package2Title.setTextColor(disable_color);
            fViewBinding.package3Title.setTextColor(lable_color);
            fViewBinding.package1Price.setTextColor(disable_color);
            fViewBinding.package2Price.setTextColor(disable_color);
            fViewBinding.package3Price.setTextColor(special_color);
            VIPsection = "3";
            fViewBinding.package3Item.setVisibility(View.GONE);
            initBottomViews(mPriceDetails, mPriceDetails.package3, mPriceDetails.price3);
        }
    }

    /**
     * Sets the bottom price bar and VIPprice. With an active offer (isOffer and isEnable == 1),
     * the list price is shown struck through and the offer price is charged. Otherwise the price
     * is labelled as the amount paid. A motherVip with section "4" triggers subtraction of its
     * money.
     */
    @SuppressLint("SetTextI18n")
    private void initBottomViews(MemberPriceInfo.PriceDetails details, String price, String member_price) {
        //有活动
        if (details.isOffer && details.isEnable == 1) {
            fViewBinding.priceLabel.setVisibility(View.VISIBLE);
            fViewBinding.originalPrice.setVisibility(View.VISIBLE);
            fViewBinding.priceLabel.setText("原价");
            fViewBinding.originalPrice.setText("¥" + member_price );
            // 体验会员金额不为空，除去体验会员费用
            if(info!=null && info.getMothersData()!=null && info.getMothersData().motherVip!=null
                    && TextUtils.equals(info.getMothersData().motherVip.section,"4")) {
                // Example: price "199" minus money 30 gives 169, and setScale(2, ROUND_UP) renders
                // it as "169.00". ROUND_UP rounds any further decimals away from zero. new
                // BigDecimal(String) throws NumberFormatException if the price text is not
                // numeric.
                BigDecimal bg = new BigDecimal(price);
                BigDecimal vipbg = new BigDecimal(info.getMothersData().motherVip.money.toString());
                VIPprice = bg.subtract(vipbg).setScale(2, BigDecimal.ROUND_UP).toString();
                fViewBinding.payAmount.setText("¥" + VIPprice);
                fViewBinding.deductionNote.setText("(已扣除体验会员金额)");
            } else {
                fViewBinding.payAmount.setText("¥" + price);
                VIPprice = price;
            }
        } else {
            fViewBinding.priceLabel.setVisibility(View.VISIBLE);
            fViewBinding.priceLabel.setText("实付");
            fViewBinding.originalPrice.setVisibility(View.GONE);
            if(info!=null && info.getMothersData()!=null && info.getMothersData().motherVip!=null
                    && TextUtils.equals(info.getMothersData().motherVip.section,"4")) {
                // Applies the same trial-member subtraction to the list price when no offer is
                // active.
                BigDecimal bg = new BigDecimal(member_price);
                BigDecimal vipbg = new BigDecimal(info.getMothersData().motherVip.money.toString());
                VIPprice = bg.subtract(vipbg).setScale(2, BigDecimal.ROUND_UP).toString();
                fViewBinding.payAmount.setText("¥" + member_price + "-" + info.getMothersData().motherVip.money);
                fViewBinding.payAmount.setText("¥" + VIPprice);
                fViewBinding.deductionNote.setText("(已扣除体验会员金额)");
            } else {
                fViewBinding.payAmount.setText("¥" + member_price);
            }
            VIPprice = member_price;
        }
    }

    /**
     * Factory that attaches the argument bundle; initWeight reads "orderId" and "from" from it.
     */
    public static OrderVerifyVipMemberFragment newInstance(Bundle args) {
        OrderVerifyVipMemberFragment fragment = new OrderVerifyVipMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vipmember_orderverify;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the fragment framework adds the returned root view itself.
        fViewBinding = FragmentVipmemberOrderverifyBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View view) {
        // Registration happens before the early return below, so the unregister in onDestroy
        // always has a matching registration.
        EventBus.getDefault().register(this);
        StatusBarUtil.setRootViewFitsSystemWindows(mActivity, true);
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        StatusBarUtil.setStatusBarColor(mActivity, Color.WHITE);
        // 开始获取用户信息，先判断用户信息中的状态与当前的选择是否冲突
        info = CommonUtil.getUserInfo();
        // A non-pregnancy section shows a dialog whose button closes the activity. The method
        // returns before listeners, arguments or the presenter are set up.
        if (info != null && !TextUtils.equals("1",info.getMothersData().section)) {
            DialogHelper.showNoticeAlert(mActivity, true, "", "好孕会员仅针对孕期妈妈，请确认您当前设置的状态哦", "确认",
                    i -> mActivity.finish());
            return;
        }

        if (getArguments() != null) {
            orderId = getArguments().getString("orderId", "");
            from = getArguments().getString("from", "");
        }

        findViews(view);
        // 显示重要信息提示
        showNoticeDilog();
        // The trial-member entry is offered only when the profile has no motherVip record.
        if (info != null && info.getMothersData() != null) {
            if(info.getMothersData().motherVip == null) {
                fViewBinding.tryVipEntry.setVisibility(View.VISIBLE);
            } else {
                fViewBinding.tryVipEntry.setVisibility(View.GONE);
            }
        }
        // The instance is not stored here; mPresenter is assigned when setPresenter is called with
        // it.
        new MemberOrderPresenter(mActivity, this);
    }

    /**
     * 显示重要信息提示
     */
    private void showNoticeDilog() {
        // Shown during every screen setup that passes the section check, before the presenter is
        // constructed.
        DialogHelper.showNoticeAlert(mActivity, true, "特别提示", "预产期关乎会员服务生效日期，购买后不能二次修改，请务必确认真实！", "确定", null);
    }

    /**
     * Fills the three package cards. With an active offer, each card shows its offer price through
     * active_price plus a struck-through original price. Otherwise only the list price is shown,
     * through no_active_price.
     */
    private void showPriceInfo() {
        if (mPriceDetails.isOffer && mPriceDetails.isEnable == 1) {
            fViewBinding.package1OriginalPrice.setVisibility(View.VISIBLE);
            fViewBinding.package2OriginalPrice.setVisibility(View.VISIBLE);
            fViewBinding.package3OriginalPrice.setVisibility(View.VISIBLE);
            fViewBinding.package1Price.setText(getResources().getString(R.string.active_price, mPriceDetails.package1));
            fViewBinding.package2Price.setText(getResources().getString(R.string.active_price, mPriceDetails.package2));
            fViewBinding.package3Price.setText(getResources().getString(R.string.active_price, mPriceDetails.package3));
            fViewBinding.package1OriginalPrice.setText(mPriceDetails.price1);
            fViewBinding.package2OriginalPrice.setText(mPriceDetails.price2);
            fViewBinding.package3OriginalPrice.setText(mPriceDetails.price3);
        } else {
            fViewBinding.package1OriginalPrice.setVisibility(View.GONE);
            fViewBinding.package2OriginalPrice.setVisibility(View.GONE);
            fViewBinding.package3OriginalPrice.setVisibility(View.GONE);
            fViewBinding.package1Price.setText(getResources().getString(R.string.no_active_price, mPriceDetails.price1));
            fViewBinding.package2Price.setText(getResources().getString(R.string.no_active_price, mPriceDetails.price2));
            fViewBinding.package3Price.setText(getResources().getString(R.string.no_active_price, mPriceDetails.price3));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the due-date picker launched from edcText. Prices are requested again if they
        // never arrived. RESULT_OK carries the new date in the "edc" extra; result code 32 instead
        // rereads the profile's own due date through getYunZhouData.
        if (requestCode == EDC_REQUEST_CODE) {
            if (mPriceDetails == null) {
                mPresenter.getJoinMemberPrice(CommonUtil.getToken());
            }
            if (resultCode == Activity.RESULT_OK) {
                String edc = data.getStringExtra("edc");
                Log.d(TAG, "onActivityResult: 获取返回的预产期：" + edc);
                getLocalYunZhouData(edc);
            } else if (resultCode == 32) {
                getYunZhouData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The two payment rows act as a radio pair. payForOrder reads only wechatPayCheck, so an
        // unchecked WeChat box means Alipay.
        if(v == fViewBinding.wechatPayLayout) {
            fViewBinding.wechatPayCheck.setChecked(true);
            fViewBinding.alipayCheck.setChecked(false);
        } else if(v == fViewBinding.alipayLayout) {
            fViewBinding.wechatPayCheck.setChecked(false);
            fViewBinding.alipayCheck.setChecked(true);
        } else if(v == fViewBinding.agreementText) {
            // 跳转到会员服务协议
            Bundle bundle = new Bundle();
            bundle.putString("title", "会员服务协议");
            // The agreement opens in WebActivity at a path under ApiUrls.BASE_URL, with the title
            // passed alongside it.
            bundle.putString("webUrl", ApiUrls.BASE_URL + "/mom/api/about/20");
            Intent intent = new Intent(mActivity, WebActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }  else if (v == fViewBinding.edcText) {
            // 重新选择预产期
            if (TextUtils.isEmpty(orderId)) {
                VIPedc = "";
                VIPstartTime = "";
                VIPendTime = "";
                VIPprice = "";
                VIPsection = "";
                Bundle bundle = new Bundle();
                bundle.putString("saveOrNot", "NotSave");
                launchActivityForResult(mActivity, SetPregTimeActivity.class, EDC_REQUEST_CODE, bundle);
            } else {
                DialogHelper.showNoticeAlert(mActivity, true, "", "此订单已创建，不可修改其中的内容，如果需要修改，请回订单列表取消订单后重新创建！", "OK", null);
            }
        } else if (v == fViewBinding.baseTitle.getLeftImage()) {
            // Back goes through the navigator when the host provides one; otherwise the activity
            // closes.
            if (mFragmentChangeLisener != null) {
                mFragmentChangeLisener.backLastPage();
            } else {
                mActivity.finish();
            }
        } else if(v == fViewBinding.tryVipEntry) {
            // The trial page needs the same section and period checks as the pay button. It
            // receives only VIPsection and opens only when a navigator exists.
            if(info!=null && !TextUtils.equals("1",info.getMothersData().section)){
                showToast("孕宝好孕会员服务仅针对处于孕期的妈妈们，请先确认您的当前状态！");
            } else if (TextUtils.isEmpty(VIPsection) ||
                    TextUtils.isEmpty(VIPstartTime) ||
                    TextUtils.isEmpty(VIPendTime)) {
                DialogHelper.showNoticeAlert(mActivity, true, "", "请确认选择正确的预产期", "OK", null);
            } else {
                if (mFragmentChangeLisener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("VIPsection", VIPsection);
                    mFragmentChangeLisener.startNewPage(OrderVerifyTryVipFragment.newInstance(bundle), new Bundle());
                }
            }
        }
    }

    /**
     * Subscribed to the "PayCancel" tag; the handler takes no action.
     */
    @Subscriber(tag = "PayCancel")
    public void payCancel(String mes) {
    }


    /**
     * Runs on a "PayCallBack" event. It sets a shared-preferences flag, then after 500 ms asks the
     * presenter to reload the profile, with the result going to upDataOfMootherInfoSuccess or
     * upDataOfMootherInfoFailed. new Handler() binds to the calling thread's Looper, so the event
     * must be delivered on a thread that has one.
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String mes) {
        //会员申请成功
        SpHelper.putBoolean(mActivity, AppConstants.groupNoticeInfoAction, true);
        if (mPresenter != null) {
            new Handler().postDelayed(() ->
                    mPresenter.upDataOfMootherInfo(CommonUtil.getToken())
            ,500);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the presenter, then unregisters from EventBus to pair with the registration in
        // initWeight.
        if (mPresenter!=null) {
            mPresenter.stop();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(JoinMemberPresenter presenter) {
        // Only a non-null presenter is kept, and the cast requires it to be a
        // MemberOrderPresenter. Prices are always requested; an existing order's details are
        // requested too.
        if (presenter != null) {
            mPresenter = (MemberOrderPresenter) presenter;
            mPresenter.getJoinMemberPrice(CommonUtil.getToken());
            if (!TextUtils.isEmpty(orderId)) {
                mPresenter.getOrderDetail(CommonUtil.getToken(), orderId);
            }
        }
    }

    @Override
    public void getJoinMemberPriceSuccess(MemberPriceInfo results) {
        // Successful prices fill the cards. Only a new order, with an empty orderId, then derives
        // dates and section; an existing order takes them from getOrderDetailSuccess. Missing data
        // closes the screen.
        if (results != null && results.data != null) {
            mPriceDetails = results.data;
            showPriceInfo();
            // 肯定是新创建的订单
            if (TextUtils.isEmpty(orderId)) {
                getYunZhouData();
            }
        } else {
            showToast("未获取到价格信息");
            mActivity.finish();
        }
    }

    @Override
    public void getJoinMemberPriceFailed(String message) {
        // Without prices nothing can be shown or charged, so the activity closes after the
        // message.
        showToast(message);
        mActivity.finish();
    }

    @Override
    public void creatJoinMemberOrderSuccess(OrderSaveBean results) {
        // Keeping the new id makes later taps pay this order instead of creating another and locks
        // the due date. Payment starts immediately.
        orderId = results.data.orderId;
        payForOrder(orderId);
    }

    @Override
    public void creatJoinMemberOrderReCreate(OrderSaveBean reObj) {
        String msg = "您的订单中有此类未支付的订单，如果您的信息有变更，" +
                "可以去订单页面取消订单后再重新购买！";
        // Replaces the default notice with the server's message whenever that message is
        // non-empty.
        if (!TextUtils.isEmpty(reObj.msg) || !TextUtils.isEmpty(reObj.msg)) {
            msg = reObj.msg;
        }
        FragmentActivity hostActivity = mActivity;
        DialogHelper.showConfirmDialog(hostActivity, "温馨提示", msg, "放弃支付", "去订单页面",
                i -> {
                    // Choice value 2 opens SimpleActivity with style "orders" and closes this
                    // screen. Any other choice only dismisses the dialog.
                    if (i == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("style", "orders");
                        launchActivity(mActivity, SimpleActivity.class, bundle);
                        mActivity.finish();
                    }
                }
        );
    }

    @Override
    public void creatJoinMemberOrderFailed(String message) {
        // An empty failure message is suppressed rather than shown as a blank toast.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    @Override
    public void upDataOfMootherInfoSuccess(MothersResultInfo results) {
        // On a valid response, stores the due date and stage through SpHelper, SharedPrefUtils and
        // ConfigCache and replaces the cached user info. It then opens the member center and
        // closes this screen. An unsuccessful response leaves the screen open with no message.
        if (results.getMothersData() != null && results.isResponseOk()) {
            SpHelper.putString(mActivity, "anttime", CommonUtil.calculatePreDate(results.getMothersData().getEdc()));
            SpHelper.putString(mActivity, "edc", CommonUtil.calculatePreDate(results.getMothersData().getEdc()));
            CommonUtil.setUserInfo(results);
            ConfigCache.putObject("preg_week", results.getMothersData().getGestation());
            SharedPrefUtils.putValue(mActivity, "key_babe_state", results.getMothersData().section);
            ConfigCache.putObject("key_babe_state", results.getMothersData().section);
            launchActivity(mActivity, MemberCenterActivity.class);
            mActivity.finish();
        }
    }

    @Override
    public void upDataOfMootherInfoFailed(String message) {
        // A failed profile refresh shows the message, sends the user to the login screen and
        // closes this one.
        showToast(message);
        launchActivity(mActivity, LoginActivity.class);
        mActivity.finish();
    }

    @Override
    public void getOrderDetailSuccess(VipOrderDetails.OrderData results) {
        // Null details cannot be redrawn, so the screen closes and the user is told to delete and
        // recreate the order.
        if (results != null) {
            modifyViewByOrder(results);
        } else {
            showToast("获取订单详情失败，请删除订单重新创建");
            mActivity.finish();
        }
    }

    private void modifyViewByOrder(VipOrderDetails.OrderData results) {
        // The order's stored amount replaces any computed price and becomes what Alipay is
        // charged, with the original-price row hidden.
        if (!TextUtils.isEmpty(results.amount)) {
            fViewBinding.priceLabel.setVisibility(View.VISIBLE);
            fViewBinding.priceLabel.setText("实付");
            fViewBinding.originalPrice.setVisibility(View.GONE);
            fViewBinding.payAmount.setText("¥ " + results.amount);
            VIPprice = results.amount;
        }

        List<VipOrderDetails.Items> items = results.items;
        if (items != null && items.size() > 0) {
            // Only the first item is read. Its ext JSON is parsed with the same Gson used by
            // getMemberExt.
            VipOrderDetails.Items item = results.items.get(0);
            if (!TextUtils.isEmpty(item.ext)) {
                ShareInfo shareInfo = MinoVioApplication.getInstance().getGson().fromJson(item.ext, ShareInfo.class);
                if (shareInfo !=null) {
                    if(!TextUtils.isEmpty(shareInfo.imageUrl)) {
                        // imageUrl fills the due-date text. content and url supply the start and
                        // end of the period, and both must be present for the cards to be updated.
                        fViewBinding.edcText.setText(shareInfo.imageUrl);
                    }
                    if(!TextUtils.isEmpty(shareInfo.content) && !TextUtils.isEmpty(shareInfo.url)) {
                        fViewBinding.serviceCycleNotice.setVisibility(View.GONE);
                        fViewBinding.package1Cycle.setText(getResources().getString(R.string.service_cycle, shareInfo.content, shareInfo.url));
                        fViewBinding.package2Cycle.setText(getResources().getString(R.string.service_cycle, shareInfo.content, shareInfo.url));
                        fViewBinding.package3Cycle.setText(getResources().getString(R.string.service_cycle, shareInfo.content, shareInfo.url));
                    }
                    Drawable unselect = ContextCompat.getDrawable(mActivity, R.mipmap.btn_rectangle_disselect);
                    Drawable select = ContextCompat.getDrawable(mActivity, R.mipmap.btn_rectangle_selected);

                    int special_color = ContextCompat.getColor(mActivity, R.color.theme_red);
                    int lable_color = ContextCompat.getColor(mActivity, R.color.onet_color);
                    int disable_color = ContextCompat.getColor(mActivity, R.color.third_color);
                    // title "1" or "2" highlights that package. Any other value, including null,
                    // highlights package 3.
                    if(TextUtils.equals("1",shareInfo.title)) {
                        fViewBinding.package1Item.setBackground(select);
                        fViewBinding.package2Item.setBackground(unselect);
                        fViewBinding.package3Item.setBackground(unselect);
                        fViewBinding.package1Title.setTextColor(lable_color);
                        fViewBinding.package2Title.setTextColor(disable_color);
                        fViewBinding.package3Title.setTextColor(disable_color);
                        fViewBinding.package1Price.setTextColor(special_color);
                        fViewBinding.package2Price.setTextColor(disable_color);
                        fViewBinding.package3Price.setTextColor(disable_color);
                    } else if (TextUtils.equals("2",shareInfo.title)) {
                        fViewBinding.package1Item.setBackground(unselect);
                        fViewBinding.package2Item.setBackground(select);
                        fViewBinding.package3Item.setBackground(unselect);
                        fViewBinding.package1Title.setTextColor(disable_color);
                        fViewBinding.package2Title.setTextColor(lable_color);
                        fViewBinding.package3Title.setTextColor(disable_color);
                        fViewBinding.package1Price.setTextColor(disable_color);
                        fViewBinding.package2Price.setTextColor(special_color);
                        fViewBinding.package3Price.setTextColor(disable_color);
                    } else {
                        fViewBinding.package1Item.setBackground(unselect);
                        fViewBinding.package2Item.setBackground(unselect);
                        fViewBinding.package3Item.setBackground(select);
                        fViewBinding.package1Title.setTextColor(disable_color);
                        fViewBinding.package2Title.setTextColor(disable_color);
                        fViewBinding.package3Title.setTextColor(lable_color);
                        fViewBinding.package1Price.setTextColor(disable_color);
                        fViewBinding.package2Price.setTextColor(disable_color);
                        fViewBinding.package3Price.setTextColor(special_color);
                    }
                }
            }
        }
    }

    @Override
    public void getOrderDetailFailed(String msg) {
        showToast(msg);
        mActivity.finish();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only one overload assigns, depending on the SDK level: the Activity version below API 23
        // (M) and the Context version from 23 upward. The host must implement PageNavigator, or
        // the cast throws ClassCastException.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) context;
        }
    }


    private void payForOrder(String orderID) {
        //现在要付款了
        if (fViewBinding.wechatPayCheck.isChecked()) {
            // WeChat requires the installed app's supported API level to reach this threshold;
            // otherwise only a toast is shown. Both payment paths cast mActivity to
            // SimpleActivity, so the host must be one.
            if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= 570425345) {
                if (TextUtils.isEmpty(from)) {
                    PaymentManager.getInstance().payWeChatWithBody((SimpleActivity) mActivity, orderID,"孕宝会员");
                } else {
                    PaymentManager.getInstance().payWeChat((SimpleActivity) mActivity, orderID,"孕宝会员", from);
                }
            } else {
                showToast("您未有安装微信或当前微信版本不支持支付");
            }
        } else {
            // Alipay also receives VIPprice, converted to a string, as the amount.
            PaymentManager.getInstance().payAlipay((SimpleActivity) mActivity, orderID, "孕宝会员", "孕宝会员", ""+ VIPprice);
        }
    }
}
