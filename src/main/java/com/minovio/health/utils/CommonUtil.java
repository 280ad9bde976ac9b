/*
 * Static Android helpers that the app's screens call for date and pregnancy-week arithmetic, unit
 * and screen conversions, dialogs, image loading and saving, sharing, and reading and writing the
 * cached login and mother profile. Profile state lives in SharedPrefUtils, SpHelper and
 * ConfigCache under fixed string keys. setUserInfo and setLoginInfo store objects that
 * getUserInfo, getLoginInfo and the gestation readers later fall back on, and setUserInfo also
 * mirrors the VIP sub-object that isVipMember reads. Pregnancy progress moves between three forms:
 * a "week+day" string, a day count and, inside fillData, a "week,day" string, with 279 days
 * between due date and last period. A media player, a vibrator and a helper view sit in static
 * fields shared by every caller, and many parsers print and swallow their exceptions and return 0,
 * "" or null instead.
 */
package com.minovio.health.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import callbacks.OnItemClickListener2;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.velraria.bean.AbstructJson;
import com.velraria.bean.BloodPressureBean;
import com.velraria.bean.DataBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.ThreadManager;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.GuaHaoChooseServiceListActivity;
import com.minovio.health.bean.ConsultBean;
import com.minovio.health.bean.MotherVIP;
import com.minovio.health.bean.jpushExtraBean;
import com.minovio.health.protocol.model.DoctorDepartmentsEntity;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.PullGroupMemberResult1;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxPicBrowser.ImageDetailFragment;
import com.minovio.health.widget.zxPicBrowser.ImagePagerActivity;
import com.minovio.member.SimpleActivity;

import network.RequestError;

import app.download.LogUtil;

import network.Action2;
import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import app.webdialog.WebPageDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具
 */
@SuppressLint("SimpleDateFormat")
public class CommonUtil {
    /**
     * Custom sound location read by toPlay; while it is null, toPlay plays the default
     * notification ringtone instead.
     */
    private static String myUriStr;
    /**
     * Scratch view that each initView call creates anew. Its tag is overwritten with every loop
     * index, and getView exposes it to the log lines in the image click handlers.
     */
    private static View mView;
    /**
     * One player shared across calls. toPlay releases whatever is held here before creating the
     * next one, so only the latest sound keeps native resources.
     */
    public static MediaPlayer mMediaPlayer;
    /**
     * Holds the vibrator from the last toVibratorP call, so another caller can stop the repeating
     * pattern through it with cancel().
     */
    public static Vibrator vibrator;


