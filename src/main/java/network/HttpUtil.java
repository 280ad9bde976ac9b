/*
 * Static helpers that carry the app's HTTP traffic: GET and POST requests go through
 * RequestManager2's Volley queue, tagged with the calling activity, while uploads go out as
 * multipart requests and downloads run on new threads or on DownloadDispatcher. GET paths build
 * the URL with buildGetUrl, which adds noncestr, timestamp and version. They may try the Volley
 * cache first through loadFromCache, then end in executeGet or executeGetWithTimeOut. POST paths
 * end in postRequest or postWithTimeOutBack, whose getParams adds the same three values. The
 * listeners share one static loading dialog, which they dismiss before routing the JSON body by
 * its "status" and a type code to the whole body, its "data" text, or an error built from "msg". A
 * "501" cancels the activity's requests and, guarded by the loginStatus entry in ConfigCache,
 * clears the login and opens LoginActivity.
 */
package network;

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

import com.android.volley.toolbox.ImageLoader;
import com.drarinor.myndk.Cmd5Utils;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.PhotoFrameView;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.dialogs.LoadingDialogFragment;

import app.download.DownloadListener;
import app.download.FileDownloader;
import app.download.LogUtil;

import app.request.ParamRequest;
import app.request.RequestManager2;
import app.request.RequestParams;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;

import logging.Logger2;

