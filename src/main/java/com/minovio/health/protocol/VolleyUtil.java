/*
 * Wraps Volley, NoHttp and FileDownloader for the app's GET, POST, multipart upload, image loading
 * and file download calls. The GET and POST helpers choose between the Volley cache (getFromCache)
 * and the network (executeGetRequest, executePost and the timeout variants). An int type code then
 * decides whether the callback receives the whole JSON body or only its data field, and which
 * status value counts as success. Every helper shares one static loadingDialog:
 * prepareLoadingDialog or resetLoadingDialog replaces it before a request, and a response, an
 * error or a cache hit dismisses it. Requests reach RequestHelper through addToQueue or
 * addToQueueWithTimeOut, and each of these sets the retry policy first.
 */
package com.minovio.health.protocol;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.extra.ExpandNetworkImageView;
import com.android.volley.extra.ImageParam;
import com.android.volley.extra.MultipartRequest;
import com.android.volley.toolbox.ImageLoader;
import com.drarinor.myndk.Cmd5Utils;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.data.ApiStringRequest;
import com.minovio.health.protocol.data.RequestHelper;
import com.minovio.health.protocol.nohttp.DownloadQueueHelper;
import com.minovio.health.utils.AppPrefs;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.PhotoFrameView;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.dialogs.LoadingDialog;
import com.minovio.health.widget.zxmultipdownfile.DebugLog;
import com.minovio.health.widget.zxmultipdownfile.DownloadProgressCallback;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.OnUploadListener;
import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.rest.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.download.FileDownloader;
import network.ApiUrls;
import network.TimeoutRetryPolicy;

public class VolleyUtil {
    /**
     * The one progress dialog shared by all helpers. Each prepare or reset call dismisses the
     * current dialog before creating a new one. A listener dismisses whichever dialog is current
     * when its response arrives, which is not necessarily the one that was current when its
     * request was queued. dismissDialogs and resetLoadingDialog set the field back to null.
     */
    static LoadingDialog loadingDialog;

    static {
        AppPrefs.getString("SystemConfig_debug");
    }

    /**
     * Result sink for the Volley-based helpers. Depending on the type code, onResponse receives
     * either the raw body or only the JSON data field. onErrorResponse receives transport errors,
     * as well as status, parse and cache failures wrapped in a new VolleyError.
     */
    public interface ResponseCallback {
        public void onResponse(String url, String response);

        public void onErrorResponse(String url, VolleyError error);
    }

