/*
 * Drives the home screen by sending HTTP requests through HttpUtil and passing the parsed results
 * to a HomeView. Its work runs as chains: start() begins loadSections, which always goes on to
 * loadHotKnowledge, and loadAd, which goes on to loadTools. loadNotices goes on to
 * loadMotherCourseDot, and a successful updateSectionState goes on to updateBellaLia, which writes
 * the returned profile to several caches. The activity is shared by every request as its context,
 * and stop() uses it to cancel those requests. stop() also drops the view, which each callback
 * checks for, so late responses are ignored.
 */
package app.home.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.AppConstants;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.NoticeDataBean;
import com.minovio.health.bean.SimpleDateBean2;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.bean.ToolsMoudleBean;
import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.protocol.model.AdHome;
import com.minovio.health.protocol.model.HomeToadyMustListResultInfo;
import com.minovio.health.protocol.model.HotKnowledgeResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.ViewHelper;

import app.xmpp.receivers.AnalyticsAgent;
import network.RequestError;
import app.request.RequestParams;
import json.JsonParser;
import network.ApiUrls;
import network.HttpUtil;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the activity used for every request and for preference access, and the view that receives
 * results; requests that need a login check the token before sending.
 */
public class HomePresenterImpl implements HomePresenter {
    private FragmentActivity activity;
    /**
     * Set to null by stop(); every callback reads it through getView() and does nothing once it is
     * null.
     */
    private HomeView view;

    /**
     * Registers this presenter with the view right away, so tView must not be null here.
     */
    public HomePresenterImpl(FragmentActivity activity, HomeView tView) {
        this.activity = activity;
        this.view = tView;
        view.setPresenter(this);
    }

    public void init() {

    }

    /**
     * Starts two independent chains at once: sections then hot knowledge, and ad then tools.
     */
    @Override
    public void start() {
        init();
        loadSections();
        loadAd();
    }

    @Override
    public void stop() {
        // Cancels the requests made with this activity before dropping the view; any response that
        // still arrives sees a null view and is ignored.
        HttpUtil.cancelRequests(activity);
        if(view != null)
            view = null;
    }

    /**
     * Callbacks call this each time instead of capturing the view, so a stop() between request and
     * response is noticed.
     */
    private HomeView getView() {
        return view;
    }