    /**
     * Looks up the runtime's finalizer watchdog daemon by reflection and stops it, so a finalizer
     * that runs too long is no longer ended by that watchdog. Any Throwable, such as the nested
     * class or the INSTANCE field being absent on a given runtime, is printed and ignored, so the
     * call never throws.
     */
    public static void AssetManagerFix() {
        // 停掉 FinalizerWatchdogDaemon
        try {
            Class<?> c = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            // stop is declared on the superclass, while INSTANCE is the static singleton of the
            // nested class itself, so the method and the field come from different classes.
            Method m = c.getSuperclass().getDeclaredMethod("stop");
            m.setAccessible(true);
            Field f = c.getDeclaredField("INSTANCE");
            f.setAccessible(true);
            // get(null) reads a static field; the returned daemon object is the receiver that stop
            // is invoked on.
            Object o = f.get(null);
            m.invoke(o);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Instance method, so it needs a CommonUtil object. It reads the array as little-endian, with
     * data[0] as the lowest byte: {0x01, 0x00, 0x00, 0x00} gives 1, and {0x00, 0x01, 0x00, 0x00}
     * gives 256.
     */
    public int ByteArrayToInt(byte[] data) {
        // Any length other than 4 gives -1. Four 0xFF bytes also decode to -1, so the two cases
        // share one result.
        if (data.length != 4) {
            return -1;
        }
        // Masking with 0xff turns each signed byte into 0..255 before the shift. Without the mask,
        // a byte such as 0x80 would sign-extend and set all the upper bits.
        return (data[3] & 0xff) << 24
                | (data[2] & 0xff) << 16
                | (data[1] & 0xff) << 8
                | (data[0] & 0xff) << 0;
    }

    /**
     * Big-endian and unsigned: {0x01, 0x02} gives 0x0102 = 258. The range is 0..65535, so -1 can
     * only mean a wrong length.
     */
    public static int ByteArrayToInt2(byte[] data) {
        if (data.length != 2) {
            return -1;
        }
        return (data[0] & 0xff) << 8
                | (data[1] & 0xff) << 0;
    }

    /**
     * 计算前后两个时间（HH:mm）所间隔的分钟，最多60
     */
    public static int DifferBetween(String date1, String date2) {
        // Both strings are "HH:mm", and an empty or null side gives 0. For example, "08:30" and
        // "09:10" are 510 and 550 minutes, so the result is 40.
        if (TextUtils.isEmpty(date1) || TextUtils.isEmpty(date2)) {
            return 0;
        }
        try {
            String[] dates1 = date1.split(":");
            String[] dates2 = date2.split(":");
            if (dates1.length != 2 || dates2.length != 2) {
                return 0;
            }
            int minCou1 = Integer.parseInt(dates1[0]) * 60 + Integer.parseInt(dates1[1]);
            int adcount = Integer.parseInt(dates2[0]) * 60 + Integer.parseInt(dates2[1]);
            int result = adcount - minCou1;
            // A zero or negative difference is read as crossing midnight. "23:50" to "00:10" gives
            // 10 - 1430 = -1420, and adding 1440 gives 20. Equal times therefore become 1440 and
            // are then capped.
            if (result <= 0) {
                result += 24 * 60;
            }

            // Capped at 60, so "08:00" to "10:00" (120 minutes) returns 60.
            return result > 60 ? 60 : result;
        } catch (Exception e) {
            // Non-numeric parts such as "8a:00" make parseInt throw NumberFormatException, which
            // ends here with 0.
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 对时间格式 更改
     */
    public static String ExchangeTimeformat(String date, String orgFormat, String outFormat) {
        // Parses with orgFormat and prints again with outFormat. With "MM-dd" and "dd/MM", "05-07"
        // becomes "07/05".
        DateFormat srcFormat = new SimpleDateFormat(orgFormat);
        DateFormat dstFormat = new SimpleDateFormat(outFormat);
        Date time = null;
        try {
            time = srcFormat.parse(date);
            return dstFormat.format(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Instance method that rounds half up. 14 sp at scaledDensity 2.0 gives 28.0 + 0.5, so 28; 15
     * sp at 1.5 gives 22.5 + 0.5, so 23.
     */
    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /*
    *-------------voice------------------------
    * */
    public static void toVibratorP(Context context) {
        // The vibrator is kept in the static field so the endless pattern can be stopped later
        // with cancel().
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {100, 400, 100, 400}; // OFF/ON/OFF/ON...
        // Repeat index 2 loops the pattern from its third entry. After the first pass, the 100 ms
        // pause and 400 ms buzz repeat until the vibrator is cancelled.
        vibrator.vibrate(pattern, 2);
    }


    /**
     * Plays one non-looping sound. Any earlier player in mMediaPlayer is released first, so
     * repeated calls don't keep several players alive.
     */
    public static void toPlay(final Context context) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        if (myUriStr == null) {
            mMediaPlayer = MediaPlayer.create(context, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION));
        } else {
            mMediaPlayer = MediaPlayer.create(context, Uri.parse(myUriStr));
            // MediaPlayer.create returns null when the source can't be opened, so a custom uri
            // that won't open ends the call without sound.
            if (mMediaPlayer == null) {
                return;
            }
        }

        mMediaPlayer.setLooping(false);
        try {
            mMediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.start();
    }


    /**
     * Opens the full-screen pager at position, a zero-based index into urls. act must really be an
     * Activity because of the cast for the zoom transition; any other Context type throws
     * ClassCastException after the pager has already started.
     */
    public static void imageBrower(Context act, int position, ArrayList<String> urls) {
        Intent intent = new Intent(act, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        act.startActivity(intent);
        ((Activity) act).overridePendingTransition(R.anim.zoom_enter,
                R.anim.zoom_exit);
    }


    /**
     * Wraps ImageDetailFragment.newInstance for a single url, for callers that embed one image
     * instead of opening the pager.
     */
    public static Fragment singleimageBrower(String url) {
        return ImageDetailFragment.newInstance(url);
    }


    /**
     * Builds a titled dialog with exactly two buttons. Each button runs its Action2 and then
     * dismisses the dialog. Neither action is null-checked, so both must be non-null or the click
     * throws.
     */
    public static void showMyDialog(Context context, final String Title, final String OkStr, final Action2 action, final String cancelStr, Action2 cancelAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(Title);

        final AlertDialog dialog = builder.create();
        // setButton and setButton2 are the older slot-based calls that fill the positive and the
        // negative button.
        dialog.setButton(OkStr,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0,
                                        int arg1) {
                        action.execute();
                        arg0.dismiss();
                    }
                });

        dialog.setButton2(cancelStr,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0,
                                        int arg1) {
                        cancelAction.execute();
                        arg0.dismiss();
                    }
                });

        dialog.show();


    }

    /**
     * Shows items as a list. Tapping the entry at selectedIndex sends a GET to url through
     * HttpUtil.get2 with callback. Tapping any other entry copies copyText to the clipboard and
     * shows a toast. The negative button only closes the dialog.
     */
    public static void showQuestionDailog(final String url, Context context, final int selectedIndex, String[] items, final HttpUtil.ResultCallback callback, final String copyText) {
        AlertDialog dialog = new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (selectedIndex == which) {
                    Bundle params = new Bundle();
                    // The bundle key is the text of the isShowDialog string resource, set to
                    // false, and it reaches HttpUtil.get2 as its last argument.
                    params.putBoolean(context.getResources().getString(R.string.isShowDialog), false);
                    HttpUtil.get2(url, null, callback, params);
                } else {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(copyText);
                    ToastHelper2.showString(context, "已复制");
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create();
        dialog.show();
    }


    /**
     * A single-item list whose label is url, but a tap copies copyText, which may differ from that
     * label.
     */
    public static void showCopyContentDailog(final String url, final Context context, final String copyText) {
        AlertDialog dialog = new AlertDialog.Builder(context).setItems(new String[]{url}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(copyText);
                ToastHelper2.showString(context, "已复制");
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create();
        dialog.show();
    }
//-----------------share share share -------------

    public static void showShare(Context context, String titlestr, String titleUrl, String text, String imgUrl, String url, String comment, String site, String siteUrl) {
        // Title, title url and text are always set. Image path, url, comment, site and site url
        // are passed only when non-null, so null arguments never reach the share builder.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(titlestr);
        oks.setTitleUrl(titleUrl);
        oks.setText(text);
        if (imgUrl != null) oks.setImagePath(imgUrl);
        if (url != null) oks.setUrl(url);
        if (comment != null) oks.setComment(comment);
        if (site != null) oks.setSite(site);
        if (siteUrl != null) oks.setSiteUrl(siteUrl);

        // 启动分享GUI
        oks.show(context);
    }


//	---------png-----------

    public static File saveMyBitmap(Context context, Bitmap bitmap) {
        // Writes bitmap as a JPEG into the folder that getFilesDirPath gives for cacheFileDir and
        // returns the file. It returns null when the file can't be opened.
        File sdCardDir = new File(getFilesDirPath(context, AppConstants.cacheFileDir));
        if (!sdCardDir.exists()) {
            sdCardDir.mkdirs();
        }

        // The name is the current time in milliseconds plus ".jpg", so two saves within the same
        // millisecond write the same file.
        File f = new File(getFilesDirPath(context, AppConstants.cacheFileDir), System.currentTimeMillis() + ".jpg");
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // A quality of 25 out of 100 trades detail for a small file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 25, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After a write the bitmap is recycled, so the caller must not draw or reuse it. On the
        // early null return it is left intact.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();   //回收图片所占的内存
        }
        System.gc();  //提醒系统及时回收
        return f;
    }

    /*------------------图像转换--------------*/
    /*
     * 压缩图片
     */
    public static File compressPicture(String path, Bitmap b_bitmap, String imageName,
                                       boolean... isCompress) {
        return new File(imageName);
    }


    /**
     * Writes b_bitmap as a quality-80 JPEG into path, under the last segment of imageName, on a
     * fixed-pool worker from ThreadManager. It then posts a Message whose obj is the File to
     * handler. The file is created before the worker starts, and a write failure posts nothing, so
     * the handler must not wait for a reply.
     */
    public static void compressPictureByHandler(final String path, final Bitmap b_bitmap, String imageName, final Handler handler) {
        // substring keeps the leading slash: "x/y/pic.png" gives "/pic.png", which new File(path,
        // ...) joins as path/pic.png. An imageName without any "/" makes lastIndexOf return -1,
        // and substring then throws StringIndexOutOfBoundsException.
        String fileName = imageName.substring(imageName.lastIndexOf("/"));
        final File file = new File(path, fileName);
        FileUtils.createFile(file.getAbsolutePath());
        ThreadManager.getInstance().executeFixed(new Runnable() {

            @Override
            public void run() {
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // The stream is flushed only when compress reports success; the finally
                        // block closes it either way.
                        boolean result = b_bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                        if (result) {
                            fileOutputStream.flush();
                        }
                    } finally {
                        fileOutputStream.close();
                    }
                    // Message.obtain takes a message from the shared pool. The handler processes
                    // it on its own looper thread, so UI work can follow there.
                    Message message = Message.obtain();
                    message.obj = file;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * Drawable 转换成 Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) { // 取 drawable 长宽
        // Uses the intrinsic size only. A drawable without one reports -1, and createBitmap
        // rejects sizes that are not positive with IllegalArgumentException.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // A drawable that may be translucent needs an alpha channel, so it gets ARGB_8888 at 4
        // bytes per pixel. An opaque one uses RGB_565 at 2 bytes per pixel.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config); //建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);
        // setBounds must come before draw; otherwise the drawable paints into its previous bounds.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /*
     * 检测屏幕信息
     */
    public static DisplayMetrics getSreenMetrics(Context context) {
        // Fills a new DisplayMetrics from the default display on every call, with sizes in pixels
        // and the display's density.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static String unicode2String(String unicode) {
        StringBuffer string = new StringBuffer();
        String[] hex = unicode.split("\\\\u");
        for (int i = 1; i < hex.length; i++) {
            int data = Integer.parseInt(hex[i], 16); // 转换出每一个代码点
            string.append((char) data); // 追加成string
        }
        return string.toString();
    }


    /**
     * Height in pixels of the default display, as reported by getMetrics.
     */
    public static int getWindowHeigh(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }


    /**
     * Rounds half up: 300 px at density 3.0 gives 100.0 + 0.5, so 100, and 301 px gives 100.33 +
     * 0.5, still 100.
     */
    public static int px2dip(int pxValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dip2px(int dipValue, Context context) {
        // A null context falls back to the application instance's resources, so this works without
        // an Activity.
        float scale;
        if (context != null) {
            scale = context.getResources().getDisplayMetrics().density;
        } else {
            scale = MinoVioApplication.getInstance().getResources().getDisplayMetrics().density;
        }
        // 10 dp at density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * applyDimension returns a float that the cast truncates, so 10 dp at density 2.75 gives 27
     * here but 28 from dip2px.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 按每行 likeorder 张图片把图片排进 inflate 中
     */
    public static LinearLayout initView(final LinearLayout inflate, final List<String> urls, final int likeorder, final Context context) {
        // Lays out urls as square thumbnails, likeorder per row, appends the rows to inflate and
        // returns inflate; children it already had are kept. A null or empty list returns null and
        // touches nothing. likeorder must be positive because i % likeorder divides by it.
        mView = new View(context);
        if (urls != null && urls.size() >= 1) {
            com.android.volley.extra.ImageDisplayOptions options = new com.android.volley.extra.ImageDisplayOptions(0, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Round);
            options.loadingImage = R.drawable.preg_detail_default;
            LinearLayout mLinearLayout_p = new LinearLayout(context);
            mLinearLayout_p.setGravity(Gravity.CENTER_VERTICAL);
            mLinearLayout_p.setOrientation(LinearLayout.HORIZONTAL);

            // The thumbnail size comes from inflate's measured width, so inflate must already have
            // been measured; before layout the width is 0 and every thumbnail is 0 by 0. A width
            // of 800 with likeorder 3 gives 200-pixel squares, leaving a quarter of the width
            // free.
            int width_p = inflate.getMeasuredWidth();
            width_p = width_p / (likeorder + 1);
            int height_p = width_p;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width_p, height_p);
            // i runs from 1 to the list size, and a row closes whenever i is a multiple of
            // likeorder. With 5 urls and likeorder 3, images 1–3 form the first row (added at i =
            // 3), and images 4–5 form a second row that is added after the loop.
            for (int i = 1; i < urls.size() + 1; i++) {
                // Only the shared helper view gets this tag, so once the loop ends it holds the
                // last index. The log lines in the click handlers read that value, not the index
                // of the clicked image.
                mView.setTag(i);
                if (i % likeorder == 0) {
                    final ImageView mImageView_p = new ImageView(context);
                    mImageView_p.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    // Each image stores its 1-based position, and the click handler subtracts 1 to
                    // get the pager's zero-based index.
                    mImageView_p.setTag(i);
                    mImageView_p.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LogUtil.d("点击", ":::" + getView().getTag());
                            Intent intent = new Intent(context, ImagePagerActivity.class);
                            // The cast requires urls to be an ArrayList instance; any other List
                            // type throws ClassCastException when the image is tapped.
                            intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
                            intent.putExtra("image_index", (Integer) v.getTag() - 1);
                            context.startActivity(intent);

                        }
                    });
                    ImageUtils.loadBlurCenterCrop(context, ApiUrls.getImageBaseUrl() + urls.get(i - 1), mImageView_p, R.drawable.placeholder);
                    mImageView_p.setPadding(10, 5, 5, 0);
                    mLinearLayout_p.addView(mImageView_p, layoutParams);
                    inflate.addView(mLinearLayout_p);
                    // A fresh row container starts after each full row, so later images don't join
                    // the row that was just added.
                    mLinearLayout_p = new LinearLayout(context);
                    mLinearLayout_p.setOrientation(LinearLayout.HORIZONTAL);
                    mLinearLayout_p.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    final ImageView mImageView_p = new ImageView(context);
                    mImageView_p.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ImageUtils.loadBlurCenterCrop(context, ApiUrls.getImageBaseUrl() + urls.get(i - 1), mImageView_p, R.drawable.placeholder);
                    mImageView_p.setPadding(10, 5, 5, 0);
                    mImageView_p.setTag(i);
                    mImageView_p.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LogUtil.d("点击", getView().getTag() + ":::");
                            Intent intent = new Intent(context, ImagePagerActivity.class);
                            // This branch passes the list through the Serializable overload of
                            // putExtra, while the row-closing branch uses putStringArrayListExtra.
                            // Both use the same "image_urls" key.
                            intent.putExtra("image_urls", (ArrayList<String>) urls);
                            intent.putExtra("image_index", (Integer) v.getTag() - 1);
                            context.startActivity(intent);

                        }
                    });

                    mLinearLayout_p.addView(mImageView_p, layoutParams);

                }
            }
            // A partial last row exists only when the count is not a multiple of likeorder.
            // Otherwise the current container is the empty one created after the last full row,
            // and it is not added.
            if (urls.size() % likeorder != 0) {
                inflate.addView(mLinearLayout_p);
            }
            return inflate;
        } else {
            return null;
        }
    }

    /**
     * Returns the helper view that initView created most recently.
     */
    static View getView() {
        return mView;
    }

    /**
     * context must also implement OnItemClickListener2, because it is cast to receive the item
     * clicks; otherwise ClassCastException is thrown before the sheet shows.
     */
    public static void alertShow6(Context context, String Title, String[] value) {
        new com.bigkoo.alertview.AlertView(Title, null, "取消", null, value, context,
                com.bigkoo.alertview.AlertView.Style.ActionSheet, (OnItemClickListener2) context).show();
    }

    /**
     * 添加/取消 面罩效果
     */
    public static void backgroundAlpha(float bgAlpha, Activity mActivity) {
        // Changes the whole window's alpha. A value below 1 stays in effect until another call
        // sets 1f again.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * 通过出生日期，返回年龄
     *
     * @param birthDate 出生日期 (字符串格式: 2012-01-01)
     * @return 年龄描述，解析失败时为空串
     */
    public static String birthdayToAge(String birthDate) {
        // ymd holds years, months and days and starts at zero, so any branch that sets nothing
        // falls through to "本月出生".
        int[] ymd = new int[3];
        int resultYear;// 年
        try {
            Date birth = new SimpleDateFormat("yyyy-MM-dd").parse(birthDate);
            Calendar cal = Calendar.getInstance();
            // A birth date after now throws here, and the catch below turns that into "".
            if (cal.getTime().before(birth)) {
                throw new IllegalArgumentException("出生时间大于当前时间!");
            }
            int yearNow = cal.get(Calendar.YEAR);
            int monthNow = cal.get(Calendar.MONTH) + 1;
            int dayNow = cal.get(Calendar.DAY_OF_MONTH);
            cal.setTime(birth);
            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH) + 1;
            int dayBirth = cal.get(Calendar.DAY_OF_MONTH);
            resultYear = yearNow - yearBirth;
            // Same calendar year: months and days count forward from the birth month. When the
            // birth day hasn't been reached, one month is borrowed and the day field becomes the
            // current day of the month. Birth month 3 day 20 with today at month 5 day 10 gives 1
            // month and 10 days, shown as "1月".
            if (resultYear == 0) {
                if (monthNow == monthBirth) {
                    if (dayBirth == dayNow) {
                        ymd[0] = 0;
                        ymd[1] = 0;
                        ymd[2] = 0;
                    }
                } else if (monthNow > monthBirth) {
                    if (dayNow >= dayBirth) {
                        ymd[0] = 0;
                        ymd[1] = (monthNow - monthBirth);
                        ymd[2] = (dayNow - dayBirth);
                    } else {
                        ymd[0] = 0;
                        ymd[1] = (monthNow - monthBirth - 1);
                        ymd[2] = (dayNow);
                    }
                }
            } else {
                // Earlier years. Birth month 8 day 15 one year back, with today at month 5 day 10,
                // takes the last branch: 0 years and 12 + 5 - 1 - 8 = 8 months, shown as "8月".
                if (monthBirth < monthNow) {
                    if (dayNow >= dayBirth) {
                        ymd[0] = (resultYear);
                        ymd[1] = (monthNow - monthBirth);
                        ymd[2] = (dayNow - dayBirth);
                    } else {
                        ymd[0] = (resultYear);
                        ymd[1] = (monthNow - monthBirth - 1);
                        ymd[2] = (dayNow);
                    }
                } else if (monthBirth == monthNow) {
                    if (dayNow >= dayBirth) {
                        ymd[0] = (resultYear);
                        ymd[1] = (0);
                        ymd[2] = (dayNow - dayBirth);
                    } else {
                        ymd[0] = (resultYear - 1);
                        ymd[1] = (0);
                        ymd[2] = (dayNow);
                    }

                } else if (monthBirth > monthNow) {
                    ymd[0] = (resultYear - 1);
                    ymd[1] = (12 + monthNow - 1 - monthBirth);
                    ymd[2] = (dayNow);
                }
            }
            // Years come with months when both are nonzero, otherwise years alone. Below a year
            // the result is months alone, then days alone, then "本月出生".
            if (ymd[0] > 0) {
                if (ymd[1] > 0) {
                    return ymd[0] + "岁" + ymd[1] + "月";
                } else {
                    return ymd[0] + "岁";
                }
            } else {
                if (ymd[1] > 0) {
                    return ymd[1] + "月";
                } else if (ymd[2] > 0) {
                    return ymd[2] + "天";
                } else {
                    return "本月出生";
                }

            }

        } catch (Exception e) {
            // Covers parse failures and the future-date exception thrown above.
            return "";
        }
    }


    /**
     * 从三天后开始，在今天起的若干天内取出指定星期几的日期
     *
     * @param today 从今天起检查的天数
     * @param day   星期几（Calendar.DAY_OF_WEEK）
     * @return
     */
    public static ArrayList<Date> getdata(int today, int day) {
        // cd marks three days from now, and cd2 walks forward one day per step starting from now.
        // A day is kept when it is at least three days ahead and falls on day, a
        // Calendar.DAY_OF_WEEK value. So today = 14 with Calendar.TUESDAY returns the Tuesdays
        // among offsets 3 to 13. Kept dates carry the current time of day.
        ArrayList<Date> ret = new ArrayList<Date>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cd = Calendar.getInstance();
        cd.add(Calendar.DAY_OF_YEAR, 3);
        Calendar cd2 = Calendar.getInstance();
        for (int i = 0; i < today; i++) {
            // cd2 was created just after cd, so at step 3 its millisecond value is already at or
            // past cd, and offset 3 counts.
            if (cd.getTimeInMillis() <= cd2.getTimeInMillis() && cd2.get(Calendar.DAY_OF_WEEK) == day) {
                System.out.println("星期二：" + sdf.format(cd2.getTime()));
                ret.add(cd2.getTime());
            }
            // Setting DATE beyond the month's length rolls into the next month because Calendar is
            // lenient, so day 31 + 1 in a 31-day month becomes day 1 of the following month.
            cd2.set(Calendar.DATE, cd2.get(Calendar.DATE) + 1);
        }

        return ret;
    }

    /**
     * 返回当前年、月（从0开始）以及年
     *
     * @return [year, month, year]
     */
    public static int[] getCalender() {
        Calendar calendar = Calendar.getInstance();
        int years = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.YEAR);
        int[] date = new int[3];
        date[0] = years;
        date[1] = month;
        date[2] = day;

        return date;
    }


    /**
     * day is a signed day offset from today. Setting DAY_OF_MONTH past the month's end is
     * normalised by the lenient Calendar, so the 28th plus "5" lands on the 2nd of the next month
     * after a 31-day month, or the 3rd after a 30-day one. A non-numeric day or a bad pattern
     * gives "".
     */
    public static String calculatePreDate(String day, String outformat) {
        try {
            int i = Integer.parseInt(day);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + i);
            return new SimpleDateFormat(outformat).format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    public static String calculatePreDate(String day) {
        // In SimpleDateFormat, "yyy" prints the full year, the same as "yyyy".
        return calculatePreDate(day, "yyy年MM月dd日");

    }

    public static String calculatePreDate2(String day) {
        try {
            int i = Integer.parseInt(day);
            Calendar calendar = Calendar.getInstance();
            // Goes one day further than calculatePreDate and keeps only year and month, so an
            // offset of 0 on a month's last day already reports the next month.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + i + 1);
            return new SimpleDateFormat("yyy年MM月").format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String identityFillBirthday(String identity) {
        // Reads characters 6–13 as yyyyMMdd, the 18-character identity layout: "YYYYMMDD" there
        // becomes "YYYY-MM-DD". A string shorter than 14 characters throws
        // StringIndexOutOfBoundsException.
        String result = identity.substring(6, 14);
        return result.substring(0, 4) + "-" + result.substring(4, 6) + "-"
                + result.substring(6, 8);
    }


    /**
     * 取得一个月有多少天,根据year，month
     */
    public static int getDaysByYearMonth(int year, int month) {
        // roll changes only the date field and wraps within the month, so rolling day 1 back by
        // one gives the month's last day without moving the month. month is 1-based: 2 in a leap
        // year gives 29, and 4 gives 30.
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 取得当前的日期，统一为yyyy:MM:dd HH:mm:ss格式
     */
    public static String getCurrentDate() {
        // Uses colons as separators, unlike the dashes of getCurrentDateHH, so strings from one
        // don't parse with the other's pattern.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");

        return sdf.format(date);
    }


    /**
     * 取得当前的日期，统一为yyyy-MM-dd HH:mm:ss格式
     */
    public static String getCurrentDateHH() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return sdf.format(date);
    }


    /**
     * 取得当前的日期，统一为yyyy:MM:dd格式
     */
    public static String getCurrentDateYmd() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd");

        return sdf.format(date);
    }


    public static String getCurrentTime() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        return sdf.format(date);
    }


    /**
     * 传入格式获取当前时间
     */
    public static String getCurrentTimeFormat(String format) {
        // format must be a valid SimpleDateFormat pattern; an invalid one throws
        // IllegalArgumentException to the caller.
        Date date = new Date();
        DateFormat df = new SimpleDateFormat(format);

        return df.format(date);
    }


    /**
     * 获取当前时间为宝宝在肚子里的多少天
     */
    public static int getUserGestationDayNum() {
        // Day count from a "weeks+days" gestation string, taken from the saved user info or else
        // from the "gestation" preference: "12+3" gives 12 × 7 + 3 = 87.
        String strstr = "0";
        int dayint = 0;
        try {
            if (getUserInfo() != null) {
                strstr = getUserInfo().getMothersData().getGestation();
            } else {
                strstr = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "gestation", "0");
            }
            // Any failure gives 0. The preference default "0" has no part after "+", so
            // weeksAndDays[1] is out of bounds, and user info without mothers data throws before
            // any parsing.
            String[] weeksAndDays = strstr.split("\\+");
            dayint = Integer.parseInt(weeksAndDays[0]) * 7 + Integer.parseInt(weeksAndDays[1]);
            LogUtil.d("strstr", strstr + "::" + dayint);
            return dayint;
        } catch (Exception e) {
            e.printStackTrace();
        }


        return 0;
    }

    /**
     * Rounds a started week up: "12+0" gives 12 and "12+3" gives 13. Errors, including a string
     * without "+", give 0.
     */
    public static int getmUserGestation() {
        try {
            String gestation;
            if (getUserInfo() != null) {
                gestation = getUserInfo().getMothersData().getGestation();
            } else {
                gestation = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "gestation", "0");
            }
            String[] weeksAndDays = gestation.split("\\+");
            // trim lets "12+ 0" count as a whole week as well.
            return "0".equals(weeksAndDays[1].trim()) ? Integer.parseInt(weeksAndDays[0]) : Integer.parseInt(weeksAndDays[0]) + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns whole weeks only while the baby state is "1". The state is read from ConfigCache, or
     * from the "key_babe_state" preference when the cache is empty, and any other state gives 0.
     * "20+5" gives 20.
     */
    public static int getUserGestation() {
        String babyState = (String) ConfigCache.getObject("key_babe_state");
        if (TextUtils.isEmpty(babyState)) {
            babyState = SharedPrefUtils.getPrefs().getString("key_babe_state", "");
        }
        if (!"1".equals(babyState)) {
            return 0;
        }
        int week = 0;
        int dayint = 0;
        try {
            if (getUserInfo() != null) {
                week = Integer.parseInt(getUserInfo().getMothersData().getGestation().split("\\+")[0]);
            } else {
                week = Integer.parseInt(((String) SharedPrefUtils.getValue(MinoVioApplication.instance, "gestation", "0")).split("\\+")[0]);
            }
            dayint = week;
            return dayint;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayint;
    }

    /**
     * Moves a due date back 279 days to the matching last-period date, the reverse of the 279-day
     * step in caulatePregTime. A null date leaves the calendar at now, so the result is the
     * current time rather than null.
     */
    public static Date getCurMenstruation(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
            c.add(Calendar.DATE, -279);
        }
        return c.getTime();
    }

    /**
     * The same 279-day step as getCurMenstruation, printed as yyyy年MM月dd日; a null date prints
     * today.
     */
    public static String curMenstruation(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
            c.add(Calendar.DATE, -279);
        }
        return parseToString(c.getTime(), "yyyy年MM月dd日");
    }

    /**
     * 上个月经，带格式
     */
    public static String curMenstruationTwo(Date date, String format) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
            c.add(Calendar.DATE, -279);
        }
        return parseToString(c.getTime(), format);
    }

    /*
     * 由末次月经推算预产期，带格式
     * */
    public static String caulatePregTime(Date date, String fromtstr) {
        // Passes 279 to DateFormatTool.addTime, the same span that getCurMenstruation subtracts.
        return DateFormatTool.addTime(date, fromtstr, 0, 0, 279);
    }


    public static String caulatePregTime(Date date) {
        return DateFormatTool.addTime(date, "yyyy年MM月dd日", 0, 0, 279);
    }


    /**
     * Returns the two-digit month of a "yyyy-MM-dd" value. The lenient parse accepts one-digit
     * parts, so "YYYY-3-7" comes back as "03".
     */
    public static String getMorthFormat(String date1) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date mondayDate = null;
        try {
            mondayDate = sdf.parse(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(mondayDate).split("-")[1];
    }

    /**
     * 获取从指定日期到今天的所有日期
     */
    public static List<Date> calculatorHorizontalData(String datestr) {
        // Lists every day from datestr up to today with both ends included, so a start three days
        // back gives four dates. Any parse failure returns null, and a start after today returns a
        // list holding only that start.
        SimpleDateFormat sdf = null;
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date mondayDate = sdf.parse(datestr);
            Date tuesdayDate = sdf.parse(getCurrentDate("yyyy-MM-dd"));
            return dateSplit(mondayDate, tuesdayDate);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 从开始日期到结束日期分割之间的天数
     */
    private static List<Date> dateSplit(Date startDate, Date endDate) {
        // step counts whole 24-hour periods between the two dates. The list always begins with
        // startDate and then gains one entry per step.
        Long spi = endDate.getTime() - startDate.getTime();
        Long step = spi / (24 * 60 * 60 * 1000);// 相隔天数

        List<Date> dateList = new ArrayList<Date>();
        dateList.add(startDate);
        for (int i = 1; i <= step; i++) {
            // Each entry is the previous one plus 86,400,000 ms, a fixed length rather than a
            // calendar day.
            dateList.add(new Date(dateList.get(i - 1).getTime()
                    + (24 * 60 * 60 * 1000)));// 比上一天多一天
        }
        return dateList;
    }

    /**
     * Absolute difference floored to whole days, so argument order doesn't matter: dates 36 hours
     * apart give 1.
     */
    public static int calculateDayIn(Date maxDate, Date showDate) {
        long longDate = Math.abs(maxDate.getTime() - showDate.getTime());
        long m = longDate / (1000 * 60 * 60 * 24);

        return (int) m;
    }

    /**
     * Both strings must be non-empty and parse with format; otherwise the result is 0, the same as
     * for two equal dates.
     */
    public static int calculateDayIn(String maxDate, String showDate, String format) {
        if (!TextUtils.isEmpty(maxDate) && !TextUtils.isEmpty(showDate)) {
            DateFormat format2 = new SimpleDateFormat(format);
            try {
                return calculateDayIn(format2.parse(maxDate), format2.parse(showDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /*
     * 传实际时间计算周
     * */
    public static String calculateWeekIn(Date maxDate, Date showDate) {
        // Splits the day count into weeks and days, so 100 days gives "14+2". From 280 days on
        // (week 40 or more) the result is capped at "39+6".
        int day = calculateDayIn(maxDate, showDate);
        int week = day / 7;
        int mWeek = day % 7;
        return (week >= 40) ? "39+6" : (week + "+" + mWeek);
    }

    /*
     * 返回指定时间格式的day
     * */
    public static String parseToString(Date date, String fromat) {
        // A null date returns null rather than throwing, so callers must handle a null string.
        if (date == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(fromat);
        return sdf.format(date);
    }

    /**
     * 判断目标时间是否在当前时间之前
     */
    public static boolean isGetTimebeforeNow(Date date) {

        // True only when date is strictly earlier than now; the same millisecond gives false.
        Date now = new Date(System.currentTimeMillis());
        return now.after(date);
    }


    public static boolean isGetTimeAfterNow(Date date) {

        Date now = new Date(System.currentTimeMillis());
        return date.after(now);
    }

    /**
     * 判断目标时间是否在当前时间之前，解析失败时抛出 ParseException
     */
    public static boolean isGetTimebeforeNow(String date, String fromtstr) throws ParseException {

        // Throws the declared ParseException unchanged. The catch of Throwable passes it, and any
        // other error, through sneakyThrow.
        SimpleDateFormat sdf = new SimpleDateFormat(fromtstr);

        try {
            Date dateOne = sdf.parse(date);
            Date now = new Date(System.currentTimeMillis());
            return now.after(dateOne);

        } catch (Throwable e) {
            // sneakyThrow never returns; the throw keyword here only tells the compiler that this
            // path ends.
            throw sneakyThrow(e);
        }

    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is,
        // checked or not. At this call site T is inferred as RuntimeException, so the compiler
        // asks for no throws clause.
        throw (T) thrown;
    }


    public static boolean isGetTimeAfterNow(String date, String fromtstr) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat(fromtstr);
        // Unlike the overload above, failures propagate straight from parse.
        Date dateOne = sdf.parse(date);
        Date now = new Date(System.currentTimeMillis());
        return dateOne.after(now);

    }


    /*-------------------------按日期补齐数据并推算孕周-------------------------------*/
    public static List<DataBean> fillData(List<DataBean> dataBeans, Context context) {
        // gestation is today's pregnancy day count from getGestation(context); 0 selects the
        // branches that reuse each record's own "week,day" string. Records must already be sorted
        // by ascending yyyy-MM-dd date, as initData with ascending true leaves them, because every
        // gap is measured from the previous record.
        int gestation = getGestation(context);
        // null or empty input is returned unchanged.
        if (dataBeans == null || dataBeans.size() == 0) {
            return dataBeans;
        }
        // With a single record, gap days between it and today are appended to that same list,
        // which is returned. With several records a new list is built, so only this path changes
        // the caller's list.
        if (dataBeans.size() == 1) {

            // A record dated today needs no padding.
            if (DateFormatTool.compareDate(dataBeans.get(0).getDateFormat(), getTime(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd") == 0) {
                return dataBeans;
            }

            // Filler days j run from 1 to intervalDay2 - 1, so today itself is never added.
            int intervalDay2 = DateFormatTool.intervalDay(dataBeans.get(0).getDateFormat(), getTime(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
            String date = "0,0";
            if (gestation > 0) {
                // When the interval exceeds gestation, the gap reaches back past the pregnancy
                // start: fillers before that start get "0,0" and the rest count up from 0. With
                // interval 10 and gestation 5, j = 1..4 get "0,0", and j = 5..9 get dayOne = 5 -
                // 10 + j = 0..4, shown as "0,0" to "0,4".
                if (intervalDay2 > gestation) {
                    for (int j = 1; j < intervalDay2; j++) {
                        int week = 0;
                        int day = 0;
                        if (j < intervalDay2 - gestation) {
                            DataBean dataBean = new DataBean();
                            dataBean.setValue(0);
                            date = week + "," + day;
                            dataBean.setGestation(date);
                            dataBean.setDateFormat(DateFormatTool.advancedDayToDatestr(dataBeans.get(0).getDateFormat(), "yyyy-MM-dd", "yyyy-MM-dd", j));
                            dataBeans.add(dataBean);
                        } else {
                            int dayOne = gestation - intervalDay2 + j;
                            week = dayOne / 7;
                            day = dayOne % 7;
                            DataBean dataBean = new DataBean();
                            dataBean.setValue(0);
                            date = week + "," + day;
                            dataBean.setGestation(date);
                            dataBean.setDateFormat(DateFormatTool.advancedDayToDatestr(dataBeans.get(0).getDateFormat(), "yyyy-MM-dd", "yyyy-MM-dd", j));
                            dataBeans.add(dataBean);
                        }
                    }
                } else {
                    // Interval within gestation: each filler's day count is gestation -
                    // intervalDay2 + j. Gestation 100 and interval 4 give 97, 98 and 99 for j =
                    // 1..3, shown as "13,6", "14,0" and "14,1".
                    for (int j = 1; j < intervalDay2; j++) {
                        int dayOne = gestation - intervalDay2 + j;
                        int week = dayOne / 7;
                        int day = dayOne % 7;
                        DataBean dataBean = new DataBean();
                        dataBean.setValue(0);
                        date = week + "," + day;
                        dataBean.setGestation(date);
                        dataBean.setDateFormat(DateFormatTool.advancedDayToDatestr(dataBeans.get(0).getDateFormat(), "yyyy-MM-dd", "yyyy-MM-dd", j));
                        dataBeans.add(dataBean);
                    }
                }
            } else {
                // No current gestation: fillers continue from the record's own "week,day" plus j,
                // capped at 279 days, so "10,2" (72 days) gives "10,3" for j = 1. An empty value,
                // or one that parses to 0, is copied unchanged to every filler.
                for (int j = 1; j < intervalDay2; j++) {
                    date = dataBeans.get(0).getGestation();
                    int gestationInt = 0;
                    if (!TextUtils.isEmpty(dataBeans.get(0).getGestation())) {
                        String gestation2 = dataBeans.get(0).getGestation();
                        String[] gestations = gestation2.split(",");
                        // A value without a comma is read as whole weeks, so "10" counts as 70
                        // days.
                        if (gestations.length == 2) {
                            int weeks = 0;
                            int days = 0;
                            try {
                                weeks = Integer.parseInt(gestations[0]);
                                days = Integer.parseInt(gestations[1]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            gestationInt = weeks * 7 + days;
                        } else {
                            int weeks = 0;
                            try {
                                weeks = Integer.parseInt(gestations[0]);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            gestationInt = weeks * 7;
                        }
                    }
                    if (gestationInt != 0) {
                        gestationInt = gestationInt + j;
                        gestationInt = gestationInt > 279 ? 279 : gestationInt;
                        int week = gestationInt / 7;
                        int day = gestationInt % 7;
                        date = week + "," + day;
                    }
                    DataBean dataBean = new DataBean();
                    dataBean.setValue(0);
                    dataBean.setGestation(date);
                    dataBean.setDateFormat(DateFormatTool.advancedDayToDatestr(dataBeans.get(0).getDateFormat(), "yyyy-MM-dd", "yyyy-MM-dd", j));
                    dataBeans.add(dataBean);
                }
            }
            return dataBeans;
        }
        //检测中间补零
        List<DataBean> dataBeans2 = new ArrayList<>();
        // With several records, intervalDay measures the first record against today and decides
        // which of the three layouts below applies.
        int intervalDay = DateFormatTool.intervalDay(dataBeans.get(0).getDateFormat(), getTime(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
        if (gestation > 0) {
            // First record before the pregnancy start (its interval to today exceeds gestation):
            // it is pinned to "0,0".
            if (intervalDay > gestation) {
                dataBeans.get(0).setGestation("0,0");
                dataBeans2.add(dataBeans.get(0));
                for (int i = 1; i < dataBeans.size(); i++) {
                    // For each pair, the previous record's interval to today decides whether the
                    // pair still lies before the start.
                    int intervalDayAll2 = DateFormatTool.intervalDay(dataBeans.get(i - 1).getDateFormat(), getTime(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
                    if (intervalDayAll2 > gestation) {
                        int intervalDayAll = DateFormatTool.intervalDay(dataBeans.get(i - 1).getDateFormat(), dataBeans.get(i).getDateFormat(), "yyyy-MM-dd");

                        // Duplicate date: the later record is skipped and never copied into the
                        // result.
                        if (intervalDayAll == 0) {
                            continue;
                        } else if (intervalDayAll == 1) {
                            dataBeans.get(i).setGestation("0,0");
                            dataBeans2.add(dataBeans.get(i));
                        } else {
                            //补齐数据头
                            String date2 = "0,0";

                            // intervalDay3 places the current record. When it also lies before the
                            // start, every filler in the gap is "0,0".
                            int intervalDay3 = DateFormatTool.intervalDay(dataBeans.get(i).getDateFormat(), getTime(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
                            if (intervalDay3 > gestation) {
                                for (int j = 1; j < intervalDayAll; j++) {
                                    int week = 0;
                                    int day = 0;

                                    DataBean dataBean = new DataBean();
                                    dataBean.setValue(0);
                                    date2 = week + "," + day;
                                    dataBean.setGestation(date2);
                                    dataBean.setDateFormat(DateFormatTool.advancedDayToDatestr(dataBeans.get(i - 1).getDateFormat(), "yyyy-MM-dd", "yyyy-MM-dd", j));
                                    dataBeans2.add(dataBean);

                                }
                            } else {
                                // The gap crosses the start day. Fillers before it stay "0,0", and
                                // from the start on, intervalDay4 = j - (intervalDayAll2 -
                                // gestation) counts days since the start. With the previous record
                                // 12 days back and gestation 9, filler j = 3 is day 0 and j = 5 is
                                // day 2, "0,2".
                                for (int j = 1; j < intervalDayAll; j++) {
                                    int intervalDay4 = j - (intervalDayAll2 - gestation);
                                    int week = 0;
                                    int day = 0;
                                    if (j < intervalDayAll2 - gestation) {
                                        DataBean dataBean = new DataBean();
                                        dataBean.setValue(0);
                                        date2 = week + "," + day;
                                        dataBean.setGestation(date2);
                                        dataBean.setDateFormat(DateFormatTool.advancedDayToDatestr(dataBeans.get(i - 1).getDateFormat(), "yyyy-MM-dd", "yyyy-MM-dd", j));
                                        dataBeans2.add(dataBean);
                                    } else {
                                        week = intervalDay4 / 7;
                                        day = intervalDay4 % 7;
                                        DataBean dataBean = new DataBean();
                                        dataBean.setValue(0);
                                        date2 = week + "," + day;
                                        dataBean.setGestation(date2);
                                        dataBean.setDateFormat(DateFormatTool.advancedDayToDatestr(dataBeans.get(i - 1).getDateFormat(), "yyyy-MM-dd", "yyyy-MM-dd", j));
                                        dataBeans2.add(dataBean);
                                    }

                                }
                            }
                            // The current record becomes "0,0" before the start, or else
                            // |intervalDay3 - gestation| days. With gestation 100 and a record 4
                            // days back, 96 days gives "13,5".
                            intervalDay3 = DateFormatTool.intervalDay(dataBeans.get(i).getDateFormat(), getTime(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
                            if (intervalDay3 > gestation) {
                                dataBeans.get(i).setGestation("0,0");
                                dataBeans2.add(dataBeans.get(i));
                            } else {
                                int step = Math.abs(intervalDay3 - gestation);
                                int week = step / 7;
                                int day = step % 7;
                                dataBeans.get(i).setGestation(week + "," + day);
                                dataBeans2.add(dataBeans.get(i));
                            }
                        }
                    } else {
                        int intervalDayAll = DateFormatTool.intervalDay(dataBeans.get(i - 1).getDateFormat(), dataBeans.get(i).getDateFormat(), "yyyy-MM-dd");
                        if (intervalDayAll == 0) {
                            continue;
                        } else if (intervalDayAll == 1) {
                            // A next-day record takes the previous value plus one. An empty or
                            // "39,6" previous value skips the parse and leaves the base at 1, so
                            // the record gets "0,2". "10,6" (76 days) gives 77, shown as "11,0".
                            int gestationInt = 1;
                            if (!TextUtils.isEmpty(dataBeans.get(i - 1).getGestation()) && !TextUtils.equals("39,6", dataBeans.get(i - 1).getGestation())) {
                                String gestation2 = dataBeans.get(i - 1).getGestation();
                                String[] gestations = gestation2.split(",");
                                if (gestations.length == 2) {
                                    int weeks = 0;
                                    int days = 0;
                                    try {
                                        weeks = Integer.parseInt(gestations[0]);
                                        days = Integer.parseInt(gestations[1]);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    gestationInt = weeks * 7 + days;
                                } else {
                                    int weeks = 0;
                                    try {
                                        weeks = Integer.parseInt(gestations[0]);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    gestationInt = weeks * 7;
                                }
                            }

                            gestationInt = gestationInt + 1;
                            int week = gestationInt / 7;
                            int day = gestationInt % 7;
                            String date2 = week + "," + day;
                            dataBeans.get(i).setGestation(date2);
                            dataBeans2.add(dataBeans.get(i));
                        } else {

                            // Longer gap: fillers continue one day at a time from the previous
                            // value, clamped to 0..280. When that value is empty, "39,6" or parses
                            // to 0, the fillers copy the previous string unchanged. "10,6" with a
                            // 3-day gap yields "11,0" and "11,1".
                            String date = dataBeans.get(i - 1).getGestation();
                            int gestationInt = 0;
                            if (!TextUtils.isEmpty(dataBeans.get(i - 1).getGestation()) && !TextUtils.equals("39,6", dataBeans.get(i - 1).getGestation())) {
                                String gestation2 = dataBeans.get(i - 1).getGestation();
                                String[] gestations = gestation2.split(",");
                                if (gestations.length == 2) {
                                    int weeks = 0;
                                    int days = 0;
                                    try {
                                        weeks = Integer.parseInt(gestations[0]);
                                        days = Integer.parseInt(gestations[1]);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    gestationInt = weeks * 7 + days;
                                } else {
                                    int weeks = 0;
                                    try {
                                        weeks = Integer.parseInt(gestations[0]);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    gestationInt = weeks * 7;
                                }
                            }

                            for (int j = 1; j < intervalDayAll; j++) {

                                if (gestationInt != 0) {
                                    gestationInt = gestationInt + 1;
                                    gestationInt = gestationInt < 0 ? 0 : gestationInt;
                                    gestationInt = gestationInt > 280 ? 280 : gestationInt;
                                    int week = gestationInt / 7;
                                    int day = gestationInt % 7;
                                    date = week + "," + day;
                                }
                                DataBean dataBean = new DataBean();
                                dataBean.setValue(0);
                                dataBean.setGestation(date);
                                dataBean.setDateFormat(DateFormatTool.advancedDayToDatestr(dataBeans.get(i - 1).getDateFormat(), "yyyy-MM-dd", "yyyy-MM-dd", j));
                                dataBeans2.add(dataBean);
                            }
                            // The record itself is recomputed from today's count rather than from
                            // the fillers: gestation minus its interval to today.
                            int intervalDay4 = gestation - DateFormatTool.intervalDay(dataBeans.get(i).getDateFormat(), getTime(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
                            dataBeans.get(i).setGestation(intervalDay4 / 7 + "," + intervalDay4 % 7);
                            dataBeans2.add(dataBeans.get(i));
                        }
                    }
                }
            } else {
                // First record inside the pregnancy: its value is gestation - intervalDay, so
                // gestation 100 and 4 days back give "13,5".
                int gestationInt = gestation - intervalDay;
                int firstWeek = gestationInt / 7;
                int firstDay = gestationInt % 7;
                DataBean firstBean = dataBeans.get(0);
                firstBean.setGestation(firstWeek + "," + firstDay);
                dataBeans2.add(dataBeans.get(0));

                for (int i = 1; i < dataBeans.size(); i++) {
                    int intervalDayAll = DateFormatTool.intervalDay(dataBeans.get(i - 1).getDateFormat(), dataBeans.get(i).getDateFormat(), "yyyy-MM-dd");
                    if (intervalDayAll == 0) {
                        continue;
                    }

                    if (intervalDayAll == 1) {
                        // Next-day record: the previous value plus one. Here the base for an empty
                        // or "39,6" previous value is 0, so the record becomes "0,1".
                        int gestationInt2 = 0;
                        if (!TextUtils.isEmpty(dataBeans.get(i - 1).getGestation()) && !TextUtils.equals("39,6", dataBeans.get(i - 1).getGestation())) {
                            String gestation2 = dataBeans.get(i - 1).getGestation();
                            String[] gestations = gestation2.split(",");
                            if (gestations.length == 2) {
                                int weeks = 0;
                                int days = 0;
                                try {
                                    weeks = Integer.parseInt(gestations[0]);
                                    days = Integer.parseInt(gestations[1]);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                gestationInt2 = weeks * 7 + days;
                            } else {
                                int weeks = 0;
                                try {
                                    weeks = Integer.parseInt(gestations[0]);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                gestationInt2 = weeks * 7;
                            }
                        }
                        gestationInt2 = gestationInt2 + 1;
                        int week = gestationInt2 / 7;
                        int day = gestationInt2 % 7;
                        String date2 = week + "," + day;
                        dataBeans.get(i).setGestation(date2);
                        dataBeans2.add(dataBeans.get(i));
                    } else {
                        // The same gap filling as in the branch above, and the record again takes
                        // gestation minus its interval to today.
                        String date = dataBeans.get(i - 1).getGestation();
                        int gestationInt2 = 0;
                        if (!TextUtils.isEmpty(dataBeans.get(i - 1).getGestation()) && !TextUtils.equals("39,6", dataBeans.get(i - 1).getGestation())) {
                            String gestation2 = dataBeans.get(i - 1).getGestation();
                            String[] gestations = gestation2.split(",");
                            if (gestations.length == 2) {
                                int weeks = 0;
                                int days = 0;
                                try {
                                    weeks = Integer.parseInt(gestations[0]);
                                    days = Integer.parseInt(gestations[1]);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                gestationInt2 = weeks * 7 + days;
                            } else {
                                int weeks = 0;
                                try {
                                    weeks = Integer.parseInt(gestations[0]);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                gestationInt2 = weeks * 7;
                            }
                        }
                        for (int j = 1; j < intervalDayAll; j++) {
                            if (gestationInt2 != 0) {
                                gestationInt2 = gestationInt2 + 1;
                                gestationInt2 = gestationInt2 < 0 ? 0 : gestationInt2;
                                gestationInt2 = gestationInt2 > 280 ? 280 : gestationInt2;
                                int week = gestationInt2 / 7;
                                int day = gestationInt2 % 7;
                                date = week + "," + day;
                            }
                            DataBean dataBean = new DataBean();
                            dataBean.setValue(0);
                            dataBean.setGestation(date);
                            dataBean.setDateFormat(DateFormatTool.advancedDayToDatestr(dataBeans.get(i - 1).getDateFormat(), "yyyy-MM-dd", "yyyy-MM-dd", j));
                            dataBeans2.add(dataBean);
                        }
                        int intervalDay4 = gestation - DateFormatTool.intervalDay(dataBeans.get(i).getDateFormat(), getTime(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
                        dataBeans.get(i).setGestation(intervalDay4 / 7 + "," + intervalDay4 % 7);
                        dataBeans2.add(dataBeans.get(i));
                    }
                }
            }

        } else {
            // No current gestation: records keep their stored values, next-day records are copied
            // unchanged, and only the gap fillers are computed from the previous record.
            dataBeans2.add(dataBeans.get(0));
            for (int i = 1; i < dataBeans.size(); i++) {
                int intervalDayAll = DateFormatTool.intervalDay(dataBeans.get(i - 1).getDateFormat(), dataBeans.get(i).getDateFormat(), "yyyy-MM-dd");
                if (intervalDayAll == 0) {
                    continue;
                }

                if (intervalDayAll == 1) {
                    dataBeans2.add(dataBeans.get(i));
                } else {
                    String date = dataBeans.get(i - 1).getGestation();

                    int gestationInt = 0;
                    if (!TextUtils.isEmpty(dataBeans.get(i - 1).getGestation()) && !TextUtils.equals("39,6", dataBeans.get(i - 1).getGestation())) {
                        String gestation2 = dataBeans.get(i - 1).getGestation();
                        String[] gestations = gestation2.split(",");
                        if (gestations.length == 2) {
                            int weeks = 0;
                            int days = 0;
                            try {
                                weeks = Integer.parseInt(gestations[0]);
                                days = Integer.parseInt(gestations[1]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            gestationInt = weeks * 7 + days;
                        } else {
                            int weeks = 0;
                            try {
                                weeks = Integer.parseInt(gestations[0]);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            gestationInt = weeks * 7;
                        }
                    }
                    for (int j = 1; j < intervalDayAll; j++) {

                        if (gestationInt != 0) {
                            gestationInt = gestationInt + 1;
                            gestationInt = gestationInt < 0 ? 0 : gestationInt;
                            gestationInt = gestationInt > 280 ? 280 : gestationInt;
                            int week = gestationInt / 7;
                            int day = gestationInt % 7;
                            date = week + "," + day;
                        }
                        DataBean dataBean = new DataBean();
                        dataBean.setValue(0);
                        dataBean.setGestation(date);
                        dataBean.setDateFormat(DateFormatTool.advancedDayToDatestr(dataBeans.get(i - 1).getDateFormat(), "yyyy-MM-dd", "yyyy-MM-dd", j));
                        dataBeans2.add(dataBean);
                    }
                    // Unlike the branches that have a gestation, the record after a gap keeps its
                    // stored value.
                    dataBeans2.add(dataBeans.get(i));
                }
            }
        }
        return dataBeans2;
    }

    /**
     * Pads a date-sorted blood pressure list with beans that carry only a date, one for each
     * absent day, and keeps each record after its gap. A single record comes back as the same
     * list; an empty list reaches get(0) and throws IndexOutOfBoundsException.
     */
    public static List<BloodPressureBean> fillData(List<BloodPressureBean> bloodPressureBeans) {
        if (bloodPressureBeans.size() == 1) {
            return bloodPressureBeans;
        }
        List<BloodPressureBean> bloodPressureBeans2 = new ArrayList<>();
        //检测中间补零
        int intervalDay = DateFormatTool.intervalDay(bloodPressureBeans.get(0).getDateFormat(), getTime(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
        if (intervalDay > 0) {
            bloodPressureBeans2.add(bloodPressureBeans.get(0));
            // i and j always step together with j = i + 1, so the loop visits each adjacent pair
            // once.
            for (int i = 0, j = 1; i < bloodPressureBeans.size() && j < bloodPressureBeans.size(); i++, j++) {
                int intervalDayAll2 = DateFormatTool.intervalDay(bloodPressureBeans.get(i).getDateFormat(), bloodPressureBeans.get(j).getDateFormat(), "yyyy-MM-dd");

                // Same-day pair: the later record is left out of the result.
                if (intervalDayAll2 == 0) {
                    continue;
                }

                if (intervalDayAll2 == 1) {
                    bloodPressureBeans2.add(bloodPressureBeans.get(j));
                } else {

                    // A gap of 3 adds fillers dated one and two days after record i, and then
                    // record j is added.
                    for (int m = 1; m < intervalDayAll2; m++) {
                        BloodPressureBean bloodPressureBean = new BloodPressureBean();
                        bloodPressureBean.setDateFormat(DateFormatTool.advancedDayToDatestr(bloodPressureBeans.get(i).getDateFormat(), "yyyy-MM-dd", "yyyy-MM-dd", m));
                        bloodPressureBeans2.add(bloodPressureBean);
                    }
                    //补齐最后一个
                    bloodPressureBeans2.add(bloodPressureBeans.get(j));
                }
            }
        }


        return bloodPressureBeans2;
    }

    /**
     * Compares the stored "userName" preference with the incoming name. Any difference, including
     * a null incoming name or the default "" before a first login, clears the cached mother
     * profile, so data cached for one user name is not shown under another.
     */
    private static void checkCacheData(String userName) {
        String localName = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "userName", "");
        if (!localName.equals(userName)) {
            clearCacheBellaLia();
        }
    }

    /**
     * Sets each profile key to "" rather than removing it. Keys that saveCacheMotherData writes
     * but this list omits, such as nextRemind, edcDate, curMenstruation, marckIsRead and UserName,
     * keep their values.
     */
    private static void clearCacheBellaLia() {
        SharedPrefUtils.putValue(MinoVioApplication.instance, "edc", "");
        SharedPrefUtils.putValue(MinoVioApplication.instance, "gestation", "");
        SharedPrefUtils.putValue(MinoVioApplication.instance, "hospitalName", "");
        SharedPrefUtils.putValue(MinoVioApplication.instance, "ic", "");
        SharedPrefUtils.putValue(MinoVioApplication.instance, "identity", "");
        SharedPrefUtils.putValue(MinoVioApplication.instance, "motherId", "");
        SharedPrefUtils.putValue(MinoVioApplication.instance, "motherName", "");
        SharedPrefUtils.putValue(MinoVioApplication.instance, "nextAntenataExamine", "");

        SharedPrefUtils.putValue(MinoVioApplication.instance, "nextAntenataExamineId", "");
        SharedPrefUtils.putValue(MinoVioApplication.instance, "nextClinic", "");
        SharedPrefUtils.putValue(MinoVioApplication.instance, "nickName", "");
        SharedPrefUtils.putValue(MinoVioApplication.instance, "roomId", "");
        SharedPrefUtils.putValue(MinoVioApplication.instance, "photo", "");

    }

    /**
     * Delegates to saveCacheMotherData, so getMothersData() must return non-null.
     */
    public static void saveCacheBellaLia(MothersResultInfo motherResultInfo) {
        saveCacheMotherData(motherResultInfo.getMothersData());
    }

    /**
     * checkCacheData must run before "userName" is overwritten. If the two calls swapped places,
     * the new name would be compared with itself and the profile would never be cleared.
     */
    public static void saveCacheLoginInfo(LoginResultInfo loginResultInfo) {
        String fax = loginResultInfo.getFax();
        String fax2 = loginResultInfo.getFax();
        String gender = loginResultInfo.getGender();
        boolean hashSend = loginResultInfo.getHashSend();
        String headIconUrl = loginResultInfo.getHeadIconUrl();
        String hospitalId = loginResultInfo.getHospitalId();
        String job = loginResultInfo.getJob();
        String mobile = loginResultInfo.getMobile();
        String mobile2 = loginResultInfo.getMobile2();
        String userName = loginResultInfo.getMUsername();
        String name = loginResultInfo.getName();
        SharedPrefUtils.putValue(MinoVioApplication.instance, "fax", fax);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "fax2", fax2);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "gender", gender);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "hashSend", hashSend);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "headIconUrl", headIconUrl);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "hospitalId", hospitalId);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "job", job);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "mobile", mobile);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "mobile2", mobile2);
        checkCacheData(userName);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "userName", userName);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "name", name);
    }

    public static void saveCacheMotherData(MothersResultInfo.MothersData mData) {
        String edc = mData.getEdc();
        //当预产期==281时，修正为==280
        if ("281".equals(edc)) {
            edc = "280";
        }
        String gestation = mData.getGestation();
        String hospitalName = mData.getHospitalName();
        String ic = mData.getIc();
        String identity = mData.getIdentity();
        String motherId = mData.getMotherId();
        String motherName = mData.getMotherName();
        String nextAntenataExamine = mData.getNextAntenataExamine();
        String nextAntenataExamineId = mData.getNextAntenataExamineId();
        String nextClinic = mData.getNextClinic();
        String nickName = mData.getNickName();
        String roomId = mData.getRoomId();
        String photo = mData.getPhoto();
        String nextRemind = mData.nextRemind;
        SharedPrefUtils.putValue(MinoVioApplication.instance, "edc", edc);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "gestation", gestation);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "hospitalName", hospitalName);
        // The "UserName" key (capital U) is separate from the "userName" key that
        // saveCacheLoginInfo writes and checkCacheData reads.
        SharedPrefUtils.putValue(MinoVioApplication.instance, "UserName", mData.getUserName());
        SharedPrefUtils.putValue(MinoVioApplication.instance, "ic", ic);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "identity", identity);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "motherId", motherId);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "motherName", motherName);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "nextAntenataExamine", nextAntenataExamine);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "nextRemind", nextRemind);

        SharedPrefUtils.putValue(MinoVioApplication.instance, "nextAntenataExamineId", nextAntenataExamineId);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "nextClinic", nextClinic);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "nickName", nickName);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "roomId", roomId);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "photo", photo);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "edcDate", mData.edcDate);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "curMenstruation", mData.curMenstruation);
        SharedPrefUtils.putValue(MinoVioApplication.instance, "marckIsRead", mData.isRead);

    }

    /**
     * 保存档案分数
     */
    public static void saveDeScore(String descore) {
        SharedPrefUtils.putValue(MinoVioApplication.instance, "descore", descore);
    }

    /**
     * 获取当前用户孕期档案的打分信息
     */
    public static String getDeScore() {
        // Defaults to "5" when nothing has been saved.
        return (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "descore", "5");
    }

    /**
     * 取得全部孕周
     */
    public static String getUserAllGestation() {
        // The default here is "0+0", unlike the "0" default that the day-count readers use.
        String gestationStr;
        if (getUserInfo() != null) {
            gestationStr = getUserInfo().getMothersData().getGestation();
        } else {
            gestationStr = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "gestation", "0+0");
        }
        return gestationStr;
    }


    /**
     * 获取当前孕期天数
     */
    public static int getGestation(Context context) {


        // The source depends on login state. With both user info and login info, the "weeks+days"
        // string gives 7 × weeks + days, so "12+3" is 87 and "12+" is 84. A non-numeric part
        // throws NumberFormatException to the caller.
        int gestation = 0;
        if (getUserInfo() != null && CommonUtil.getLoginInfo() != null) {
            MothersResultInfo.MothersData mothersData = getUserInfo().getMothersData();
            if (mothersData != null) {
                String gestationStr = mothersData.getGestation();
                // A string without "+" leaves 0.
                if (gestationStr != null && gestationStr.contains("+")) {
                    String[] gestations = gestationStr.split("\\+");
                    if (gestations.length > 0 && !ViewHelper.nullToEmpty(gestations[0]).isEmpty()) {
                        int weeks = Integer.parseInt(gestations[0]);
                        int days = 0;
                        if (gestations.length > 1) {
                            days = Integer.parseInt(gestations[1]);
                        }
                        gestation = 7 * weeks + days;
                    }
                }
            }
        } else {
            // Logged in without user info: the count is 279 + 18 - edc from the cached "edc"
            // number, so edc "100" gives 197. An absent or non-numeric edc leaves 0.
            if (CommonUtil.getLoginInfo() != null) {
                String gestationStr = SharedPrefUtils.getPrefs().getString("gestation", "0");
                String edc = SharedPrefUtils.getPrefs().getString("edc", "");
                try {
                    gestation = 279 + 18 - Integer.parseInt(edc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Not logged in: the "anttime" text, in yyyy年MM月dd日 form, is moved 279 days
                // earlier by curMenstruation, and the interval from that day to today is the
                // count. A value containing "-" is skipped and gives 0.
                String mLastMenstural = SpHelper.getStringOr(context, "anttime", "");
                if (!TextUtils.isEmpty(mLastMenstural) && !mLastMenstural.contains("-")) {
                    mLastMenstural = curMenstruation(DateFormatTool.parseStr(mLastMenstural, "yyyy年MM月dd日"));
                    String curTime = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy年MM月dd日");
                    gestation = DateFormatTool.intervalDay(mLastMenstural, curTime, "yyyy年MM月dd日");
                }
            }
        }
        return gestation;
    }

    /**
     * True only when the process name equals the app's package name, which is the default process.
     * A secondary process whose name adds a suffix compares unequal.
     */
    public static boolean isMainProcess() {
        String processName = getCurProcessNameByFile();
        return "com.minovio.health".equals(processName);
    }

    private static String getCurProcessNameByFile() {
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            // cmdline holds the name followed by NUL bytes and no newline, so readLine returns the
            // whole entry. trim strips those NULs because they are below the space character.
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            // Any read failure, including an empty file where readLine returns null, counts as the
            // main process.
            return "com.minovio.health";
        }
    }

    /**
     * Matches this pid against the running app processes. It returns null when the list is empty
     * or has no match.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null && mActivityManager.getRunningAppProcesses() != null && mActivityManager.getRunningAppProcesses().size() > 0) {
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess != null && appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }

    /**
     * Reads "preg_week" from ConfigCache as "weeks+days" and returns the weeks, so "20+3" gives
     * 20. An absent value, or one without "+", gives -1, and a non-numeric week throws
     * NumberFormatException.
     */
    public static int getPregWeek() {
        if (ConfigCache.getObject("preg_week") != null) {
            String text = ConfigCache.getObject("preg_week").toString();
            if (text.contains("+")) {
                return Integer.parseInt(text.split("\\+")[0]);
            }
        }
        return -1;
    }


    public static int getPregWeek(String text) {
        if (text != null && text.contains("+")) {
            return Integer.parseInt(text.split("\\+")[0]);
        }
        return -1;
    }

    /**
     * A stored "my_preg_week" value wins. The cast unboxes it, so it must be stored as an Integer;
     * otherwise the method falls back to getPregWeek().
     */
    public static int getMyPregWeek() {
        if (ConfigCache.getObject("my_preg_week") != null) {
            return (int) ConfigCache.getObject("my_preg_week");
        }
        return getPregWeek();
    }

    /**
     * 转到预约挂号页面，未指定医院时使用默认医院
     */
    public static void StartYuYueGuaHaoPage(final FragmentActivity activity, String hospitalId, final String hospitalName) {
        // An empty or null hospitalId switches to the default hospital id and name and ignores
        // hospitalName.
        if (TextUtils.isEmpty(hospitalId)) {
            getHospitalInfo(activity, AppConstants.defaultHospitalId, "样本诊所");
        } else {
            getHospitalInfo(activity, hospitalId, hospitalName);
        }
    }

    /**
     * 获取挂号首页动态信息
     */
    private static void getHospitalInfo(final FragmentActivity activity, final String hospitalId, final String hospitalName) {
        // Posts hospitalId to the "19" endpoint. Status "200" with non-empty data shows a
        // WebPageDialog carrying the bundle for GuaHaoChooseServiceListActivity. A different
        // status, empty data, malformed JSON or a request error opens the department chooser
        // directly.
        RequestParams params = new RequestParams();
        params.put("hospitalId", hospitalId);
        HttpUtil.request(ApiUrls.buildUrl("19"), params, activity,
                new HttpUtil.ResultCallback() {
                    @Override
                    public void onResponse(String tag, String response) {
                        Gson gson = new Gson();
                        try {
                            AbstructJson abstructJson = gson.fromJson(response, AbstructJson.class);
                            if (TextUtils.equals(abstructJson.getStatus(), "200") &&
                                    !TextUtils.isEmpty(abstructJson.getData())) {
                                Bundle b = new Bundle();
                                b.putString("hospitalId", hospitalId);
                                b.putString(AppConstants.hospitalNameKey, hospitalName);
                                WebPageDialog.create(activity, GuaHaoChooseServiceListActivity.class, "19", "挂号须知", b).show();
                            } else {
                                startChooseDepart(activity, hospitalId, hospitalName);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            startChooseDepart(activity, hospitalId, hospitalName);
                        }

                    }

                    @Override
                    public void onErrorResponse(String tag, RequestError error) {
                        startChooseDepart(activity, hospitalId, hospitalName);
                    }

                });
    }

    /**
     * Package-visible entry point to toChooseDepart for callers outside this class.
     */
    static void startChooseDepart(FragmentActivity activity, String hospitalId, String hospitalName) {
        toChooseDepart(activity, hospitalId, hospitalName);
    }

    private static void toChooseDepart(FragmentActivity activity, String hospitalId, String hospitalName) {
        Intent intent = new Intent(activity, GuaHaoChooseServiceListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("hospitalId", hospitalId);
        bundle.putString(AppConstants.hospitalNameKey, hospitalName);
        activity.startActivity(intent.putExtras(bundle));
    }


    /**
     * Any cached VIP object, even one whose vip flag is false, selects the member page; only when
     * no object is cached does the guest page open. Both pages open in SimpleActivity with a white
     * status bar.
     */
    public static void StartVipWebPage(FragmentActivity activity) {
        if (getMotherVIPInfo() != null) {
            Bundle b = new Bundle();
            b.putString("style", "vipWeb");
            b.putInt("StatusBarColor", Color.WHITE);
            b.putString("type", "member");
            b.putString("url", AppConstants.vipMemberUrl);
            Intent i = new Intent(activity, SimpleActivity.class);
            i.putExtras(b);
            activity.startActivity(i);
        } else {
            Bundle b = new Bundle();
            b.putString("style", "vipWeb");
            b.putInt("StatusBarColor", Color.WHITE);
            b.putString("type", "member");
            b.putString("url", AppConstants.vipGuestUrl);
            Intent i = new Intent(activity, SimpleActivity.class);
            i.putExtras(b);
            activity.startActivity(i);
        }

    }


    /**
     * Floors the gestation string at "3+0". Empty values and weeks below 3 both become "3+0", so
     * "2+5" gives "3+0" while "12+1" stays. A non-numeric week is left unchanged.
     */
    public static String getUserBeforeGestation() {
        String gestation;
        if (getUserInfo() != null) {
            gestation = getUserInfo().getMothersData().getGestation();
        } else {
            gestation = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "gestation", "0+0");
        }
        if (TextUtils.isEmpty(gestation)) {
            gestation = "3+0";
        }
        String[] strdd = gestation.split("\\+");
        try {
            if (Integer.parseInt(strdd[0]) < 3) {
                gestation = "3+0";
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return gestation;
    }


    /**
     * Prefers babyAge, in "a:b:c" form, from the user info, using "0:0:0" when it is null. Without
     * user info it returns the preference stored under "gestation", whose default is "0:0:0".
     */
    public static String getUserBabiAge() {
        String babyAge = "0:0:0";
        try {
            if (getUserInfo() != null) {
                babyAge = getUserInfo().getMothersData().babyAge;
                if (babyAge == null) babyAge = "0:0:0";
            } else {
                babyAge = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "gestation", "0:0:0");
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return babyAge;
    }

    /**
     * 根据出生日期计算宝宝年龄
     *
     * @param birthday
     * @param format   YYYY-MM-dd or yyyy年MM月dd日
     * @return
     */
    public static String getBabyAgeByBrithday(String birthday, String format) {
        // An empty birthday or a date after now gives "".
        if (TextUtils.isEmpty(birthday)) return "";
        Date birth = null;
        try {
            birth = new SimpleDateFormat(format)
                    .parse(birthday);
            Calendar cal = Calendar.getInstance();
            if (cal.getTime().before(birth)) {
                return "";
            }

            int yearNow = cal.get(Calendar.YEAR);
            int monthNow = cal.get(Calendar.MONTH) + 1;
            int dayNow = cal.get(Calendar.DAY_OF_MONTH);
            cal.setTime(birth);
            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH) + 1;
            int dayBirth = cal.get(Calendar.DAY_OF_MONTH);

            int resultYear = 0;
            int resultMonth = 0;
            int resultDay = 0;
            resultYear = (yearNow - yearBirth);
            // Adding the year difference to the birth date gives this year's birthday, which
            // decides whether a full year has passed.
            cal.add(Calendar.YEAR, resultYear);
            Date birthThisYear = cal.getTime();
            Date date = new Date(System.currentTimeMillis());
            if (resultYear > 0) {
                // 已过生日,周岁
                if ((date.getTime() - birthThisYear.getTime()) > 0) {
                    resultMonth = monthNow - monthBirth;
                    if (resultMonth < 0) {
                        resultYear = resultYear - 1;
                        resultMonth = 12 + resultMonth;

                        resultDay = dayNow - dayBirth;
                    } else {
                        resultDay = dayNow - dayBirth;
                        if (resultDay < 0) {
                            resultMonth = resultMonth - 1;
                            resultDay = resultDay + 30;
                        }
                    }

                } else {
                    // Birthday not yet reached this year: one year less and 12 extra months. Birth
                    // month 8 day 15 one year back, with today at month 5 day 10, gives 0 years
                    // and 9 months; borrowing then makes 8 months and 25 days, shown as "8个月25天".
                    resultYear = resultYear - 1;
                    resultMonth = monthNow - monthBirth + 12;
                    resultDay = dayNow - dayBirth;
                    if (resultDay < 0) {
                        resultMonth = resultMonth - 1;
                        resultDay = resultDay + 30;
                    }

                }
            } else {
                // Same calendar year: an earlier birth month borrows days as above, and the same
                // month shows only days.
                resultMonth = monthNow - monthBirth;
                if (resultMonth > 0) {
                    resultDay = dayNow - dayBirth;
                    if (resultDay < 0) {
                        resultMonth = resultMonth - 1;
                        resultDay = resultDay + 30;
                    }
                } else {
                    if (resultMonth == 0) {
                        resultDay = dayNow - dayBirth;
                        if (resultDay < 0) {
                            return "";
                        } else {
                            return resultDay + "天";
                        }

                    } else {
                        return "";
                    }
                }
            }

            String strAge = "";
            if (resultYear > 0) {
                if (resultMonth != 0) {
                    // From 10 years on the months are dropped, giving "12岁" rather than "12岁3个月".
                    if (resultYear < 10) {
                        strAge = resultYear + "岁" + resultMonth + "个月";
                    } else {
                        strAge = resultYear + "岁";
                    }
                } else {
                    strAge = resultYear + "岁";
                }
            } else {
                if (resultYear == 0) {
                    if (resultMonth > 0) {
                        strAge = resultMonth + "个月";
                        strAge += resultDay == 0 ? "" : resultDay + "天";
                    } else if (resultMonth == 0 && resultDay >= 0) {
                        strAge = resultDay + "天";
                    }
                } else {
                    strAge = "0岁";
                }
            }

            return strAge;

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

    }

    public static String getMyNoticeAntExamId() {
        // ConfigCache returns an Object; toString turns a stored id into text, and nothing stored
        // gives "".
        Object examid = ConfigCache.getObject("user_ant_exam_id");
        if (examid != null) {
            return examid.toString();
        }
        return "";
    }

    public static void setMyNoticeAntExamId(String id) {
        ConfigCache.putObject("user_ant_exam_id", id);
    }

    public static int getMyNoticeAntPos() {
        Object examPosition = ConfigCache.getObject("my_ant_exam_position");
        if (examPosition != null) {
            // The value must be an Integer, as setMyNoticeAntPos stores it, or the cast throws;
            // nothing stored gives 0.
            return (Integer) ConfigCache.getObject("my_ant_exam_position");
        }
        return 0;
    }

    public static void setMyNoticeAntPos(int pos) {
        ConfigCache.putObject("my_ant_exam_position", pos);
    }

    public static void setMyNoticeAntListPos(int pos) {
        ConfigCache.putObject("my_ant_list_position", pos);
    }


    public static int getMyNoticeAntListPos() {
        Object examPosition = ConfigCache.getObject("my_ant_list_position");
        if (examPosition != null) {
            // Same Integer rule as getMyNoticeAntPos, for the value stored by
            // setMyNoticeAntListPos.
            return (Integer) ConfigCache.getObject("my_ant_list_position");
        }
        return 0;
    }

    public static void setSideListExamSign(String sign) {
        ConfigCache.putObject("sidelist_checked_exam_sign", sign);
    }

    public static void setSideListExamId(String id) {
        ConfigCache.putObject("sidelist_checked_exam_id", id);
    }

    public static String getSideListExamId() {
        // Together with getSideListExamSign, reads back what the two setters above put in
        // ConfigCache, giving "" when nothing is stored.
        Object sidelistExamId = ConfigCache.getObject("sidelist_checked_exam_id");
        if (sidelistExamId != null) {
            return sidelistExamId.toString();
        }
        return "";
    }

    public static String getSideListExamSign() {
        Object sidelistExamSign = ConfigCache.getObject("sidelist_checked_exam_sign");
        if (sidelistExamSign != null) {
            return sidelistExamSign.toString();
        }
        return "";
    }


    /**
     * Relative paths get ApiUrls.imageHost in front. The extension is then replaced by .webp at
     * its last occurrence and everything after it is dropped, so "a/b.jpg?w=1" becomes "a/b.webp".
     * ".png" is tested first, so a path containing ".png" anywhere is cut there even if it ends in
     * ".jpg". null or empty input comes back unchanged.
     */
    public static String getWebpImg(String img) {
        if (!TextUtils.isEmpty(img)) {
            if (!img.contains("http://") && !img.contains("https://")) {
                img = ApiUrls.imageHost + img;
            }
            if (img.contains(".png")) {
                img = img.substring(0, img.lastIndexOf(".png")) + ".webp";
            } else if (img.contains(".jpeg")) {
                img = img.substring(0, img.lastIndexOf(".jpeg")) + ".webp";
            } else if (img.contains(".jpg")) {
                img = img.substring(0, img.lastIndexOf(".jpg")) + ".webp";
            }

        }
        return img;
    }


    public static boolean isVipMember() {
        // Both VIP checks read the object that setUserInfo mirrors under "motherVip"; with nothing
        // cached, isVipMember and isVipMemberExpire are both false.
        MotherVIP motherVIP = SpHelper.getObject(MinoVioApplication.instance, "motherVip", MotherVIP.class);
        return (motherVIP != null && motherVIP.vip);
    }

    public static boolean isVipMemberExpire() {
        MotherVIP motherVIP = SpHelper.getObject(MinoVioApplication.instance, "motherVip", MotherVIP.class);
        return (motherVIP != null && !motherVIP.vip);
    }

    public static MotherVIP getMotherVIPInfo() {
        return SpHelper.getObject(MinoVioApplication.instance, "motherVip", MotherVIP.class);
    }

    /**
     * 保存登录信息 LoginResultInfo
     */
    public static void setLoginInfo(LoginResultInfo info) {
        // Stored under "login_info", the same key that getLoginInfo, getUserHeadImage and getToken
        // read.
        SpHelper.putObject(MinoVioApplication.getInstance(), "login_info", info);
    }

    public static LoginResultInfo getLoginInfo() {
        LoginResultInfo info = SpHelper.getObject(MinoVioApplication.getInstance(), "login_info", LoginResultInfo.class);
        // null means no login info is saved, and getGestation treats that as the logged-out state.
        if (info != null) {
            return info;
        }
        LogUtil.d("LoginResultInfo", "未登录");
        return null;

    }

    /**
     * 保存母孕账号信息，同时保存或清空VIP信息
     */
    public static void setUserInfo(MothersResultInfo info) {
        // The VIP sub-object is mirrored under "motherVip" or overwritten with null, so the VIP
        // helpers follow the mother info saved most recently.
        SpHelper.putObject(MinoVioApplication.getInstance(), "mother_info", info);
        if (info != null && info.getMothersData() != null && info.getMothersData().motherVip != null) {
            LogUtil.d("vipcache", "保存VIP信息");
            SpHelper.putObject(MinoVioApplication.getInstance(), "motherVip", info.getMothersData().motherVip);
        } else {
            LogUtil.d("vipcache", "清空VIP信息");
            SpHelper.putObject(MinoVioApplication.getInstance(), "motherVip", null);
        }
    }

    public static MothersResultInfo getUserInfo() {
        // null when no mother info has been saved.
        MothersResultInfo info = SpHelper.getObject(MinoVioApplication.getInstance(), "mother_info", MothersResultInfo.class);
        return info;

    }


    /**
     * 返回当前用户的nextAntenataExamineId
     */
    public static String getUserNextExamId() {
        // "" when there is no saved user info.
        String examId = "";
        if (getUserInfo() != null) {
            examId = getUserInfo().getMothersData().getNextAntenataExamineId();
        }
        return examId;
    }


    /**
     * 获取用户所处阶段
     */
    public static String getBabyState() {
        // null when no user info or no mothers data is saved; otherwise the stored section string.
        MothersResultInfo userInfo = getUserInfo();
        if (userInfo != null && userInfo.getMothersData() != null) {
            return userInfo.getMothersData().section;
        }
        return null;
    }

    /**
     * 返回本地保存的末次月经时间
     */
    public static String getAntTime() {
        // An empty stored value comes back as null.
        if (!ConfigCache.getString("anttime").equals("")) {
            return ConfigCache.getString("anttime");
        }
        return null;
    }

    public static String getUserHeadImage() {
        LoginResultInfo info = SpHelper.getObject(MinoVioApplication.getInstance(), "login_info", LoginResultInfo.class);
        if (info != null) {
            return info.getHeadIconUrl();
        }
        return "";
    }


    /**
     * 判斷是否在上班時間
     */
    public static boolean ifDoctorOnWork() {
        // Both bounds are strict, so hours 9 through 20 count: 09:00–20:59 is on duty, while 08:59
        // and 21:00 are not.
        Calendar calendar = Calendar.getInstance();
        if (8 < calendar.get(Calendar.HOUR_OF_DAY) && calendar.get(Calendar.HOUR_OF_DAY) < 21) {
            LogUtil.i("JMessage", "工作时间 = " + calendar.get(Calendar.HOUR_OF_DAY));
            return true;
        } else {
            LogUtil.i("JMessage", "不在工作时间 = " + calendar.get(Calendar.HOUR_OF_DAY));
            return false;
        }
    }
    /**
     *  客服判断是否在上班时间
     */

    public static boolean ifKeFuOnWork() {
        // Weekdays only, hours 9 through 16, which is 09:00–16:59.
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            LogUtil.i("JMessage", "今天是周末");
            return false;
        }
        if (8 < calendar.get(Calendar.HOUR_OF_DAY) && calendar.get(Calendar.HOUR_OF_DAY) < 17) {
            return true;
        } else {
            LogUtil.i("JMessage", "不在工作时间 = " + calendar.get(Calendar.HOUR_OF_DAY));
            return false;
        }
    }


    /**
     * 获取当前的网络类型，无网络时返回 -1
     */
    public static int getNetType(Context context) {
        // Returns the ConnectivityManager type constant of the active network.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null ? activeNetworkInfo.getType() : -1;
    }

    /**
     * 判断Service是否已开启
     */
    public static boolean isExistServiceByClassName(Context context, String serviceName) {
        // Scans only the first 30 running services, and the name must match the full class name
        // exactly.
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am
                .getRunningServices(30);
        if (services.size() == 0)
            return false;
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(
                    serviceName)) {
                LogUtil.d("classname",
                        serviceName + "::"
                                + info.service.getClassName());
                return true;
            }
        }
        return false;
    }



    /**
     * 根据子项计算 GridView 的高度
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView, int numColumns) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();
        // Needs an adapter; without one the height is left unchanged.
        if (listAdapter == null) {

            return;
        }
        int columns = numColumns;
        Class<?> clazz = gridView.getClass();
        int horizontalSpacing;
        // Reads GridView's private requested column count and horizontal spacing by reflection. If
        // a lookup fails the spacing falls back to 0, and columns keeps numColumns unless the
        // first lookup had already succeeded.
        try {
            //列
            Field column = clazz.getDeclaredField("mRequestedNumColumns");
            column.setAccessible(true);
            columns = (Integer) column.get(gridView);
            //间距
            Field spacing = clazz.getDeclaredField("mRequestedHorizontalSpacing");
            spacing.setAccessible(true);
            horizontalSpacing = (Integer) spacing.get(gridView);
        } catch (Exception e) {
            e.printStackTrace();
            horizontalSpacing = 0;
        }
        //判断数据总数除以每行个数是否整除。不能整除代表有多余，需要加一行
        int rows;
        // Ceiling division: 7 items in 3 columns give 3 rows, and 6 items give 2.
        if (listAdapter.getCount() % columns > 0) {
            rows = listAdapter.getCount() / columns + 1;
        } else {
            rows = listAdapter.getCount() / columns;
        }
        int totalHeight = 0;
        // Measures adapter positions 0 to rows - 1 without constraints and sums their heights as
        // the row heights, so each row is taken to be as tall as one of those items.
        for (int i = 0; i < rows; i++) {
            View listItem = listAdapter.getView(i, null, gridView);
            if (listItem != null) {
                // 获取item的高度和
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // The horizontal spacing value is used as the gap between rows: 3 rows of 100 px with
        // spacing 10 give 320.
        params.height = totalHeight + horizontalSpacing * (rows - 1);
        gridView.setLayoutParams(params);
    }


    /**
     * 根据子项计算 ListView 的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView
                                                                listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Must run after the adapter is set. Every item is inflated and measured without
        // constraints, so the cost grows with the item count.
        if (listAdapter == null) {
            return;
        }
        // 计算所有子项的高度和
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount();
             i++) {
            View listItem = listAdapter.getView(i,
                    null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        // Three items of 50 px with a 2 px divider give 150 + 2 × 2 = 154.
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // listView.getDividerHeight()获取子项间分隔符占用的高度
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }


    /**
     * Compares minutes since midnight, inclusive at both ends. At 9:30 against 9:00–17:00, 570 -
     * 540 = 30 ≥ 0 and 570 - 1020 = -450 ≤ 0, so the result is true. A range that crosses
     * midnight, such as 22:00–06:00, never returns true.
     */
    public static boolean isTimeIn(int beginhour, int beginminute, int endhour, int endMinute) {
        Calendar c = Calendar.getInstance();
        int cc = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);// 转换为分钟
        int cc0 = cc - beginhour * 60 - beginminute;
        int cc1 = cc - endhour * 60 - endMinute;
        if (cc0 >= 0 && cc1 <= 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Pins the intent to the app's own package. From Android 8.0 the service is started as a
     * foreground service, which must then call startForeground promptly; earlier versions use
     * startService. Exceptions are printed and swallowed, so the caller gets no signal when the
     * start fails.
     */
    public static void GoogleStartService(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        intent.setPackage("com.minovio.health");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    intent.setPackage("com.minovio.health");
                    context.startForegroundService(intent);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No handling here: null or non-numeric input throws NumberFormatException to the caller.
     */
    public static int String2Int(String str) {
        return Integer.parseInt(str);
    }

    /**
     * Returns null on a parse failure, while getDate falls back to the current time.
     */
    public static Date StringConvertDate(String date, String format) {
        Date result;
        try {
            result = new SimpleDateFormat(format).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * 在 yyyy-MM-dd HH:mm:ss 格式的时间上加上若干天
     */
    @SuppressLint("SimpleDateFormat")
    public static String addDate(String date, int days) {
        // Adds fixed 24-hour blocks. 24L makes the product long, because 30 days is 2,592,000,000
        // ms, beyond the int range.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date time;
        try {
            time = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            time = null;
        }
        return sdf.format(new Date(time.getTime() + days * 24L * 3600 * 1000));
    }

    /**
     * Throws AssertionError whether or not JVM assertions are enabled, unlike an assert statement.
     */
    public static void asserts(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }

    /**
     * The result-intent factories from here on share the "element" and "namespace" keys and put
     * their payload under "xml". A receiver must read "xml" with the type its factory writes: a
     * String here, a ConsultBean in one factory and a Parcelable list in another.
     */
    public static Intent createInquiryPullMessageResultIntent(String element, String namespace, String xml) {
        Intent intent = new Intent(AppConstants.actionInquiryPull);
        intent.putExtra("element", element);
        intent.putExtra("namespace", namespace);
        intent.putExtra("xml", xml);
        return intent;
    }

    public static Intent createJoinRoomResultIntent(String element, String namespace, String xml) {
        Intent intent = new Intent("com.minovio.health.join_room_success");
        intent.putExtra("element", element);
        intent.putExtra("namespace", namespace);
        intent.putExtra("xml", xml);
        return intent;
    }

    /**
     * The value under "xml" is the ConsultBean object, not XML text.
     */
    public static Intent createPullConversationIntent(String element, String namespace, ConsultBean consultBean) {
        Intent intent = new Intent(AppConstants.actionPullConversation);
        intent.putExtra("element", element);
        intent.putExtra("namespace", namespace);
        intent.putExtra("xml", consultBean);
        return intent;
    }

    /**
     * The members go under "xml" as a Parcelable ArrayList, to be read back with
     * getParcelableArrayListExtra.
     */
    public static Intent createPullGroupMemberIntent(String element, String namespace, ArrayList<PullGroupMemberResult1> members) {
        Intent intent = new Intent("com.minovio.health.action_group_member");
        intent.putExtra("element", element);
        intent.putExtra("namespace", namespace);
        intent.putParcelableArrayListExtra("xml", members);
        return intent;
    }

    public static Intent createPullGroupMemberResultIntent(String element, String namespace, String xml) {
        Intent intent = new Intent("com.minovio.health.action_group_member_detail");
        intent.putExtra("element", element);
        intent.putExtra("namespace", namespace);
        intent.putExtra("xml", xml);
        return intent;
    }

    public static Intent createPullMessageResultIntent(String element, String namespace, String xml) {
        Intent intent = new Intent("com.minovio.health.action_pull_success");
        intent.putExtra("element", element);
        intent.putExtra("namespace", namespace);
        intent.putExtra("xml", xml);
        return intent;
    }

    public static Intent createQuitRoomResultIntent(String element, String namespace, String xml) {
        Intent intent = new Intent("com.minovio.health.quit_room_success");
        intent.putExtra("element", element);
        intent.putExtra("namespace", namespace);
        intent.putExtra("xml", xml);
        return intent;
    }

    public static Intent createVideoPullMessageResultIntent(String element, String namespace, String xml) {
        Intent intent = new Intent("com.minovio.health.action_video_pull_success");
        intent.putExtra("element", element);
        intent.putExtra("namespace", namespace);
        intent.putExtra("xml", xml);
        return intent;
    }

    /**
     * Heard by XmppReceiversManager's authenticatedReceiver, registered not exported, so it is
     * kept to this package.
     */
    public static Intent sendAuthenticatedIntent() {
        return new Intent("com.minovio.health.xmpp_authenticated_success").setPackage("com.minovio.health");
    }

    /**
     * 目录总大小超过250MB时删除其中的文件
     */
    public static void deleFileByDectory(File file) {
        // 262144000 bytes is 250 × 1024 × 1024. getCurentFileSize runs before isDirectory, so a
        // plain file passed here is deleted. Only entries directly inside the directory are
        // measured and deleted, and a subdirectory that still holds files stays, since File.delete
        // fails on a non-empty directory.
        try {
            if (file != null && getCurentFileSize(file) > 262144000L && file.isDirectory()) {
                String[] names = file.list();
                for (int i = 0; i < names.length; i++) {
                    new File(file, names[i]).delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 目录下文件的总大小；不是目录时删除该文件并返回0
     */
    private static long getCurentFileSize(File file) {
        long size = 0L;
        if (file != null) {
            try {
                if (file.isDirectory()) {
                    String[] names = file.list();
                    long total = 0L;
                    for (int i = 0; i < names.length; i++) {
                        // Sums File.length of direct children only, so files inside subdirectories
                        // are not counted.
                        total += new File(file, names[i]).length();
                    }
                    size = total;
                } else {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * Turns a fraction into a whole percent using DecimalFormat's default half-even rounding, so
     * 0.256 gives "26" and 0.125 gives "12". No % sign is added.
     */
    public static String doubleToPersentString(double value) {
        return new DecimalFormat("0").format(value * 100.0);
    }

    public static String formatHasDayTime(String day) {
        return formatHasDayTime(day, null);
    }

    /**
     * An empty, "null" or "0" day gives the text_today string; any other value is followed by the
     * text_day string.
     */
    public static String formatHasDayTime(String day, Activity activity) {
        String dayText = MinoVioApplication.instance.getResources().getText(R.string.text_day).toString();
        if (!isEmpty(day) && !"0".equals(day.trim())) {
            return day + dayText;
        }
        return MinoVioApplication.instance.getResources().getText(R.string.text_today).toString();
    }

    public static String formatMobile(String mobile) {
        // Needs at least 11 characters and splits them 3-4-4 with two spaces between the groups.
        // Anything after the 11th character is dropped, and a shorter string throws
        // StringIndexOutOfBoundsException.
        return mobile.substring(0, 3) + "  " + mobile.substring(3, 7) + "  " + mobile.substring(7, 11);
    }

    /**
     * The day part is parsed again, so "12+03" prints 3 and an unparsable day prints 1. The result
     * is the weeks, text_week, "+", the day and text_day. Empty or "null" input gives text_null,
     * and text without "+" gives "".
     */
    public static String formatWeeknDay(String text) {
        String weekText = MinoVioApplication.instance.getResources().getText(R.string.text_week).toString();
        String dayText = MinoVioApplication.instance.getResources().getText(R.string.text_day).toString();
        if (isEmpty(text)) {
            return MinoVioApplication.instance.getResources().getText(R.string.text_null).toString();
        }
        if (text.contains("+")) {
            String[] parts = text.split("\\+");
            String day;
            try {
                day = "" + Integer.parseInt(parts[1]);
            } catch (Exception e) {
                e.printStackTrace();
                day = "1";
            }
            return parts[0] + weekText + "+" + day + dayText;
        }
        Log.v("lint", "formatWeeknDay text format error");
        return "";
    }

    /**
     * Same as formatWeeknDay, except there is no "+" between the week part and the day part.
     */
    public static String formatWeeknDay2(String text) {
        String weekText = MinoVioApplication.instance.getResources().getText(R.string.text_week).toString();
        String dayText = MinoVioApplication.instance.getResources().getText(R.string.text_day).toString();
        if (isEmpty(text)) {
            return MinoVioApplication.instance.getResources().getText(R.string.text_null).toString();
        }
        if (text.contains("+")) {
            String[] parts = text.split("\\+");
            String day;
            try {
                day = "" + Integer.parseInt(parts[1]);
            } catch (Exception e) {
                e.printStackTrace();
                day = "1";
            }
            return parts[0] + weekText + day + dayText;
        }
        Log.v("lint", "formatWeeknDay text format error");
        return "";
    }

    public static Animation getAlpha(float fromAlpha, float toAlpha, long duration) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Like getCurProcessName, but with no null checks on the service or on the process list.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo appProcess : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static String getCurrentTimeMS() {
        Date date = new Date(System.currentTimeMillis());
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * 是否处于深色模式
     */
    public static boolean getDarkModeStatus(Context context) {
        // Reads the current Configuration only, so callers must ask again after a configuration
        // change.
        return (context.getResources().getConfiguration().uiMode & 0x30) == 0x20;
    }

    /**
     * A parse failure returns the current time instead of null, so callers can't tell a failure
     * from a real date.
     */
    public static Date getDate(String date, String format) {
        DateFormat df = new SimpleDateFormat(format);
        Date result = new Date();
        try {
            result = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Joins department names with two spaces and trims the final separator, so ["A", "B"] gives "A
     * B". A null name counts as empty, and a null or empty list gives "".
     */
    public static String getDoctorDepartments(List<DoctorDepartmentsEntity> departments) {
        StringBuilder builder = new StringBuilder();
        if (departments != null) {
            for (DoctorDepartmentsEntity entity : departments) {
                builder.append(ViewHelper.nullToEmpty(entity.departmentName));
                builder.append("  ");
            }
            if (builder.length() > 0) {
                builder.setLength(builder.length() - 2);
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * Reads the "_data" column of the first row. Neither an empty cursor nor an absent column is
     * checked, so the provider must return a row with that column.
     */
    public static String getFilePathFromContentUri(Uri uri, ContentResolver resolver) {
        String[] projection = new String[]{"_data"};
        Cursor cursor = resolver.query(uri, projection, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(projection[0]));
        cursor.close();
        return path;
    }

    /**
     * Android 9 及以上按类型返回应用私有外部目录，否则原样返回
     */
    public static String getFilesDirPath(Context context, String dirType) {
        if (context == null) {
            context = MinoVioApplication.getInstance().getApplicationContext();
        }
        // From Android 9 the dirType constants map to app-specific external folders, with
        // Downloads for unknown types. On earlier versions dirType itself is returned and used as
        // the path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            File externalFilesDir;
            if (TextUtils.equals(dirType, AppConstants.musicFileDir)) {
                externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            } else if (TextUtils.equals(dirType, AppConstants.downloadFileDir)) {
                externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            } else if (TextUtils.equals(dirType, AppConstants.videoFileDir)) {
                externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            } else if (TextUtils.equals(dirType, AppConstants.otherFileDir)) {
                externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            } else if (TextUtils.equals(dirType, AppConstants.extraFileDir)) {
                externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            } else if (TextUtils.equals(dirType, AppConstants.rootFileDir)) {
                externalFilesDir = context.getExternalFilesDir(null);
            } else if (TextUtils.equals(dirType, AppConstants.cacheFileDir)) {
                externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            } else if (TextUtils.equals(dirType, AppConstants.imageFileDir)) {
                externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            } else if (TextUtils.equals(dirType, AppConstants.notificationFileDir)) {
                externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_NOTIFICATIONS);
            } else if (TextUtils.equals(dirType, AppConstants.photoFileDir)) {
                externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            } else {
                externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            }
            if (!externalFilesDir.exists()) {
                try {
                    externalFilesDir.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return externalFilesDir.getPath();
        }
        return dirType;
    }

    /**
     * 根据身份证号的性别位返回 male / female
     */
    public static String getGenderByIdCardNum(String idCardNum) {
        // The gender digit is the last character of a 15-character number and the 17th of an
        // 18-character one; odd gives "male" and even gives "female". Other lengths, or a
        // non-digit at that position, give "".
        if (!TextUtils.isEmpty(idCardNum)) {
            String genderDigit;
            if (idCardNum.length() == 15) {
                genderDigit = idCardNum.substring(14, 15);
            } else if (idCardNum.length() == 18) {
                genderDigit = idCardNum.substring(16, 17);
            } else {
                genderDigit = "";
            }
            if (!TextUtils.isEmpty(genderDigit)) {
                try {
                    if (Integer.parseInt(genderDigit) % 2 == 1) {
                        return "male";
                    }
                    return "female";
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    LogUtil.d("err", "getGenderByIdCardNum: the id num must be a really IdCardNum");
                    return "";
                }
            }
            LogUtil.d("err", "getGenderByIdCardNum: the id num must be a really IdCardNum");
            return "";
        }
        LogUtil.d("err", "getGenderByIdCardNum: the id num can not be null or empty");
        return "";
    }

    public static LayoutInflater getInflater(Context context) {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 隐藏手机号第4到7位
     */
    public static String getPhoneNum(String phone) {
        // Masks indexes 3 to 6, so "ABCDEFGHIJK" becomes "ABC****HIJK". A 5-character string gets
        // only its last two characters masked.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            char c = phone.charAt(i);
            if (i >= 3 && i <= 6) {
                builder.append('*');
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * 文字超过 lines 行半的宽度时截断并加上省略号
     */
    public static String getSubString(TextView textView, String text, int lines) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            float textWidth = (int) textView.getPaint().measureText(text);
            float windowWidth = getWindowWidth(textView.getContext());
            if (textWidth / windowWidth > lines + 0.5) {
                return text.substring(0, (int) (windowWidth / (textWidth / text.length()) * (lines + 0.5F))) + "...";
            }
        }
        return text;
    }

    public static List<String> getTagContent(String content, String tag) {
        List<String> result = new ArrayList<>();
        // tag goes into the pattern unescaped, so regex characters in it take effect. The lazy .+?
        // stops at the nearest closing tag and doesn't cross line breaks: "<a>x</a><a>y</a>" gives
        // [x, y], and "<a></a>" gives nothing.
        Matcher matcher = Pattern.compile("<" + tag + ">(.+?)</" + tag + ">").matcher(content);
        while (matcher.find()) {
            result.add(matcher.group(1));
        }
        return result;
    }

    /**
     * month is 1-based here, and the calendar keeps the current time of day.
     */
    public static boolean getTheDayIsWeekend(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
    }

    /**
     * An invalid pattern throws inside, and the result is "".
     */
    public static String getTime(long time, String format) {
        try {
            return new SimpleDateFormat(format).format(new Date(time));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Normalises to yyyy-MM-dd through a lenient parse, so month 13 rolls into January of the next
     * year. null, empty, "null" or unparsable input gives "请选择".
     */
    public static String getTimeFormat(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (!"null".equals(date) && !TextUtils.isEmpty(date)) {
            try {
                return sdf.format(sdf.parse(date));
            } catch (Exception e) {
                e.printStackTrace();
                return "请选择";
            }
        }
        return "请选择";
    }

    /**
     * AM covers 00:00–11:59 local time.
     */
    public static String getTimeNoonOrAfterNoon() {
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        return calendar.get(Calendar.AM_PM) == Calendar.AM ? "上午" : "下午";
    }

    /**
     * An absent, "null" or unparsable date starts from now, and the result is printed in the same
     * format.
     */
    public static String getTimeSomeDayAfter(String date, String format, int days) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date time;
        if (!"null".equals(date) && !TextUtils.isEmpty(date)) {
            try {
                time = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                time = new Date();
            }
        } else {
            time = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return sdf.format(calendar.getTime());
    }

    /**
     * days may be negative; any failure gives "0".
     */
    public static String getTimedate(String format, int days) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, days);
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Two-digit day of the month, with "1" as the failure value.
     */
    public static String getTodayDayTime() {
        try {
            return new SimpleDateFormat("dd").format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            return "1";
        }
    }

    public static String getTodayMonthTime() {
        try {
            return new SimpleDateFormat("MM").format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            return "1";
        }
    }

    public static String getTodayYearTime() {
        return new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
    }

    /**
     * null when no login info is saved.
     */
    public static String getToken() {
        LoginResultInfo info = SpHelper.getObject(MinoVioApplication.getInstance(), "login_info", LoginResultInfo.class);
        if (info != null) {
            return info.getToken();
        }
        return null;
    }

    public static Animation getTran(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long duration) {
        TranslateAnimation animation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Falls back to 720 pixels when context is null.
     */
    public static int getWindowWidth(Context context) {
        if (context == null) {
            return 720;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 打开华为权限管理，失败时打开应用详情设置
     */
    public static void gotoHuaweiPermission(ComponentActivity activity) {
        // Tries a vendor permission screen through an explicit component. On devices without that
        // component, startActivity throws ActivityNotFoundException and the app details settings
        // page opens instead.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }

    /**
     * 按日期冒泡排序，ascending 为 true 时升序
     */
    public static List<DataBean> initData(List<DataBean> dataBeans, boolean ascending) {
        // In-place bubble sort on adjacent yyyy-MM-dd dates, quadratic in the list size, that
        // returns the same list. Only pairs strictly out of order swap, so records of the same day
        // keep their relative order.
        for (int i = 0; i < dataBeans.size() - 1; i++) {
            for (int j = 0; j < dataBeans.size() - i - 1; j++) {
                int compareDate = DateFormatTool.compareDate(dataBeans.get(j).getDateFormat(),
                        dataBeans.get(j + 1).getDateFormat(), "yyyy-MM-dd");
                if (ascending ? compareDate > 0 : compareDate < 0) {
                    DataBean temp = dataBeans.get(j);
                    int next = j + 1;
                    dataBeans.set(j, dataBeans.get(next));
                    dataBeans.set(next, temp);
                }
            }
        }
        return dataBeans;
    }

    /**
     * Scans the bundle for the push library's extra key and parses its JSON into jpushExtraBean.
     * An empty value is skipped with a log and a malformed one is printed; both leave the result
     * null.
     */
    private static jpushExtraBean initEXTRABundle(Bundle bundle) {
        jpushExtraBean extraBean = null;
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.EXTRA")) {
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i("PushMessageReceiver", "This message has no Extra data");
                    continue;
                }
                try {
                    extraBean = MinoVioApplication.getInstance().getGson()
                            .fromJson(bundle.getString("cn.jpush.android.EXTRA"), jpushExtraBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return extraBean;
    }

    /**
     * null input or malformed JSON gives null.
     */
    public static jpushExtraBean initJpushBundle(String extra) {
        jpushExtraBean extraBean = null;
        if (extra == null) {
            return null;
        }
        try {
            extraBean = MinoVioApplication.getInstance().getGson().fromJson(extra, jpushExtraBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extraBean;
    }

    /**
     * Compares simple class names only, so classes with the same simple name in different packages
     * match.
     */
    public static boolean isCurrentActivityByClassName(Context context, String className) {
        FragmentActivity activity = ActivityStackManager.getInstance().currentActivity();
        return activity != null && TextUtils.equals(activity.getClass().getSimpleName(), className);
    }

    /**
     * Counts the literal string "null" as empty, along with null and "", and returns a boxed
     * Boolean.
     */
    public static Boolean isEmpty(String str) {
        if (!TextUtils.isEmpty(str) && !str.equals("null")) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Digits only, with no sign: "007" is true and "-7" is false. Length isn't checked, so a true
     * result can still overflow parseInt.
     */
    public static boolean isIntNum(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    /**
     * Allows one leading + or -. Because the digit part may be empty, "-" on its own also matches.
     */
    public static boolean isInteger(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return Pattern.compile("^[-\\+]?[\\d]*$").matcher(str).matches();
    }

    /**
     * FALSE only for null; "" and "null" both give TRUE, so this is not the negation of isEmpty.
     */
    public static Boolean isNotEmpty(String str) {
        if (str == null) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Compares year, month and day in the default time zone and ignores the time of day.
     */
    public static boolean isSameDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The null check only logs; the load still runs with the arguments as given.
     */
    public static void loadCircleImgByImageLoad(Context context, String url, ImageView imageView) {
        if (url == null || imageView == null) {
            LogUtil.d("loadImgByImageLoad", "imageload tools 出错");
        }
        LogUtil.d("imageLoader", url);
        ImageUtils.loadCircle(context, url, R.drawable.eate_default, imageView);
    }

    /**
     * Unlike the variant above, a null imageView skips the load.
     */
    public static void loadCircleImgByImageLoad(Context context, String url, ImageView imageView, int placeholder) {
        if (url == null || imageView == null) {
            LogUtil.d("loadImgByImageLoad", "imageload tools 出错");
        }
        if (imageView != null) {
            LogUtil.d("imageLoader", url);
            ImageUtils.loadCircle(context, url, placeholder, imageView);
        }
    }

    public static void loadImgByImageLoad(Context context, String url, ImageView imageView) {
        if (url == null || imageView == null) {
            LogUtil.d("loadImgByImageLoad", "imageload tools 出错");
        }
        LogUtil.d("imageLoader", url);
        ImageUtils.load(context, url, imageView);
    }

    /**
     * path and name are joined directly, so path needs its trailing separator. imageView supplies
     * the context and must be non-null; the same holds for loadLocalImgByImageLoad.
     */
    public static void loadLocalCircleImgByImageLoad(String path, String name, ImageView imageView) {
        if (name == null || imageView == null) {
            LogUtil.d("loadImgByImageLoad", "imageload tools 出错");
        }
        LogUtil.d("localimageLoader", name);
        ImageUtils.loadCircle(imageView.getContext(), path + name, R.drawable.pregnancy_default_image, imageView);
    }

    public static void loadLocalImgByImageLoad(String path, String name, ImageView imageView) {
        if (name == null || imageView == null) {
            LogUtil.d("loadImgByImageLoad", "imageload tools 出错");
        }
        LogUtil.d("localimageLoader", name);
        ImageUtils.loadRound(imageView.getContext(), path + name, R.drawable.pregnancy_default_image, imageView, 5);
    }

    /**
     * Removes every "null" substring, even inside words, so "nullable" becomes "able". str must be
     * non-null.
     */
    public static String replaceNull(String str) {
        return str.contains("null") ? str.replace("null", "") : str;
    }

    public static void setAntTime(String antTime) {
        ConfigCache.putString("anttime", antTime);
    }

    public static String string2Unicode(String str) {
        StringBuffer unicode = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < 0x100) {
                unicode.append("\\u00");
            } else {
                unicode.append("\\u");
            }
            unicode.append(Integer.toHexString(c));
        }
        return unicode.toString();
    }

    /**
     * regex and replacement follow String.replaceAll, so "$" and backslashes in replacement act as
     * group references and escapes.
     */
    public static String urlSwitch(String url, String regex, String replacement) {
        if (url != null) {
            return url.replaceAll(regex, replacement);
        }
        return null;
    }

    /**
     * format must be a valid pattern; an invalid one throws IllegalArgumentException to the
     * caller.
     */
    public static String getCurrentDate(String format) {
        Date date = new Date(System.currentTimeMillis());
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * Millisecond value of the parsed date. An absent, "null" or unparsable value falls back to
     * the current time.
     */
    public static long getTimeFormat(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        if (!"null".equals(date) && !TextUtils.isEmpty(date)) {
            try {
                return sdf.parse(date).getTime();
            } catch (Exception e) {
                e.printStackTrace();
                return System.currentTimeMillis();
            }
        }
        return System.currentTimeMillis();
    }

    /**
     * Because getDate falls back to now, an unparsable date shifts the current time by days.
     */
    public static Date getTimedate(String date, String format, int days) {
        Date result = getDate(date, format);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(result);
            calendar.add(Calendar.DATE, days);
            result = calendar.getTime();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * field is a Calendar constant, so Calendar.MONTH with amount 1 moves the date one month.
     */
    public static String getTimeSomeDayAfter(String date, String format, int field, int amount) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date time;
        if (!"null".equals(date) && !TextUtils.isEmpty(date)) {
            try {
                time = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                time = new Date();
            }
        } else {
            time = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        calendar.add(field, amount);
        return sdf.format(calendar.getTime());
    }

    /**
     * Returns null on any failure, while ExchangeTimeformat returns "" on a parse failure.
     */
    public static String getTimeFormat(String date, String orgFormat, String outFormat) {
        SimpleDateFormat srcFormat = new SimpleDateFormat(orgFormat);
        SimpleDateFormat dstFormat = new SimpleDateFormat(outFormat);
        try {
            return dstFormat.format(srcFormat.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 由末次月经或预产期计算当前孕周
     */
    public static String getGestation(Date lastMenstruation, Date edcDate) {
        // Prefers the last-period date; otherwise the due date is moved back 279 days first. Both
        // null, or any exception, give null. A period start 100 days ago gives "14+2".
        String gestation = null;
        try {
            if (lastMenstruation != null) {
                gestation = calculateWeekIn(lastMenstruation, new Date());
            } else if (edcDate != null) {
                gestation = calculateWeekIn(getCurMenstruation(edcDate), new Date());
            }
        } catch (Exception e) {
        }
        return gestation;
    }

    /** As loadImgByImageLoad(context, url, imageView), with the image view's context. */
    public static void loadImgByImageLoad(String url, ImageView imageView) {
        loadImgByImageLoad(imageView.getContext(), url, imageView);
    }

    /** Opens this app's page in the system settings (to grant permissions). */
    public static void getAppDetailSettingIntent(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as the application,
        // start the settings screen.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
