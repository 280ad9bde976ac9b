package com.minovio.health.widget.basetools;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;

import com.minovio.health.protocol.model.ShareContent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/** ViewHelper's helpers under the names the older home screens use. */
public class StringUtil {
    private static final StringUtil INSTANCE = new StringUtil();

    public static StringUtil getInstance() {
        return INSTANCE;
    }

    public static String nullToEmpty(String s) {
        return ViewHelper.nullToEmpty(s);
    }

    public static String safeString(String s) {
        return ViewHelper.nullToEmpty(s);
    }

    public static String normalize(String s) {
        return ViewHelper.nullToEmpty(s);
    }

    /** The text without surrounding spaces; null becomes "". */
    public static String trim(String s) {
        return ViewHelper.nullToEmpty(s).trim();
    }

    public static int getScreenWidth(Context context) {
        return ViewHelper.getScreenWidth(context);
    }

    public void addRadioButton(RadioGroup group, Drawable drawable) {
        ViewHelper.getInstance().addDrawableRadioDot(group, drawable);
    }

    public void setPointIndicator(Context context, int index, RadioGroup group) {
        ViewHelper.getInstance().addRadioDot(context, index, group);
    }

    public View createBannerView(String url, DisplayImageOptions options) {
        return ViewHelper.getInstance().createImageView(url, options);
    }

    public List<View> createBannerViews(Context context, RadioGroup dots, DisplayImageOptions options, List<String> urls) {
        return ViewHelper.getInstance().createBannerViews(context, dots, options, urls);
    }

    public ScheduledExecutorService startAutoScroll(ScheduledExecutorService old, long intervalMillis, Handler handler) {
        return ViewHelper.getInstance().scheduleRepeatingMessage(old, intervalMillis, handler);
    }

    public void openLink(Activity activity, String link) {
        ViewHelper.getInstance().jumpByScheme(activity, link);
    }

    public void openUrl(Activity activity, String link) {
        ViewHelper.getInstance().jumpByScheme(activity, link);
    }

    public void sendCommand(Context context, String action) {
        ViewHelper.getInstance().startMusicService(context, action);
    }

    public void shareContent(ShareContent content, Handler.Callback callback) {
        ViewHelper.getInstance().shareToPlatform(content, callback);
    }

    public void setMenstrualPeriod(String startDate, String continued, String cycle) {
        ViewHelper.getInstance().updateMenstruation(startDate, continued, cycle);
    }

    /** Forgets the stored period settings. */
    public void clearMenstrualPeriod() {
        ViewHelper.getInstance().saveMenstrualSettings("", "", "");
    }
}
