/*
 * Shows the detail page of one offline event and lets the user sign up or show a verification
 * code. The presenter loads the event by the "id" argument. getOfflinesDetailSuccess stores the
 * result in mOffLineListBean and fills the header image, time, merchant, address, counts, button
 * label and HTML body; the join button handler then reads that same bean. The body goes into a
 * WebView. After each page finishes, a script reports every image URL to ImageJsBridge and opens
 * an image viewer on tap. Signing up either creates a free order through the presenter and reloads
 * the detail, or opens an order payment page with the order data in a Bundle.
 */
package com.minovio.telberex;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.ImageResultInfo;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.widget.translucent.TranslucentScrollView;
import com.minovio.health.widget.translucent.OnTitleClickListener;
import com.minovio.member.SimpleActivity;
import com.minovio.telberex.model.OffLineExtBean;
import com.minovio.telberex.model.OffLineListBean;
import com.minovio.order.OrderVerifyPayFragment;

import app.binding.OfflineDetailBinding;

import app.request.RequestParams;

import app.telberex.presenter.OfflineDetailPresenter;
import app.telberex.presenter.OfflineDetailPresenterImpl;
import app.telberex.presenter.OfflineDetailView;

import network.ApiUrls;
import network.HttpUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * Acts as the view for the offline detail presenter and as the scroll listener that fades the
 * action bar in and out.
 */
public class OffLineDetailFragment extends BaseMvpFragment<OfflineDetailPresenterImpl> implements TranslucentScrollView.OnTranslucentChangedListener, OfflineDetailView {


    private View frameLayout;
    /**
     * Last successfully loaded detail; the join button reads its buy flag, event date, price and
     * id, so it is only filled after the first successful load.
     */
    private OffLineListBean mOffLineListBean;
    /**
     * Host activity, cast in onAttach; where it is null, back navigation finishes the activity and
     * order navigation launches SimpleActivity instead.
     */
    private PageNavigator mFragmentChangeLisener;
    private OfflineDetailPresenterImpl mPresenter;
    /**
     * Event id read from the arguments in initWeight; every detail load sends it.
     */
    private String id;
    private OfflineDetailBinding fViewBinding;