import queue.DownloadDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
	/**
	 * The one loading dialog shared by every request. showDialog and showLoading dismiss and
	 * replace it, and dismissDialog clears it. Response listeners only dismiss it and leave the
	 * field set, so with two requests in flight the first answer closes the dialog the second one
	 * opened.
	 */
	private static LoadingDialogFragment progressDialog;
	/**
	 * Read once, when the class is first initialized, so later changes to this config entry are
	 * not seen by this field.
	 */
	private static boolean debugEnabled = ConfigCache.getBoolean("SystemConfig_debug");

	/**
	 * Unlike every other GET path here, this one never parses the body: whatever the server sends,
	 * JSON or not and any status, reaches onResponse unchanged, and a "501" triggers no login
	 * handling. The URL still passes through buildGetUrl, so nonce, timestamp and version are
	 * added.
	 */
	public static void getWithDialog(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle[] bundles) {
		showDialog(activity, bundles);
		// Volley's method code 0 is GET. Tagging with the activity lets cancelRequests(activity)
		// drop this request when a later 501 arrives.
		addRequest(new ParamRequest(0, buildGetUrl(url, params), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// This is the shared dialog, which may have been opened for a different request.
				if (HttpUtil.getDialog() != null) {
					HttpUtil.getDialog().dismiss();
				}
				HttpUtil.logMessage(url, response);
				callback.onResponse(url, response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (HttpUtil.getDialog() != null) {
					HttpUtil.getDialog().dismiss();
				}
				HttpUtil.logMessage(url, error.getMessage());
				if (callback != null) {
					callback.onErrorResponse(url, new RequestError(error));
				}
			}
		}), activity);
	}

	/**
	 * Sends a GET and reads the body's "status" by type. Type 0 passes every non-501 body through
	 * raw. Type 1 unwraps "data" on "200" and type 2 unwraps it on "1". Any other status under
	 * types 1 to 3 becomes onErrorResponse with "msg". Type 3 differs only on "501", where it
	 * skips clearing the login and opening LoginActivity. A 501 never reaches the callback, nor
	 * under types 1 to 3 does a body that is not JSON or one without "status".
	 */
	private static void executeGet(int type, String url, FragmentActivity activity, TextCallback callback) {
		// Method 0 is GET. The request is only created here and queued at the end of the method
		// through addRequest with the activity as tag.
		ParamRequest request = new ParamRequest(0, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (HttpUtil.getDialog() != null) {
					HttpUtil.getDialog().dismiss();
				}
				HttpUtil.logMessage(url, response);
				try {
					// A body that is not a JSON object throws here, and the outer catch handles
					// it: type 0 still gets the raw text, other types get no callback.
					JSONObject object = new JSONObject(response);
					// The status is compared as text, so a numeric 200 and the string "200" both
					// select the same case. A body without "status" throws and takes the same
					// route as non-JSON.
					String status = object.get("status").toString();
					switch (status) {
						case "501":
							// Login expired: cancel pending requests and send the user to the login screen
							HttpUtil.cancelRequests(activity);
							if (activity != null) {
								// The loginStatus entry holds the simple class name of the last
								// activity that handled a 501 here. Only a different activity
								// clears the login and shows the toast, so a burst of 501s from
								// one screen redirects once.
								if (!activity.getClass().getSimpleName()
										.equals(ConfigCache.getObject(MinoVioApplication.getInstance().getString(R.string.loginStatus)))) {
									// Type 3 still shows the toast below; it only leaves the
									// stored login in place and opens no screen.
									if (type != 3) {
										CommonUtil.setUserInfo(null);
										CommonUtil.setLoginInfo(null);
										Intent intent = new Intent(MinoVioApplication.getInstance(), LoginActivity.class);
										// FLAG_ACTIVITY_NEW_TASK is needed because the activity
										// is started from the application context.
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										MinoVioApplication.getInstance().startActivity(intent);
									}
									new ToastHelper2(MinoVioApplication.getInstance())
											.showFromString("\u60a8\u7684\u767b\u5f55\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
								}
								// Stored even when the redirect was skipped. The POST handlers
								// write status texts such as "200" into the same key, so after any
								// POST the next 501 from this activity redirects again.
								ConfigCache.putObject(MinoVioApplication.getInstance().getString(R.string.loginStatus),
										activity.getClass().getSimpleName());
							}
							break;
						case "200":
							if (type == 1) {
								try {
									Object data = object.get("data");
									// An empty "data" text calls neither callback, so the caller
									// hears nothing. A JSON null is not empty: it arrives as the
									// text "null", and an object or array arrives as its JSON
									// text.
									if (!TextUtils.isEmpty(data.toString())) {
										callback.onResponse(url, data.toString());
									}
								} catch (JSONException e) {
									// Reached when the body has no "data" key: the success
									// callback gets an empty string instead of an error.
									callback.onResponse(url, "");
									e.printStackTrace();
								}
							} else {
								// For types 0, 2 and 3 a "200" body is delivered whole, envelope
								// included.
								callback.onResponse(url, response);
							}
							break;
						case "1":
							if (type == 2) {
								try {
									Object data = object.get("data");
									if (!TextUtils.isEmpty(data.toString())) {
										callback.onResponse(url, data.toString());
									}
								} catch (JSONException e) {
									callback.onResponse(url, "");
									e.printStackTrace();
								}
							} else {
								// For every type but 2 a "1" body is delivered whole, so only type
								// 2 treats "1" as its success code.
								callback.onResponse(url, response);
							}
							break;
						default:
							// Type 0 delivers every status other than "501" as a success, so its
							// callers must read "status" themselves.
							if (type == 0) {
								callback.onResponse(url, response);
							} else {
								try {
									Object message = object.get("msg");
									// A present but empty "msg" fires neither callback; a missing
									// "msg" gives a RequestError with no message.
									if (!TextUtils.isEmpty(message.toString())) {
										callback.onErrorResponse(url, new RequestError(message.toString()));
									}
								} catch (JSONException e) {
									callback.onErrorResponse(url, new RequestError());
									e.printStackTrace();
								}
							}
							break;
					}
				} catch (JSONException e) {
					// Type 0 passes every non-501 body through raw: a bare one too (is/friend's "true").
					if (type == 0) {
						callback.onResponse(url, response);
					}
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (HttpUtil.getDialog() != null) {
					HttpUtil.getDialog().dismiss();
				}
				HttpUtil.logMessage(url, error.getMessage());
				// Transport failures such as a timeout or an HTTP error code arrive here and are
				// wrapped, so callers see them through the same onErrorResponse as server-side
				// "msg" errors.
				callback.onErrorResponse(url, new RequestError(error));
			}
		});
		LogUtil.d("volley", "create Request success + url=  " + url);
		addRequest(request, activity);
	}

	/**
	 * Routes responses exactly like executeGet, case for case; only the queueing differs, through
	 * addRequestWithRetry and its TimeoutRetryPolicy, which also gets the callback. A change to
	 * the status handling must be made in both methods.
	 */
	private static void executeGetWithTimeOut(int type, String url, FragmentActivity activity, TextCallback callback) {
		LogUtil.d("Volley", "getExecuteRequestWithTimeOutBack");
		ParamRequest request = new ParamRequest(0, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (HttpUtil.getDialog() != null) {
					HttpUtil.getDialog().dismiss();
				}
				HttpUtil.logMessage(url, response);
				try {
					JSONObject object = new JSONObject(response);
					String status = object.get("status").toString();
					switch (status) {
						case "501":
							// Cancels everything queued under this activity's tag, so other
							// requests from the same screen get no callback at all.
							HttpUtil.cancelRequests(activity);
							if (activity != null) {
								if (!activity.getClass().getSimpleName()
										.equals(ConfigCache.getObject(MinoVioApplication.getInstance().getString(R.string.loginStatus)))) {
									if (type != 3) {
										CommonUtil.setUserInfo(null);
										CommonUtil.setLoginInfo(null);
										Intent intent = new Intent(MinoVioApplication.getInstance(), LoginActivity.class);
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										MinoVioApplication.getInstance().startActivity(intent);
									}
									new ToastHelper2(MinoVioApplication.getInstance())
											.showFromString("\u60a8\u7684\u767b\u5f55\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
								}
								ConfigCache.putObject(MinoVioApplication.getInstance().getString(R.string.loginStatus),
										activity.getClass().getSimpleName());
							}
							break;
						case "200":
							if (type == 1) {
								try {
									Object data = object.get("data");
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
						case "1":
							if (type == 2) {
								try {
									Object data = object.get("data");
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
									Object message = object.get("msg");
									if (!TextUtils.isEmpty(message.toString())) {
										callback.onErrorResponse(url, new RequestError(message.toString()));
									}
								} catch (JSONException e) {
									callback.onErrorResponse(url, new RequestError());
									e.printStackTrace();
								}
							}
							break;
					}
				} catch (JSONException e) {
					if (type == 0) {
						callback.onResponse(url, response);
					}
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (HttpUtil.getDialog() != null) {
					HttpUtil.getDialog().dismiss();
				}
				HttpUtil.logMessage(url, error.getMessage());
				callback.onErrorResponse(url, new RequestError(error));
			}
		});
		LogUtil.d("volley", "create Request success + url=  " + url);
		// The 8000 ms timeout policy replaces the 40000 ms one that addRequest would apply.
		addRequestWithRetry(request, activity, callback);
	}

	// Serves a cached response; returns true when the cache answered the request
	private static boolean loadFromCache(int type, FragmentActivity activity, String url, TextCallback callback) {
		// The cache is looked up by the exact url string passed in, so it must be built the same
		// way the request that filled the entry was.
		if (RequestManager2.getInstance().getCache() != null && RequestManager2.getInstance().getCache().get(url) != null) {
			Log.e("getrequest", "\u4ece\u7f13\u5b58\u4e2d\u83b7\u53d6\u6570\u636e");
			// Decoded with the platform default charset, which is UTF-8 on Android.
			String cached = new String(RequestManager2.getInstance().getCache().get(url).data);
			Log.e("getrequest", "\u4ece\u7f13\u5b58\u4e2d\u83b7\u53d6\u7684\u6570\u636e\uff1a" + cached);
			// Each false return below has already called onErrorResponse, and each true return has
			// called onResponse, so callers only use the result to decide whether to go to the
			// network.
			if (TextUtils.isEmpty(cached)) {
				callback.onErrorResponse(url, new RequestError("\u7f51\u7edc\u8fde\u63a5\u4e2d\u65ad"));
				return false;
			}
			// Both the DialogUtil dialog and the shared one close before any cached answer is
			// delivered.
			dismissDialog();
			// The cache is stricter than the network path. For example, a cached {"status":"1"} is
			// a miss under type 0, though executeGet would deliver the same body as a success.
			switch (type) {
				case 0:
					try {
						String status = new JSONObject(cached).get("status").toString();
						if (!status.equals("200")) {
							callback.onErrorResponse(url, new RequestError("\u7f51\u7edc\u8fde\u63a5\u4e2d\u65ad"));
							return false;
						}
						callback.onResponse(url, cached);
						return true;
					} catch (JSONException e) {
						e.printStackTrace();
						callback.onErrorResponse(url, new RequestError("\u7f51\u7edc\u8fde\u63a5\u4e2d\u65ad"));
						return false;
					}
				case 1:
					try {
						JSONObject object = new JSONObject(cached);
						String status = object.get("status").toString();
						if (!status.equals("200")) {
							callback.onErrorResponse(url, new RequestError("\u7f51\u7edc\u8fde\u63a5\u4e2d\u65ad"));
							return false;
						}
						try {
							Object data = object.get("data");
							if (!TextUtils.isEmpty(data.toString())) {
								// Under type 1 an empty cached "data" counts as a miss, where the
								// network path would simply call nothing.
								callback.onResponse(url, data.toString());
								return true;
							}
							callback.onErrorResponse(url, new RequestError("\u7f51\u7edc\u8fde\u63a5\u4e2d\u65ad"));
							return false;
						} catch (JSONException e) {
							callback.onResponse(url, "");
							e.printStackTrace();
							callback.onErrorResponse(url, new RequestError("\u7f51\u7edc\u8fde\u63a5\u4e2d\u65ad"));
							return false;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						callback.onErrorResponse(url, new RequestError("\u7f51\u7edc\u8fde\u63a5\u4e2d\u65ad"));
						return false;
					}
				case 2:
					try {
						JSONObject object = new JSONObject(cached);
						String status = object.get("status").toString();
						// Type 2 accepts only the text "1" as the success status, matching its
						// network path.
						if (!status.equals("1")) {
							callback.onErrorResponse(url, new RequestError("\u7f51\u7edc\u8fde\u63a5\u4e2d\u65ad"));
							return false;
						}
						try {
							Object data = object.get("data");
							if (!TextUtils.isEmpty(data.toString())) {
								callback.onResponse(url, data.toString());
								return true;
							}
							callback.onErrorResponse(url, new RequestError("\u7f51\u7edc\u8fde\u63a5\u4e2d\u65ad"));
							return false;
						} catch (JSONException e) {
							callback.onResponse(url, "");
							e.printStackTrace();
							callback.onErrorResponse(url, new RequestError("\u7f51\u7edc\u8fde\u63a5\u4e2d\u65ad"));
							return false;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						callback.onErrorResponse(url, new RequestError("\u7f51\u7edc\u8fde\u63a5\u4e2d\u65ad"));
						return false;
					}
				default:
					callback.onErrorResponse(url, new RequestError("\u7f51\u7edc\u8fde\u63a5\u4e2d\u65ad"));
					return false;
			}
		}
		// No cache at all, or no entry for this url: the error carries an empty message.
		LogUtil.d("VolleyUtil", "\u6ca1\u6709\u7f13\u5b58\u6570\u636e");
		callback.onErrorResponse(url, new RequestError(""));
		return false;
	}

	/**
	 * Each map key must be "files" followed by a number, which becomes the upload listener's
	 * index: "files3" gives 3. Any other key fails Integer.parseInt before the part is added, so
	 * that file is skipped and only the stack trace is printed. The 100000 ms connect timeout is
	 * set again for each part, so an empty map leaves NoHttp's default timeout.
	 */
	public static com.yolanda.nohttp.rest.Request<String> buildFileRequest(String url, Map<String, File> files, com.yolanda.nohttp.OnUploadListener listener) {
		com.yolanda.nohttp.rest.Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
		for (Map.Entry<String, File> entry : files.entrySet()) {
			try {
				com.yolanda.nohttp.Binary binary = new com.yolanda.nohttp.FileBinary(entry.getValue());
				binary.setUploadListener(Integer.parseInt(entry.getKey().replace("files", "")), listener);
				request.add(entry.getKey(), binary);
				request.setConnectTimeout(100000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return request;
	}

	/**
	 * With a null url or callback it only logs: no dialog opens and no request is sent.
	 */
	public static void getWithTimeOutBack(int type, String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		if (url != null && callback != null) {
			showDialog(activity, bundles);
			executeGetWithTimeOut(type, buildGetUrl(url, params), activity, callback);
			return;
		}
		LogUtil.i("get\u8bf7\u6c42", "\u53c2\u6570\u4e3aNull");
	}

	/**
	 * Reports false when there is no active network and also when anything throws, for example a
	 * SecurityException without the network-state permission, so errors read as offline.
	 */
	public static boolean isNetworkAvailable(Context context) {
		try {
			NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			if (info != null) {
				return info.isConnected();
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Response routing for postWithTimeOutBack. A body that is not JSON, or that lacks "status",
	 * is caught and swallowed, so the callback is never called for it.
	 */
	private static void handlePostResponse(String url, FragmentActivity activity, int type, TextCallback callback, String response) {
		Object result = response;
		LoadingDialogFragment dialog = progressDialog;
		if (dialog != null) {
			dialog.dismiss();
		}
		printLog(url, response);
		try {
			JSONObject object = new JSONObject(response);
			Object status = object.get("status");
			String statusText = status.toString();
			switch (statusText) {
				case "501":
					cancelRequests(activity);
					// String.valueOf turns an absent entry into "null", which differs from "501",
					// so the first 501 with nothing stored does redirect. The gate compares status
					// text, not class names as the GET handlers do.
					if (!TextUtils.equals(String.valueOf(ConfigCache.getObject(MinoVioApplication.getInstance().getString(R.string.loginStatus))),
							"501")) {
						CommonUtil.setLoginInfo(null);
						CommonUtil.setUserInfo(null);
						MinoVioApplication.getInstance()
								.startActivity(new Intent(MinoVioApplication.getInstance(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
						new ToastHelper2(MinoVioApplication.getInstance())
								.showFromString("\u60a8\u7684\u767b\u5f55\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
					}
					break;
				case "200":
					// Type 0 records the status and delivers the whole body. Otherwise "data" is
					// delivered, and when it is missing, result still holds the whole body:
					// {"status":"200"} arrives unchanged.
					if (type == 0) {
						ConfigCache.putObject(MinoVioApplication.getInstance().getString(R.string.loginStatus), status.toString());
						callback.onResponse(url, response);
					} else {
						try {
							result = object.get("data");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						callback.onResponse(url, result.toString());
					}
					break;
				default:
					if (type == 0) {
						ConfigCache.putObject(MinoVioApplication.getInstance().getString(R.string.loginStatus), status.toString());
						callback.onResponse(url, response);
					} else {
						// A missing "msg" throws to the outer catch, which skips both the callback
						// and the status store below. With "msg", the user sees it as a toast
						// while the callback stays silent.
						Object message = object.get("msg");
						Toast.makeText(MinoVioApplication.getInstance(), message.toString(), Toast.LENGTH_SHORT).show();
						Logger2.recordResponse(response);
					}
					break;
			}
			// Runs after every handled status. After a 501 the key reads "501", so the next 501
			// cannot redirect again until another status overwrites it.
			ConfigCache.putObject(MinoVioApplication.getInstance().getString(R.string.loginStatus), status.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dismisses the shared dialog without clearing the field, then hands the Volley error on.
	 */
	private static void handlePostError(String url, TextCallback callback, VolleyError error) {
		LoadingDialogFragment dialog = progressDialog;
		if (dialog != null) {
			dialog.dismiss();
		}
		printLog(url, error.getMessage());
		callback.onErrorResponse(url, new RequestError(error));
	}

	/**
	 * Returns the bitmap only when Volley's ImageLoader already holds it in memory; otherwise it
	 * returns null and the listener sets it on the frame view when it arrives. An empty url or no
	 * network returns null without a request, and load errors are ignored.
	 */
	public static Bitmap loadImage(Context context, String url, PhotoFrameView frameView) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		if (isNetworkAvailable(MinoVioApplication.instance)) {
			return RequestManager2.getImageLoader().get(url, new ImageLoader.ImageListener() {
				@Override
				public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
					if (container.getBitmap() != null) {
						frameView.setSrcResource(container.getBitmap());
					}
				}

				@Override
				public void onErrorResponse(VolleyError error) {
				}
			}).getBitmap();
		}
		return null;
	}

	public static Bitmap loadImageView(String url, ImageView view, int defaultImage, int errorImage) {
		if (view != null && url != null) {
			try {
				ImageLoader imageLoader = RequestManager2.getImageLoader();
				// Passing -1 for either resource selects R.drawable.default_large.
				if (defaultImage == -1) {
					defaultImage = R.drawable.default_large;
				}
				if (errorImage == -1) {
					errorImage = R.drawable.default_large;
				}
				if (isNetworkAvailable(MinoVioApplication.instance)) {
					// ImageLoader.getImageListener shows defaultImage while loading and errorImage
					// on failure. Offline, the view is left untouched and null is returned.
					return imageLoader.get(url, ImageLoader.getImageListener(view, defaultImage, errorImage)).getBitmap();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Returns at once, because the download runs on a new thread. Anything FileDownloader throws
	 * is only printed here, not passed to the listener.
	 */
	public static void downloadFile(final Context context, final String url, final File file, final int threadCount, final DownloadListener listener) {
		(new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					LogUtil.i("downloadUrl2", url);
					LogUtil.i("saveFolder", "" + String.valueOf(file));
					new FileDownloader(context, url, file, threadCount).download(listener);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		})).start();
	}

	/**
	 * Same as downloadFile, with the saved file's name passed through to downloadWithName.
	 */
	public static void downloadFileWithName(final Context context, final String url, final File file, final String fileName, final int threadCount, final DownloadListener listener) {
		(new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					new FileDownloader(context, url, file, threadCount).downloadWithName(listener, fileName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		})).start();
	}

	/**
	 * Type 0: postRequest delivers whole bodies for every status except "501".
	 */
	public static void post(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		postWithCache(false, url, params, activity, callback, bundles);
	}

	/**
	 * The dialog opens only for a non-null activity. showDialog would otherwise fall back to the
	 * top activity, so activity-less POSTs run with no dialog. With useCache, a cached "200" body
	 * answers on its own; otherwise the live request goes out only while online.
	 */
	public static void postWithCache(boolean useCache, String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		if (activity != null) {
			showDialog(activity, bundles);
		}
		LogUtil.d("post\u8bf7\u6c42\u53c2\u6570", url + params);
		if (useCache) {
			// The cache key is the bare url, without the POST parameters.
			if (!loadFromCache(0, activity, url, callback) && isNetworkAvailable(MinoVioApplication.instance)) {
				postRequest(0, url, params, activity, callback, bundles);
			}
		} else {
			postRequest(0, url, params, activity, callback, bundles);
		}
	}

	public static void postWithDialog(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		postWithDialogCache(false, url, params, activity, callback, bundles);
	}

	/**
	 * Type 1: success delivers the "data" text. Unlike postWithCache, showDialog runs even with a
	 * null activity and then uses the top activity from ActivityStackManager.
	 */
	public static void postWithDialogCache(boolean useCache, String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		LoadingDialogFragment dialog = progressDialog;
		if (dialog != null) {
			dialog.dismiss();
		}
		showDialog(activity, bundles);
		if (useCache) {
			if (!loadFromCache(1, activity, url, callback) && isNetworkAvailable(MinoVioApplication.instance)) {
				postRequest(1, url, params, activity, callback, bundles);
			}
		} else {
			postRequest(1, url, params, activity, callback, bundles);
		}
	}

	public static void postWithTimeOutBack(int type, String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		if (url != null && callback != null) {
			LogUtil.i("post\u8bf7\u6c42", "postWithTimeOutBack");
			if (activity != null) {
				showDialog(activity, bundles);
			}
			// The nonce and timestamp are made once per call and captured by getParams, so a retry
			// resends the same values.
			String nonce = UUID.randomUUID().toString();
			long timestamp = System.currentTimeMillis();
			addRequestWithRetry(new ParamRequest(1, url, response -> handlePostResponse(url, activity, type, callback, response),
					error -> handlePostError(url, callback, error)) {
				@Override
				protected Map<String, String> getParams() {
					// Writes into the caller's RequestParams: noncestr, timestamp and version are
					// added, and any version there becomes "6.6.0". Null params give a map holding
					// only those three entries.
					RequestParams requestParams = params;
					if (requestParams == null) {
						return new RequestParams().putString("noncestr", nonce).putLong("timestamp", timestamp).putString("version", "6.6.0").asMap();
					}
					requestParams.putString("noncestr", nonce).putLong("timestamp", timestamp).putString("version", "6.6.0");
					return params.asMap();
				}
			}, activity, callback);
			return;
		}
		LogUtil.i("post\u8bf7\u6c42", "\u53c2\u6570\u4e3aNull");
	}

	/**
	 * Type 0 delivers whole bodies; any other type delivers "data" on "200", and for other
	 * statuses shows "msg" as a toast and calls nothing. Method code 1 is Volley's POST.
	 */
	private static void postRequest(int type, String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		String nonce = UUID.randomUUID().toString();
		long timestamp = System.currentTimeMillis();
		addRequest(new ParamRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Object result = response;
				if (HttpUtil.getDialog() != null) {
					HttpUtil.getDialog().dismiss();
				}
				LogUtil.d("post\u8bf7\u56de\u8c03\u5185\u5bb9", response);
				HttpUtil.logMessage(url, response);
				// An empty body is reported as an error before parsing is tried.
				if (TextUtils.isEmpty(response)) {
					callback.onErrorResponse(url, new RequestError());
					return;
				}
				try {
					JSONObject object = new JSONObject(response);
					Object status = object.get("status");
					String statusText = status.toString();
					switch (statusText) {
						case "501":
							HttpUtil.cancelRequests(activity);
							Object loginStatus = ConfigCache.getObject(MinoVioApplication.getInstance().getString(R.string.loginStatus));
							// Here a missing loginStatus entry blocks the redirect, unlike
							// handlePostResponse. The redirect happens only when something other
							// than "501" is stored.
							if (loginStatus != null && !TextUtils.equals(loginStatus.toString(), "501")) {
								CommonUtil.setLoginInfo(null);
								CommonUtil.setUserInfo(null);
								MinoVioApplication.getInstance()
										.startActivity(new Intent(MinoVioApplication.getInstance(), LoginActivity.class)
										.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
								new ToastHelper2(MinoVioApplication.getInstance())
										.showFromString("\u60a8\u7684\u767b\u5f55\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
							}
							break;
						case "200":
							if (type == 0) {
								ConfigCache.putObject(MinoVioApplication.getInstance().getString(R.string.loginStatus), status.toString());
								callback.onResponse(url, response);
							} else {
								try {
									result = object.get("data");
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// A body without "data" is delivered whole, because result starts
								// as the full response.
								callback.onResponse(url, result.toString());
							}
							break;
						default:
							if (type == 0) {
								ConfigCache.putObject(MinoVioApplication.getInstance().getString(R.string.loginStatus), status.toString());
								callback.onResponse(url, response);
							} else {
								Object message = object.get("msg");
								Toast.makeText(MinoVioApplication.getInstance(), message.toString(), Toast.LENGTH_SHORT).show();
								Logger2.recordResponse(response);
							}
							break;
					}
					// Stored after every handled status, including "501", which gates the next
					// 501.
					ConfigCache.putObject(MinoVioApplication.getInstance().getString(R.string.loginStatus), status.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (HttpUtil.getDialog() != null) {
					HttpUtil.getDialog().dismiss();
				}
				HttpUtil.logMessage(url, error.getMessage());
				callback.onErrorResponse(url, new RequestError(error));
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				// Same parameter handling as in postWithTimeOutBack: the caller's params gain the
				// three signing fields.
				RequestParams requestParams = params;
				if (requestParams == null) {
					return new RequestParams().putString("noncestr", nonce).putLong("timestamp", timestamp).putString("version", "6.6.0").asMap();
				}
				requestParams.putString("noncestr", nonce).putLong("timestamp", timestamp).putString("version", "6.6.0");
				return params.asMap();
			}
		}, activity);
	}

	/**
	 * Always dismisses and forgets the current dialog first, so passing show false just closes it.
	 * A null activity falls back to the top of ActivityStackManager; if there is none, no dialog
	 * opens.
	 */
	public static void showLoading(FragmentActivity activity, boolean show) {
		LoadingDialogFragment dialog = progressDialog;
		if (dialog != null) {
			dialog.dismiss();
			progressDialog = null;
		}
		if (show) {
			if (activity == null) {
				activity = ActivityStackManager.getInstance().peekActivity();
			}
			if (activity != null) {
				(progressDialog = LoadingDialogFragment.newInstance(activity)).showLoading();
			}
		}
	}

	/**
	 * Only the first bundle is read. When it holds the isShowDialog key, that boolean decides, and
	 * without the key the dialog shows. With isShowDialog false the fragment is still created and
	 * stored but not shown, so later dismiss calls reach an unshown dialog.
	 */
	public static void showDialog(FragmentActivity activity, Bundle[] bundles) {
		LoadingDialogFragment dialog = progressDialog;
		if (dialog != null) {
			dialog.dismiss();
			progressDialog = null;
		}
		if (activity == null) {
			activity = ActivityStackManager.getInstance().peekActivity();
		}
		if (activity == null) {
			return;
		}
		boolean show = true;
		if (bundles != null && bundles.length > 0) {
			show = bundles[0].containsKey(activity.getString(R.string.isShowDialog))
					? bundles[0].getBoolean(activity.getString(R.string.isShowDialog)) : true;
			progressDialog = LoadingDialogFragment.newInstance(activity, bundles[0]);
		} else {
			progressDialog = LoadingDialogFragment.newInstance(activity);
		}
		if (show) {
			progressDialog.showLoading();
		}
	}

	/**
	 * The part name is fieldName with "0" appended, so "image" becomes "image0". Uploads open no
	 * dialog, and tag can be any object later given to cancelRequests.
	 */
	public static void uploadImage(String fieldName, File file, Object tag, TextCallback callback) {
		String url = ApiUrls.UPLOAD_URL;
		com.android.volley.extra.MultipartRequest request = new com.android.volley.extra.MultipartRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				HttpUtil.logMessage(url, response);
				callback.onResponse(url, response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onErrorResponse(url, new RequestError(error));
			}
		});
		request.getMultiPartEntity().addFilePart(fieldName + "0", file, "image/jpeg");
		// addRequest then sets its own retry policy, so the one set here is replaced.
		request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0F));
		addRequest(request, tag);
	}

	/**
	 * The caller's map is cleared after a successful upload but kept after an error. A file whose
	 * part cannot be added is skipped with only a printed stack trace.
	 */
	public static void uploadFiles(String url, Map<String, File> files, Object tag, TextCallback callback) {
		com.android.volley.extra.MultipartRequest request = new com.android.volley.extra.MultipartRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				HttpUtil.logMessage(url, response);
				callback.onResponse(url, response);
				files.clear();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onErrorResponse(url, new RequestError(error));
			}
		});
		com.android.volley.extra.MultipartBuilder builder = request.getMultiPartEntity();
		for (Map.Entry<String, File> entry : files.entrySet()) {
			try {
				builder.addFilePart(entry.getKey(), entry.getValue(), "image/jpeg");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 2.0F));
		addRequest(request, tag);
	}

	/**
	 * Clears the caller's map after success and after failure alike. Here addFilePart is not
	 * wrapped in a try, so its exceptions reach the caller before anything is queued.
	 */
	public static void uploadAvatar(Map<String, File> files, Object tag, TextCallback callback) {
		String url = ApiUrls.UPLOAD_URL;
		com.android.volley.extra.MultipartRequest request = new com.android.volley.extra.MultipartRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				HttpUtil.logMessage(url, response);
				callback.onResponse(url, response);
				files.clear();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onErrorResponse(url, new RequestError(error));
				files.clear();
			}
		});
		com.android.volley.extra.MultipartBuilder builder = request.getMultiPartEntity();
		for (Map.Entry<String, File> entry : files.entrySet()) {
			builder.addFilePart(entry.getKey(), entry.getValue(), "image/jpeg");
		}
		request.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 2.0F));
		LogUtil.i("uploadFile", request.getUrl().toString());
		addRequest(request, tag);
	}

	/**
	 * Same request as uploadAvatar, including clearing the map on both outcomes.
	 */
	public static void uploadFileMap(Map<String, File> files, Object tag, TextCallback callback) {
		String url = ApiUrls.UPLOAD_URL;
		com.android.volley.extra.MultipartRequest request = new com.android.volley.extra.MultipartRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				HttpUtil.logMessage(url, response);
				callback.onResponse(url, response);
				files.clear();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onErrorResponse(url, new RequestError(error));
				files.clear();
			}
		});
		com.android.volley.extra.MultipartBuilder builder = request.getMultiPartEntity();
		for (Map.Entry<String, File> entry : files.entrySet()) {
			builder.addFilePart(entry.getKey(), entry.getValue(), "image/jpeg");
		}
		request.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 2.0F));
		LogUtil.i("uploadFile", request.getUrl().toString());
		addRequest(request, tag);
	}

	/**
	 * Files and names are paired by index: names must hold at least files.size() entries, and
	 * extra names are ignored.
	 */
	public static void uploadImages(ArrayList<File> files, ArrayList<String> names, Object tag, TextCallback callback) {
		String url = ApiUrls.UPLOAD_URL;
		com.android.volley.extra.MultipartRequest request = new com.android.volley.extra.MultipartRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				HttpUtil.logMessage(url, response);
				callback.onResponse(url, response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onErrorResponse(url, new RequestError(error));
			}
		});
		com.android.volley.extra.MultipartBuilder builder = request.getMultiPartEntity();
		for (int i = 0; i < files.size(); i++) {
			builder.addFilePart(names.get(i), files.get(i), "image/jpeg");
		}
		request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0F));
		addRequest(request, tag);
	}

	/**
	 * Builds the same request as uploadImages.
	 */
	public static void uploadImagesAlt(ArrayList<File> files, ArrayList<String> names, Object tag, TextCallback callback) {
		String url = ApiUrls.UPLOAD_URL;
		com.android.volley.extra.MultipartRequest request = new com.android.volley.extra.MultipartRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				HttpUtil.logMessage(url, response);
				callback.onResponse(url, response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onErrorResponse(url, new RequestError(error));
			}
		});
		com.android.volley.extra.MultipartBuilder builder = request.getMultiPartEntity();
		for (int i = 0; i < files.size(); i++) {
			builder.addFilePart(names.get(i), files.get(i), "image/jpeg");
		}
		request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0F));
		addRequest(request, tag);
	}

	/**
	 * Builds the same request as uploadImages.
	 */
	public static void uploadImagesAltTwo(ArrayList<File> files, ArrayList<String> names, Object tag, TextCallback callback) {
		String url = ApiUrls.UPLOAD_URL;
		com.android.volley.extra.MultipartRequest request = new com.android.volley.extra.MultipartRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				HttpUtil.logMessage(url, response);
				callback.onResponse(url, response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onErrorResponse(url, new RequestError(error));
			}
		});
		com.android.volley.extra.MultipartBuilder builder = request.getMultiPartEntity();
		for (int i = 0; i < files.size(); i++) {
			builder.addFilePart(names.get(i), files.get(i), "image/jpeg");
		}
		request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0F));
		addRequest(request, tag);
	}

	/**
	 * The text "txt" is passed as the part's content type as it is.
	 */
	public static void uploadTextFile(File file, String fieldName, Object tag, TextCallback callback) {
		String url = ApiUrls.UPLOAD_URL;
		com.android.volley.extra.MultipartRequest request = new com.android.volley.extra.MultipartRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				HttpUtil.logMessage(url, response);
				callback.onResponse(url, response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onErrorResponse(url, new RequestError(error));
			}
		});
		request.getMultiPartEntity().addFilePart(fieldName, file, "txt");
		request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0F));
		addRequest(request, tag);
	}

	// Signs the given "key=value&" entries with the native digest
	public static String buildListSign(ArrayList<String> list) {
		// A null list becomes a fresh list, so the sign then covers only the default version
		// entry.
		if (list == null) {
			list = new ArrayList<>();
		}
		int index = 0;
		boolean hasVersion = false;
		for (String item : list) {
			// A substring test: any entry containing "version", such as "appversion=2&", counts
			// and suppresses the default. When added, the default goes into the caller's own list.
			if (item.contains("version")) {
				hasVersion = true;
			}
		}
		if (!hasVersion) {
			list.add("version=6.6.0&");
		}
		int size = list.size();
		String[] items = list.toArray(new String[size]);
		// Sorted case-insensitively and joined with no separator, since each entry carries its own
		// "&". For example, ["b=2&","A=1&"] gives "A=1&b=2&version=6.6.0&".
		Arrays.sort(items, String.CASE_INSENSITIVE_ORDER);
		StringBuilder builder = new StringBuilder();
		for (; index < size; index++) {
			builder.append(items[index]);
		}
		String joined = builder.toString();
		// The sign is the upper-cased text returned by Cmd5Utils.stringFromJNI for the joined
		// string.
		return new Cmd5Utils().stringFromJNI(joined).toUpperCase().toUpperCase();
	}

	public static void uploadJpegFile(String fieldName, File file, Object tag, TextCallback callback) {
		String url = ApiUrls.UPLOAD_URL;
		com.android.volley.extra.MultipartRequest request = new com.android.volley.extra.MultipartRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				HttpUtil.logMessage(url, response);
				callback.onResponse(url, response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onErrorResponse(url, new RequestError(error));
			}
		});
		request.getMultiPartEntity().addFilePart(fieldName, file, "image/jpeg");
		request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0F));
		addRequest(request, tag);
	}

	// Signs the non-empty parameters, sorted case-insensitively, with the native digest
	public static String buildSign(Map<String, String> params) {
		ArrayList<String> list = new ArrayList<>();
		int index = 0;
		boolean hasVersion = false;
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Null and empty values are left out of the sign entirely. Unlike buildListSign,
				// the default version is suppressed only by an exact "version" key.
				if (entry.getValue() != null && !TextUtils.isEmpty(entry.getValue())) {
					list.add(entry.getKey() + "=" + entry.getValue() + "&");
					if (TextUtils.equals(entry.getKey(), "version")) {
						hasVersion = true;
					}
				}
			}
		}
		if (!hasVersion) {
			list.add("version=6.6.0&");
		}
		int size = list.size();
		String[] items = list.toArray(new String[size]);
		// Sorting makes the map's iteration order irrelevant. For {"b":"2","a":"","C":"3"} the
		// joined text is "b=2&C=3&version=6.6.0&", because "a" is dropped and the comparison
		// ignores case.
		Arrays.sort(items, String.CASE_INSENSITIVE_ORDER);
		StringBuilder builder = new StringBuilder();
		for (; index < size; index++) {
			builder.append(items[index]);
		}
		String joined = builder.toString();
		return new Cmd5Utils().stringFromJNI(joined).toUpperCase().toUpperCase();
	}

	/**
	 * A null file returns without any callback. The single part is always named "files".
	 */
	public static void uploadFileToUrl(File file, Object tag, String url, TextCallback callback) {
		if (file == null) {
			return;
		}
		com.android.volley.extra.MultipartRequest request = new com.android.volley.extra.MultipartRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				HttpUtil.logMessage(url, response);
				callback.onResponse(url, response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onErrorResponse(url, new RequestError(error));
			}
		});
		request.getMultiPartEntity().addFilePart("files", file, "image/jpeg");
		addRequest(request, tag);
	}

	// Appends nonce, timestamp and version parameters, keeping any query already in the url
	public static String buildGetUrl(String url, RequestParams params) {
		// Only the first "?" splits the url. "/p?" gives an empty query, which is then dropped.
		boolean hasQuery = url.contains("?");
		boolean hasVersion = false;
		String query;
		if (hasQuery) {
			String base = url.substring(0, url.indexOf("?"));
			query = url.substring(url.indexOf("?") + 1, url.length());
			url = base;
		} else {
			query = "";
		}
		StringBuilder builder = new StringBuilder();
		builder.append(url);
		builder.append("?");
		// A fresh nonce and time are made on every call, so two calls with the same arguments
		// build different strings.
		String nonce = UUID.randomUUID().toString();
		long currentTimeMillis = System.currentTimeMillis();
		// Non-empty params are changed in place, so the caller's object keeps the new noncestr and
		// timestamp. Null or empty params are replaced by a new object, and the caller's stays as
		// it was.
		if (params != null && !params.isEmpty()) {
			params.putString("noncestr", nonce).putLong("timestamp", currentTimeMillis);
		} else {
			params = new RequestParams().putString("noncestr", nonce).putLong("timestamp", currentTimeMillis);
		}
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				builder.append(entry.getKey());
				builder.append("=");
				// Values are URL-encoded (UTF-8), so words such as Chinese search terms reach the server intact.
				builder.append(android.net.Uri.encode(entry.getValue()));
				builder.append("&");
				// Only a caller-supplied "version" key prevents the default: {version:"7"} yields
				// "version=7&" and no "6.6.0".
				if (TextUtils.equals(entry.getKey(), "version")) {
					hasVersion = true;
				}
			}
		}
		if (!hasVersion) {
			builder.append("version");
			builder.append("=");
			builder.append("6.6.0");
			builder.append("&");
		}
		// The original query goes last. For example, "/p?x=1" with {a:"2"} gives
		// "/p?a=2&noncestr=...&timestamp=...&version=6.6.0&x=1", with params in RequestParams'
		// iteration order.
		if (!TextUtils.isEmpty(query)) {
			builder.append(query);
			builder.append("&");
		}
		// There is always at least the noncestr entry, so the character removed is always a
		// trailing "&".
		builder.deleteCharAt(builder.length() - 1);
		return builder.toString();
	}

	/**
	 * Each part is sent as "video/mp4", whatever the file holds.
	 */
	public static void uploadVoice(Map<String, File> files, Object tag, TextCallback callback) {
		String url = ApiUrls.UPLOAD_URL;
		LogUtil.i("Voice:url", url);
		com.android.volley.extra.MultipartRequest request = new com.android.volley.extra.MultipartRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				HttpUtil.logMessage(url, response);
				callback.onResponse(url, response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onErrorResponse(url, new RequestError(error));
			}
		});
		com.android.volley.extra.MultipartBuilder builder = request.getMultiPartEntity();
		for (Map.Entry<String, File> entry : files.entrySet()) {
			builder.addFilePart(entry.getKey(), entry.getValue(), "video/mp4");
		}
		request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 2.0F));
		addRequest(request, tag);
	}

	/**
	 * Values are appended without encoding, and a "?" is always added, so a baseUrl that already
	 * has a query gets a second "?". For example ("/p", {a:"1",b:"2"}) gives "/p?a=1&b=2", and an
	 * empty query returns baseUrl unchanged.
	 */
	public static String appendQuery(String baseUrl, RequestParams query) {
		if (query.isEmpty()) {
			return baseUrl;
		}
		Log.d("buildGetUrl2", baseUrl);
		StringBuilder builder = new StringBuilder();
		builder.append("?");
		for (Map.Entry<String, String> entry : query.entrySet()) {
			builder.append(entry.getKey());
			builder.append("=");
			builder.append(entry.getValue());
			builder.append("&");
		}
		builder.deleteCharAt(builder.length() - 1);
		return baseUrl + builder.toString();
	}

	/**
	 * Each part is sent as "audio/amr". As with the other uploads, addRequest applies the 40000 ms
	 * policy.
	 */
	public static void uploadAudio(Map<String, File> files, Object tag, TextCallback callback) {
		String url = ApiUrls.UPLOAD_URL;
		LogUtil.i("Voice:url", url);
		com.android.volley.extra.MultipartRequest request = new com.android.volley.extra.MultipartRequest(1, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				HttpUtil.logMessage(url, response);
				callback.onResponse(url, response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onErrorResponse(url, new RequestError(error));
			}
		});
		com.android.volley.extra.MultipartBuilder builder = request.getMultiPartEntity();
		for (Map.Entry<String, File> entry : files.entrySet()) {
			builder.addFilePart(entry.getKey(), entry.getValue(), "audio/amr");
		}
		addRequest(request, tag);
	}

	/**
	 * Passes the tag to RequestManager2.cancelAll, the same object the add calls use as tag; a
	 * null tag does nothing.
	 */
	public static void cancelRequests(Object tag) {
		if (tag != null) {
			RequestManager2.cancelAll(tag);
		}
	}

	/**
	 * Also closes the DialogUtil dialog, and clears the shared field so a later getDialog returns
	 * null.
	 */
	public static void dismissDialog() {
		DialogUtil.dismiss();
		LoadingDialogFragment dialog = progressDialog;
		if (dialog != null) {
			dialog.dismiss();
			progressDialog = null;
		}
	}

	public static void startDownload(String url, String folder, String fileName, int requestCode, com.yolanda.nohttp.download.DownloadListener listener) {
		com.yolanda.nohttp.download.DownloadRequest request = NoHttp.createDownloadRequest(url, folder, fileName, true, false);
		// requestCode identifies this download within DownloadDispatcher's queue.
		DownloadDispatcher.getInstance().enqueue(requestCode, request, listener);
	}

	public static void sendRequest(String url, String folder, String fileName, int requestCode, download.DownloadListener listener) {
		// download.DownloadListener is passed where startDownload takes NoHttp's listener, so it
		// must extend that type.
		startDownload(url, folder, fileName, requestCode, listener);
	}

	public static void download(String url, String folder, String fileName, int requestCode, download.DownloadListener listener) {
		startDownload(url, folder, fileName, requestCode, listener);
	}

	public static void downloadFile(String url, String folder, String fileName, int requestCode, download.DownloadListener listener) {
		startDownload(url, folder, fileName, requestCode, listener);
	}

	private static <T> void addRequest(Request<T> request, Object tag) {
		// Replaces any retry policy set before. With DefaultRetryPolicy the timeout grows by the
		// multiplier on retry: 40000 ms, then 40000 + 40000 × 2 = 120000 ms for the single retry.
		request.setRetryPolicy(new DefaultRetryPolicy(40000, 1, 2.0F));
		RequestManager2.add(request, tag);
	}

	private static <T> void addRequestWithRetry(Request<T> request, Object tag, TextCallback callback) {
		// TimeoutRetryPolicy gets the callback as well as an 8000 ms timeout, one retry and a 2.0
		// multiplier.
		request.setRetryPolicy(new TimeoutRetryPolicy(8000, 1, 2.0F, callback));
		RequestManager2.add(request, tag);
	}

	public static void get(String url, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		getWithCache(false, url, activity, callback, bundles);
	}

	public static void getWithParams(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		getWithParamsCache(false, url, params, activity, callback, bundles);
	}

	/**
	 * The url is used as given, without buildGetUrl. Offline, only the cache is tried. Online with
	 * useCache, the network is used when loadFromCache returns false; otherwise it goes straight
	 * to the network.
	 */
	public static void getWithCache(boolean useCache, String url, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		if (url != null && callback != null) {
			showDialog(activity, bundles);
			if (!isNetworkAvailable(MinoVioApplication.instance)) {
				loadFromCache(0, activity, url, callback);
			} else if (useCache) {
				if (!loadFromCache(0, activity, url, callback)) {
					executeGet(0, url, activity, callback);
				}
			} else {
				executeGet(0, url, activity, callback);
			}
			return;
		}
		LogUtil.i("get\u8bf7\u6c42", "\u53c2\u6570\u4e3aNull");
	}

	/**
	 * buildGetUrl runs separately for the cache lookup and for the request, each time with a new
	 * nonce and time, and each time rewriting those fields in params.
	 */
	public static void getWithParamsCache(boolean useCache, String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		if (url != null && callback != null) {
			showDialog(activity, bundles);
			if (!isNetworkAvailable(MinoVioApplication.instance)) {
				LogUtil.i("get\u8bf7\u6c42", "\u8c03\u53d6\u7f13\u5b58\u6570\u636e");
				loadFromCache(0, activity, buildGetUrl(url, params), callback);
			} else if (useCache) {
				LogUtil.i("get\u8bf7\u6c42", "\u4f18\u5148\u8c03\u53d6\u7f13\u5b58\u6570\u636e");
				if (!loadFromCache(0, activity, buildGetUrl(url, params), callback)) {
					executeGet(0, buildGetUrl(url, params), activity, callback);
				}
			} else {
				LogUtil.i("get\u8bf7\u6c42", "\u4e0d\u4f7f\u7528\u7f13\u5b58\u6570\u636e");
				executeGet(0, buildGetUrl(url, params), activity, callback);
			}
			return;
		}
		LogUtil.i("get\u8bf7\u6c42", "\u53c2\u6570\u4e3aNull");
	}

	public static void getData(String url, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		getDataWithCache(false, url, activity, callback, bundles);
	}

	public static void getDataWithParams(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		getDataWithParamsCache(false, url, params, activity, callback, bundles);
	}

	/**
	 * Type 1 delivers "data". The url is recorded through Logger2 before anything else, and null
	 * url or callback makes the call do nothing.
	 */
	public static void getDataWithCache(boolean useCache, String url, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		if (url != null && callback != null) {
			showDialog(activity, bundles);
			Logger2.recordUrl(url);
			if (!isNetworkAvailable(MinoVioApplication.instance)) {
				loadFromCache(1, activity, url, callback);
			} else if (useCache) {
				if (!loadFromCache(1, activity, url, callback)) {
					executeGet(1, url, activity, callback);
				}
			} else {
				executeGet(1, url, activity, callback);
			}
		}
	}

	/**
	 * Same flow as getWithParamsCache but with type 1, and without its null checks or logging.
	 */
	public static void getDataWithParamsCache(boolean useCache, String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		showDialog(activity, bundles);
		if (!isNetworkAvailable(MinoVioApplication.instance)) {
			loadFromCache(1, activity, buildGetUrl(url, params), callback);
		} else if (useCache) {
			if (!loadFromCache(1, activity, buildGetUrl(url, params), callback)) {
				executeGet(1, buildGetUrl(url, params), activity, callback);
			}
		} else {
			executeGet(1, buildGetUrl(url, params), activity, callback);
		}
	}

	public static void getStatusData(String url, RequestParams params, FragmentActivity activity, boolean showLoading, TextCallback callback) {
		getStatusDataWithCache(false, url, params, activity, showLoading, callback);
	}

	/**
	 * Type 2, where "1" is the success status. Instead of a bundle, the showLoading flag decides
	 * whether a dialog opens after any current one is closed.
	 */
	public static void getStatusDataWithCache(boolean useCache, String url, RequestParams params, FragmentActivity activity, boolean showLoading, TextCallback callback) {
		if (url != null && callback != null) {
			dismissDialog();
			showLoading(activity, showLoading);
			if (!isNetworkAvailable(MinoVioApplication.instance)) {
				loadFromCache(2, activity, url, callback);
			} else if (useCache) {
				if (!loadFromCache(2, activity, buildGetUrl(url, params), callback)) {
					executeGet(2, buildGetUrl(url, params), activity, callback);
				}
			} else {
				executeGet(2, buildGetUrl(url, params), activity, callback);
			}
		}
	}

	public static void fetch(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		fetchWithCache(false, url, params, activity, callback, bundles);
	}

	/**
	 * Type 0 flow like getWithParamsCache, without the null checks.
	 */
	public static void fetchWithCache(boolean useCache, String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		showDialog(activity, bundles);
		if (!isNetworkAvailable(MinoVioApplication.instance)) {
			loadFromCache(0, activity, buildGetUrl(url, params), callback);
		} else if (useCache) {
			if (!loadFromCache(0, activity, buildGetUrl(url, params), callback)) {
				executeGet(0, buildGetUrl(url, params), activity, callback);
			}
		} else {
			executeGet(0, buildGetUrl(url, params), activity, callback);
		}
	}

	public static void getWithOptionalParams(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		// buildGetUrl treats null and empty params alike, so both branches build the same shape of
		// URL.
		if (params.isEmpty()) {
			getWithDialog(url, null, activity, callback, bundles);
		} else {
			getWithDialog(url, params, activity, callback, bundles);
		}
	}


	// ---- The same requests under the other names and argument orders callers use ----

	/** A GET whose raw body is delivered (type 0), with the loading dialog shown or not. */
	private static void getShowingLoading(String url, RequestParams params, FragmentActivity activity, boolean showLoading, TextCallback callback) {
		if (url != null && callback != null) {
			// Closes any dialog first, so passing false leaves the screen with no loading dialog.
			dismissDialog();
			showLoading(activity, showLoading);
			executeGet(0, buildGetUrl(url, params), activity, callback);
		}
	}

	/**
	 * Unlike the Bundle overload of getWithDialog, this one parses the status as type 0, including
	 * 501 handling.
	 */
	public static void getWithDialog(String url, RequestParams params, FragmentActivity activity, boolean showLoading, TextCallback callback) {
		getShowingLoading(url, params, activity, showLoading, callback);
	}

	public static void getWithCheck(String url, RequestParams params, FragmentActivity activity, boolean showLoading, TextCallback callback) {
		getShowingLoading(url, params, activity, showLoading, callback);
	}

	public static void load(String url, RequestParams params, FragmentActivity activity, boolean showLoading, TextCallback callback) {
		getShowingLoading(url, params, activity, showLoading, callback);
	}

	public static void request(String url, RequestParams params, FragmentActivity activity, boolean showLoading, TextCallback callback) {
		getShowingLoading(url, params, activity, showLoading, callback);
	}

	public static void sendRequest(String url, RequestParams params, FragmentActivity activity, boolean showLoading, TextCallback callback) {
		getShowingLoading(url, params, activity, showLoading, callback);
	}

	public static void request(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		getWithParams(url, params, activity, callback, bundles);
	}

	public static void get(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		getWithParams(url, params, activity, callback, bundles);
	}

	/**
	 * Goes through getWithCache with the url used as given, so no nonce, timestamp or version is
	 * added.
	 */
	public static void get2(String url, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		get(url, activity, callback, bundles);
	}

	public static void getSimple(String url, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		get(url, activity, callback, bundles);
	}

	public static void getSimple(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		getWithParams(url, params, activity, callback, bundles);
	}

	public static void getWithParamsSimple(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		// Its callers read the answer's "data" (their beans hold no status), as type 1 gives it.
		getDataWithParams(url, params, activity, callback, bundles);
	}

	public static void getWithDefaultParams(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		getWithParams(url, params, activity, callback, bundles);
	}

	public static void getWithParamsTwo(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		getWithParams(url, params, activity, callback, bundles);
	}

	public static void getForLogin(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		getWithParams(url, params, activity, callback, bundles);
	}

	public static void send(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		// Its callers (the tools directory) read the answer's data: the manual, my tools, the reports.
		getDataWithParamsCache(false, url, params, activity, callback, bundles);
	}

	public static void getCacheableWithParams(boolean useCache, String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		// Its callers (getRequest1) read the answer's data: a list, a page or a record.
		getDataWithParamsCache(useCache, url, params, activity, callback, bundles);
	}

	public static void getWithParamsFlag(boolean useCache, String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		getWithParamsCache(useCache, url, params, activity, callback, bundles);
	}

	public static void postWithParams(boolean useCache, String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		// Its callers (postRequest1) read the answer's data: the check-up and vaccine lists, the baby's record, a report.
		postWithDialogCache(useCache, url, params, activity, callback, bundles);
	}

	public static void postCacheableWithParams(boolean useCache, String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		postWithCache(useCache, url, params, activity, callback, bundles);
	}

	/** A POST with the loading dialog shown or not. */
	public static void post(String url, RequestParams params, FragmentActivity activity, boolean showLoading, TextCallback callback) {
		if (activity != null) {
			Bundle options = new Bundle();
			options.putBoolean(activity.getString(R.string.isShowDialog), showLoading);
			// The flag travels in a Bundle under the isShowDialog key, which showDialog reads.
			// With a null activity, postWithCache opens no dialog at all.
			post(url, params, activity, callback, options);
		} else {
			post(url, params, activity, callback);
		}
	}

	public static void submit(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		post(url, params, activity, callback, bundles);
	}

	public static void postForm(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		post(url, params, activity, callback, bundles);
	}

	/**
	 * Sent as an ordinary POST through postRequest with type 0, like post.
	 */
	public static void delete(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		post(url, params, activity, callback, bundles);
	}

	public static String buildUrl(String url, RequestParams params) {
		return buildGetUrl(url, params);
	}

	public static void uploadFiles(Map<String, File> files, Object tag, TextCallback callback) {
		uploadFileMap(files, tag, callback);
	}

	public static void uploadFileMapDefault(Map<String, File> files, Object tag, TextCallback callback) {
		uploadFileMap(files, tag, callback);
	}

	/** Makes the request queue (and its cache) ready before the first request of a screen. */
	public static void init(Context context) {
		// The returned cache is discarded; only the calls themselves matter.
		RequestManager2.getInstance().getCache();
	}

	public static void prepare(Context context) {
		// Does the same as init.
		RequestManager2.getInstance().getCache();
	}

	private static void printLog(String url, String body) {
	}

	static LoadingDialogFragment getDialog() {
		// Can return a dialog opened for another request, or one already dismissed, because
		// listeners never clear the field.
		return progressDialog;
	}

	static void logMessage(String url, String body) {
		printLog(url, body);
	}

	/**
	 * Extends each callback type, including DownloadUtil.ResponseCallback, so one implementation
	 * fits every method here and DownloadUtil's too.
	 */
	public interface ResultCallback extends TextCallback, HttpCallback, Callback, ResponseCallback,
			DownloadUtil.ResponseCallback {
		void onErrorResponse(String url, RequestError error);

		void onResponse(String url, String response);
	}

	/**
	 * The same two calls under the other names callers use. The requests here take any of them
	 * (TextCallback is the common one), and a ResultCallback is each of them.
	 */
	public interface TextCallback {
		void onErrorResponse(String url, RequestError error);

		void onResponse(String url, String response);
	}

	public interface HttpCallback extends TextCallback {
	}

	public interface Callback extends TextCallback {
	}

	public interface ResponseCallback extends TextCallback {
	}
}