    /**
     * 检查网络是否可用
     *
     * @param context
     * @return true 可用 false 不可用
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = null;
        // Any exception while reading connectivity, for example from a null context, is swallowed
        // and reported as no network. A null active network also yields false.
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = manager.getActiveNetworkInfo();

            if (info != null) {
                return info.isConnected();
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static void setImageUrl(String imageUrl, ExpandNetworkImageView imageView, ImageParam imageParam) {
        try {
            // A null url, a null view, or the literal text null only logs and returns, so the view
            // keeps whatever image it already had.
            if (imageUrl == null || imageView == null || "null".equals(imageUrl)) {
                printResponse(imageUrl, "图片获取接口为null");
                return;
            }
            // Relative paths are made absolute. For example, "upload/a.jpg" contains no "http", so
            // it becomes ApiUrls.IMAGE_URL_PREFIX + "upload/a.jpg". A url with http anywhere in it
            // is left unchanged, and so is the empty string.
            if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains("http") == false) {
                imageUrl = ApiUrls.IMAGE_URL_PREFIX + imageUrl;
            }
            // A null imageParam leaves the view's current ImageParam in place rather than clearing
            // it.
            if (imageParam != null) {
                imageView.setImageParam(imageParam);
            }
            // Any exception from the view or the loader is printed and not rethrown, so callers
            // get no signal of failure.
            imageView.setImageUrl(imageUrl, RequestHelper.getImageLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageView(String imageUrl, ExpandNetworkImageView imageView, ImageParam imageParam) {
        setImageUrl(imageUrl, imageView, imageParam);
    }

    /**
     * Returns the bitmap only when Volley's ImageLoader already holds it in memory. Otherwise it
     * returns null, and the listener sets the image on frameView later. An empty url or no network
     * returns null without starting a request.
     */
    public static Bitmap loadFrameImage(Context context, final String imageUrl, final PhotoFrameView frameView) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }

        ImageLoader imageLoader;
        if (isNetworkAvailable(MinoVioApplication.appContext)) {
            imageLoader = RequestHelper.getImageLoader();
            ImageLoader.ImageContainer container = imageLoader.get(imageUrl, new ImageLoader.ImageListener() {

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Volley's ImageLoader calls onResponse at once with isImmediate true, passing
                    // a null bitmap when the image is not cached. The null check skips that first
                    // call, so only a real bitmap reaches setSrcResource.
                    if (response.getBitmap() != null) {
                        frameView.setSrcResource(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            return container.getBitmap();
        }
        return null;
    }

    /**
     * Uses Volley's ImageLoader.getImageListener: defautImage shows while loading and erroImage on
     * failure, and -1 for either selects R.drawable.default_large. Returns the bitmap only if it
     * is cached. A null view or url, no network, or an exception returns null, and offline the
     * view is not touched at all.
     */
    public static Bitmap loadImage(String imageUrl, ImageView imageView, int defautImage, int erroImage) {
        if (imageView == null || imageUrl == null) {
            return null;
        }
        ImageLoader imageLoader;
        try {
            imageLoader = RequestHelper.getImageLoader();
            int defImg = defautImage == -1 ? R.drawable.default_large : defautImage;
            int erroimg = erroImage == -1 ? R.drawable.default_large : erroImage;
            if (isNetworkAvailable(MinoVioApplication.appContext)) {
                ImageLoader.ImageContainer container = imageLoader.get(imageUrl, ImageLoader.getImageListener(imageView, defImg, erroimg));
                return container.getBitmap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns as soon as the thread is started, before any bytes are fetched. Results arrive only
     * through callback, which progressListener drives from FileDownloader's completion, size and
     * failure reports.
     */
    public static void downloadFile(final Context context, final String url, final File file, final int i, final DownloadProgressCallback callback) {
        // Each call starts its own unpooled thread. If the FileDownloader constructor
        // throws, the exception is printed and callback is never invoked.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DebugLog.debug("downloadUrl2", url);
                    DebugLog.debug("saveFolder", "" + file);
                    FileDownloader downloader = new FileDownloader(context, url, file, i);
                    downloader.download(progressListener(callback));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

        };
        thread.start();

    }

    /** Hands FileDownloader's reports on to a DownloadProgressCallback. */
    private static app.download.DownloadListener progressListener(final DownloadProgressCallback callback) {
        return new app.download.DownloadListener() {
            @Override
            public void onDownloadSuccess() {
                callback.onCompleted();
            }

            @Override
            public void onDownloadSize(int length, int total) {
                callback.onProgress(length, total);
            }

            @Override
            public void onDownloadFailure(String err) {
                callback.onDownloadFailure(err);
            }
        };
    }

    /*
     * 根据视频url下载视频
     */
    public static void downloadVideo(final Context context, final String url, final File file, final String viedoName, final int i, final DownloadProgressCallback callback) {
        // Same threading as downloadFile, except that downloadWithName also passes viedoName on to
        // FileDownloader.
        Thread thread2 = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FileDownloader downloader = new FileDownloader(context, url, file, i);
                    downloader.downloadWithName(progressListener(callback), viedoName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

        };
        thread2.start();
    }

    /**
     * @Description: post请求
     * @Params [url, params, tag, callback, bundles] {true, false} 显示、隐藏Dialog
     * @Return void
     */
    public static void postString(String url, ApiParams params, final FragmentActivity tag, final ResponseCallback callback, final Bundle... bundles) {
        // Does not consult the cache: it delegates with cacheFirst false, and type 0 means
        // callback receives the whole body for any status except 501.
        postStringCacheable(false, url, params, tag, callback, bundles);
    }

    /**
     * Another name for postString, with identical behaviour.
     */
    public static void post(String url, ApiParams params, final FragmentActivity tag, final ResponseCallback callback, final Bundle... bundles) {
        postString(url, params, tag, callback, bundles);
    }

    /**
     * @Description: post请求
     * @Params [cacheFirst true 优先调取缓存数据,failed 再调取网络数据，false 直接调取网络数据，url, params, tag, callback, bundles] {true, false} 显示、隐藏Dialog
     * @Return void
     */
    public static void postStringCacheable(boolean cacheFirst, String url, ApiParams params, final FragmentActivity tag, final ResponseCallback callback, final Bundle... bundles) {
        // With a null tag no dialog is prepared here. postDataCacheable differs: it lets
        // prepareLoadingDialog fall back to the current activity.
        if (tag != null) {
            prepareLoadingDialog(tag, bundles);
        }
        DebugLog.info("post请求参数", url + params);
        if (cacheFirst) {
            // On a cache miss, getFromCache has already called onErrorResponse. The callback can
            // therefore see an error first and the network result afterwards. If offline with a
            // miss, nothing more happens after that error.
            if (!getFromCache(0, tag, url, callback)) {
                if (isNetworkAvailable(MinoVioApplication.appContext)) {
                    executePost(0, url, params, tag, callback, bundles);
                }
            }
        } else {
            executePost(0, url, params, tag, callback, bundles);
        }
    }

    /**
     * @Description: post请求返回json中对应的data内容，status字段不等于200则显示msg字段内容
     * @Params [url, params, tag, callback, bundles] {true, false} 显示、隐藏Dialog
     * @Return void
     */
    public static void postData(String url, ApiParams params, final FragmentActivity tag, final ResponseCallback callback, final Bundle... bundles) {
        // Type 1 route: on status 200 callback receives only the data field. On other statuses
        // except 501, msg is shown as a toast and callback is not called at all.
        postDataCacheable(false, url, params, tag, callback, bundles);
    }

    /**
     * Another name for postData, with identical behaviour.
     */
    public static void postWithParams(String url, ApiParams params, final FragmentActivity tag, final ResponseCallback callback, final Bundle... bundles) {
        postData(url, params, tag, callback, bundles);
    }

    /**
     * @Description: post请求返回json中对应的data内容，status字段不等于200则显示msg字段内容
     * @Params [cacheFirst true 优先调取缓存数据,failed 再调取网络数据，false 直接调取网络数据，url, params, tag, callback, bundles] {true, false} 显示、隐藏Dialog
     * @Return void
     */
    public static void postDataCacheable(boolean cacheFirst, String url, ApiParams params, final FragmentActivity tag, final ResponseCallback callback, final Bundle... bundles) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Unlike postStringCacheable, this prepares a dialog even for a null tag, using
        // ActivityStackManager's current activity.
        prepareLoadingDialog(tag, bundles);
        if (cacheFirst) {
            if (!getFromCache(1, tag, url, callback)) {
                if (isNetworkAvailable(MinoVioApplication.appContext)) {
                    executePost(1, url, params, tag, callback, bundles);
                }
            }
        } else {
            executePost(1, url, params, tag, callback, bundles);
        }
    }

    /**
     * @Description: post请求（超时回调）
     * @Params [type, url, params, tag, callback, bundles] {true, false} 显示、隐藏Dialog
     * @Return void
     */
    public static void postWithTimeOutBack(final int type, final String url, final ApiParams params, final FragmentActivity tag, final ResponseCallback callback, final Bundle... bundles) {
        // A null url or callback only logs; no dialog is shown and no request is sent.
        if (url == null || callback == null) {
            DebugLog.debug("post请求", "参数为Null");
            return;
        } else {
            DebugLog.debug("post请求", "postWithTimeOutBack");
        }
        if (tag != null) {
            prepareLoadingDialog(tag, bundles);
        }

        // A new noncestr and timestamp are drawn for each call and captured by getParams, so every
        // retry of this one request resends the same pair.
        final String requestId = UUID.randomUUID().toString();
        final long timestamp = System.currentTimeMillis();
        ApiStringRequest request = new ApiStringRequest(1, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                printResponse(url, response);
                try {
                    // There is no empty-body check here, unlike executePost. An empty or non-JSON
                    // body, or one without status, throws JSONException, which is only printed, so
                    // callback receives neither method.
                    JSONObject jo = new JSONObject(response);
                    Object statu = jo.get("status");
                    switch (statu.toString()) {
                        case "501":// 请先登录用户
                            cancelRequests(tag);
                            // String.valueOf turns a never-stored status into "null", so the first
                            // 501 always clears the login data, opens LoginActivity and shows a
                            // toast. The put after the switch then stores "501", so later 501s
                            // skip all of that until another status has been stored.
                            if (!TextUtils.equals(String.valueOf(AppPrefs.get(MinoVioApplication.getInstance().getString(R.string.loginStatus))), "501")) {// 出现此错误直接跳转登录界面重新登录
                                CommonUtil.setLoginInfo(null);
                                CommonUtil.setUserInfo(null);
                                Intent ie = new Intent(MinoVioApplication.getInstance(), LoginActivity.class);
                                ie.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MinoVioApplication.getInstance().startActivity(ie);
                                new ToastUtil(MinoVioApplication.getInstance()).showFromString("您的登录已失效，请重新登录");
                            }
                            break;
                        case "200":
                            // Type 0 passes the whole body. Any other type passes only the data
                            // value, or the whole body when data is missing, because data starts
                            // as response.
                            if (type == 0) {
                                AppPrefs.put(MinoVioApplication.getInstance().getString(R.string.loginStatus), statu.toString());
                                callback.onResponse(url, response);
                            } else {
                                Object data = response;
                                try {
                                    data = jo.get("data");
                                } catch (JSONException e) {

                                    e.printStackTrace();
                                }
                                callback.onResponse(url, data.toString());
                            }
                            break;
                        default:
                            // For types other than 0, a non-200 status only shows msg as a toast
                            // and callback is not called. A missing msg throws into the outer
                            // catch, which also leaves callback uncalled.
                            if (type == 0) {
                                AppPrefs.put(MinoVioApplication.getInstance().getString(R.string.loginStatus), statu.toString());
                                callback.onResponse(url, response);
                            } else {
                                Object msg = jo.get("msg");
                                Toast.makeText(MinoVioApplication.getInstance(), msg.toString(), Toast.LENGTH_SHORT).show();
                                com.apkfuns.logutils.LogUtils.i(response);
                            }
                            break;
                    }
                    // Every parsed status is stored, including 501. For example, two 501 responses
                    // in a row trigger the logout and redirect only for the first.
                    AppPrefs.put(MinoVioApplication.getInstance().getString(R.string.loginStatus), statu.toString());

                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                printResponse(url, error.getMessage());
                callback.onErrorResponse(url, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // With no params, a new ApiParams carries only noncestr, timestamp and version.
                // Otherwise the return of with is dropped, so these entries reach the request only
                // if with adds them to params itself.
                if (params == null) {
                    return new ApiParams()
                            .with("noncestr", requestId)
                            .with("timestamp", timestamp)
                            .with("version", "6.3.3");
                } else {
                    params
                            .with("noncestr", requestId)
                            .with("timestamp", timestamp)
                            .with("version", "6.3.3");
                    return (params);
                }

            }
        };
        // Uses an 8 s TimeoutRetryPolicy that is also given callback, instead of addToQueue's 40 s
        // policy.
        addToQueueWithTimeOut(request, tag, callback);

    }

    /**
     * @Description: post请求，从网络获取数据
     * @Params [type, url, params, tag, callback, bundles]
     * @Return void
     */
    private static void executePost(final int type, final String url, final ApiParams params, final FragmentActivity tag, final ResponseCallback callback, final Bundle... bundles) {
        // A new noncestr and timestamp are drawn per call and captured by getParams, so retries of
        // this request resend the same pair.
        final String requestId = UUID.randomUUID().toString();
        final long timestamp = System.currentTimeMillis();
        ApiStringRequest request = new ApiStringRequest(1, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                DebugLog.info("post请回调内容", response);
                printResponse(url, response);
                // An empty body is reported as a plain VolleyError before any JSON parsing.
                if (TextUtils.isEmpty(response)) {
                    callback.onErrorResponse(url, new VolleyError());
                    return;
                }

                try {
                    JSONObject jo = new JSONObject(response);
                    Object statu = jo.get("status");
                    switch (statu.toString()) {
                        case "501":// 请先登录用户
                            cancelRequests(tag);
                            // The redirect happens only when a status has been stored and it is
                            // not "501". A never-stored (null) status skips it, which differs from
                            // postWithTimeOutBack. In every 501 case, requests under tag are
                            // cancelled and callback is not called.
                            Object status = AppPrefs.get(MinoVioApplication.getInstance().getString(R.string.loginStatus));
                            if (status != null && !TextUtils.equals(status.toString(), "501")) {
                                CommonUtil.setLoginInfo(null);
                                CommonUtil.setUserInfo(null);
                                Intent ie = new Intent(MinoVioApplication.getInstance(), LoginActivity.class);
                                ie.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MinoVioApplication.getInstance().startActivity(ie);
                                new ToastUtil(MinoVioApplication.getInstance()).showFromString("您的登录已失效，请重新登录");
                            }
                            break;
                        case "200":
                            // Type 0 passes the whole body. Type 1 passes only data, or the whole
                            // body if data is missing.
                            if (type == 0) {
                                AppPrefs.put(MinoVioApplication.getInstance().getString(R.string.loginStatus), statu.toString());
                                callback.onResponse(url, response);
                            } else {
                                Object data = response;
                                try {
                                    data = jo.get("data");
                                } catch (JSONException e) {

                                    e.printStackTrace();
                                }
                                callback.onResponse(url, data.toString());
                            }
                            break;
                        default:
                            // For type 1, a status other than 200 or 501 only shows msg as a
                            // toast; callback gets nothing.
                            if (type == 0) {
                                AppPrefs.put(MinoVioApplication.getInstance().getString(R.string.loginStatus), statu.toString());
                                callback.onResponse(url, response);
                            } else {
                                Object msg = jo.get("msg");
                                Toast.makeText(MinoVioApplication.getInstance(), msg.toString(), Toast.LENGTH_SHORT).show();
                                com.apkfuns.logutils.LogUtils.i(response);
                            }
                            break;
                    }
                    // Stored after each parsed response, so after a 501 the next 501 finds "501"
                    // stored and does not redirect again.
                    AppPrefs.put(MinoVioApplication.getInstance().getString(R.string.loginStatus), statu.toString());
                } catch (JSONException e) {
                    // Reached for a non-JSON body, a missing status, or a missing msg in the
                    // non-200 branch; each case is reported to callback as a plain VolleyError.
                    e.printStackTrace();
                    callback.onErrorResponse(url, new VolleyError());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                printResponse(url, error.getMessage());
                callback.onErrorResponse(url, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                if (params == null) {
                    return new ApiParams()
                            .with("noncestr", requestId)
                            .with("timestamp", timestamp)
                            .with("version", "6.3.3");
                } else {
                    params
                            .with("noncestr", requestId)
                            .with("timestamp", timestamp)
                            .with("version", "6.3.3");
                    return (params);
                }

            }
        };
        // Queued through addToQueue, so the 40 s retry policy applies unless ApiStringRequest's
        // own policy already exceeds 40 s.
        addToQueue(request, tag);
    }

    /**
     * @Description: 创建NoHttp多文件上传请求，文件序号取自key中"files"之后的数字
     * @Params [url, filesMap, uploadListener]
     * @Return com.yolanda.nohttp.rest.Request<java.lang.String>
     */
    public static Request<String> createUploadRequest(String url, Map<String, File> filesMap, OnUploadListener uploadListener) {
        // Builds a NoHttp POST with one FileBinary part per map entry; the caller queues the
        // returned request.
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        for (Map.Entry<String, File> entry : filesMap.entrySet()) {
            try {
                com.yolanda.nohttp.Binary binary = new com.yolanda.nohttp.FileBinary(entry.getValue());
                // The progress index is the key with "files" removed, so "files2" gives 2. A key
                // that leaves no number, such as "avatar", throws NumberFormatException before
                // add, so that file is skipped and only its stack trace is printed.
                binary.setUploadListener(Integer.parseInt(entry.getKey().replace("files", "")), uploadListener);
                request.add(entry.getKey(), binary);
                // Set on every loop pass to the same 100000 ms, which is 100 s. An empty map never
                // reaches this line, so the connect timeout is left unset.
                request.setConnectTimeout(100000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return request;
    }

    public static void addDownload(String requestUrl, String path, String name, int tag, DownloadListener downloadListener) {
        // path and name are passed to NoHttp.createDownloadRequest with the two flags true and
        // false. tag goes to DownloadQueueHelper.add together with the request and listener.
        DownloadRequest request = NoHttp.createDownloadRequest(requestUrl, path, name, true, false);
        DownloadQueueHelper.getInstance().add(tag, request, downloadListener);
    }

    /**
     * Another name for addDownload, with identical behaviour.
     */
    public static void downloadWithNoHttp(String requestUrl, String path, String name, int tag, DownloadListener downloadListener) {
        addDownload(requestUrl, path, name, tag, downloadListener);
    }

    /**
     * @Description: 单文件上传
     * @Params [key, file, tag, callback]
     * @Return void
     */
    public static void uploadImage(final String key, File file, Object tag, final ResponseCallback callback) {
        final String url = ApiUrls.UPLOAD_URL;
        MultipartRequest request = new MultipartRequest(1, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                printResponse(url, response);
                callback.onResponse(url, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(url, error);
            }
        });
        com.android.volley.extra.MultipartBuilder entity = request.getMultiPartEntity();
        // The form field is key with "0" appended, so key "avatar" sends field "avatar0". The part
        // is typed image/jpeg regardless of the file's contents.
        entity.addFilePart(key + "0", file, "image/jpeg");
        // 60 s first timeout, two retries, backoff 2. Under DefaultRetryPolicy the attempts wait
        // 60 s, then 60 + 120 = 180 s, then 180 + 360 = 540 s. Because 60 s exceeds 40 s,
        // addToQueue keeps this policy.
        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 2, 2));
        addToQueue(request, tag);
    }

    /**
     * @Description: 批量上传
     * @Params [url, filesMap, tag, callback]
     * @Return void
     */
    public static void uploadFilesToUrl(String url, final Map<String, File> filesMap, Object tag, final ResponseCallback callback) {
        final String url2 = url;
        MultipartRequest request = new MultipartRequest(1, url2, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                printResponse(url2, response);
                callback.onResponse(url2, response);
                // The caller's map is emptied only after a successful response; after an error it
                // still holds its files.
                filesMap.clear();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(url2, error);
            }
        });

        com.android.volley.extra.MultipartBuilder e = request.getMultiPartEntity();
        for (Map.Entry<String, File> entry : filesMap.entrySet()) {

            try {
                // A part that addFilePart rejects is skipped with its stack trace printed, and the
                // remaining parts are still sent.
                e.addFilePart(entry.getKey(), entry.getValue(), "image/jpeg");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // One retry: the first attempt waits 60 s and the retry 60 + 120 = 180 s. addToQueue keeps
        // this policy because 60 s is above 40 s.
        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 2));
        addToQueue(request, tag);
    }

    /**
     * @Description: 批量上传
     * @Params [filesMap, tag, callback]
     * @Return void
     */
    public static void uploadImages(final Map<String, File> filesMap, Object tag, final ResponseCallback callback) {
        final String url = ApiUrls.UPLOAD_URL;

        MultipartRequest request = new MultipartRequest(1, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                printResponse(url, response);
                callback.onResponse(url, response);
                // The caller's map is cleared on both success and failure, so a caller that wants
                // to retry must refill it.
                filesMap.clear();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(url, error);
                filesMap.clear();
            }
        });
        com.android.volley.extra.MultipartBuilder e = request.getMultiPartEntity();
        for (Map.Entry<String, File> entry : filesMap.entrySet()) {

            // Unlike uploadFilesToUrl, an exception from addFilePart is not caught here, so it
            // leaves this method before the request is queued.
            e.addFilePart(entry.getKey(), entry.getValue(), "image/jpeg");
        }

        // 100 s first timeout, one retry: 100 s, then 100 + 200 = 300 s.
        request.setRetryPolicy(new DefaultRetryPolicy(100 * 1000, 1, 2));
        DebugLog.debug("uploadFile", request.getBody().toString());
        addToQueue(request, tag);
    }

    /**
     * 批量上传至用户后台
     *
     * @param filesMap
     * @param tag
     * @param callback
     */
    public static void uploadUserImages(final Map<String, File> filesMap, Object tag, final ResponseCallback callback) {
        // Builds the same request as uploadImages: the same url, image/jpeg parts, the 100 s
        // policy, and the map cleared on either outcome.
        final String url = ApiUrls.UPLOAD_URL;
        MultipartRequest request = new MultipartRequest(1, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                printResponse(url, response);
                callback.onResponse(url, response);
                filesMap.clear();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(url, error);
                filesMap.clear();
            }
        });


        com.android.volley.extra.MultipartBuilder e = request.getMultiPartEntity();
        for (Map.Entry<String, File> entry : filesMap.entrySet()) {
            e.addFilePart(entry.getKey(), entry.getValue(), "image/jpeg");
        }
        request.setRetryPolicy(new DefaultRetryPolicy(100 * 1000, 1, 2));
        DebugLog.debug("uploadFile", request.getBody().toString());
        addToQueue(request, tag);
    }


    /**
     * @Description: 上传多个文件
     * @Params [files, dirs, object, resultCallback]
     * @Return void
     */
    public static void uploadFileList(ArrayList<File> files, ArrayList<String> dirs, Object object, final ResponseCallback resultCallback) {
        final String url = ApiUrls.UPLOAD_URL;
        MultipartRequest request = new MultipartRequest(1, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                printResponse(url, response);
                resultCallback.onResponse(url, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resultCallback.onErrorResponse(url, error);
            }
        });

        com.android.volley.extra.MultipartBuilder entity = request.getMultiPartEntity();
        // files and dirs are paired by index, with dirs.get(i) as the field name for files.get(i).
        // dirs therefore needs at least files.size() entries, or get throws
        // IndexOutOfBoundsException before anything is queued.
        for (int i = 0; i < files.size(); i++) {
            entity.addFilePart(dirs.get(i), files.get(i), "image/jpeg");
        }
        // 60 s first timeout and two retries (60, 180, then 540 s), which addToQueue keeps.
        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 2, 2));
        addToQueue(request, object);
    }

    /**
     * @Description: 根据参数列表生成签名，列表中没有version时会加入默认version
     * @Params [datas]
     * @Return java.lang.String
     */
    public static String signList(ArrayList<String> datas) {
        boolean isHas = false;
        if (datas == null) {
            datas = new ArrayList<>();
        }
        for (String string : datas) {
            // Any entry containing version anywhere counts, so "appversion=2&" also prevents the
            // default from being added.
            if (string.contains("version")) {
                isHas = true;
            }
        }
        if (!isHas) {
            // Entries are expected in key=value& form. When datas is non-null, the default entry
            // is added to the caller's own list.
            datas.add("version=6.3.3&");
        }
        final int size = datas.size();

        String[] arrayStrings = datas.toArray(new String[size]);

        // The sort ignores case. For example, "b=2&", "A=1&" and "version=6.3.3&" join to
        // "A=1&b=2&version=6.3.3&".
        Arrays.sort(arrayStrings, String.CASE_INSENSITIVE_ORDER);

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < size; ++i) {
            sb.append(arrayStrings[i]);
        }

        String prams = sb.toString();
        // Returns Cmd5Utils.stringFromJNI of the joined string, upper-cased; the second
        // toUpperCase leaves it unchanged.
        String md5 = new Cmd5Utils().stringFromJNI(prams).toUpperCase();
        return md5.toUpperCase();
    }

    /**
     * 上传多个文件
     *
     * @param files
     * @param dirs
     * @param object
     * @param resultCallback
     */
    public static void uploadMultipleFiles(ArrayList<File> files, ArrayList<String> dirs, Object object, final ResponseCallback resultCallback) {
        // Builds the same request as uploadFileList: fields from dirs by index, image/jpeg parts,
        // and a 60 s policy with two retries.
        final String url = ApiUrls.UPLOAD_URL;
        MultipartRequest request = new MultipartRequest(1, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                printResponse(url, response);
                resultCallback.onResponse(url, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resultCallback.onErrorResponse(url, error);
            }
        });

        com.android.volley.extra.MultipartBuilder entity = request.getMultiPartEntity();
        for (int i = 0; i < files.size(); i++) {
            entity.addFilePart(dirs.get(i), files.get(i), "image/jpeg");
        }
        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 2, 2));
        addToQueue(request, object);
    }

    /**
     * @Description: 根据map生成签名
     * @Params [params]
     * @Return java.lang.String
     */
    public static String signParams(Map<String, String> params) {
        ArrayList<String> parts = new ArrayList<>();
        boolean isHas = false;
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Null or empty values are left out of the signed string. Only a key exactly equal
                // to version suppresses the default, which is stricter than signList's substring
                // test.
                if (param.getValue() != null && !TextUtils.isEmpty(param.getValue())) {
                    parts.add(param.getKey() + "=" + param.getValue() + "&");
                    if (TextUtils.equals(param.getKey(), "version")) {
                        isHas = true;
                    }
                }
            }
        }
        if (!isHas) {
            // A null or empty map signs just "version=6.3.3&".
            parts.add("version=6.3.3&");
        }
        final int size = parts.size();

        String[] arrayStrings = parts.toArray(new String[size]);

        // Example: {b=2, A=1, c=""} gives the parts b=2&, A=1& and version=6.3.3&. These sort
        // case-insensitively to A=1&b=2&version=6.3.3&, which is then passed to
        // Cmd5Utils.stringFromJNI.
        Arrays.sort(arrayStrings, String.CASE_INSENSITIVE_ORDER);

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < size; ++i) {
            sb.append(arrayStrings[i]);
        }

        String prams = sb.toString();
        String md5 = new Cmd5Utils().stringFromJNI(prams).toUpperCase();
        return md5.toUpperCase();
    }

    /**
     * 上传多个文件
     *
     * @param files
     * @param dirs
     * @param object
     * @param resultCallback
     */
    public static void uploadFileBatch(ArrayList<File> files, ArrayList<String> dirs, Object object, final ResponseCallback resultCallback) {
        // Builds the same request as uploadFileList and uploadMultipleFiles, with the same index
        // pairing of dirs and files and the same 60 s, two-retry policy.
        final String url = ApiUrls.UPLOAD_URL;
        MultipartRequest request = new MultipartRequest(1, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                printResponse(url, response);
                resultCallback.onResponse(url, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resultCallback.onErrorResponse(url, error);
            }
        });

        com.android.volley.extra.MultipartBuilder entity = request.getMultiPartEntity();
        for (int i = 0; i < files.size(); i++) {
            entity.addFilePart(dirs.get(i), files.get(i), "image/jpeg");

        }
        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 2, 2));
        addToQueue(request, object);
    }

    /**
     * @Description: 上传单个txt文件
     * @Params [file, paramter, tag, resultCallback]
     * @Return void
     */
    public static void uploadTxtFile(File file, String paramter, Object tag, final ResponseCallback resultCallback) {

        final String url = ApiUrls.UPLOAD_URL;
        MultipartRequest request = new MultipartRequest(1, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                printResponse(url, response);
                resultCallback.onResponse(url, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resultCallback.onErrorResponse(url, error);
            }
        });

        com.android.volley.extra.MultipartBuilder entity = request.getMultiPartEntity();
        // paramter is the multipart field name, and the part's content type is the literal txt.
        entity.addFilePart(paramter, file, "txt");
        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 2, 2));
        addToQueue(request, tag);
    }

    /**
     * @Description: 上传单个file与String参数
     * @Params [paramter, file, tag, resultCallback]
     * @Return void
     */
    public static void uploadImageFile(String paramter, File file, Object tag, final ResponseCallback resultCallback) {

        final String url = ApiUrls.UPLOAD_URL;
        MultipartRequest request = new MultipartRequest(1, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                printResponse(url, response);
                resultCallback.onResponse(url, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resultCallback.onErrorResponse(url, error);
            }
        });

        com.android.volley.extra.MultipartBuilder entity = request.getMultiPartEntity();
        // Only the file part is added, under the field name paramter.
        entity.addFilePart(paramter, file, "image/jpeg");
        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 2, 2));
        addToQueue(request, tag);
    }

    /**
     * @Description: 根据@Params生成请求url字符串
     * @Params [url, params]
     * @Return java.lang.String
     */
    public static String buildGetUrl(String url, ApiParams params) {
        boolean isHas = false;
        String noncestr;
        long timestamp;
        String getWords = "";
        if (url.contains("?")) {
            getWords = url.substring(url.indexOf("?") + 1, url.length());
            url = url.substring(0, url.indexOf("?"));
        }

        StringBuilder builder = new StringBuilder();
        builder.append(url);
        builder.append("?");

        // Each call draws a new noncestr and timestamp, so two calls with identical arguments
        // return different urls.
        noncestr = UUID.randomUUID().toString();
        timestamp = System.currentTimeMillis();
        if (params == null || params.isEmpty()) {
            params = new ApiParams()
                    .with("noncestr", noncestr)
                    .with("timestamp", timestamp);
        } else {
            // The return of with is dropped, so these entries reach the loop below only if with
            // adds them to params itself.
            params
                    .with("noncestr", noncestr)
                    .with("timestamp", timestamp);
        }
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.append(param.getKey());
                builder.append("=");
                // Values are percent-encoded with Uri.encode, so a space becomes %20. Keys are
                // appended as they are.
                builder.append(android.net.Uri.encode(param.getValue()));
                builder.append("&");
                if (TextUtils.equals(param.getKey(), "version")) {
                    isHas = true;
                }
            }
        }
        // version=6.3.3 is added only when params has no version key; a version inside the
        // original query string does not count.
        if (!isHas) {
            builder.append("version");
            builder.append("=");
            builder.append("6.3.3");
            builder.append("&");
        }
        if (!TextUtils.isEmpty(getWords)) {
            builder.append(getWords);
            builder.append("&");
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * Another name for buildGetUrl, with identical behaviour.
     */
    public static String buildUrl(String url, ApiParams params) {
        return buildGetUrl(url, params);
    }

    /**
     * 上传单个文件到指定地址
     *
     * @param object
     * @param resultCallback
     */
    public static void uploadFileToUrl(File filePaths, Object object, String paramter, final ResponseCallback resultCallback) {
        // A null file returns without calling resultCallback. Here paramter is the upload url, and
        // the field name is always files.
        if (filePaths == null) return;
        final String url = paramter;
        MultipartRequest request = new MultipartRequest(1, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                printResponse(url, response);
                resultCallback.onResponse(url, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resultCallback.onErrorResponse(url, error);
            }
        });

        com.android.volley.extra.MultipartBuilder entity = request.getMultiPartEntity();
        entity.addFilePart("files", filePaths, "image/jpeg");
        // No retry policy is set here, so addToQueue applies its 40 s policy unless
        // MultipartRequest's default already exceeds 40 s.
        addToQueue(request, object);
    }

    /**
     * @Description: 根据@Params生成请求url字符串（不加签名参数）
     * @Params [url, params]
     * @Return java.lang.String
     */
    public static String buildGetUrl2(String url, ApiParams params) {
        if (params.isEmpty()) {
            return url;
        }
        Log.d("buildGetUrl2", url);

        StringBuilder builder = new StringBuilder();
        builder.append("?");

        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.append(param.getKey());
            builder.append("=");
            builder.append(param.getValue());
            builder.append("&");
        }
        builder.deleteCharAt(builder.length() - 1);
        return url + builder.toString();
    }

    /**
     * @Description: 上传多个视频文件到一个接口
     * @Params [filesMap, tag, resultCallback]
     * @Return void
     */
    public static void uploadVideos(final Map<String, File> filesMap, Object tag, final ResponseCallback resultCallback) {
        final String url = ApiUrls.UPLOAD_URL;
        DebugLog.debug("Voice:url", url);

        MultipartRequest request = new MultipartRequest(1, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                printResponse(url, response);
                resultCallback.onResponse(url, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resultCallback.onErrorResponse(url, error);
            }
        });
        com.android.volley.extra.MultipartBuilder e = request.getMultiPartEntity();
        for (Map.Entry<String, File> entry : filesMap.entrySet()) {
            // Every part is typed video/mp4, and parts follow the map's iteration order.
            e.addFilePart(entry.getKey(), entry.getValue(), "video/mp4");
        }
        // One retry: 60 s, then 60 + 120 = 180 s.
        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 2));
        addToQueue(request, tag);
    }

    public static void cancelRequests(Object tag) {
        // A null tag is ignored. The same tag object is what addToQueue passed to
        // RequestHelper.addRequest.
        if (tag != null) {
            RequestHelper.cancelAll(tag);
        }
    }

    /**
     * Only cancels requests under tag; it does not clear login data.
     */
    public static void handleLoginStatus(Object tag) {
        cancelRequests(tag);
    }

    /**
     * @Description: 上传多个语音文件到一个接口
     * @Params [filesMap, tag, resultCallback]
     * @Return void
     */
    public static void uploadVoices(final Map<String, File> filesMap, Object tag, final ResponseCallback resultCallback) {
        final String url = ApiUrls.UPLOAD_URL;
        DebugLog.debug("Voice:url", url);

        MultipartRequest request = new MultipartRequest(1, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                printResponse(url, response);
                resultCallback.onResponse(url, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resultCallback.onErrorResponse(url, error);
            }
        });
        com.android.volley.extra.MultipartBuilder e = request.getMultiPartEntity();
        for (Map.Entry<String, File> entry : filesMap.entrySet()) {
            // Every part is typed audio/amr. No retry policy is set, so addToQueue applies its 40
            // s policy unless the request's default is longer.
            e.addFilePart(entry.getKey(), entry.getValue(), "audio/amr");
        }
        addToQueue(request, tag);
    }

    public static void dismissDialogs() {
        // Closes both the DialogUtil progress dialog and this class's loadingDialog, and clears
        // the field so the next prepare starts from nothing.
        DialogUtil.dismissProgress();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Another name for dismissDialogs, with identical behaviour.
     */
    public static void dismissLoading() {
        dismissDialogs();
    }

    private static <T> void addToQueue(com.android.volley.Request<T> request, Object tag) {
        // Keeps a retry policy whose timeout is already longer than 40 s, such as the upload
        // policies. Any other request queued here gets a 40 s first timeout, one retry and
        // backoff multiplier 2; under Volley's DefaultRetryPolicy the retry waits 40 + 40×2 = 120 s.
        if (request.getRetryPolicy().getCurrentTimeout() <= 40 * 1000) {
            request.setRetryPolicy(new DefaultRetryPolicy(40 * 1000,
                    1, 2));
        }
        // tag is stored with the request so that cancelRequests(tag) can later pass it to
        // RequestHelper.cancelAll.
        RequestHelper.addRequest(request, tag);
    }

    private static <T> void addToQueueWithTimeOut(com.android.volley.Request<T> request, Object tag, VolleyUtil.ResponseCallback callback) {

        // Always replaces any existing policy, including upload policies: 8 s first timeout, one
        // retry, multiplier 2, with callback handed to TimeoutRetryPolicy.
        request.setRetryPolicy(new TimeoutRetryPolicy(8 * 1000, 1, 2, callback));

        RequestHelper.addRequest(request, tag);
    }

    /**
     * @Description: get请求 （string形式字符串不带任何过滤）
     * @Params [url, tag, callback, bundles]
     * @Return void
     */
    public static void getRaw(String url, final FragmentActivity tag, final ResponseCallback callback, final Bundle... bundles) {
        // Goes to the network whenever it is available and reads the cache only offline. Type 0
        // means the whole body is passed on.
        getRawCacheable(false, url, tag, callback, bundles);
    }

    /**
     * Another name for getRaw, with identical behaviour.
     */
    public static void getNoParams(String url, final FragmentActivity tag, final ResponseCallback callback, final Bundle... bundles) {
        getRaw(url, tag, callback, bundles);
    }

    /**
     * @Description: get请求 （string形式字符串不带任何过滤）
     * @Params [url, params, tag, callback, bundles]
     * @Return void
     */
    public static void getRawWithParams(String url, ApiParams params, final FragmentActivity tag, final ResponseCallback callback, final Bundle... bundles) {
        getRawWithParamsCacheable(false, url, params, tag, callback, bundles);
    }

    /**
     * Another name for getRawWithParams, with identical behaviour.
     */
    public static void getWithParams(String url, ApiParams params, final FragmentActivity tag, final ResponseCallback callback, final Bundle... bundles) {
        getRawWithParams(url, params, tag, callback, bundles);
    }

    /**
     * @Description: get请求 （string形式字符串不带任何过滤）
     * @Params [cacheFirst, url, tag, callback, bundles]
     * @Return void
     */
    public static void getRawCacheable(boolean cacheFirst, String url, final FragmentActivity tag, final ResponseCallback callback, final Bundle... bundles) {
        if (url == null || callback == null) {
            DebugLog.debug("get请求", "参数为Null");
            return;
        }
        prepareLoadingDialog(tag, bundles);

        // Offline, the cache is the only source; a miss reaches callback as onErrorResponse and no
        // request is made.
        if (!isNetworkAvailable(MinoVioApplication.appContext)) {// 无网络
            getFromCache(0, tag, url, callback);
        } else {//有网络
            if (cacheFirst) {
                // On a cache hit, callback receives the cached body and no request is sent. On a
                // miss, callback has already received onErrorResponse before the network request
                // starts.
                if (!getFromCache(0, tag, url, callback)) {
                    executeGetRequest(0, url, tag, callback);
                }
            } else {
                executeGetRequest(0, url, tag, callback);
            }
        }
    }

    /**
     * @Description: get请求 （string形式字符串不带任何过滤）
     * @Params [cacheFirst, url, params, tag, callback, bundles]
     * @Return void
     */
    public static void getRawWithParamsCacheable(boolean cacheFirst, String url, ApiParams params, final FragmentActivity tag, final ResponseCallback callback, final Bundle... bundles) {
        if (url == null || callback == null) {
            DebugLog.debug("get请求", "参数为Null");
            return;
        }
        prepareLoadingDialog(tag, bundles);

        if (!isNetworkAvailable(MinoVioApplication.appContext)) {// 无网络
            DebugLog.debug("get请求", "调取缓存数据");
            // The cache key is the built url, which includes the noncestr and timestamp drawn by
            // this very call.
            getFromCache(0, tag, buildGetUrl(url, params), callback);
        } else {//有网络
            if (cacheFirst) {
                DebugLog.debug("get请求", "优先调取缓存数据");
                // buildGetUrl runs separately for the cache check and for the request, so the two
                // urls differ in noncestr and timestamp.
                if (!getFromCache(0, tag, buildGetUrl(url, params), callback)) {
                    executeGetRequest(0, buildGetUrl(url, params), tag, callback);
                }
            } else {//强制联网
                executeGetRequest(0, buildGetUrl(url, params), tag, callback);
            }
        }
    }

    /**
     * @Description: get请求 （返回data字段）
     * @Params [url, tag, callback, bundles]
     * @Return void
     */
    public static void getData(String url, final FragmentActivity tag, final ResponseCallback callback, final Bundle... bundles) {
        getDataCacheable(false, url, tag, callback, bundles);
    }

    /**
     * @Description: get请求 （返回data字段）
     * @Params [url, params, tag, callback, bundles]
     * @Return void
     */
    public static void getDataWithParams(String url, ApiParams params, final FragmentActivity tag, final ResponseCallback callback, final Bundle... bundles) {
        getDataWithParamsCacheable(false, url, params, tag, callback, bundles);
    }

    /**
     * @Description: get请求 （返回data字段）
     * @Params [cacheFirst, url, tag, callback, bundles]
     * @Return void
     */
    public static void getDataCacheable(boolean cacheFirst, String url, final FragmentActivity tag, final ResponseCallback callback, final Bundle... bundles) {
        // A null url or callback returns silently, without the debug log that the raw variants
        // write.
        if (url == null || callback == null) {
            return;
        }

        prepareLoadingDialog(tag, bundles);
        com.apkfuns.logutils.LogUtils.d(url);
        if (!isNetworkAvailable(MinoVioApplication.appContext)) {// 无网络
            // Type 1 reads the cache, so only an entry with status 200 and a non-empty data value
            // counts as a hit.
            getFromCache(1, tag, url, callback);
        } else {//有网络
            if (cacheFirst) {
                if (!getFromCache(1, tag, url, callback)) {
                    executeGetRequest(1, url, tag, callback);
                }
            } else {
                executeGetRequest(1, url, tag, callback);
            }
        }
    }

    /**
     * @Description: get请求 （返回data字段）
     * @Params [cacheFirst, url, params, tag, callback, bundles]
     * @Return void
     */
    public static void getDataWithParamsCacheable(boolean cacheFirst, String url, ApiParams params, final FragmentActivity tag, final ResponseCallback callback, final Bundle... bundles) {


        // There is no null check on url or callback here, and buildGetUrl dereferences url.
        prepareLoadingDialog(tag, bundles);

        if (!isNetworkAvailable(MinoVioApplication.appContext)) {// 无网络
            getFromCache(1, tag, buildGetUrl(url, params), callback);
        } else {//有网络
            if (cacheFirst) {
                if (!getFromCache(1, tag, buildGetUrl(url, params), callback)) {
                    executeGetRequest(1, buildGetUrl(url, params), tag, callback);
                }
            } else {
                executeGetRequest(1, buildGetUrl(url, params), tag, callback);
            }
        }
    }

    /**
     * @Description: get请求 （status为1时返回data字段）
     * @Params [url, params, tag, isShow, callback]
     * @Return void
     */
    public static void getStatusData(String url, ApiParams params, final FragmentActivity tag, final boolean isShow, final ResponseCallback callback) {
        getStatusDataCacheable(false, url, params, tag, isShow, callback);
    }

    /**
     * @Description: get请求 （status为1时返回data字段）
     * @Params [cacheFirst, url, params, tag, isShow, callback]
     * @Return void
     */
    public static void getStatusDataCacheable(boolean cacheFirst, String url, ApiParams params, final FragmentActivity tag, final boolean isShow, final ResponseCallback callback) {
        if (url == null || callback == null) {
            return;
        }

        // Closes both dialogs first; resetLoadingDialog then shows a new one only when isShow is
        // true.
        dismissDialogs();

        resetLoadingDialog(tag, isShow);
        if (!isNetworkAvailable(MinoVioApplication.appContext)) {// 无网络
            // Offline, the cache is looked up by the bare url without params; online, the built
            // url is used.
            getFromCache(2, tag, url, callback);
        } else {//有网络
            if (cacheFirst) {
                if (!getFromCache(2, tag, buildGetUrl(url, params), callback)) {
                    executeGetRequest(2, buildGetUrl(url, params), tag, callback);
                }
            } else {
                executeGetRequest(2, buildGetUrl(url, params), tag, callback);
            }
        }
    }

    /**
     * @Description: get请求 （返回完整字符串）
     * @Params [url, params, tag, callback, bundles]
     * @Return void
     */
    public static void getStringResponse(String url, ApiParams params, FragmentActivity tag, ResponseCallback callback, Bundle... bundles) {
        getStringResponseCacheable(false, url, params, tag, callback, bundles);
    }

    /**
     * @Description: get请求 （返回完整字符串）
     * @Params [cacheFirst, url, params, tag, callback, bundles]
     * @Return void
     */
    public static void getStringResponseCacheable(boolean cacheFirst, String url, ApiParams params, FragmentActivity tag, ResponseCallback callback, Bundle... bundles) {
        // There is no null check here. Type 0 passes the whole body for every status except 501,
        // just as getRawWithParamsCacheable does.
        prepareLoadingDialog(tag, bundles);

        if (!isNetworkAvailable(MinoVioApplication.appContext)) {// 无网络
            getFromCache(0, tag, buildGetUrl(url, params), callback);
        } else {//有网络
            if (cacheFirst) {
                if (!getFromCache(0, tag, buildGetUrl(url, params), callback)) {
                    executeGetRequest(0, buildGetUrl(url, params), tag, callback);
                }
            } else {
                executeGetRequest(0, buildGetUrl(url, params), tag, callback);
            }
        }
    }

    /**
     * @Description: get请求 （不会终止请求）
     * @Params [url, params, tag, callback, bundles]
     * @Return void
     */
    public static void getWithoutCancel(String url, ApiParams params, FragmentActivity tag, ResponseCallback callback, Bundle... bundles) {
        // params must be non-null. This goes through executeGet, which never reads status, so a
        // 501 neither cancels requests nor logs the user out.
        if (params.isEmpty()) {
            executeGet(url, null, tag, callback, bundles);
        } else {
            executeGet(url, params, tag, callback, bundles);
        }
    }

    /**
     * @Description: get请求，从网络获取数据，不过滤status字段
     * @Params [url, params, tag, callback, bundles]
     * @Return void
     */
    public static void executeGet(final String url, ApiParams params, FragmentActivity tag, final ResponseCallback callback, final Bundle[] bundles) {

        prepareLoadingDialog(tag, bundles);
        // The request is sent to the built url, but printResponse and callback receive url exactly
        // as it was passed in.
        ApiStringRequest apiStringRequest = new ApiStringRequest(0, buildGetUrl(url, params), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                printResponse(url, response);
                callback.onResponse(url, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                printResponse(url, error.getMessage());
                if (callback != null) {
                    callback.onErrorResponse(url, error);
                }
            }
        });
        addToQueue(apiStringRequest, tag);
    }

    /**
     * @Description: get请求，带参数，超时回调
     * @Params [type, url, params, tag, callback, bundles]
     * @Return void
     */
    public static void getWithTimeOutBack(int type, String url, ApiParams params, FragmentActivity tag, ResponseCallback callback, Bundle... bundles) {
        // The dialog is prepared and the request sent only when both url and callback are present;
        // otherwise it just logs.
        if (url != null && callback != null) {
            prepareLoadingDialog(tag, bundles);
            getExecuteRequestWithTimeOutBack(type, buildGetUrl(url, params), tag, callback);
            return;
        }
        DebugLog.debug("get请求", "参数为Null");
    }

    /**
     * Another name for getWithTimeOutBack, with identical behaviour.
     */
    public static void getWithTimeOut(int type, String url, ApiParams params, FragmentActivity tag, ResponseCallback callback, Bundle... bundles) {
        getWithTimeOutBack(type, url, params, tag, callback, bundles);
    }

    /**
     * @Description: get请求，从网络获取数据，超时回调
     * @Params [type, url, tag, callback]
     * @Return void
     */
    private static void getExecuteRequestWithTimeOutBack(final int type, final String url, final FragmentActivity tag, final ResponseCallback callback) {
        // Applies the same type and status rules as executeGetRequest, but is queued with the 8 s
        // TimeoutRetryPolicy instead of the 40 s policy.
        DebugLog.info("Volley", "getExecuteRequestWithTimeOutBack");
        ApiStringRequest request = new ApiStringRequest(0, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                printResponse(url, response);
                try {
                    JSONObject jo = new JSONObject(response);
                    Object statu = jo.get("status");
                    switch (statu.toString()) {
                        case "501":// 请先登录用户
                            cancelRequests(tag);
                            if (tag != null) {
                                // The stored loginStatus holds the simple class name of the last
                                // activity that received a 501, so repeated 501s for the same
                                // activity class log out and show the toast only once.
                                if (!tag.getClass().getSimpleName().equals(AppPrefs.get(MinoVioApplication.getInstance().getString(R.string.loginStatus)))) {
                                    if (type != 3) {
                                        CommonUtil.setUserInfo(null);
                                        CommonUtil.setLoginInfo(null);
                                        Intent ie = new Intent(MinoVioApplication.getInstance(), LoginActivity.class);
                                        ie.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MinoVioApplication.getInstance().startActivity(ie);
                                    }
                                    new ToastUtil(MinoVioApplication.getInstance()).showFromString("您的登录已失效，请重新登录");
                                }
                                AppPrefs.put(MinoVioApplication.getInstance().getString(R.string.loginStatus), tag.getClass().getSimpleName());
                            }
                            break;
                        case "1":
                            if (type == 2) {
                                try {
                                    Object data = jo.get("data");
                                    if (!TextUtils.isEmpty(data.toString())) {
                                        callback.onResponse(url, data.toString());
                                    }
                                } catch (JSONException e) {
                                    callback.onResponse(url, "");
                                    e.printStackTrace();
                                }
                            } else {
                                callback.onResponse(url, response);
                            }
                            break;
                        case "200":
                            if (type == 1) {
                                try {
                                    Object data = jo.get("data");
                                    if (!TextUtils.isEmpty(data.toString())) {
                                        callback.onResponse(url, data.toString());
                                    }
                                } catch (JSONException e) {
                                    callback.onResponse(url, "");
                                    e.printStackTrace();
                                }
                            } else {
                                callback.onResponse(url, response);
                            }
                            break;
                        default:
                            if (type == 0) {
                                callback.onResponse(url, response);
                            } else {
                                try {
                                    Object msg = jo.get("msg");
                                    if (!TextUtils.isEmpty(msg.toString())) {
                                        callback.onErrorResponse(url, new VolleyError(msg.toString()));
                                    }
                                } catch (JSONException e) {
                                    callback.onErrorResponse(url, new VolleyError());
                                    e.printStackTrace();
                                }
                            }
                            break;
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    callback.onErrorResponse(url, new VolleyError());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                printResponse(url, error.getMessage());
                callback.onErrorResponse(url, error);
            }
        });
        DebugLog.info("volley", "create Request success + url=  " + url);
        addToQueueWithTimeOut(request, tag, callback);
    }

    /**
     * @Description: get请求，从网络获取数据
     * @Params [type, url, tag, callback]
     * @Return void
     */
    private static void executeGetRequest(final int type, final String url, final FragmentActivity tag, final ResponseCallback callback) {

        // type selects what callback gets. Status 1 passes data for type 2 and the whole body
        // otherwise. Status 200 passes data for type 1 and the whole body otherwise. Any other
        // status except 501 passes the whole body for type 0, and for other types reports msg as a
        // VolleyError.
        ApiStringRequest request = new ApiStringRequest(0, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                printResponse(url, response);
                try {
                    JSONObject jo = new JSONObject(response);
                    Object statu = jo.get("status");
                    switch (statu.toString()) {
                        case "501":// 请先登录用户
                            cancelRequests(tag);
                            if (tag != null) {
                                // Compares the tag's simple class name with the stored
                                // loginStatus, so a second 501 from the same screen class, for
                                // example two requests from one activity, does not log out again.
                                // A null tag skips all of this: nothing is stored, and callback is
                                // never called on 501.
                                if (!tag.getClass().getSimpleName().equals(AppPrefs.get(MinoVioApplication.getInstance().getString(R.string.loginStatus)))) {
                                    // Type 3 keeps the login data and the current screen, but the
                                    // toast is still shown.
                                    if (type != 3) {
                                        CommonUtil.setUserInfo(null);
                                        CommonUtil.setLoginInfo(null);
                                        Intent ie = new Intent(MinoVioApplication.getInstance(), LoginActivity.class);
                                        ie.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MinoVioApplication.getInstance().startActivity(ie);
                                    }
                                    new ToastUtil(MinoVioApplication.getInstance()).showFromString("您的登录已失效，请重新登录");
                                }
                                AppPrefs.put(MinoVioApplication.getInstance().getString(R.string.loginStatus), tag.getClass().getSimpleName());
                            }
                            break;
                        case "1":
                            if (type == 2) {
                                try {
                                    Object data = jo.get("data");
                                    // An empty data string calls neither callback method, while a
                                    // missing data key passes an empty string to onResponse.
                                    if (!TextUtils.isEmpty(data.toString())) {
                                        callback.onResponse(url, data.toString());
                                    }
                                } catch (JSONException e) {
                                    callback.onResponse(url, "");
                                    e.printStackTrace();
                                }
                            } else {
                                callback.onResponse(url, response);
                            }
                            break;
                        case "200":
                            if (type == 1) {
                                try {
                                    Object data = jo.get("data");
                                    if (!TextUtils.isEmpty(data.toString())) {
                                        callback.onResponse(url, data.toString());
                                    }
                                } catch (JSONException e) {
                                    callback.onResponse(url, "");
                                    e.printStackTrace();
                                }
                            } else {
                                callback.onResponse(url, response);
                            }
                            break;
                        default:
                            if (type == 0) {
                                callback.onResponse(url, response);
                            } else {
                                try {
                                    Object msg = jo.get("msg");
                                    // An empty msg calls neither callback method.
                                    if (!TextUtils.isEmpty(msg.toString())) {
                                        callback.onErrorResponse(url, new VolleyError(msg.toString()));
                                    }
                                } catch (JSONException e) {
                                    callback.onErrorResponse(url, new VolleyError());
                                    e.printStackTrace();
                                }
                            }
                            break;
                    }
                } catch (JSONException e) {

                    // For a non-JSON body or a missing status, onErrorResponse is called.
                    e.printStackTrace();
                    callback.onErrorResponse(url, new VolleyError());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                printResponse(url, error.getMessage());
                callback.onErrorResponse(url, error);
            }
        });
        DebugLog.info("volley", "create Request success + url=  " + url);
        addToQueue(request, tag);
    }

    /**
     * @Description: get请求，从缓存获取数据
     * @Params [type, tag, url, callback]
     * @Return boolean
     */
    private static boolean getFromCache(final int type, final FragmentActivity tag, final String url, final ResponseCallback callback) {

        // Entries are keyed by the exact url string. A missing cache or entry reports
        // onErrorResponse with an empty message and returns false, so callers that then go to the
        // network have already sent callback one error.
        if (RequestHelper.getInstance().getCache() == null || RequestHelper.getInstance().getCache().get(url) == null) {
            DebugLog.info("VolleyUtil", "没有缓存数据");
            callback.onErrorResponse(url, new VolleyError(""));
            return false;
        }

        DebugLog.debug("getrequest", "从缓存中获取数据");
        // The cached bytes are decoded with the platform default charset.
        String response = new String(RequestHelper.getInstance().getCache().get(url).data);
        DebugLog.debug("getrequest", "从缓存中获取的数据：" + response);
        if (TextUtils.isEmpty(response)) {
            callback.onErrorResponse(url, new VolleyError("网络连接中断"));
            return false;
        }

        // Reached only for a non-empty cached entry; both dialogs close before its status is
        // checked.
        dismissDialogs();

        // Returns true exactly when onResponse has been called. Type 0 needs status 200 and passes
        // the whole cached body. Types 1 and 2 pass only data. Any other type is reported as an
        // error.
        switch (type) {
            case 0:
                try {
                    Object statu = new JSONObject(response).get("status");
                    if (!TextUtils.equals(statu.toString(), "200")) {
                        callback.onErrorResponse(url, new VolleyError("网络连接中断"));
                        return false;
                    }
                    callback.onResponse(url, response);
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onErrorResponse(url, new VolleyError("网络连接中断"));
                    return false;
                }
            case 1:
            case 2:
                try {
                    JSONObject jo = new JSONObject(response);
                    Object statu = jo.get("status");
                    // type 1 需要status为200，type 2 需要status为1
                    if (!TextUtils.equals(statu.toString(), type == 1 ? "200" : "1")) {
                        callback.onErrorResponse(url, new VolleyError("网络连接中断"));
                        return false;
                    }
                    // A cached success with no data key returns true with an empty string. A data
                    // value that is present but empty returns false with an error.
                    try {
                        Object data = jo.get("data");
                        if (!TextUtils.isEmpty(data.toString())) {
                            callback.onResponse(url, data.toString());
                            return true;
                        }
                        callback.onErrorResponse(url, new VolleyError("网络连接中断"));
                        return false;
                    } catch (JSONException e) {
                        callback.onResponse(url, "");
                        e.printStackTrace();
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onErrorResponse(url, new VolleyError("网络连接中断"));
                    return false;
                }
            default:
                callback.onErrorResponse(url, new VolleyError("网络连接中断"));
                return false;
        }
    }

    public static void resetLoadingDialog(FragmentActivity tag, boolean isShow) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // With isShow false this only closes the current dialog. A null tag falls back to
        // ActivityStackManager's current activity, and if that is also null, no dialog is created.
        if (isShow) {
            if (tag == null) {
                tag = ActivityStackManager.getInstance().getCurrentActivity();
            }
            if (tag != null) {
                loadingDialog = LoadingDialog.newInstance(tag);
                loadingDialog.showDialog();
            }
        }
    }

    public static void prepareLoadingDialog(FragmentActivity tag, Bundle[] bundles) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        // The dialog shows by default. Only bundles[0] is read, and only its isShowDialog key,
        // whose name comes from the string resource, can turn showing off. The bundle is also
        // passed to LoadingDialog.newInstance, so a dialog is created and stored in loadingDialog
        // even when it is not shown.
        boolean isShowDialog = true;
        if (tag == null) {
            tag = ActivityStackManager.getInstance().getCurrentActivity();
        }
        // With no activity available, the previous dialog has still been dismissed and
        // loadingDialog stays null, so the listeners' null checks skip dismissal.
        if (tag == null) {
            return;
        }
        if (bundles != null && bundles.length > 0) {
            if (bundles[0].containsKey(tag.getString(R.string.isShowDialog))) {
                isShowDialog = bundles[0].getBoolean(tag.getString(R.string.isShowDialog));
            }
            loadingDialog = LoadingDialog.newInstance(tag, bundles[0]);
        } else {
            loadingDialog = LoadingDialog.newInstance(tag);
        }
        if (isShowDialog) {
            loadingDialog.showDialog();
        }
    }

    /**
     * 响应内容输出（当前不做处理）
     *
     * @param url
     * @param response
     */
    static void printResponse(String url, String response) {
    }
}
