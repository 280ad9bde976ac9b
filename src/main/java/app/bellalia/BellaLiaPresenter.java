/*
 * Connects a screen to the backend over HTTP: each public method builds request parameters, mostly
 * with the session token from CommonUtil, sends them through HttpUtil tagged with the activity,
 * parses the JSON reply with the application's Gson instance, and reports a success or failure
 * callback on the view. Failure text comes from the transport error or the server's msg field,
 * otherwise from a fixed fallback string. The constructor must run first because it hands this
 * presenter to the view, and stop() cancels pending requests and clears the view reference that
 * most callbacks check before reporting.
 */
package app.bellalia;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.xmpp.receivers.AnalyticsAgent;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BabyDetailInfo;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.ImgUploadResult;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds no state beyond the two references below; every result is pushed to the view
 * asynchronously rather than returned.
 */
public class BellaLiaPresenter implements InfoPresenter {

    /**
     * The host activity despite its name: the context and tag for every HttpUtil call, so stop()
     * can cancel by it, and the owner of the upload progress dialog.
     */
    private FragmentActivity fragment;
    /**
     * Cleared by stop(); a null value is the signal that later responses are discarded.
     */
    private BellaLiaView view;

    public BellaLiaPresenter(FragmentActivity fragment, BellaLiaView view) {
        this.fragment = fragment;
        this.view = view;
        // Called unconditionally, so the view passed in must not be null.
        view.setPresenter(this);
    }

