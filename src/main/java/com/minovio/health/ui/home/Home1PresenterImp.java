/*
 * Loads the first home page. Each load method builds ApiParams, sends one Volley request, parses
 * the reply (mostly with the application Gson into a BaseResult) and calls a success or failure
 * method on HomeContract.HomePage1View. Several requests are chained: start() runs loadSectionList
 * and loadAds, sections lead on to loadHotKnowledge, ads to loadToolsList, notices to
 * loadMotherCourseDot, and a successful updateSectionState to loadBellaLia. Every callback shares
 * the view field, and stop() sets it to null, so later callbacks skip view updates, though some
 * chained requests still start. loadBellaLia also writes the returned mother data into AppPrefs,
 * SpHelper and CommonUtil and updates push tags.
 */
package com.minovio.health.ui.home;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import json.JsonParser;
import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.NoticeDataBean;
import com.minovio.health.bean.SimpleDateBean2;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.bean.ToolsMoudleBean;
import com.minovio.health.bean.advert.AdvertiseBean;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.model.AdHome;
import com.minovio.health.protocol.model.HomeToadyMustListResultInfo;
import com.minovio.health.protocol.model.HotKnowledgeResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.receiver.PushManager;
import com.minovio.health.utils.AppPrefs;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.StringUtils;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Home1PresenterImp  implements HomePage1Presenter {
    private HomeContract.HomePage1View view;
    private FragmentActivity activity;
    /**
     * The presenter registers with the view at once, so a null view would fail here.
     */
    public Home1PresenterImp(FragmentActivity activity,HomeContract.HomePage1View view) {
        this.activity = activity;
        this.view=view;
        view.setPresenter(this);
    }

    /**
     * Ads are requested for the "home" position, and the token is added only when one exists, so
     * the request also works when logged out.
     */
    public void loadAds() {
        ApiParams params = new ApiParams();
        params.with("position", "home");
        if (! TextUtils.isEmpty(CommonUtil.getToken()))
            params.with("token", CommonUtil.getToken());
        VolleyUtil.getWithParams(ApiUrls.HOME_AD, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                // The tools list loads after the ad request whether it fails or succeeds, even
                // when the view is already cleared.
                loadToolsList();
            }

            @Override
            public void onResponse(String url, String response) {
                if (view!=null){
                    AdHome info = MinoVioApplication.getInstance().getGson().fromJson(response,AdHome.class);
                    // The view hears only about an ad that has a non-empty photo; any other
                    // result, including a null parse, gets no callback, and loadToolsList still
                    // runs.
                    if (info != null && info.data != null && ! TextUtils.isEmpty(info.data.photo)) {
                        view.getADMessageSuccess(info);
                    }
                }
                loadToolsList();


            }
        });
    }
    /**
     * Requests floating "suspension" advertisements. cityName comes from SpHelper with "" as the
     * default and, like the token, is sent only when non-empty.
     */
    public void loadBalloonInfo(){
        ApiParams apiParams = new ApiParams();
        String token = CommonUtil.getToken();
        if (! TextUtils.isEmpty(token))
            apiParams.with("token", token);
        String cityName = SpHelper.getString(activity, AppConstants.KEY_CITY_NAME, "");
        if (! TextUtils.isEmpty(cityName))
            apiParams.with("cityName", cityName);
        apiParams.with("position","suspension");
        VolleyUtil.getWithParams(ApiUrls.ADVERTISE_LIST, apiParams, activity, new VolleyUtil.ResponseCallback() {

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view!=null){
                    view.getBalloonInfoFailed();
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view!=null){
                    if (TextUtils.isEmpty(response)){
                        view.getBalloonInfoFailed();
                    }else {
                        Type type=new TypeToken<BaseResult<List<AdvertiseBean>>>(){}.getType();
                        BaseResult<List<AdvertiseBean>>  baseResult= MinoVioApplication.getInstance().getGson().fromJson(
                                response,type);
                        // Success needs an ok result with at least one advertisement; an empty
                        // list counts as failure, so the view is never handed an empty list here.
                        if (baseResult!=null&&baseResult.isResponseOk()&&baseResult.data!=null&&baseResult.data.size()>0){
                            view.getBalloonInfoSuccess(baseResult.data);
                        }else {
                            view.getBalloonInfoFailed();
                        }


                    }

                }

            }
        });

    }

    /**
     * No parameters are sent, so the hot knowledge list does not depend on login.
     */
    public void loadHotKnowledge() {
        ApiParams params = new ApiParams();
        VolleyUtil.getWithParams(ApiUrls.HOT_KNOWLEDGE, params, activity, new VolleyUtil.ResponseCallback() {

            @Override
            public void onResponse(String url, String response) {
                if (view!=null){
                    if (TextUtils.isEmpty(response)){
                        view.getHotKnowledgeFaild();
                    }else {
                        // This reply goes through JsonParser into HotKnowledgeResultInfo rather
                        // than the Gson path used elsewhere; success needs a parsed bean, non-null
                        // data and an ok response.
                        HotKnowledgeResultInfo bean = new JsonParser(response).parse(HotKnowledgeResultInfo.class);
                        if (bean != null && bean.getmHotknowledageData() != null && bean.isResponseOk()) {
                            view.getHotKnowledgeSuccess(bean.getmHotknowledageData());
                        }else {
                            view.getHotKnowledgeFaild();
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view!=null){
                    view.getHotKnowledgeFaild();
                }
            }
        });
    }

    /**
     * Without a token nothing is requested.
     */
    public void loadMotherCourseDot() {
        if (CommonUtil.getToken() == null)
            return;
        ApiParams params = new ApiParams();
        params.with("token", CommonUtil.getToken());
        VolleyUtil.post(ApiUrls.MOTHER_COURSE_DOT, params, activity, new VolleyUtil.ResponseCallback() {

            @Override
            public void onResponse(String url, String response) {
                if (view!=null){
                    Type type=new TypeToken<BaseResult<SimpleDateBean2>>(){}.getType();
                    BaseResult<SimpleDateBean2>  baseResult= MinoVioApplication.getInstance().getGson().fromJson(
                            response, type);
                    // Only an ok result reaches the view; not-ok replies and network errors (the
                    // empty callback below) are ignored, so the view keeps what it already shows.
                    if (baseResult!=null&&baseResult.isResponseOk()){
                        view.getMotherCourseDotSuccess(baseResult.data);
                    }

                }


            }

            @Override
            public void onErrorResponse(String url, VolleyError error) {


            }
        });
    }
    /**
     * Fetches unread notices (readState "0"), optionally of one noticeType; an empty noticeType
     * drops that filter. Without a token it returns early and loadMotherCourseDot is not chained.
     */
    public void loadNoticeList(String noticeType) {
        if (CommonUtil.getToken() == null) {
            return;
        }
        ApiParams params = new ApiParams();
        params.with("token", CommonUtil.getToken());
        if (!TextUtils.isEmpty(noticeType))
            params.with("noticeType", noticeType);
        params.with("readState", "0");
        VolleyUtil.getWithParams(ApiUrls.NOTICE_LIST, params, activity, new VolleyUtil.ResponseCallback() {

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view!=null){
                    view.getgetNoticeListFailed();
                    // The course dot loads after the notice request in both outcomes, but only
                    // while the view is still attached, unlike the chains in loadAds and
                    // loadSectionList.
                    loadMotherCourseDot();
                }

            }

            @Override
            public void onResponse(String url, String response) {
                if (view!=null){
                    Type type=new TypeToken<BaseResult<List<NoticeDataBean>>>(){}.getType();
                    BaseResult<List<NoticeDataBean>> listBaseResult= MinoVioApplication.getInstance().getGson().fromJson(response, type);
                    if (listBaseResult!=null&&listBaseResult.isResponseOk()){
                        view.getgetNoticeListSuccess(listBaseResult.data);
                    }else {
                        view.getgetNoticeListFailed();
                    }
                    loadMotherCourseDot();

                }

            }
        });
    }
    public void loadSectionList() {
        // Without a token the section request is skipped, but hot knowledge still loads, so that
        // part of the page also fills for logged-out users.
        if (CommonUtil.getToken() == null){
            loadHotKnowledge();
            return;
        }
        ApiParams params = new ApiParams();
        params.with("token", CommonUtil.getToken());
        VolleyUtil.getWithParams(ApiUrls.SECTION_LIST, params, activity, new VolleyUtil.ResponseCallback() {

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view!=null){
                    view.getSectionListFaild();
                }
                // Hot knowledge follows the section request on both error and response, outside
                // the view check.
                loadHotKnowledge();

            }

            @Override
            public void onResponse(String url, String response) {
                if (view!=null){
                    StateListInfo info = MinoVioApplication.getInstance().getGson().fromJson(response,
                            StateListInfo.class);
                    // An ok reply with null data counts as failure, the same as a not-ok or
                    // unparsed reply.
                    if (info != null && info.isResponseOk()) {
                        if (info.data != null){
                            view.getSectionListSuccess(info.data);
                        }else {
                            view.getSectionListFaild();
                        }
                    }else {
                        view.getSectionListFaild();
                    }
                }
                loadHotKnowledge();
            }
        });
    }
    /**
     * Requests the tasks for one week, always the first page, with isNot "0" and a page size of
     * 30.
     */
    public void loadTaskList(int week){
        if (CommonUtil.getToken() == null)
            return;
        ApiParams params = new ApiParams();
        params.with("token", CommonUtil.getToken());
        params.with("isNot", "0");
        params.with("week", week);
        params.with("pageNo", 1);
        params.with("pageSIze", 30);
        VolleyUtil.getWithParams(ApiUrls.TASK_LIST, params, activity, new VolleyUtil.ResponseCallback() {

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view!=null){
                    view.getTaskListFailed();
                }

            }

            @Override
            public void onResponse(String url, String response) {
                if (view!=null){
                    Type type=new TypeToken<BaseResult<List<TaskDataBean>>>(){}.getType();
                    BaseResult<List<TaskDataBean>> listBaseResult= MinoVioApplication.getInstance().getGson().fromJson(response, type);
                    if (listBaseResult!=null&&listBaseResult.isResponseOk()){
                        view.getTaskListSuccess(listBaseResult.data);
                    }else {
                        view.getTaskListFailed();
                    }

                }


            }
        });
    }

    /**
     * Sends only totalDays, with no token.
     */
    public void loadTodayRead(int totalDays){
        ApiParams apiParams=new ApiParams();
        apiParams.with("totalDays",totalDays);
        VolleyUtil.getWithParams(ApiUrls.TODAY_READ, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view!=null){
                    view.getTodayReadFaild();
                }
            }

            @Override
            public void onResponse(String url, String response) {
                // An empty response gets no callback at all.
                if (view!=null&&!TextUtils.isEmpty(response)){
                    HomeToadyMustListResultInfo info = new JsonParser(response).parse(HomeToadyMustListResultInfo.class);
                    if (info.isResponseOk()) {
                        view.getTodayReadSuccess(info);
                    } else{
                        view.getTodayReadFaild();
                    }

                }
            }
        });

    }



    /**
     * prepare() has an empty body, so start() begins the section and ad requests, and their chains
     * go on to hot knowledge and tools. Notices, tasks, balloon info and today's reading are not
     * started here and must be called on their own.
     */
    @Override
    public void start() {
        prepare();
        loadSectionList();
        loadAds();
    }

    /**
     * Unlike ExperienceTreatmentPresenterImp, login status is handled on every call, even when the
     * view is already null.
     */
    @Override
    public void stop() {
        VolleyUtil.handleLoginStatus(activity);
        if (view!=null){
            view=null;
        }

    }

    public void prepare() {

    }

    /**
     * The token is optional here, as it is for ads.
     */
    public void loadToolsList() {
        Log.d("ccc", "getToolsList: ");
        ApiParams params = new ApiParams();
        if ( ! TextUtils.isEmpty(CommonUtil.getToken()))
            params.with("token", CommonUtil.getToken());
        VolleyUtil.getWithParams(ApiUrls.TOOLS_LIST, params, activity, new VolleyUtil.ResponseCallback() {

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view!=null){
                    view.getToolsListFailed();
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view!=null){
                    Type type=new TypeToken<BaseResult<List<ToolsMoudleBean>>>(){}.getType();
                    BaseResult<List<ToolsMoudleBean>> listBaseResult= MinoVioApplication.getInstance().getGson().fromJson(response, type);
                    // Success needs an ok, non-empty list. Collections.sort orders it in place by
                    // the natural ordering of ToolsMoudleBean before the view receives it.
                    if (listBaseResult!=null&&listBaseResult.isResponseOk()&&listBaseResult.data!=null&&listBaseResult.data.size()>0){
                        Collections.sort(listBaseResult.data);
                        view.getToolsListSuccess(listBaseResult.data);
                    }else {
                        view.getToolsListFailed();
                    }
                }

            }
        });
    }
    /**
     * Both callbacks are empty, so a failed report is neither retried nor shown; without a token
     * nothing is sent.
     */
    public void reportModule(String module) {
        if (CommonUtil.getToken() == null)
            return;
        ApiParams params = new ApiParams();
        params.with("module", module);
        params.with("token", CommonUtil.getToken());
        VolleyUtil.post(ApiUrls.REPORT_MODULE, params, activity, new VolleyUtil.ResponseCallback() {

            @Override
            public void onErrorResponse(String url, VolleyError error) {
            }

            @Override
            public void onResponse(String url, String response) {
            }
        });
    }

    public void updateSectionState(StateListInfo.SectionData data) {
        // This check uses isEmpty, so an empty token returns early here too, not just a null one.
        if (TextUtils.isEmpty(CommonUtil.getToken())) {
            return;
        }
        ApiParams apiParams = new ApiParams();
        apiParams.with("token", CommonUtil.getToken());
        // motherName is sent only when the user info and its mothers data both exist.
        if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData()!= null)
            apiParams.with("motherName", CommonUtil.getUserInfo().getMothersData().getMotherName());
        // data must not be null, because its section and sectionId fields are read directly.
        apiParams.with("section", data.section);
        apiParams.with("sectionId", data.sectionId);
        VolleyUtil.post(ApiUrls.UPDATE_SECTION_STATE, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view!=null){
                    // Network errors that carry no message produce no callback.
                    if (error!=null&&!TextUtils.isEmpty(error.getMessage())){
                        view.upDataSectionStateFaild(error.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view!=null){
                    BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response,
                            BaseResultInfo.class);
                    if (info != null && info.isResponseOk()){
                        // On success the mother info is reloaded, and the view hears back through
                        // upDataBellaLia* rather than a section callback. A failure without a
                        // msg is silent.
                        loadBellaLia();
                    }else if (info != null && ! TextUtils.isEmpty(info.msg)){
                        view.upDataSectionStateFaild(info.msg);
                    }
                }

            }
        });
    }
    /**
     * Loads the mother info from ApiUrls.getBellaLiaUrl(), sending the token without the presence
     * check the other loads do.
     */
    public void loadBellaLia() {
        ApiParams apiParams = new ApiParams();
        apiParams.with("token", CommonUtil.getToken());
        VolleyUtil.getWithParams(ApiUrls.getBellaLiaUrl(), apiParams, activity, new VolleyUtil.ResponseCallback() {

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view == null){
                    return;
                }
                if (error != null && ! TextUtils.isEmpty(error.getMessage())){
                    view.upDataBellaLiaFaild(error.getMessage());
                }else {
                    view.upDataBellaLiaFaild("");
                }

            }

            @Override
            public void onResponse(String url, String response) {
                if (view!=null){
                    MothersResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response,
                                    MothersResultInfo.class);
                    // On success the data is written to several stores. The section goes under
                    // key_babe_state in both AppPrefs and SpHelper, so readers of either one
                    // see the same value.
                    if (info != null && info.getMothersData() != null && info.isResponseOk()) {
                        // The gestation goes under "preg_week", and the full info is kept through
                        // CommonUtil.setUserInfo and CommonUtil.saveCacheBellaLia.
                        AppPrefs.put("preg_week", info.getMothersData().getGestation());
                        CommonUtil.setUserInfo(info);
                        AppPrefs.put("key_babe_state",info.getMothersData().section);
                        SpHelper.putString(activity, "key_babe_state", info.getMothersData().section);
                        CommonUtil.saveCacheBellaLia(info);
                        // update push tags by section
                        if (! TextUtils.isEmpty(info.getMothersData().section)){
                            // A non-empty section becomes a single push tag made of "section" plus
                            // the section; for example, section "2" gives the tag "section2". It
                            // is sent with action 1 and isAliasAction false, so it is a tag action
                            // rather than an alias one, and 2021 is passed to handleAction
                            // unchanged.
                            Set<String> sets = new HashSet<>();
                            sets.add("section"+info.getMothersData().section);
                            PushManager.PushRequest request=new PushManager.PushRequest();
                            request.action=1;
                            request.tags=sets;
                            request.isAliasAction=false;
                            PushManager.getInstance().handleAction(MinoVioApplication.getInstance(),2021,request);
                        }
                        // Switching on a null String throws NullPointerException, so this check
                        // guards the switch. A section other than "1", "2" or "3" stores nothing
                        // extra but still reaches upDataBellaLiaSuccess.
                        if (info.getMothersData().section != null)
                        switch (info.getMothersData().section){
                            case "1":
                                // For section "1", "anttime" is stored as
                                // CommonUtil.calculatePreDate applied to the edc, and then
                                // StringUtils is refreshed.
                                SpHelper.putString(activity, "anttime",
                                        CommonUtil.calculatePreDate(info.getMothersData().getEdc()));
                                StringUtils.getInstance().refresh();
                                break;
                            case "2":
                                // For section "2", the birthday goes to both SpHelper and AppPrefs
                                // under "key_brith", while gender goes only to SpHelper.
                                SpHelper.putString(activity, "key_brith", info.getMothersData().birthday);
                                SpHelper.putString(activity,"key_gender",info.getMothersData().gender);
                                AppPrefs.put("key_brith",info.getMothersData().birthday);
                                StringUtils.getInstance().refresh();
                                break;
                            case "3":
                                // For section "3", the menstruation start date, duration and cycle
                                // are handed to refreshMenstrual instead of being stored here.
                                StringUtils.getInstance().refreshMenstrual(info.getMothersData().menstruationStartDate,
                                        info.getMothersData().menstrualContinued,
                                        info.getMothersData().menstrualCycle);
                                break;
                        }
                        // Success is reported only after every store and push update has run, so
                        // the view can read the new values in its callback.
                        view.upDataBellaLiaSuccess();

                    }else if (info!=null&&!TextUtils.isEmpty(info.getMessage())){
                        // The server message is used when present; otherwise the view gets "".
                        view.upDataBellaLiaFaild(info.getMessage());
                    }else {
                        view.upDataBellaLiaFaild("");
                    }

                }
            }
        });

    }
}
