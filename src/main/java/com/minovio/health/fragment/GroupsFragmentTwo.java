/*
 * Builds a feed screen: a scrolling post list topped by two header views, a looping image carousel
 * and a block of subscribed circles with three sort tabs. Loading runs as a chain. The carousel
 * request comes first; its callback fills the carousel, or makes an empty one, and then requests
 * subscriptions. The subscription callback builds the circle block and then requests posts. The
 * post callback adds both headers to the list the first time posts arrive, so it relies on the
 * earlier steps having built them. Paging state (pageNo, pageSize, sort, onRefresh,
 * TotalPageNumBer) is shared by the tab listener, the pull-to-refresh and load-more callbacks and
 * the post callback.
 */
package com.minovio.health.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.AddLetterThreeActivity;
import com.minovio.health.activity.GroupDetailActivity;
import com.minovio.health.activity.LetterDetailActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.GroupDetailHotLetterBbsAdapter;
import com.minovio.health.protocol.model.CircleDataResult;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MarqueeResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.ListPagerAdapter;
import com.minovio.health.widget.basetools.LoggingCircularPageListener;
import com.minovio.health.widget.CenteredImageSpan;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.FragmentPregnancyTwoBinding;
import app.binding.LunboLayoutBinding;
import app.binding.SubscribeBinding;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import logging.Logger2;

import json.JsonParser;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Acts as the list's refresh and load-more listener, and as the adapter's listener for removing a
 * post from the shared source list.
 */
public class GroupsFragmentTwo extends RefreshFragment implements XListView.XListViewListener, GroupDetailHotLetterBbsAdapter.UpDataSourceListDataListener {
    /**
     * Page count worked out in hotLetterCallback from the server's totals; it stays 0 until a
     * response carries totals.
     */
    private int TotalPageNumBer;
    private LunboLayoutBinding lunBoVBinding;
    /**
     * Holds whatever executor scheduleRepeatingMessage last returned, so onDestroy shuts down the
     * latest one.
     */
    private ScheduledExecutorService scheduledExecutorService;
    private SubscribeBinding subscribeVBinding;
    private FragmentPregnancyTwoBinding fViewBinding;
    private GroupFragmentRoot.SwitchCallback mRootCallback;

    // 当前帖子类型
    private String sort = "0";
    // 当前页面,总数,每页数量
    private int pageNo = 1;
    private int totals;
    /**
     * 1000 on the hot tab so one request takes everything; 15 on the other tabs. setHotLetterUI
     * also compares each page's size with it to decide whether loading more is possible.
     */
    private int pageSize = 1000;
    /**
     * Mirrors sort ("0" hot, "1" new, "2" reply) and is saved under "hot_letter_model".
     * onCreateView reads it back, and each rebuild of the subscription header uses it to re-check
     * the matching tab.
     */
    private String recodeSelectedStatues = "0";

    /**
     * Runs on the main looper and is handed both to scheduleRepeatingMessage and to the post
     * adapter. Message 100 plays the like animation and 0x11 moves the carousel one page forward.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    fViewBinding.dianZanLoveLayout.addLove();
                    break;
                case 0x11:
                    // Advances by one animated page; the circular page listener attached in
                    // fillLunBoData is left to handle the duplicate items at the ends.
                    lunBoVBinding.groupHomeViewPager.setCurrentItem(lunBoVBinding.groupHomeViewPager.getCurrentItem() + 1);
                    break;
            }
        }
    };

    /**
     * When true the subscription block lists every circle plus a collapse row; when false it lists
     * at most two circles plus an expand row.
     */
    private boolean isShowAll = false;
    /**
     * Carousel items with a copy of the last item in front and a copy of the first item at the
     * back, so scrolling can wrap.
     */
    private List<MarqueeResultInfo.MarqueeData> adInfoList2 = new ArrayList<MarqueeResultInfo.MarqueeData>();
    public List<View> mL_views;

