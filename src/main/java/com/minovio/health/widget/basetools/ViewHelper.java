package com.minovio.health.widget.basetools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.R;
import com.minovio.health.protocol.model.Home3GvItem;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.service.MusicService;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.WebActivity;
import com.minovio.health.widget.zxlv.XListView;
import com.minovio.health.widget.zxserviceclock.MyAtTimeService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tauth.IUiListener;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Small helpers the screens share: null-safe strings and beans, list refresh, banners and dots,
 * input checks with a toast, links, sharing, the music service and the local reminders.
 */
public class ViewHelper {
    private static final String TAG = "ViewHelper";
    /** The message a banner handler gets each time the banner should move on. */
    public static final int MSG_BANNER_NEXT = 0x11;

    private static volatile ViewHelper instance;
    private final Handler mainHandler = new Handler(android.os.Looper.getMainLooper());

    public static ViewHelper getInstance() {
        if (instance == null) {
            synchronized (ViewHelper.class) {
                if (instance == null) {
                    instance = new ViewHelper();
                }
            }
        }
        return instance;
    }

    private static Context app() {
        return MinoVioApplication.appContext;
    }

    // ---------------------------------------------------------------- strings

    /** null becomes "". */
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String safeString(String s) {
        return s == null ? "" : s;
    }

    /** True for null, "" and the text "null" a server sends for a missing value. */
    public static boolean isEmptyString(String s) {
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmptyString(s);
    }

    /** Rich text from the server as a whole page that fits the phone's width. */
    public static String wrapHtml(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + nullToEmpty(body) + "</body></html>";
    }

    /** Quotient and remainder of a / b, e.g. ("125", "60") gives [2, 5]. Empty a counts as 0. */
    public static BigDecimal[] divideAndRemainder2(String a, String b) {
        BigDecimal dividend = new BigDecimal(isEmptyString(a) ? "0" : a.trim());
        return dividend.divideAndRemainder(new BigDecimal(b));
    }

    /** 0.856 gives "86%". */
    public String formatPercent(double percent) {
        return Math.round(percent * 100) + "%";
    }