    /**
     * Uploads the files with their parallel names list; a cancellable progress dialog is shown
     * first, with this presenter passed as its last argument, and each reported outcome closes it
     * again through HttpUtil.dismissDialog().
     */
    public void uploadImages(final ArrayList<File> images, ArrayList<String> names) {
        DialogUtil.showCancellableProgressDialog(fragment, "", "正在上传图片，请稍候哒!", this);
        HttpUtil.uploadImages(images, names, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {
                // Uses the error's own message when it has one, otherwise the fixed fallback; the
                // same precedence recurs in every error callback below.
                if (error == null || TextUtils.isEmpty(error.getMessage())) {
                    view.UploadImagesFailed("图片上传失败");
                } else {
                    view.UploadImagesFailed(error.getMessage());
                }
                HttpUtil.dismissDialog();
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null) return;
                // The literal body "null" is rejected like an empty one, since Gson would parse it
                // to a null result.
                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                    view.UploadImagesFailed("图片上传失败");
                    HttpUtil.dismissDialog();
                    return;
                }
                ImgUploadResult result = MinoVioApplication.getInstance().getGson().fromJson(response, ImgUploadResult.class);
                // On success the parsed data list is passed to the view as is.
                if (result.isResponseOk()) {
                    view.UploadImagesSuccess(result.data);
                    HttpUtil.dismissDialog();
                }else {
                    // A server-side failure shows the server's msg when present, otherwise the
                    // same fallback as a transport failure.
                    if (!TextUtils.isEmpty(result.msg)) {
                        view.UploadImagesFailed(result.msg);
                    } else {
                        view.UploadImagesFailed("图片上传失败");
                    }
                    HttpUtil.dismissDialog();
                }
            }
        });
    }

    /**
     * Fetches one section's details, sending the argument as sectionId; unlike the methods below
     * it does not check the token before sending.
     */
    public void getCurrentState(String historyId) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("sectionId", historyId);
        HttpUtil.getWithParams(ApiUrls.SECTION_DETAIL, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if (view == null) return;
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.getCurrentStateInfoFailed(error.getMessage());
                } else {
                    view.getCurrentStateInfoFailed("获取数据失败");
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null) return;
                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                    view.getCurrentStateInfoFailed("获取数据失败");
                    return;
                }
                // Three outcomes follow: an ok reply passes its data on, a failed reply with a msg
                // shows that msg, and anything else, including a null parse, gets the fallback.
                BabyDetailInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, BabyDetailInfo.class);
                if (info != null && info.isResponseOk()) {
                    view.getCurrentStateInfoSuccess(info.data);
                } else if (info != null && !TextUtils.isEmpty(info.msg)) {
                    view.getCurrentStateInfoFailed(info.msg);
                } else {
                    view.getCurrentStateInfoFailed("获取数据失败");
                }
            }
        });
    }

    /**
     * Returns without any view callback when there is no token, so the view hears neither success
     * nor failure in that case.
     */
    public void getSectionList() {
        if (CommonUtil.getToken() == null){
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithParams(ApiUrls.SECTION_LIST, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getSectionListFailed(error.getMessage());
                    } else {
                        view.getSectionListFailed("未获取到状态列表数据");
                    }
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null) return;
                // Only an empty body is rejected here; a body of "null" parses to null and ends in
                // the fallback branch below.
                if (TextUtils.isEmpty(response)) {
                    view.getSectionListFailed("未获取到状态列表数据");
                    return;
                }
                StateListInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, StateListInfo.class);
                if (info != null && info.isResponseOk()) {
                    view.getSectionListSuccess(info.data);
                } else if (info != null && !TextUtils.isEmpty(info.msg)) {
                    view.getSectionListFailed(info.msg);
                } else {
                    view.getSectionListFailed("未获取到状态列表数据");
                }
            }
        });
    }

    /**
     * Saves the given time under the edc parameter; skipped silently when the token is null or
     * empty.
     */
    public void setPregTime(String time) {
        if (TextUtils.isEmpty(CommonUtil.getToken())) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("edc", time);
        params.put("token", CommonUtil.getToken());
        HttpUtil.post(ApiUrls.SAVE_EDC, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if (view != null) {
                    if (error == null || TextUtils.isEmpty(error.getMessage())) {
                        view.setPregTimeFailed("保存失败请重试");
                    } else {
                        view.setPregTimeFailed(error.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null) return;
                if (!TextUtils.isEmpty(response)) {
                    BaseResultInfo info = null;
                    // A malformed body makes Gson throw; the exception is printed, info stays null
                    // and the fallback failure is reported instead of crashing.
                    try {
                        info = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (info != null) {
                        if (info.isResponseOk()) {
                            view.setPregTimeSuccess();
                        } else if (!TextUtils.isEmpty(info.msg)) {
                            view.setPregTimeFailed(info.msg);
                        } else {
                            view.setPregTimeFailed("保存失败请重试");
                        }
                    } else {
                        view.setPregTimeFailed("保存失败请重试");
                    }
                } else {
                    view.setPregTimeFailed("保存失败请重试");
                }
            }
        });
    }

    /**
     * Fetches the mother's record from the URL ApiUrls.getBellaLia() returns at call time, and on
     * success may also start the analytics agent with a section tag.
     */
    public void updateBellaLia() {
        if (TextUtils.isEmpty(CommonUtil.getToken())) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithParams(ApiUrls.getBellaLia(), params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if (view != null) {
                    if (error == null || TextUtils.isEmpty(error.getMessage())) {
                        view.upDateBellaLiaFailed("更新失败请重试");
                    } else {
                        view.upDateBellaLiaFailed(error.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null) return;
                if (!TextUtils.isEmpty(response)) {
                    MothersResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, MothersResultInfo.class);
                    if (info != null) {
                        if (info.isResponseOk()) {
                            // With a non-empty section, the agent is started with a one-element
                            // tag set built as "section" plus that value, for example section "3"
                            // gives the tag "section3"; this happens before the view is notified.
                            if (!TextUtils.isEmpty(info.getMothersData().section)) {
                                // Tag the device with the mother's current section
                                Set<String> set = new HashSet<String>();
                                set.add("section"+info.getMothersData().section);
                                AnalyticsAgent.AnalyticsConfig tagConfig = new AnalyticsAgent.AnalyticsConfig();
                                tagConfig.type = 1;
                                tagConfig.enabled = false;
                                tagConfig.tags = set;
                                AnalyticsAgent.getInstance().start(MinoVioApplication.getInstance(),2021,tagConfig);
                            }
                            // The whole parsed result, not only its data, goes to the view.
                            view.upDateBellaLiaSuccess(info);
                        } else if (!TextUtils.isEmpty(info.msg)) {
                            view.upDateBellaLiaFailed(info.msg);
                        } else {
                            view.upDateBellaLiaFailed("更新失败请重试");
                        }
                    } else {
                        view.upDateBellaLiaFailed("保存失败请重试");
                    }
                } else {
                    view.upDateBellaLiaFailed("更新失败请重试");
                }
            }
        });
    }

    /**
     * Posts the caller's params unchanged: no token is added and none is checked here.
     */
    public void updateArchiveInfo(RequestParams params) {
        HttpUtil.post(ApiUrls.UPDATE_ARCHIVE, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if (view != null) {
                    if (error == null || TextUtils.isEmpty(error.getMessage())) {
                        view.updateArchiveInfoFailed("保存失败请重试");
                    } else {
                        view.updateArchiveInfoFailed(error.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null) return;
                if (!TextUtils.isEmpty(response)) {
                    BaseResultInfo info = null;
                    try {
                        info = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Same outcome handling as setPregTime: ok, server msg, or the fixed fallback.
                    if (info != null) {
                        if (info.isResponseOk()) {
                            view.updateArchiveInfoSuccess();
                        } else if (!TextUtils.isEmpty(info.msg)) {
                            view.updateArchiveInfoFailed(info.msg);
                        } else {
                            view.updateArchiveInfoFailed("保存失败请重试");
                        }
                    } else {
                        view.updateArchiveInfoFailed("保存失败请重试");
                    }
                } else {
                    view.updateArchiveInfoFailed("保存失败请重试");
                }
            }
        });
    }

    @Override
    public void stop() {
        // Cancels requests tagged with the activity first, then drops the view so any callback
        // that still arrives returns early where it checks for null.
        HttpUtil.cancelRequests(fragment);
        if (null != view) {
            this.view = null;
        }
    }
}