    /**
     * Rebuilds the carousel pages, dots and adapter, then requests subscriptions to continue the
     * loading chain. The list must not be empty, because get(size - 1) would throw;
     * mMarqueeCallback only calls this with a non-empty list.
     */
    private void fillLunBoData(final List<MarqueeResultInfo.MarqueeData> listDatas_in) {
        // 首尾各加一个虚拟项，用于循环滚动
        adInfoList2.clear();
        // Example: input [A, B, C] becomes [C, A, B, C, A]. That gives five pages and three dots,
        // and paging starts at position 1, which is A.
        adInfoList2.add(listDatas_in.get(listDatas_in.size() - 1));
        adInfoList2.addAll(listDatas_in);
        adInfoList2.add(listDatas_in.get(0));
        // adInfoList2 is refilled even when detached. A null activity returns before the timer and
        // the subscription request, so the chain stops here.
        if (mActivity == null) {
            return;
        }
        // 移除以前的view
        if (lunBoVBinding == null) {
            // The binding is created once and then reused. Its dots are removed on every fill so
            // they don't pile up across reloads.
            lunBoVBinding = LunboLayoutBinding.inflate(LayoutInflater.from(mActivity), null, false);
        }
        lunBoVBinding.groupHomeRadioGroup.removeAllViews();
        // A new page list and adapter are made on each fill, so old pages are not reused.
        mL_views = new ArrayList<View>();
        // 准备需要滚动的view
        for (int i = 0; i < adInfoList2.size(); i++) {
            ImageView imageView = new ImageView(MinoVioApplication.j);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            final MarqueeResultInfo.MarqueeData a = adInfoList2.get(i);
            ImageUtils.loadBlurCenterCrop(mActivity, ImageUtils.getFullUrl(a.getPhoto()), imageView, R.drawable.placeholder);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = a.getLink();
                    ViewHelper.getInstance().jumpByScheme(mActivity, url);
                }
            });
            mL_views.add(imageView);
        }
        if (mL_views.size() > 0) {
            // One dot per real item; subtracting 2 skips the two wrap duplicates.
            for (int i = 0; i < adInfoList2.size() - 2; i++) {
                ViewHelper.getInstance().addDrawableRadioDot(lunBoVBinding.groupHomeRadioGroup, mActivity.getResources().getDrawable(R.drawable.point_style3));
            }
            if (lunBoVBinding.groupHomeRadioGroup != null && lunBoVBinding.groupHomeRadioGroup.getChildCount() > 0) {
                // Checks the first dot to match the start page, position 1.
                lunBoVBinding.groupHomeRadioGroup.check(lunBoVBinding.groupHomeRadioGroup.getChildAt(0).getId());
            }
            ListPagerAdapter adapter = new ListPagerAdapter(mL_views);
            lunBoVBinding.groupHomeViewPager.setAdapter(adapter);
            // Clears earlier listeners so repeated fills don't stack circular listeners on the
            // same pager.
            lunBoVBinding.groupHomeViewPager.clearOnPageChangeListeners();
            lunBoVBinding.groupHomeViewPager.addOnPageChangeListener(
                    new LoggingCircularPageListener(lunBoVBinding.groupHomeRadioGroup, lunBoVBinding.groupHomeViewPager));
            // Starts on position 1, the first real item.
            lunBoVBinding.groupHomeViewPager.setCurrentItem(1, false);
            lunBoVBinding.groupHomeViewPager.setOffscreenPageLimit(3);
        }
        // Requests a repeating message every 4000 ms to the handler. The executor currently held
        // is passed in, and the one returned is kept.
        scheduledExecutorService = ViewHelper.getInstance().scheduleRepeatingMessage(scheduledExecutorService, 4000, handler);
        // 获取订阅信息
        getSubscription();
    }

    /**
     * Parses the carousel response. All view work is posted to the main thread. A response that is
     * not OK or has no data only logs, and an error response shows a toast, so in those cases no
     * subscriptions or posts are requested.
     */
    HttpUtil.ResultCallback mMarqueeCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String url, final String response) {
            Logger2.log(url);
            Logger2.log(response);
            JsonParser parser = new JsonParser(response);
            final MarqueeResultInfo marqueeResult = parser.parse(MarqueeResultInfo.class);
            if (marqueeResult.getMarqueeData() != null && marqueeResult.isResponseOk()) {
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (marqueeResult.getMarqueeData().size() > 0) {
                            fillLunBoData(marqueeResult.getMarqueeData());
                        } else {
                            // An empty carousel still needs a binding, because setHotLetterUI adds
                            // its root as a list header.
                            lunBoVBinding = LunboLayoutBinding.inflate(LayoutInflater.from(mActivity), null, false);
                            // 获取订阅信息
                            getSubscription();
                        }
                    }
                });

            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }
    };
    /**
     * Parses a page of posts. When totals is present it also updates the page count; a non-numeric
     * totals string makes Integer.parseInt throw NumberFormatException. Posts are shown only when
     * the response is OK and the list is not null.
     */
    HttpUtil.ResultCallback hotLetterCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onResponse(String url, String response) {
            JsonParser parser = new JsonParser(response);
            LetterResult result = parser.parse(LetterResult.class);
            if (!ViewHelper.nullToEmpty(result.getTotals()).isEmpty()) {
                totals = Integer.parseInt(result.getTotals());
                // Ceiling division. With totals 31 and pageSize 15 the result is 2 + 1 = 3 pages;
                // with pageSize 1000 it is 0 + 1 = 1 page.
                TotalPageNumBer = (totals / pageSize) + (totals % pageSize > 0 ? 1 : 0);
                if (result.isResponseOk() && result.getLetterDatas() != null) {
                    setHotLetterUI(result.getLetterDatas());
                }
            } else {
                if (result.isResponseOk() && result.getLetterDatas() != null) {
                    setHotLetterUI(result.getLetterDatas());
                }
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }

        }
    };

    /**
     * Stores the callback that the "get more" rows use to ask the parent to switch views. Those
     * rows skip the call while it is null.
     */
    public void SetCallBack(GroupFragmentRoot.SwitchCallback mRootCallback) {
        this.mRootCallback = mRootCallback;
    }

    /**
     * Opens GroupDetailActivity for one circle, passing its id under the key "text".
     */
    public class CircleItemClickListener implements View.OnClickListener {
        public CircleDataResult.CircleRealData circleData;

        public CircleItemClickListener(CircleDataResult.CircleRealData circleData) {
            this.circleData = circleData;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("text", circleData.getCircleId());
            launchActivity(mActivity, GroupDetailActivity.class, bundle);
            mActivity.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        }
    }

    /**
     * Appends one inflated row per circle to a layout that the caller has already cleared. It then
     * adds a "get more" row and a collapse footer when expanded, or only an expand footer when
     * collapsed. When isReLoadHotLetter is true it also requests posts.
     */
    private void AddSubscripItems(final LinearLayout layout, List<CircleDataResult.CircleRealData> circleDatas,
                                  boolean isShowAll, boolean isReLoadHotLetter) {
        if (circleDatas != null) {
            for (int i = 0; i < circleDatas.size(); i++) {
                View child = LayoutInflater.from(mActivity).inflate(R.layout.layout_subscribe_item, null, false);
                ImageView EN_icon = (ImageView) child.findViewById(R.id.ENIV_icon);
                TextView item_name = (TextView) child.findViewById(R.id.item_name);
                TextView item_menber = (TextView) child.findViewById(R.id.item_menber);
                TextView item_topic = (TextView) child.findViewById(R.id.item_topic);
                TextView item_Intrduce = (TextView) child.findViewById(R.id.item_intro);
                TextView item_toadyTotals = (TextView) child.findViewById(R.id.toadyTotalsLetter);
                ImageView item_recommand = (ImageView) child.findViewById(R.id.recommend);// 推荐
                item_menber.setText(circleDatas.get(i).getAttentionCount() + "");
                item_topic.setText(circleDatas.get(i).getPostCount() + "");
                item_Intrduce.setText(circleDatas.get(i).getSubject());
                ImageUtils.loadCirclePlaceholder(mActivity, ImageUtils.getFullUrl(circleDatas.get(i).getPhotoUrl()),
                        R.drawable.quanzi_default, EN_icon);
                item_name.setText(circleDatas.get(i).getCircleName());
                // Rows are inflated fresh on every build, so the recommend icon is only switched
                // on; otherwise it keeps the visibility set in its layout.
                if (circleDatas.get(i).isRecommend()) {
                    item_recommand.setVisibility(View.VISIBLE);
                }
                item_toadyTotals.setText("今日:" + circleDatas.get(i).getTodayPostCount());
                child.setOnClickListener(new CircleItemClickListener(circleDatas.get(i)));

                layout.addView(child);
            }
        }
        if (isShowAll) {
            View child = LayoutInflater.from(mActivity).inflate(R.layout.layout_subscribe_getmore, null, false);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRootCallback != null) {
                        mRootCallback.onSwitchRequested();
                    }
                }
            });
            layout.addView(child);

            View bottom = LayoutInflater.from(mActivity).inflate(R.layout.layout_subscribe_bottom, null, false);
            TextView item_bottom_tv = (TextView) bottom.findViewById(R.id.item_bottom_tv);// icon
            CenteredImageSpan title_right_imgSpan = new CenteredImageSpan(mActivity, R.drawable.btn_jiantou_up_red_h);
            // The image span covers the last four characters, "icon". In "收起更多 icon", which is 9
            // characters long, it spans indexes 5 to 9, so the arrow image replaces that word.
            SpannableString spannableString = new SpannableString("收起更多 icon");
            spannableString.setSpan(title_right_imgSpan, spannableString.length() - 4, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            item_bottom_tv.setText(spannableString);
            bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupsFragmentTwo.this.isShowAll = false;
                    // Collapsing rebuilds from the stored full list and passes false, so posts are
                    // not requested again.
                    GroupsFragmentTwo.this.autoCreateSubscripationUI(CircleRealList, false);
                    layout.scrollTo(10, 10);
                }
            });
            layout.addView(bottom);
            // Only the first build after a subscription response passes true. Expand and collapse
            // clicks pass false.
            if (isReLoadHotLetter) {
                // 获取热门帖子列表
                getHotLetterNetRequset();
            }
        } else {
            View bottom = LayoutInflater.from(mActivity).inflate(R.layout.layout_subscribe_bottom, null, false);
            TextView item_bottom_tv = (TextView) bottom.findViewById(R.id.item_bottom_tv);// icon
            CenteredImageSpan title_right_imgSpan = new CenteredImageSpan(mActivity, R.drawable.btn_jiantou_down_red_h);
            SpannableString spannableString = new SpannableString("展开更多 icon");
            spannableString.setSpan(title_right_imgSpan, spannableString.length() - 4, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            item_bottom_tv.setText(spannableString);
            bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupsFragmentTwo.this.isShowAll = true;
                    autoCreateSubscripationUI(CircleRealList, false);
                }
            });
            layout.addView(bottom);
            if (isReLoadHotLetter) {
                // 获取热门帖子列表
                getHotLetterNetRequset();
            }
        }
    }

    /**
     * Reused buffer that holds the first two circles for the collapsed view.
     */
    private List<CircleDataResult.CircleRealData> templist;

    /**
     * Gives all three tab labels the same theme color on each rebuild.
     */
    private void setDefaultValue() {
        subscribeVBinding.hotRadio.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_red));
        subscribeVBinding.newRadio.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_red));
        subscribeVBinding.replyRadio.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_red));
    }

    /**
     * Builds or rebuilds the subscription header. Because the tab listener is attached before a
     * tab is checked, checking a tab that was not already checked runs its case: that resets
     * paging and requests posts.
     */
    @SuppressLint("SetTextI18n")
    private void autoCreateSubscripationUI(List<CircleDataResult.CircleRealData> circleDatas, boolean isReLoadHotLetter) {
        if (mActivity == null) {
            return;
        }
        if (subscribeVBinding == null) {
            subscribeVBinding = SubscribeBinding.inflate(LayoutInflater.from(mActivity), null, false);
        }
        subscribeVBinding.titleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_hot:
                        // A tab switch resets to page 1 in replace mode, so the response replaces
                        // the list instead of adding to it. It also saves the choice so a new
                        // fragment reopens on the same tab.
                        onRefresh = true;
                        sort = "0";
                        subscribeVBinding.categoryTitleText.setText("热门帖子");
                        pageSize = 1000;
                        pageNo = 1;
                        recodeSelectedStatues = "0";
                        SharedPrefUtils.putValue(MinoVioApplication.j, "hot_letter_model", "0");
                        getHotLetterNetRequset();
                        break;
                    case R.id.rb_new:
                        onRefresh = true;
                        sort = "1";
                        pageSize = 15;
                        pageNo = 1;
                        subscribeVBinding.categoryTitleText.setText("最新发帖");
                        recodeSelectedStatues = "1";
                        SharedPrefUtils.putValue(MinoVioApplication.j, "hot_letter_model", "1");
                        getHotLetterNetRequset();
                        break;
                    case R.id.rb_reply:
                        onRefresh = true;
                        sort = "2";
                        pageNo = 1;
                        subscribeVBinding.categoryTitleText.setText("最新回复");
                        pageSize = 15;
                        recodeSelectedStatues = "2";
                        SharedPrefUtils.putValue(MinoVioApplication.j, "hot_letter_model", "2");
                        getHotLetterNetRequset();
                        break;
                    default:
                        break;
                }
            }
        });

        setDefaultValue();
        // A switch on a null String throws NullPointerException, hence the guard.
        if (recodeSelectedStatues != null) {
            switch (recodeSelectedStatues) {
                case "0":
                    subscribeVBinding.hotRadio.setChecked(true);
                    sort = "0";
                    break;
                case "1":
                    subscribeVBinding.newRadio.setChecked(true);
                    sort = "1";
                    break;
                case "2":
                    subscribeVBinding.replyRadio.setChecked(true);
                    sort = "2";
                    break;
            }
        }
        // Cleared before rows are added again, because every rebuild appends from scratch.
        subscribeVBinding.subscribeContent.removeAllViews();

        if (circleDatas != null) {
            // The count shows the full list size even when collapsed. For example, with 5 circles
            // the title shows "(5)" while only 2 rows appear.
            subscribeVBinding.subNumText.setText(mActivity.getString(R.string.mysubscribe) + " (" + circleDatas.size() + ")");
            if (isShowAll) {
                AddSubscripItems(subscribeVBinding.subscribeContent, circleDatas, isShowAll, isReLoadHotLetter);
            } else {
                if (templist == null) {
                    templist = new ArrayList<CircleDataResult.CircleRealData>();
                }
                templist.clear();
                for (int i = 0; i < circleDatas.size() && i < 2; i++) {
                    templist.add(circleDatas.get(i));
                }
                AddSubscripItems(subscribeVBinding.subscribeContent, templist, isShowAll, isReLoadHotLetter);

            }
        } else {
            // A null list, which is passed when there is no token, shows only the "get more" row.
            View child = LayoutInflater.from(mActivity).inflate(R.layout.layout_subscribe_getmore, null, false);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRootCallback != null) {
                        mRootCallback.onSwitchRequested();
                    }
                }
            });
            subscribeVBinding.subscribeContent.addView(child);
            if (isReLoadHotLetter) {
                // 获取热门帖子列表
                getHotLetterNetRequset();
            }
        }
    }

    /**
     * Sends the current pageNo, pageSize and sort, so callers must set those fields before
     * calling.
     */
    public void getHotLetterNetRequset() {
        RequestParams param = new RequestParams();
        param.putInt("pageNo", pageNo);
        param.putInt("pageSize", pageSize);
        param.putString("sort", sort);
        getRequest(false, ApiUrls.HOT_LETTERS, param, hotLetterCallback);
    }

    /**
     * The last subscription list from the server, kept so the expand and collapse clicks can
     * rebuild without a new request.
     */
    private List<CircleDataResult.CircleRealData> CircleRealList;
    /**
     * True means the next post response replaces the list and scrolls to the top; false means it
     * is appended.
     */
    private boolean onRefresh = true;
    /**
     * A successful subscription response stores the list and builds the header with reload on,
     * which goes on to request posts. A response that is not OK shows the server's message
     * instead.
     */
    HttpUtil.ResultCallback mCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onResponse(String url, String response) {
            JsonParser parser = new JsonParser(response);
            CircleDataResult result = parser.parse(CircleDataResult.class);
            if (result.isResponseOk() && result.getReallyCircleData() != null) {
                CircleRealList = result.getReallyCircleData();
                autoCreateSubscripationUI(result.getReallyCircleData(), true);
            } else {
                showToast(result.getMessage());
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pregnancy_two;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = FragmentPregnancyTwoBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    /**
     * Any returning activity result restarts the whole chain, beginning with the carousel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getCicorMarquee();
    }

    private void getCicorMarquee() {
        RequestParams param = new RequestParams();
        String url = ApiUrls.CIRCLE_MARQUEE;
        param.putString("model", "sns");
        getRequest(false, url, param, mMarqueeCallback);
    }

    /**
     * With no token the header is built with a null list, and posts are still requested. With a
     * token the request asks for up to 100 recommended circles and passes isShowDialog set to
     * false.
     */
    private void getSubscription() {
        RequestParams params = new RequestParams();
        String token = CommonUtil.getToken();
        if (token != null) {
            String url = ApiUrls.SUBSCRIBED_CIRCLES;
            params.putString("token", token);
            params.putString("recommend", "1");
            params.putInt("pageSize", 100);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowDialog", false);
            getRequest(false, url, params, mCallback, bundle);
        } else {
            autoCreateSubscripationUI(null, true);
        }
    }

    // ListView
    private List<LetterResult.LetterData> sourceDatas = new ArrayList<LetterResult.LetterData>();
    private GroupDetailHotLetterBbsAdapter mAdapter;

    /**
     * The first call creates the adapter and adds the carousel and subscription roots as headers,
     * so both bindings must already exist. Later calls only refresh the adapter, which keeps the
     * headers from being added twice.
     */
    private void setHotLetterUI(List<LetterResult.LetterData> letterDatas) {
        if (onRefresh) {
            // The adapter holds sourceDatas itself, so changes are made in place instead of
            // swapping the list.
            sourceDatas.clear();
            sourceDatas.addAll(letterDatas);
        } else {
            sourceDatas.addAll(letterDatas);
        }
        if (mAdapter == null) {
            mAdapter = new GroupDetailHotLetterBbsAdapter(sourceDatas, handler);
            mAdapter.setUpDataSourceListDataListener(this);
            fViewBinding.hotLetterListView.addHeaderView(lunBoVBinding.getRoot(), null, false);
            fViewBinding.hotLetterListView.addHeaderView(subscribeVBinding.getRoot(), null, false);
            fViewBinding.hotLetterListView.setAdapter(mAdapter);

        } else {
            mAdapter.notifyDataSetChanged();
        }
        if (onRefresh) {
            fViewBinding.hotLetterListView.setSelection(0);
        }

        // A page shorter than pageSize is taken as the last one. For example, 9 posts with
        // pageSize 15 turns load-more off.
        if (letterDatas.size() < pageSize) {
            fViewBinding.hotLetterListView.setPullLoadEnable(false);
        } else {
            fViewBinding.hotLetterListView.setPullLoadEnable(true);
        }
        // The listener is replaced on every response. Position 3 maps to sourceDatas index 0, and
        // positions 0 to 2 open nothing.
        fViewBinding.hotLetterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > 2) {
                    LetterResult.LetterData item = sourceDatas.get(position - 3);
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", item.getId());
                    launchActivity(mActivity, LetterDetailActivity.class, bundle);
                    mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        });
        // Ends the refresh and load-more indicators and stamps the refresh time.
        onLoder();
    }

    /**
     * Posting needs a login. With login info the token is passed to the compose screen; without it
     * the login screen opens instead.
     */
    private void initSendLetterView() {
        fViewBinding.ibAddLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginResultInfo info = CommonUtil.getLoginInfo();
                if (info != null) {
                    // 发帖
                    Bundle bundle = new Bundle();
                    bundle.putString("token", info.getToken());
                    launchActivity(mActivity, AddLetterThreeActivity.class, bundle);
                } else {
                    launchActivity(mActivity, LoginActivity.class);
                }
            }
        });
    }

    private void onLoder() {
        fViewBinding.hotLetterListView.stopRefresh();
        fViewBinding.hotLetterListView.stopLoadMore();
        fViewBinding.hotLetterListView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * Broadcasts with this action reload subscriptions, which rebuilds the header and reloads
     * posts.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getSubscription();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_refresh_fragment");
        // On newer platforms the receiver is registered as not exported, so only broadcasts from
        // this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            mActivity.registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(refreshReceiver, filter);
        }
        ViewHelper.setupXListView(fViewBinding.hotLetterListView, this);
        // Restores the saved tab before the first header build reads it.
        recodeSelectedStatues = SharedPrefUtils.getPrefs().getString("hot_letter_model", "0");
        getCicorMarquee();
        initSendLetterView();
        return view;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes back to page 1 in replace mode with the current sort.
        pageNo = 1;
        onRefresh = true;
        getHotLetterNetRequset();
    }

    @Override
    public void onLoadMore() {
        // pageNo is raised before the check. With 3 pages and pageNo 3, it becomes 4, which is
        // more than 3, so a toast appears and no request is sent.
        pageNo++;
        onRefresh = false;
        if (pageNo > TotalPageNumBer) {
            showToast("已经是最后一页了");
            onLoder();
        } else {
            getHotLetterNetRequset();
        }
    }

    @Override
    public void upDataSourceListData(int i) {

        // Called by the adapter. i indexes sourceDatas directly, and an index out of range throws.
        sourceDatas.remove(i);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onLogined(LoginResultInfo info) {
        super.onLogined(info);
        // After login the token exists, so subscriptions are reloaded and the header and posts
        // follow.
        getSubscription();
    }

    @Override
    public void onDestroy() {
        // Stops the carousel timer, drops pending 0x11 advances and unregisters the receiver that
        // onCreateView registered.
        super.onDestroy();
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        handler.removeMessages(0x11);
        mActivity.unregisterReceiver(refreshReceiver);
    }

}