    /**
     * The bundle should carry a non-empty "id" string, or initWeight shows an error and leaves the
     * page.
     */
    public static OffLineDetailFragment newInstance(Bundle bundle) {
        OffLineDetailFragment instance = new OffLineDetailFragment();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Injected after each page load. Each img first reports its src to readImageUrl, so the bridge
     * list follows document order, and only then gets the click handler.
     */
    private void addImageClickListner(WebView mWebViewContent) {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        mWebViewContent.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "window.AndroidWebView.readImageUrl(objs[i].src);" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.AndroidWebView.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * Configures the action bar and scroll view and wires the join button. The scroll view fades
     * the bar towards theme_red and zooms the header image on pull.
     */
    private void findViews(View view) {
        fViewBinding.actionbar.setHaveRightBtn(false);
        fViewBinding.actionbar.setNeedTranslucent();
        fViewBinding.actionbar.setData("活动详情", new OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                if (mFragmentChangeLisener != null) {
                    mFragmentChangeLisener.backLastPage();
                } else {
                    mActivity.finish();
                }
            }

            @Override
            public void onRightClick() {

            }
        });
        fViewBinding.scrollView.setTranslucentChangedListener(this);
        fViewBinding.scrollView.setTransView(fViewBinding.actionbar);
        fViewBinding.scrollView.setTransColor(ContextCompat.getColor(mActivity, R.color.theme_red));
        fViewBinding.scrollView.setPullZoomView(fViewBinding.bgImg);
        fViewBinding.actionbar.setLayTitleVisiable(false);
        // Chooses one of four outcomes: show the verification code, refuse a past event, create a
        // free order directly, or open the payment page.
        fViewBinding.joinTv.setOnClickListener(v -> {
            // Stays false when eventDate cannot be parsed, so an unparsable date lets sign-up go
            // ahead.
            boolean isOutTime = false;
            try {
                isOutTime = CommonUtil.isGetTimebeforeNow(mOffLineListBean.eventDate, "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Already signed up: the dialog gets the full verification-code URL, with token and id
            // appended as query parameters.
            if (mOffLineListBean.buy) {
                //查看核销码
                RequestParams mRequestParams = new RequestParams();
                mRequestParams.putString("token", CommonUtil.getToken());
                mRequestParams.putString("id", mOffLineListBean.id);
                String url = HttpUtil.appendQuery(ApiUrls.OFFLINE_VERIFY_CODE_URL, mRequestParams);
                DialogUtil.showQrCodeDialog(mActivity, url).show();
            } else {
                //直接购买
                if (isOutTime) {
                    showToast("活动已结束");

                } else if (mOffLineListBean.price == 0) {
                    // Free events skip the payment page; the order request goes straight to the
                    // presenter, and the creatOrder callbacks below reload the detail afterwards.
                    if (mPresenter != null) {
                        // A zero price formats as "0.00", which is sent both as the order amount
                        // and as the item price.
                        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
                        String price = df.format(mOffLineListBean.price);//返回的是String类型
                        RequestParams params = new RequestParams();
                        params.putString("module", "624");
                        params.putString("amount", price);
                        params.putString("currency", "RMB");
                        params.putString("orderItems[0].price", price);
                        params.putInt("orderItems[0].quantity", 1);
                        // recordId is added only when the event id is non-empty.
                        if (!TextUtils.isEmpty(mOffLineListBean.id)) {
                            params.putString("orderItems[0].recordId", mOffLineListBean.id);
                        }
                        params.putString("orderItems[0].recordName", "线下活动");
                        params.putString("orderItems[0].ext", getClassExt(mOffLineListBean));
                        params.putString("token", CommonUtil.getToken());
                        mPresenter.createOrder(params);
                    }
                } else {
                    // Paid events that are still open go to the order confirmation page.
                    goCreatOrderDetail(mOffLineListBean);
                }
            }
        });

    }

    /**
     * Packs the event fields into an OffLineExtBean and serialises it to JSON with the
     * application's Gson. An absent file gives an empty image URL.
     */
    private String getClassExt(OffLineListBean offLineListBean) {

        OffLineExtBean offLineExtBean = new OffLineExtBean(offLineListBean.name, offLineListBean.title, offLineListBean.content, offLineListBean.eventDate, offLineListBean.startTime, offLineListBean.endTime, offLineListBean.adderss, offLineListBean.file != null ? offLineListBean.file.miniImageUrl : "");
        return MinoVioApplication.getInstance().getGson().toJson(offLineExtBean);
    }

    /**
     * Both branches build the same Bundle. They differ only in how the payment page opens: pushed
     * as OrderVerifyPayFragment through the navigator, or hosted by a new SimpleActivity.
     */
    private void goCreatOrderDetail(OffLineListBean offLineListBean) {
        // For example, a price of 12.5 becomes "12.50" and 3 becomes "3.00".
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        String price = df.format(offLineListBean.price);//返回的是String类型
        if (mFragmentChangeLisener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("style", "createOrder");
            bundle.putString("name", offLineListBean.title);
            bundle.putString("moudle", "624");
            bundle.putString("recordId", offLineListBean.id);
            bundle.putString("recordName", "线下活动");
            bundle.putString("ext", getClassExt(offLineListBean));
            bundle.putString("amount", price);
            bundle.putString("price", price);
            bundle.putInt("quantity", 1);//数量
            bundle.putInt("StatusBarColor", -2);
            mFragmentChangeLisener.startNewPage(OrderVerifyPayFragment.newInstance(bundle), bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("style", "createOrder");
            bundle.putString("name", offLineListBean.title);
            bundle.putString("moudle", "624");
            bundle.putString("recordId", offLineListBean.id);
            bundle.putString("recordName", "线下活动");
            bundle.putString("ext", getClassExt(offLineListBean));
            bundle.putString("amount", price);
            bundle.putString("price", price);
            bundle.putInt("quantity", 1);//数量
            bundle.putInt("StatusBarColor", -2);
            launchActivity(mActivity, SimpleActivity.class, bundle);
        }
    }

    private void imgReset(WebView mWebViewContent) {
        mWebViewContent.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];  " +
                "    img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }


    /**
     * Fills every visible field from a loaded detail. It runs on each successful load, so it also
     * refreshes the button label after sign-up.
     */
    private void initOfflinesInfo(OffLineListBean offlinesDetailInfo) {
        ImageResultInfo file = offlinesDetailInfo.file;
        // The header image is shown only for a non-empty miniImageUrl, which is treated as a path
        // under IMAGE_BASE_URL; otherwise the solid-bar layout is used.
        if (file != null && !TextUtils.isEmpty(file.miniImageUrl)) {
            fViewBinding.bgImg.setVisibility(View.VISIBLE);
            fViewBinding.statusbar2.setVisibility(View.GONE);
            CommonUtil.loadImgByImageLoad(mActivity, ApiUrls.IMAGE_BASE_URL + offlinesDetailInfo.file.miniImageUrl, fViewBinding.bgImg);
        } else {
            showNoPic();
        }
        fViewBinding.title.setText(offlinesDetailInfo.title);
        fViewBinding.time.setText("活动时间：");
        // The full date plus start–end range needs all three values; the date is cut from
        // "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd".
        if (!TextUtils.isEmpty(offlinesDetailInfo.eventDate) && !TextUtils.isEmpty(offlinesDetailInfo.startTime) && !TextUtils.isEmpty(offlinesDetailInfo.endTime)) {
            fViewBinding.time.append(CommonUtil.ExchangeTimeformat(offlinesDetailInfo.eventDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            fViewBinding.time.append(" ");
            // Times longer than five characters are taken as HH:mm:ss and trimmed, so "14:30:00"
            // becomes "14:30"; a five-character "14:30" is appended unchanged.
            if (offlinesDetailInfo.startTime.length() > 5) {
                fViewBinding.time.append(CommonUtil.ExchangeTimeformat(offlinesDetailInfo.startTime, "HH:mm:ss",  "HH:mm"));
            } else {
                fViewBinding.time.append(offlinesDetailInfo.startTime);
            }
            fViewBinding.time.append("-");
            if (offlinesDetailInfo.endTime.length() > 5) {
                fViewBinding.time.append(CommonUtil.ExchangeTimeformat(offlinesDetailInfo.endTime, "HH:mm:ss",  "HH:mm"));
            } else {
                fViewBinding.time.append(offlinesDetailInfo.endTime);
            }
        } else {
            // Without both times, only the date part is shown, and only when eventDate is longer
            // than a bare ten-character date.
            if (!TextUtils.isEmpty(offlinesDetailInfo.eventDate) && offlinesDetailInfo.eventDate.length() > 10) {
                fViewBinding.time.append(CommonUtil.ExchangeTimeformat(offlinesDetailInfo.eventDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            }
        }
        fViewBinding.merchant.setText(offlinesDetailInfo.name);
        fViewBinding.address.setText(offlinesDetailInfo.adderss);

        // Fills the join_and_lim string resource with the joined count and the people limit.
        fViewBinding.member.setText(getResources().getString(R.string.join_and_lim, offlinesDetailInfo.joinTimes, offlinesDetailInfo.limitPeople));
        // Both branches use the same styling and differ only in the label. The click handler
        // branches on the same buy flag.
        if (offlinesDetailInfo.buy) {
            fViewBinding.joinTv.setVisibility(View.VISIBLE);
            fViewBinding.joinTv.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.theme_red));
            fViewBinding.joinTv.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            fViewBinding.joinTv.setText("验证");
        } else {
            fViewBinding.joinTv.setVisibility(View.VISIBLE);
            fViewBinding.joinTv.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.theme_red));
            fViewBinding.joinTv.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            fViewBinding.joinTv.setText("我要报名");
        }

        if (!TextUtils.isEmpty(offlinesDetailInfo.content)) {
            // The base URL lets relative links and images in the HTML resolve against
            // WEB_BASE_URL.
            fViewBinding.webview.loadDataWithBaseURL(ApiUrls.WEB_BASE_URL, offlinesDetailInfo.content, "text/html", "utf-8", null);
        }
    }

    /**
     * Must run before content loads. The bridge is registered under the name the injected script
     * calls, window.AndroidWebView, and JavaScript is enabled; without it neither the script nor
     * the bridge runs.
     */
    private void initWebview() {
        WebSettings webSettings = fViewBinding.webview.getSettings();
        fViewBinding.webview.addJavascriptInterface(new ImageJsBridge(mActivity), "AndroidWebView");
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDomStorageEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        fViewBinding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Injecting on page finish ensures the img elements exist when the script walks
                // them.
                addImageClickListner(view);
            }
        });
    }

