/*
 * Fetches experience-treatment data for a HomeContract.ExperienceTreatmentView. loadUpDownList
 * posts a patient id to one of two endpoints and gets back a single
 * ExperienceMedicalTreatmentListItem. loadTreatmentList requests one page of items, filtered
 * either by hospital or by creator. Each reply is parsed with the application Gson into a
 * BaseResult and sent to a success or failure method on the view. Every callback reads the shared
 * view field first, so replies that arrive after stop() has cleared it are dropped.
 */
package com.minovio.health.ui.home;

import com.minovio.health.ui.basemvp.BasePresenter;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.model.ExperienceMedicalTreatmentListItem;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.StringUtils;

import java.lang.reflect.Type;
import java.util.List;

public class ExperienceTreatmentPresenterImp implements BasePresenter {
    private HomeContract.ExperienceTreatmentView view;
    private FragmentActivity activity;


    /**
     * The presenter registers with the view at once, so view must not be null here.
     */
    public ExperienceTreatmentPresenterImp(FragmentActivity activity,HomeContract.ExperienceTreatmentView view) {
        this.activity = activity;
        this.view=view;
        view.setPresenter(this);
    }

    @Override
    public void stop() {
        // Login status is handled and the view cleared only on the first stop(); a second call
        // finds view null and does nothing.
        if (view!=null){
            VolleyUtil.handleLoginStatus(activity);
            view=null;
        }
    }

    public void  loadUpDownList(String patientId ,int showType){
        String url=null;
        // showType 1 selects the up endpoint and showType 2 selects the down endpoint.
        switch (showType){
            case 1:
                url= ApiUrls.EXPERIENCE_TREATMENT_UP;
                break;
            case 2:
                url=ApiUrls.EXPERIENCE_TREATMENT_DOWN;
                break;
        }
        ApiParams apiParams=new ApiParams();
        apiParams.with("token", CommonUtil.getToken());
        apiParams.with("patientId",patientId);
        VolleyUtil.post(url, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view!=null){
                    // When the Volley error has no message, the failure text falls back to an
                    // empty string, so the view always gets a non-null string.
                    if (error!=null&&!TextUtils.isEmpty(error.getMessage())){
                        view.getExperienceTreatmentUpDowntFailed(error.getMessage());
                    }else {
                        view.getExperienceTreatmentUpDowntFailed("");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view!=null){
                    // The anonymous TypeToken subclass keeps the generic type
                    // BaseResult<ExperienceMedicalTreatmentListItem>, which erasure would
                    // otherwise lose, so Gson can build the nested data field.
                    Type type=new TypeToken<BaseResult<ExperienceMedicalTreatmentListItem>>(){}.getType();
                    BaseResult<ExperienceMedicalTreatmentListItem>  baseResult= MinoVioApplication.getInstance().getGson().fromJson(
                            response,type);
                    // Checks run in order: an ok result passes its data on; otherwise the server
                    // msg is used if it has one; otherwise "" is sent, which also covers a parse
                    // that returned null.
                    if (baseResult!=null&&baseResult.isResponseOk()){
                        view.getExperienceTreatmentUpDownSuccess(baseResult.data);
                    }else if (baseResult!=null&&!TextUtils.isEmpty(baseResult.msg)){
                        view.getExperienceTreatmentUpDowntFailed(baseResult.msg);
                    }else {
                        view.getExperienceTreatmentUpDowntFailed("");
                    }


                }
            }
        });
    }
    public void loadTreatmentList(int pageNo,String hospital,String bussinessId){
        ApiParams apiParams=new ApiParams();
        apiParams.with("token", CommonUtil.getToken());
        // A null or empty bussinessId with a non-empty hospital sends hospitalId; every other case
        // sends createUserId with bussinessId as given. Example: bussinessId null and hospital
        // "h7" send hospitalId=h7, while bussinessId "u3" sends createUserId=u3 and ignores
        // hospital.
        if (StringUtils.nullToEmpty(bussinessId).isEmpty()&&!TextUtils.isEmpty(hospital)){
            apiParams.with("hospitalId",hospital);
        }else {
            apiParams.with("createUserId",bussinessId);
        }
        // Each page holds 15 items, and pageNo is passed on unchanged.
        apiParams.with("pageSize",15);
        apiParams.with("pageNo",pageNo);
        VolleyUtil.getWithParams(ApiUrls.EXPERIENCE_TREATMENT_LIST, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view!=null){
                    if (error!=null&&!TextUtils.isEmpty(error.getMessage())){
                        view.getExperienceTreatmentListFailed(error.getMessage());
                    }else {
                        view.getExperienceTreatmentListFailed("");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view!=null){
                    // The list form of the TypeToken lets Gson fill data as a List of items
                    // instead of a single object.
                    Type type=new TypeToken<BaseResult<List<ExperienceMedicalTreatmentListItem>>>(){}.getType();
                    BaseResult<List<ExperienceMedicalTreatmentListItem>>  baseResult= MinoVioApplication.getInstance().getGson().fromJson(
                            response,type);
                    if (baseResult!=null&&baseResult.isResponseOk()){
                        view.getExperienceTreatmentListSuccess(baseResult.data);
                    }else   if (baseResult!=null&&!TextUtils.isEmpty(baseResult.msg)){
                        view.getExperienceTreatmentListFailed(baseResult.msg);
                    }else {
                        view.getExperienceTreatmentListFailed("");
                    }

                }
            }
        });

    }
}
