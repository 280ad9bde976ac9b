package app.home.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.PationtNoticeItem;
import com.minovio.health.bean.SimpleDateBean2;
import com.minovio.health.protocol.model.MyLuanchInfoResult;
import com.minovio.health.protocol.model.UpdateResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import json.JsonParser;
import app.request.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter behind AccountView. Every request is made with the same lifecycleOwner that stop()
 * later hands to HttpUtil.cancelRequests.
 */
public class AccountPresenterImpl implements AccountPresenter {
    private FragmentActivity lifecycleOwner;
    private AccountView view;
    private Boolean sending = false;

    /**
     * Registers itself on the view at once, so view must be non-null here.
     */
    public AccountPresenterImpl(FragmentActivity lifecycleOwner, AccountView view) {
        this.lifecycleOwner = lifecycleOwner;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void stop() {
        HttpUtil.cancelRequests(lifecycleOwner);
        if (view != null) {
            view = null;
        }
    }

    /**
     * Posts the user name with the old and new passwords. The failure message is the first
     * non-empty of: the request error message, the server msg, or a fixed fallback text.
     */
    public void changePassword(String userName,String oldPwd,String pwd) {
        RequestParams params = new RequestParams();
        params.put("userName",userName);
        params.put("newPassword",pwd);
        params.put("oldPassword",oldPwd);
        HttpUtil.post(ApiUrls.CHANGE_PASSWORD,params, lifecycleOwner, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(error != null && !TextUtils.isEmpty(error.getMessage()))
                    view.changgePwdFailed(error.getMessage());
                else view.changgePwdFailed("密码设置失败");
            }

            @Override
            public void onResponse(String url, String result) {
                // Gson's fromJson gives null for an empty body, so the checks below test for null
                // before isResponseOk().
                BaseResultInfo bellResultInfo = MinoVioApplication.getInstance().getGson().fromJson(result,BaseResultInfo.class);
                if (bellResultInfo != null && bellResultInfo.isResponseOk())
                    view.changgePwdSuccess();
                else if(bellResultInfo != null && !TextUtils.isEmpty(bellResultInfo.msg))
                    view.changgePwdFailed(bellResultInfo.msg);
                else view.changgePwdFailed("密码设置失败");
            }
        });
    }

    public void checkNewVersion() {
        // All three checkVersionUrl arguments are constants here, not values read from the running
        // app.
        HttpUtil.getWithParams(ApiUrls.checkVersionUrl("6.6.0","mom",-1), new RequestParams(), lifecycleOwner, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(view != null)
                    view.checkNewVersionFailed(TextUtils.isEmpty(error.getMessage()) ? "暂无新的版本信息" : error.getMessage());
            }

            @Override
            public void onResponse(String url, String result) {
                UpdateResultInfo updateResultInfo = new JsonParser(result).parse(UpdateResultInfo.class);
                // An OK response without a download URL is reported the same way as "no new
                // version".
                if (updateResultInfo.isResponseOk() && updateResultInfo.getUrl() != null) {
                    if(view != null) {
                        view.checkNewVersionSuccess(updateResultInfo);
                    }
                } else if(view != null) {
                    view.checkNewVersionFailed("暂无新的版本信息");
                }
            }
        });
    }

    /**
     * Reports success only when the response is OK, data is present and data.subject is non-empty.
     */
    public void getLaunchInfo() {
        HttpUtil.getWithParams(ApiUrls.LAUNCH_INFO, new RequestParams(), lifecycleOwner, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                view.getLaunchInfoFailed();
            }

            @Override
            public void onResponse(String url, String result) {
                // A missing body or the literal text "null" returns with no callback at all.
                if (view == null || result == null || TextUtils.equals("null", result))
                    return;
                MyLuanchInfoResult info = null;
                // Parse exceptions are swallowed. info stays null and is reported as a failure
                // below.
                try {
                    info = new JsonParser(result)
                            .parse(MyLuanchInfoResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (info == null || !info.isResponseOk()) {
                    view.getLaunchInfoFailed();
                    return;
                }
                // nullToEmpty makes a null subject and an empty subject both count as failure.
                if (info == null || info.data == null || ViewHelper.nullToEmpty(info.data.subject).isEmpty()) {
                    view.getLaunchInfoFailed();
                    return;
                }
                view.getLaunchInfoSuccess(info.data);

            }
        });
    }

    /**
     * Does nothing without a token. readed=0 limits the request, and v is passed unchanged to
     * getPationtnoticesSuccess.
     */
    public void getPationtNotices(View v) {
        if (TextUtils.isEmpty(CommonUtil.getToken())) return;
        RequestParams requestParams = new RequestParams();
        requestParams.put("readed", "0");
        requestParams.put("token", CommonUtil.getToken());
        HttpUtil.getWithParams(ApiUrls.PATIENT_NOTICES, requestParams, lifecycleOwner, new HttpUtil.ResultCallback() {

            // Network errors are ignored, and the view is not told.
            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String result) {
                if (view == null) return;
                if (TextUtils.isEmpty(result) || TextUtils.equals(result, "null")) {
                    view.getPationtnoticesFailed();
                    return;
                }
                // The anonymous TypeToken subclass keeps the generic list type so Gson builds
                // PationtNoticeItem elements.
                Type type2 = new TypeToken<BaseResult<List<PationtNoticeItem>>>() {
                }.getType();
                BaseResult<List<PationtNoticeItem>> data = MinoVioApplication.getInstance().getGson().fromJson(result, type2);
                if (data != null && data.isResponseOk() && data.data != null) {
                    if (data.data.size() > 0) {
                        List<PationtNoticeItem> items = new ArrayList<PationtNoticeItem>();
                        // Types "1" and "2" are always kept. Type "3" is kept only when its state
                        // is "0". Every other type is dropped.
                        for (PationtNoticeItem k : data.data) {
                            if (TextUtils.equals("1", k.getType()) || TextUtils.equals("2", k.getType())) {
                                items.add(k);
                            } else if (TextUtils.equals("3", k.getType()) && TextUtils.equals(k.getState(), "0")) {
                                items.add(k);
                            }
                        }
                        // If filtering removes every item, neither callback fires.
                        if (items.size() > 0)
                            view.getPationtnoticesSuccess(v, items);
                    } else {
                        // An OK response with an empty list counts as failure.
                        view.getPationtnoticesFailed();
                    }
                } else {
                    view.getPationtnoticesFailed();
                }
            }
        });
    }

    /**
     * Fire-and-forget: the response and any error are ignored. Only a null token skips the call,
     * so an empty token is still sent.
     */
    public void markModuleVisit(String moudle) {
        if (CommonUtil.getToken() == null)
            return;
        RequestParams params = new RequestParams();
        params.put("module", moudle);
        params.put("token", CommonUtil.getToken());
        HttpUtil.post(ApiUrls.MODULE_VISIT, params, lifecycleOwner, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String result) {
            }
        });
    }

    /**
     * Always goes on to checkNewVersion after this request. On a response that happens only while
     * the view is attached, and whether or not the dot data was OK.
     */
    public void getSnsLittleDot() {
        if (CommonUtil.getToken() == null)
            return;
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        HttpUtil.post(ApiUrls.SNS_LITTLE_DOT, params, lifecycleOwner, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // The version check still runs after the dot request fails.
                checkNewVersion();
            }

            @Override
            public void onResponse(String url, String result) {
                if (view != null) {
                    Type type2 = new TypeToken<BaseResult<SimpleDateBean2>>() {
                    }.getType();
                    BaseResult<SimpleDateBean2> data = MinoVioApplication.getInstance().getGson().fromJson(result, type2);
                    if (data != null && data.isResponseOk()) {
                        view.getSnsLettleDotSuccess(data.data);
                    }
                    checkNewVersion();
                }
            }
        });
    }
}