    /** Milliseconds as mm:ss. */
    public String formatMinuteSecond(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    public boolean matchesPattern(String text, String regex) {
        return text != null && Pattern.matches(regex, text);
    }

    // ---------------------------------------------------------------- beans

    /**
     * Sets every null String field of the bean (its class and super classes) to "", so that the
     * screens can read them without null checks. Returns the same bean; null stays null.
     */
    public static <T> T clearNullFields(T bean) {
        if (bean == null) {
            return null;
        }
        Class<?> c = bean.getClass();
        while (c != null && c != Object.class) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() != String.class || Modifier.isStatic(f.getModifiers())
                        || Modifier.isFinal(f.getModifiers())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    if (f.get(bean) == null) {
                        f.set(bean, "");
                    }
                } catch (Exception e) {
                    Log.w(TAG, "clearNullFields " + f.getName(), e);
                }
            }
            c = c.getSuperclass();
        }
        return bean;
    }

    /** clearNullFields on every item; a null list becomes an empty one. */
    public static <T> List<T> clearNullFieldsInList(List<T> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        for (T item : list) {
            clearNullFields(item);
        }
        return list;
    }

    public static <T> List<T> normalizeList(List<T> list) {
        return clearNullFieldsInList(list);
    }

    // ---------------------------------------------------------------- lists

    /** Pull to refresh and load more on, both reported to the listener. */
    public static void setupXListView(XListView listView, XListView.XListViewListener listener) {
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(listener);
    }

    public static void initListView(XListView listView, XListView.XListViewListener listener) {
        setupXListView(listView, listener);
    }

    /** Ends a refresh or load and shows the time of this load. */
    public static void finishListViewRefresh(XListView listView) {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
    }

    // ---------------------------------------------------------------- screen and views

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** The top of the view inside its ScrollView, for smoothScrollTo. */
    public static int getTopInScrollView(View view) {
        int top = view.getTop();
        ViewParent parent = view.getParent();
        while (parent instanceof View && !(parent instanceof ScrollView)) {
            top += ((View) parent).getTop();
            parent = parent.getParent();
        }
        return top;
    }

    public static void displayImageRes(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /** An image view filling its page that shows the picture at url. */
    public View createImageView(String url, DisplayImageOptions options) {
        ImageView imageView = new ImageView(app());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (options != null) {
            ImageLoader.getInstance().displayImage(url, imageView, options);
        } else {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
        return imageView;
    }

    /**
     * The pages of an endless banner: a copy of the last picture, every picture, and a copy of the
     * first one (n + 2 views for n pictures), with one dot per picture added to dots.
     */
    public List<View> createBannerViews(Context context, RadioGroup dots, DisplayImageOptions options, List<String> urls) {
        List<View> views = new ArrayList<>();
        if (urls == null || urls.isEmpty()) {
            return views;
        }
        views.add(createImageView(urls.get(urls.size() - 1), options));
        for (int i = 0; i < urls.size(); i++) {
            views.add(createImageView(urls.get(i), options));
            addRadioDot(context, i, dots);
        }
        views.add(createImageView(urls.get(0), options));
        return views;
    }

    /** Adds the dot of page index to the indicator; the first one is checked. */
    public void addRadioDot(Context context, int index, RadioGroup group) {
        RadioButton dot = new RadioButton(context);
        dot.setId(View.generateViewId());
        dot.setButtonDrawable(context.getResources().getDrawable(R.drawable.point_style3));
        dot.setClickable(false);
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, 0, margin, 0);
        lp.gravity = Gravity.CENTER;
        group.addView(dot, lp);
        if (index == 0) {
            group.check(dot.getId());
        }
    }

    /** Adds a dot drawn with the given drawable to the indicator. */
    public void addDrawableRadioDot(RadioGroup group, Drawable drawable) {
        Context context = group.getContext();
        RadioButton dot = new RadioButton(context);
        dot.setId(View.generateViewId());
        dot.setButtonDrawable(drawable);
        dot.setClickable(false);
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, 0, margin, 0);
        group.addView(dot, lp);
    }

    /**
     * Stops the old timer and starts one that sends MSG_BANNER_NEXT to handler every
     * intervalMillis. Returns the new timer, which the caller keeps and stops.
     */
    public ScheduledExecutorService scheduleRepeatingMessage(ScheduledExecutorService old, long intervalMillis, final Handler handler) {
        if (old != null && !old.isShutdown()) {
            old.shutdownNow();
        }
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        service.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MSG_BANNER_NEXT);
            }
        }, intervalMillis, intervalMillis, TimeUnit.MILLISECONDS);
        return service;
    }

    // ---------------------------------------------------------------- input checks

    private void toast(String text) {
        Toast.makeText(app(), text, Toast.LENGTH_SHORT).show();
    }

    /** True when the field's text matches regex; otherwise a toast asks for a valid name. */
    public boolean checkEditTextPattern(TextView editText, CharSequence name, String regex) {
        if (matchesPattern(editText.getText().toString().trim(), regex)) {
            return true;
        }
        toast("请输入正确的" + (name == null ? "" : name));
        return false;
    }

    /** True when the field is filled and matches regex; otherwise a toast says which is wrong. */
    public boolean checkEditTextValid(TextView editText, String name, String regex) {
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            toast(name + "不能为空");
            return false;
        }
        if (!Pattern.matches(regex, text)) {
            toast("请输入正确的" + name);
            return false;
        }
        return true;
    }

    /** True when the field is filled; otherwise a toast says it may not be empty. */
    public boolean checkNotEmpty(TextView editText, String name) {
        if (editText.getText().toString().trim().isEmpty()) {
            toast(name + "不能为空");
            return false;
        }
        return true;
    }

    public boolean checkEditTextNotEmpty(TextView editText, String name) {
        return checkNotEmpty(editText, name);
    }

    /** True when the list has items; otherwise the message is shown. */
    public boolean checkListNotEmpty(List<?> list, String message) {
        if (list == null || list.isEmpty()) {
            toast(message);
            return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- links

    /**
     * Opens a link: a web address in the app's web page, anything else (the app's own scheme,
     * handled by SchemeActivity) as a view intent inside this app. Empty links do nothing.
     */
    public void jumpByScheme(Activity activity, String link) {
        if (activity == null || isEmptyString(link)) {
            return;
        }
        String trimmed = link.trim();
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            Bundle bundle = new Bundle();
            bundle.putString(activity.getString(R.string.weburl), trimmed);
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(trimmed));
            intent.setPackage(activity.getPackageName());
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "jumpByScheme: no screen for " + trimmed, e);
        }
    }

    public void openLink(Activity activity, String url) {
        jumpByScheme(activity, url);
    }

    // ---------------------------------------------------------------- sharing

    /**
     * Shares through ShareSDK to content.platformName. The callback gets a message with the
     * platform in obj and arg1 1 (done), 2 (failed) or 3 (cancelled), on the main thread.
     */
    public void shareToPlatform(ShareContent content, final Handler.Callback callback) {
        Platform platform = ShareSDK.getPlatform(content.platformName);
        if (platform == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(content.shareTitle);
        sp.setTitleUrl(content.titleUrl);
        sp.setText(content.text);
        sp.setImageUrl(content.imageUrl);
        sp.setUrl(content.url != null ? content.url : content.titleUrl);
        sp.setSite(content.site);
        sp.setSiteUrl(content.siteUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> res) {
                post(callback, p, 1);
            }

            @Override
            public void onError(Platform p, int action, Throwable t) {
                post(callback, p, 2);
            }

            @Override
            public void onCancel(Platform p, int action) {
                post(callback, p, 3);
            }
        });
        platform.share(sp);
    }

    private void post(final Handler.Callback callback, final Platform platform, final int result) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.obj = platform;
                msg.arg1 = result;
                callback.handleMessage(msg);
            }
        });
    }

    public void share(ShareContent content, Handler.Callback callback) {
        shareToPlatform(content, callback);
    }

    public void shareTo(ShareContent content, Handler.Callback callback) {
        shareToPlatform(content, callback);
    }

    /** QQ and QZone go through ShareSDK's QQ platforms like the others; the result goes to callback. */
    public void shareToQqOrQzone(FragmentActivity activity, IUiListener listener, ShareContent content, Handler.Callback callback) {
        shareToPlatform(content, callback);
    }

    // ---------------------------------------------------------------- app state

    /**
     * Sends an action ("pauseMusic", "rePlayMusic", "stopMusic", "changePlaylistItem" ...) to the
     * music service. A first argument goes along as the extra named like the action (an Integer as
     * an int, anything else as text), which is where the service reads it.
     */
    public void startMusicService(Context context, String action, Object... args) {
        Intent intent = new Intent(context, MusicService.class);
        intent.setAction(action);
        if (args != null && args.length > 0 && args[0] != null) {
            if (args[0] instanceof Integer) {
                intent.putExtra(action, (Integer) args[0]);
            } else {
                intent.putExtra(action, String.valueOf(args[0]));
            }
        }
        CommonUtil.GoogleStartService(context, intent);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the user's state (pregnant, mother, preparing) is stored. */
    public boolean checkIdentitySaved(Context context) {
        Object state = SharedPrefUtils.getValue(context, "key_babe_state", "");
        return state instanceof String && !isEmptyString((String) state);
    }

    /** Tells the home screens that the user's state changed. */
    public void refreshState() {
        app().sendBroadcast(new Intent(AppConstants.PREGNANT_TOOGLE).setPackage(app().getPackageName()));
    }

    /** Stores the period settings, read by the period calendar and the home screen. */
    public void saveMenstrualSettings(String startDate, String continued, String cycle) {
        SharedPrefUtils.putValue(app(), "menstruationStartDate", nullToEmpty(startDate));
        SharedPrefUtils.putValue(app(), "menstrualContinued", nullToEmpty(continued));
        SharedPrefUtils.putValue(app(), "menstrualCycle", nullToEmpty(cycle));
    }

    public void updateMenstruation(String startDate, String continued, String cycle) {
        saveMenstrualSettings(startDate, continued, cycle);
        refreshState();
    }

    /** Forgets the doctor's advice reminders and restarts the reminder service without them. */
    public void clearDoctorsAdviceAlarms() {
        Context context = app();
        SpHelper.putString(context, context.getString(R.string.doctorsAdviceAlertList), "");
        context.stopService(new Intent(context, MyAtTimeService.class));
        CommonUtil.GoogleStartService(context, new Intent(context, MyAtTimeService.class));
    }

    /** Forgets the baby's vaccine and check-up reminders. */
    public void clearBabyReminders() {
        Context context = app();
        SpHelper.putString(context, context.getString(R.string.babyVaccineAlertId), "");
        SpHelper.putString(context, context.getString(R.string.babyVaccineAlertIdTime1), "");
        SpHelper.putString(context, context.getString(R.string.babyVaccineAlertIdTime2), "");
    }

    /** A folder under the app's health folder, made if missing. */
    public String getHealthDirPath(String name) {
        File dir = new File(CommonUtil.getFilesDirPath(app(), AppConstants.healthDir), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    public String getDirPath(String name) {
        return getHealthDirPath(name);
    }

    /**
     * Asks the music service to do methodName (e.g. "updataPlaylist" with the position) with the
     * given arguments; see startMusicService.
     */
    public void invokeMethod(Context context, String methodName, Object[] args) {
        startMusicService(context, methodName, args);
    }

    // ---------------------------------------------------------------- period calendar

    /**
     * The coming seven days, from today, marked by the period settings: period days, the fertile
     * window (cycle - 17 .. cycle - 12 days after the start), the ovulation day (cycle - 14) and
     * safe days. Null when the start date, the period length or the cycle is missing.
     */
    public static List<Home3GvItem> getMenstrualCalendar(String startDate, String continued, String cycle) {
        if (isEmptyString(startDate) || isEmptyString(continued) || isEmptyString(cycle)) {
            return null;
        }
        int count;
        int cycleDays;
        Date start;
        try {
            count = Integer.parseInt(continued.trim());
            cycleDays = Integer.parseInt(cycle.trim());
            start = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(startDate.trim());
        } catch (NumberFormatException | ParseException e) {
            return null;
        }
        if (cycleDays <= 0 || start == null) {
            return null;
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        Calendar startDay = Calendar.getInstance();
        startDay.setTime(start);
        List<Home3GvItem> items = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            long diff = Math.round((day.getTimeInMillis() - startDay.getTimeInMillis()) / (24d * 60 * 60 * 1000));
            int pos = (int) (((diff % cycleDays) + cycleDays) % cycleDays);
            int bg;
            if (pos < count) {
                bg = R.color.theme_red;
            } else if (pos == cycleDays - 14) {
                bg = R.color.tvColorfe787f;
            } else if (pos >= cycleDays - 17 && pos <= cycleDays - 12) {
                bg = R.color.second_color;
            } else {
                bg = R.color.transparent;
            }
            items.add(new Home3GvItem(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), bg));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return items;
    }
}