    /**
     * Layout used when there is no header image to scroll over.
     */
    private void showNoPic() {
        fViewBinding.bgImg.setVisibility(View.GONE);
        fViewBinding.statusbar2.setVisibility(View.VISIBLE);
        // 255 is full opacity, so the title bar stays solid instead of fading with scroll.
        fViewBinding.actionbar.changeShows(255);
        // Gives the spacer the action bar's height so content starts below the opaque bar.
        fViewBinding.statusbar2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, fViewBinding.actionbar.getLayoutParams().height));
    }

    @Override
    public void creatOrderReCreate(OrderSaveBean bean) {
        showToast("您已报名成功， 请勿重复操作");

        // Reloads so the buy flag, and with it the button label, reflects the existing sign-up.
        mPresenter.loadOfflineDetail(id);
    }

    @Override
    public void creatOrderSuccess(OrderSaveBean bean) {
        // On success the detail is reloaded so the button switches to verification. Otherwise the
        // server message is shown if there is one.
        if (bean != null && bean.isResponseOk()) {
            showToast("报名成功");
            mPresenter.loadOfflineDetail(id);
        } else if (bean != null && !TextUtils.isEmpty(bean.msg)) {
            showToast(bean.msg);
        }
    }

    @Override
    public void creatrderFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void getOfflinesDetailFailed(String msg) {
        // An empty message leaves the page unchanged. Otherwise the solid-bar layout is shown and
        // the join button is hidden, since there is no bean for it to act on.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
            showNoPic();
            fViewBinding.joinTv.setVisibility(View.GONE);

        }
    }

    @Override
    public void getOfflinesDetailSuccess(OffLineListBean offlinesDetailInfo) {
        // A null result keeps the previous bean and only hides the header image.
        if (offlinesDetailInfo!= null ) {
            mOffLineListBean = offlinesDetailInfo;
            initOfflinesInfo(offlinesDetailInfo);
        } else {
            fViewBinding.bgImg.setVisibility(View.GONE);
        }
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        // The binding must exist before initWeight, because every view access goes through
        // fViewBinding.
        fViewBinding = OfflineDetailBinding.inflate(inflater,container, false);
        return fViewBinding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_detail;
    }

    @Override
    public void initWeight(View frameLayout) {
        // The id must be read before the presenter is created, because setPresenter and onResume
        // load only when id is non-empty.
        if (getArguments() != null)
            id = getArguments().getString("id", "");
        // After leaving the page, setup below still runs.
        if (TextUtils.isEmpty(id)) {
            showToast("参数错误");
            if (mFragmentChangeLisener != null) {
                mFragmentChangeLisener.backLastPage();
            } else {
                mActivity.finish();
            }
        }
        this.frameLayout = frameLayout;
        findViews(frameLayout);
        initWebview();
        // Created last, after the views and WebView are ready for results.
        new OfflineDetailPresenterImpl(mActivity, this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The host must implement PageNavigator, or this cast throws ClassCastException.
            mFragmentChangeLisener = (PageNavigator) context;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The opposite version checks keep the two onAttach overloads from both assigning the
        // navigator.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) activity;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null && !TextUtils.isEmpty(id)) {
            mPresenter.loadOfflineDetail(id);
        }
    }

    @Override
    public void onTranslucentChanged(int alpha) {
        Log.d(TAG, "onTranslucentChanged: " + alpha);
        fViewBinding.actionbar.changeShows(alpha);

    }

    @Override
    public void replyViewCallBack() {
        if (mPresenter != null) {
            mPresenter.loadOfflineDetail(id);
        }
    }

    @Override
    public void setPresenter(OfflineDetailPresenter presenter) {
        if (presenter != null) {
            mPresenter = (OfflineDetailPresenterImpl) presenter;
            if (!TextUtils.isEmpty(id))
                mPresenter.loadOfflineDetail(id);
        }
    }

    private class ImageJsBridge {
        /**
         * Image URLs in the order the page reported them; openImage hands a copy to the viewer.
         */
        private ArrayList<String> imageUrls = new ArrayList<String>();
        private Context context;

        public ImageJsBridge(Context context) {
            this.context = context;
        }

        private ArrayList<String> copyImageUrls() {
            ArrayList<String> strings = new ArrayList<String>();
            strings.addAll(imageUrls);
            return strings;
        }

        @JavascriptInterface
        public void openImage(String img) {
            Log.i("TAG", "响应点击事件!");
            ArrayList<String> copyImageUrls = copyImageUrls();
            int tempPosition = 0;
            for (String string : copyImageUrls) {
                if (TextUtils.equals(string, img)) {
                    tempPosition = copyImageUrls.indexOf(img);
                }
            }
            CommonUtil.imageBrower(context, tempPosition, copyImageUrls);
        }

        @JavascriptInterface
        public void readImageUrl(String src) {
            if (!TextUtils.isEmpty(src)) {
                if (src.startsWith("http")) {
                    imageUrls.add(src);
                } else {
                    imageUrls.add(ApiUrls.IMAGE_BASE_URL + src);
                }
            }
        }
    }

}