    /**
     * Requests the home-position ad; the token is added only when non-empty, so a logged-out user
     * still gets an ad.
     */
    public void loadAd() {
        RequestParams httpParams = new RequestParams();
        httpParams.putString("position", "home");
        if(!TextUtils.isEmpty(CommonUtil.getToken())){
            httpParams.putString("token", CommonUtil.getToken());
        }
        HttpUtil.getWithParams(ApiUrls.AD_HOME, httpParams, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String requestUrl, String responseInfo) {
                // loadTools is chained inside this check, so after stop() the tools request is
                // never sent.
                if(getView() != null){
                    AdHome adHome = MinoVioApplication.getInstance().getGson().fromJson(responseInfo, AdHome.class);
                    // An ad is shown only when it has a photo; any other response calls no view
                    // method at all, with no failure callback.
                    if(adHome!=null && adHome.data!=null && !TextUtils.isEmpty(adHome.data.photo)){
                        getView().getADMessageSuccess(adHome);
                    }
                    loadTools();
                }
            }

            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                // A failed ad request must not block the tools section, so tools are loaded here
                // too.
                if (getView() != null) {
                    loadTools();
                }
            }
        });
    }

    /**
     * Requests the floating "suspension" ad; the city name saved in preferences is sent when
     * present, and the empty default leaves it out.
     */
    public void loadBalloon() {
        RequestParams httpParams = new RequestParams();
        if(!TextUtils.isEmpty(CommonUtil.getToken())){
            httpParams.putString("token", CommonUtil.getToken());
        }
        String nameForAd = SpHelper.getStringOr(activity, AppConstants.keyCityNameForAd, "");
        if(!TextUtils.isEmpty(nameForAd)){
            httpParams.putString("cityName", nameForAd);
        }
        httpParams.putString("position", "suspension");
        HttpUtil.getWithParams(ApiUrls.BALLOON_ADVERTISE, httpParams, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String requestUrl, String responseInfo) {
                if(getView() != null){
                    // An empty body is treated like an error so that the view always hears back.
                    if(TextUtils.isEmpty(responseInfo)){
                        getView().getBalloonInfoFailed();
                        return;
                    }
                    // The anonymous TypeToken subclass keeps the generic type, so Gson can build a
                    // list of AdvertiseBean rather than raw maps.
                    Type type = new TypeToken<BaseResult<List<AdvertiseBean>>>() {}.getType();
                    BaseResult<List<AdvertiseBean>> baseResult = MinoVioApplication.getInstance().getGson().fromJson(responseInfo,type);
                    // An empty list counts as failure, so success always delivers at least one ad.
                    if(baseResult==null || !baseResult.isResponseOk()||baseResult.data == null || baseResult.data.size() <= 0){
                        getView().getBalloonInfoFailed();
                    }else{
                        getView().getBalloonInfoSuccess(baseResult.data);
                    }
                }
            }

            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                if(getView() != null){
                    getView().getBalloonInfoFailed();
                }
            }
        });
    }


    /**
     * Needs no token; it is also the fallback when loadSections runs without one.
     */
    public void loadHotKnowledge() {
        HttpUtil.getWithParams(ApiUrls.HOT_KNOWLEDGE, new RequestParams(), activity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String requestUrl, String responseInfo) {
                if(getView() != null){
                    if(TextUtils.isEmpty(responseInfo)){
                        getView().getHotKnowledgeFaild();
                        return;
                    }

                    // Parsed with JsonParser rather than the application's Gson, unlike most other
                    // responses here.
                    JsonParser jsonParser = new JsonParser(responseInfo);
                    HotKnowledgeResultInfo hotKnowledgeResultInfo = jsonParser.parse(HotKnowledgeResultInfo.class);
                    // Success needs a parsed object, non-null data and an OK response code;
                    // anything else reports failure.
                    if(hotKnowledgeResultInfo!=null && hotKnowledgeResultInfo.getmHotknowledageData()!=null&&hotKnowledgeResultInfo.isResponseOk()){
                        getView().getHotKnowledgeSuccess(hotKnowledgeResultInfo.getmHotknowledageData());
                    }else {
                        getView().getHotKnowledgeFaild();
                    }
                }
            }

            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                if(getView() != null){
                    getView().getHotKnowledgeFaild();
                }
            }
        });
    }

    /**
     * Only a null token skips the request; an empty-string token would still be sent, unlike
     * updateSectionState, which checks for empty.
     */
    public void loadMotherCourseDot() {
        if (CommonUtil.getToken() == null) {
            return;
        }
        RequestParams httpParams = new RequestParams();
        httpParams.putString("token", CommonUtil.getToken());
        HttpUtil.post(ApiUrls.MOTHER_COURSE_DOT, httpParams, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String requestUrl, String responseInfo) {
                if(getView() != null){
                    Type type = new TypeToken<BaseResult<SimpleDateBean2>>() {}.getType();
                    BaseResult<SimpleDateBean2> result = MinoVioApplication.getInstance().getGson().fromJson(responseInfo,type);
                    // A non-OK response is dropped silently; the view gets no failure call from
                    // this request.
                    if (result != null && result.isResponseOk()) {
                        getView().getMotherCourseDotSuccess(result.data);
                    }
                }
            }

            // Errors are ignored as well, so the view's course dot simply stays as it was.
            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {

            }
        });
    }

    /**
     * Requests the notices with readState "0"; noticeType is sent only when non-empty, so null or
     * "" requests every type.
     */
    public void loadNotices(String noticeType) {
        if (CommonUtil.getToken() == null) {
            return;
        }
        RequestParams httpParams = new RequestParams();
        httpParams.putString("token", CommonUtil.getToken());
        if(!TextUtils.isEmpty(noticeType)){
            httpParams.putString("noticeType", noticeType);
        }
        httpParams.putString("readState", "0");

        HttpUtil.getWithParams(ApiUrls.NOTICE_LIST, httpParams, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String requestUrl, String responseInfo) {
                if(getView() != null){
                    Type type = new TypeToken<BaseResult<List<NoticeDataBean>>>() {}.getType();
                    BaseResult<List<NoticeDataBean>> result = MinoVioApplication.getInstance().getGson().fromJson(responseInfo,type);
                    if(result==null || !result.isResponseOk()){
                        getView().getgetNoticeListFailed();
                    }else{
                        getView().getgetNoticeListSuccess(result.data);
                    }

                    // The course-dot request follows whatever the notice result was, but only
                    // while a view is still attached.
                    loadMotherCourseDot();
                }
            }

            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                if(getView()!=null){
                    getView().getgetNoticeListFailed();

                    // Also chained on error so the dot still refreshes when notices fail.
                    loadMotherCourseDot();
                }
            }
        });
    }

    /**
     * Without a token, the section request is skipped and the chain goes straight to hot
     * knowledge.
     */
    public void loadSections() {
        if (CommonUtil.getToken() == null){
            loadHotKnowledge();
            return;
        }
        RequestParams httpParams = new RequestParams();
        httpParams.putString("token", CommonUtil.getToken());
        HttpUtil.getWithParams(ApiUrls.SECTION_LIST, httpParams, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String requestUrl, String responseInfo) {
                if(getView() != null){
                    StateListInfo stateListInfo = MinoVioApplication.getInstance().getGson().fromJson(responseInfo, StateListInfo.class);
                    // An OK response whose data is null is still reported as a failure.
                    if (stateListInfo != null && stateListInfo.isResponseOk()) {
                        if(stateListInfo.data !=null){
                            getView().getSectionListSuccess(stateListInfo.data);
                        }else{
                            getView().getSectionListFaild();
                        }
                    } else {
                        getView().getSectionListFaild();
                    }

                    // Hot knowledge always follows, whether sections succeeded or failed.
                    loadHotKnowledge();
                }
            }

            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                if(getView()!=null){
                    getView().getSectionListFaild();

                    loadHotKnowledge();
                }
            }
        });
    }
    /**
     * Fetches a single fixed page for the given week: pageNo 1 with up to 30 items, sent under the
     * key "pageSIze" exactly as written.
     */
    public void loadTasks(int week) {
        if (CommonUtil.getToken() == null) {
            return;
        }
        RequestParams httpParams = new RequestParams();
        httpParams.putString("token", CommonUtil.getToken());
        httpParams.putString("isNot", "0");
        httpParams.putInt("week", week);
        httpParams.putInt("pageNo", 1);
        httpParams.putInt("pageSIze", 30);

        HttpUtil.getWithParams(ApiUrls.TASK_LIST, httpParams, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String requestUrl, String responseInfo) {
                if(getView() != null){
                    Type type = new TypeToken<BaseResult<List<TaskDataBean>>>() {}.getType();
                    BaseResult<List<TaskDataBean>> result = MinoVioApplication.getInstance().getGson().fromJson(responseInfo,type);
                    // An OK result is passed on even when its data is null; only a missing or
                    // non-OK result fails.
                    if(result==null || !result.isResponseOk()){
                        getView().getTaskListFailed();
                    }else{
                        getView().getTaskListSuccess(result.data);
                    }
                }
            }

            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                if (getView() != null) {
                    getView().getTaskListFailed();
                }
            }
        });
    }

    /**
     * Sends no token, only totalDays, so it also runs for logged-out users.
     */
    public void loadTodayRead(int totalDays) {
        RequestParams params = new RequestParams();
        params.putInt("totalDays", totalDays);
        HttpUtil.getWithParams(ApiUrls.TODAY_READ,
                params,
                activity,
                new HttpUtil.ResultCallback() {
                    @Override
                    public void onResponse(String requestUrl, String responseInfo) {
                        // An empty body gives neither a success nor a failure callback.
                        if(getView() != null && !TextUtils.isEmpty(responseInfo)){
                            JsonParser jsonParser = new JsonParser(responseInfo);
                            HomeToadyMustListResultInfo homeToadyMustListResultInfo = jsonParser.parse(HomeToadyMustListResultInfo.class);
                            if(homeToadyMustListResultInfo.isResponseOk()){
                                getView().getTodayReadSuccess(homeToadyMustListResultInfo);
                            }else {
                                getView().getTodayReadFaild();
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(String requestUrl, RequestError error) {
                        if (getView() != null) {
                            getView().getTodayReadFaild();
                        }
                    }
                });
    }

    /**
     * Sends the new section to the server; data must be non-null because its section and sectionId
     * are read directly. motherName is added only when the cached user info holds mother data.
     */
    public void updateSectionState(final StateListInfo.SectionData data) {
        if(TextUtils.isEmpty(CommonUtil.getToken())){
            return;
        }
        RequestParams httpParams = new RequestParams();
        httpParams.putString("token", CommonUtil.getToken());
        if(CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null){
            httpParams.putString("motherName", CommonUtil.getUserInfo().getMothersData().getMotherName());
        }
        httpParams.putString("section", data.section);
        httpParams.putString("sectionId", data.sectionId);
        HttpUtil.post(ApiUrls.UPDATE_SECTION_STATE, httpParams, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String requestUrl, String responseInfo) {
                if(getView() != null){
                    BaseResultInfo baseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(responseInfo, BaseResultInfo.class);
                    if (baseResultInfo != null && baseResultInfo.isResponseOk()) {
                        // On success the view is not told directly; the profile is reloaded, and
                        // upDataBellaLiaSuccess or its failure call reports the outcome.
                        updateBellaLia();
                    } else if(baseResultInfo != null && !TextUtils.isEmpty(baseResultInfo.msg)){
                        getView().upDataSectionStateFaild(baseResultInfo.msg);
                    }
                }
            }

            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                // Network errors are only reported when they carry a non-empty message.
                if(getView() != null && error != null && !TextUtils.isEmpty(error.getMessage())){
                    getView().upDataSectionStateFaild(error.getMessage());
                }
            }

        });
    }

    /**
     * Reloads the user profile and caches it; the token is put without a null check, unlike the
     * other requests.
     */
    public void updateBellaLia() {
        RequestParams httpParams = new RequestParams().putString("token", CommonUtil.getToken());

        HttpUtil.getWithParams(ApiUrls.getBellaLiaUrl(), httpParams, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String requestUrl,
                                   String responseInfo) {
                if (getView() != null) {
                    MothersResultInfo mothersResultInfo = MinoVioApplication.getInstance().getGson().fromJson(responseInfo, MothersResultInfo.class);
                    if (mothersResultInfo != null && mothersResultInfo.getMothersData() != null && mothersResultInfo.isResponseOk()) {
                        // The same profile is written to ConfigCache, CommonUtil and shared
                        // preferences, and the section goes to both ConfigCache and preferences,
                        // so readers of either store see the new state.
                        ConfigCache.putObject("preg_week", mothersResultInfo.getMothersData().getGestation());
                        CommonUtil.setUserInfo(mothersResultInfo);
                        ConfigCache.putObject("key_babe_state", mothersResultInfo.getMothersData().section);
                        SharedPrefUtils.putValue(activity, "key_babe_state", mothersResultInfo.getMothersData().section);
                        CommonUtil.saveCacheBellaLia(mothersResultInfo);
                        // Register a tag for the current section
                        if (!TextUtils.isEmpty(mothersResultInfo.getMothersData().section)){
                            // Builds a single tag from the section, for example section "2" gives
                            // tag "section2", and hands it to AnalyticsAgent with the config
                            // values given here.
                            Set<String> set = new HashSet<>();
                            String section = "section" + mothersResultInfo.getMothersData().section;
                            set.add(section);
                            AnalyticsAgent.AnalyticsConfig config = new AnalyticsAgent.AnalyticsConfig();
                            config.type = 1;
                            config.tags = set;
                            config.enabled = false;
                            AnalyticsAgent.getInstance().start(MinoVioApplication.getInstance(), 2021, config);
                        }
                        // Dispatches on the section as a string; a value other than "1", "2" or
                        // "3" stores nothing extra. If section were null, String.valueOf would
                        // give "null", which also falls to the default.
                        switch (String.valueOf(mothersResultInfo.getMothersData().section)) {
                            // Section "1": stores the date that CommonUtil computes from the EDC
                            // under "anttime", then clears the doctor's-advice alarms.
                            case "1":
                                SpHelper.putString(activity, "anttime", CommonUtil.calculatePreDate(mothersResultInfo.getMothersData().getEdc()));
                                ViewHelper.getInstance().clearDoctorsAdviceAlarms();
                                break;
                            // Section "2": stores birthday and gender in preferences and the
                            // birthday in ConfigCache, then clears the doctor's-advice alarms.
                            case "2":
                                SharedPrefUtils.putValue(activity, "key_brith", mothersResultInfo.getMothersData().birthday);
                                SharedPrefUtils.putValue(activity, "key_gender", mothersResultInfo.getMothersData().gender);
                                ConfigCache.putObject("key_brith", mothersResultInfo.getMothersData().birthday);
                                ViewHelper.getInstance().clearDoctorsAdviceAlarms();
                                break;
                            // Section "3": saves the menstrual start date, duration and cycle;
                            // unlike the other two cases, the alarms are not cleared here.
                            case "3":
                                ViewHelper.getInstance().saveMenstrualSettings(mothersResultInfo.getMothersData().menstruationStartDate,mothersResultInfo.getMothersData().menstrualContinued,mothersResultInfo.getMothersData().menstrualCycle);
                                break;
                            default:
                                break;
                        }
                        // Success is reported only after every cache write above has run.
                        getView().upDataBellaLiaSuccess();
                    } else if (mothersResultInfo != null && !TextUtils.isEmpty(mothersResultInfo.getMessage())) {
                        getView().upDataBellaLiaFaild(mothersResultInfo.getMessage());
                    } else {
                        // With no message available, the failure is still reported, with an empty
                        // string.
                        getView().upDataBellaLiaFaild("");
                    }
                }
            }

            @Override
            public void onErrorResponse(String requestUrl,
                                        RequestError error) {
                // Returns early so that a stopped presenter never touches the view.
                if (getView() == null) {
                    return;
                }

                if(error!=null && !TextUtils.isEmpty(error.getMessage())){
                    getView().upDataBellaLiaFaild(error.getMessage());
                }else{
                    getView().upDataBellaLiaFaild("");
                }
            }
        });
    }

    /**
     * Loads the tool modules; the token is optional, and this is reached from both outcomes of
     * loadAd.
     */
    public void loadTools() {
        Log.d("ccc", "getToolsList: ");
        RequestParams httpParams = new RequestParams();
        if(!TextUtils.isEmpty(CommonUtil.getToken())){
            httpParams.putString("token", CommonUtil.getToken());
        }
        HttpUtil.getWithParams(ApiUrls.TOOLS_LIST, httpParams, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String requestUrl, String responseInfo) {
                if(getView() != null){
                    Type type = new TypeToken<BaseResult<List<ToolsMoudleBean>>>() {}.getType();
                    BaseResult<List<ToolsMoudleBean>> baseResult = MinoVioApplication.getInstance().getGson().fromJson(responseInfo,type);
                    // A missing, non-OK or empty list is reported as a failure.
                    if(baseResult==null || !baseResult.isResponseOk()||baseResult.data == null || baseResult.data.size() <= 0){
                        getView().getToolsListFailed();
                    }else{
                        // Sorted in place by the elements' natural order, which Collections.sort
                        // requires ToolsMoudleBean to define through Comparable.
                        Collections.sort(baseResult.data);
                        getView().getToolsListSuccess(baseResult.data);
                    }
                }
            }

            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                if (getView() != null) {
                    getView().getToolsListFailed();
                }
            }
        });
    }

    /**
     * Reports a module click and ignores the result; nothing is sent without a token.
     */
    public void reportModuleClick(String moduleCode) {
        if (CommonUtil.getToken() == null) {
            return;
        }
        RequestParams httpParams = new RequestParams();
        httpParams.putString("module", moduleCode);
        httpParams.putString("token", CommonUtil.getToken());
        // Both callbacks are empty, so this request never reaches the view and needs no view
        // check.
        HttpUtil.post(ApiUrls.MODULE_CLICK, httpParams, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String requestUrl, String responseInfo) {

            }

            @Override
            public void onErrorResponse(String requestUrl, RequestError requestError) {

            }
        });
    }
}
