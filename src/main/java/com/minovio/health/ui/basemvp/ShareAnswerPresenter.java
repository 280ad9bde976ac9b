package com.minovio.health.ui.basemvp;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.ShareAnswerBean;
import com.minovio.health.utils.CommonUtil;
import com.velraria.util.FileUtil;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.download.DownloadListener;

import app.clinic.mvp.BasePresenter2;
import app.request.RequestParams;
import network.ApiUrls;
import network.HttpUtil;
import network.RequestError;

/**
 * Presenter for the shared quick-inquiry answer shown on the check screens: it loads the first
 * answer for the checked items, reports a share and a listen, and downloads the answer's audio
 * into the audio directory the screens look in before playing. Every callback checks view,
 * which stop() clears.
 */
public class ShareAnswerPresenter implements BasePresenter2 {
    protected FragmentActivity activity;
    protected ShareAnswerConstract.ShareAnswerView view;

    public ShareAnswerPresenter(FragmentActivity activity, ShareAnswerConstract.ShareAnswerView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Asks for one recommended answer of the given exam items ("3,7,9").
     */
    public void loadShareAnswer(String examineItemIds) {
        RequestParams params = new RequestParams();
        params.putValue("pageSize", 1);
        params.putValue("pageNo", 1);
        params.put("examineItemId", examineItemIds);
        loadShareAnswer(params);
    }

    protected void loadShareAnswer(RequestParams params) {
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            params.put("token", CommonUtil.getToken());
        }
        HttpUtil.getWithParams(ApiUrls.SHARE_ANSWER_LIST_URL, params, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    view.ShareAnswerLoadError();
                }
            }

            @Override
            public void onResponse(String url, String json) {
                if (view == null) {
                    return;
                }
                if (TextUtils.isEmpty(json) || TextUtils.equals(json, "null")) {
                    view.ShareAnswerNodata();
                    return;
                }
                ShareAnswerBean result = MinoVioApplication.getInstance().getGson().fromJson(json, ShareAnswerBean.class);
                if (result != null && result.list != null && result.list.size() > 0) {
                    view.ShareAnswerResult(result.list.get(0));
                } else {
                    view.ShareAnswerNodata();
                }
            }
        });
    }

    /**
     * Reports a finished share (token, module, recordId). Success passes the server's msg; a
     * failure passes the transport text, else the server msg, else "保存失败".
     */
    public void reportShare(RequestParams params) {
        HttpUtil.getWithParams(ApiUrls.shareAnswer, params, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view == null) {
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.ShareFailed(error.getMessage());
                } else {
                    view.ShareFailed("保存失败");
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view == null) {
                    return;
                }
                BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                if (info != null && info.isResponseOk()) {
                    view.ShareSuccess(info.msg);
                } else if (info != null && !TextUtils.isEmpty(info.msg)) {
                    view.ShareFailed(info.msg);
                } else {
                    view.ShareFailed("保存失败");
                }
            }
        });
    }

    /**
     * Records that the answer was listened to; theWay is 1 for non-members and 0 for members.
     * The reply is not read.
     */
    public void addListenRecord(String token, String quickInterrogationId, int theWay, String content, String doctorName) {
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("recordId", quickInterrogationId);
        params.putValue("theWay", theWay);
        params.put("title", content);
        params.put("module", "quickInterrogation");
        if (!TextUtils.isEmpty(doctorName)) {
            params.put("presenter", doctorName);
        }
        HttpUtil.post(ApiUrls.SAVE_SHARE_RECORD_URL, params, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String response) {
            }
        });
    }

    /**
     * Downloads the audio at webAddr (relative to the server) as fileName into the audio
     * directory; the view follows it through its onDownload callbacks.
     */
    public void downloadFile(String webAddr, String fileName) {
        String folder = FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(activity, AppConstants.audioDir)).getAbsolutePath();
        HttpUtil.startDownload(ApiUrls.baseUrl + webAddr, folder, fileName, 0, new DownloadListener() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers headers, long allCount) {
                if (view != null) {
                    view.onDownloadStart();
                }
            }

            @Override
            public void onProgress(int what, int progress, long fileCount) {
                if (view != null) {
                    view.onDownloadProgress(what, progress, fileCount);
                }
            }

            @Override
            public void onFinish(int what, String filePath) {
                if (view != null) {
                    view.onDownloadFinish(what, filePath);
                }
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                if (view != null) {
                    view.onDownloadError(what, exception);
                }
            }

            @Override
            public void onCancel(int what) {
                if (view != null) {
                    view.onDownloadCancel(what);
                }
            }
        });
    }

    @Override
    public void stop() {
        HttpUtil.cancelRequests(activity);
        view = null;
    }
}
