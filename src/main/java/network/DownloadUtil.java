package network;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.extra.MultipartRequest;
import com.minovio.health.protocol.data.RequestHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import app.request.RequestParams;

/**
 * The name some callers give HttpUtil (its requests and its callbacks, DownloadUtil.ResponseCallback
 * among them), with the upload calls under the names those callers use.
 */
public class DownloadUtil extends HttpUtil {

	/** Declared here so that callers can import it under this name; every ResultCallback is one. */
	public interface ResponseCallback extends HttpUtil.ResponseCallback {
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static String buildUrl(String url, RequestParams params) {
		return buildGetUrl(url, params);
	}

	public static void getWithParams(boolean useCache, String url, RequestParams params, FragmentActivity activity, TextCallback callback) {
		getWithParamsCache(useCache, url, params, activity, callback);
	}

	/** Images with the part names in keys, to UPLOAD_URL. */
	public static void upload(ArrayList<File> files, ArrayList<String> keys, Object tag, TextCallback callback) {
		uploadImages(files, keys, tag, callback);
	}

	public static void uploadFile(File file, Object tag, String url, TextCallback callback) {
		uploadFileToUrl(file, tag, url, callback);
	}

	public static void uploadImage(File file, Object tag, String url, TextCallback callback) {
		uploadFileToUrl(file, tag, url, callback);
	}

	public static void uploadSound(Map<String, File> files, Object tag, TextCallback callback) {
		uploadAudio(files, tag, callback);
	}

	public static void uploadSoundFiles(Map<String, File> files, Object tag, TextCallback callback) {
		uploadAudio(files, tag, callback);
	}

	/** uploadVoice sends its parts as video/mp4. */
	public static void uploadVideo(Map<String, File> files, Object tag, TextCallback callback) {
		uploadVoice(files, tag, callback);
	}

	public static void uploadVideoFiles(Map<String, File> files, Object tag, TextCallback callback) {
		uploadVoice(files, tag, callback);
	}

	/** Cancels every upload still queued or running, whatever screen sent it. */
	public static void cancelUpload() {
		RequestHelper.cancelAll(request -> request instanceof MultipartRequest);
	}
}
