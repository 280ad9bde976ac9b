package homepage;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.LifeServiceActivity;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.KnowledgeWikeItemBean;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.home.HomeActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.request.RequestParams;
import json.JsonParser;
import network.ApiUrls;
import network.HttpUtil;
import network.RequestError;

/**
 * Presenter of the pregnancy home page: the life-service list (Ls), the hot letters (Hd), the
 * "more" links of both sections and saving a share. Callbacks check view, which stop() clears.
 */
public class HomepagePresenterImpl implements HomePresenter {
    private FragmentActivity activity;
    private HomeView view;

    public HomepagePresenterImpl(FragmentActivity activity, HomeView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Loads the first-level life services (the list is not paged). The body is a bare JSON
     * array; an empty body or "null" is a load error.
     */
    @Override
    public void loadHomeData(Boolean isRefresh) {
        RequestParams params = new RequestParams();
        params.put("levelIndex", "1");
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            params.put("token", CommonUtil.getToken());
        }
        HttpUtil.postWithDialog(ApiUrls.LIFE_SERVICE_LIST, params, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    view.showLsLoadError();
                }
            }

            @Override
            public void onResponse(String url, String result) {
                if (view == null) {
                    return;
                }
                if (TextUtils.isEmpty(result) || TextUtils.equals(result, "null")) {
                    view.showLsLoadError();
                    return;
                }
                Type type = new TypeToken<ArrayList<KnowledgeWikeItemBean>>() {
                }.getType();
                List<KnowledgeWikeItemBean> data = MinoVioApplication.getInstance().getGson().fromJson(result, type);
                if (data != null) {
                    view.showLsResult(data);
                } else {
                    view.showLsLoadError();
                }
            }
        });
    }

    /**
     * Loads the three newest hot letters (always page 1).
     */
    @Override
    public void loadMotherData(int pageNo) {
        RequestParams params = new RequestParams();
        params.putValue("pageNo", 1);
        params.putValue("pageSize", 3);
        HttpUtil.getWithParams(ApiUrls.HOT_LETTERS, params, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    view.showHdLoadError();
                }
            }

            @Override
            public void onResponse(String url, String result) {
                if (view == null) {
                    return;
                }
                LetterResult letterResult = new JsonParser(result).parse(LetterResult.class);
                if (letterResult != null && letterResult.isResponseOk() && letterResult.getLetterDatas() != null) {
                    view.showHdResult(letterResult.getLetterDatas());
                } else {
                    view.showHdLoadError();
                }
            }
        });
    }

    /**
     * The letters' "more" opens the community tab of the home activity.
     */
    @Override
    public void loadHdMore() {
        if (HomeActivity.mInstance != null) {
            HomeActivity.mInstance.changgeHomeTable(4);
        }
    }

    /**
     * The services' "more" opens the full service list page, the same page as the "more" item of
     * LifeServiceAdapter.
     */
    @Override
    public void loadLsMore() {
        RequestParams params = new RequestParams();
        params.put("uri", "after/LifeServices/LifeServicesList");
        params.put("parentId", "");
        params.put("type", "navAll");
        params.put("token", !TextUtils.isEmpty(CommonUtil.getToken()) ? CommonUtil.getToken() : "");
        Intent intent = new Intent(activity, LifeServiceActivity.class);
        intent.putExtra("webUrl", HttpUtil.buildGetUrl(ApiUrls.LIFE_SERVICE_WEB, params));
        intent.putExtra("title", "生活服务");
        intent.putExtra("hidbtn", true);
        activity.startActivity(intent);
    }

    /**
     * Saves a share. Success passes the server's msg; a failure passes the transport text, else
     * the server msg, else "保存失败".
     */
    @Override
    public void submitShare(RequestParams params) {
        HttpUtil.getWithParams(ApiUrls.SHARE_SAVE, params, activity, new HttpUtil.ResultCallback() {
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
            public void onResponse(String url, String result) {
                if (view == null) {
                    return;
                }
                BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(result, BaseResultInfo.class);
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

    @Override
    public void stop() {
        HttpUtil.cancelRequests(activity);
        view = null;
    }
}
