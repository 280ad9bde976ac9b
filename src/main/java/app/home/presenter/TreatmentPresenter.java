/*
 * Fetches and changes treatment records for an experience-treatment screen over HTTP and reports
 * the outcome to an ExperienceTreatmentView. Both request methods send the stored token and run
 * asynchronously through HttpUtil, tagged with the activity. They parse the JSON reply with the
 * application's Gson into a BaseResult and call either a success or a failure method on the view.
 * The view field is the shared state: stop() cancels pending requests and clears it, and all four
 * callbacks check it first, so replies that arrive after stop() are dropped.
 */
package app.home.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.protocol.model.ExperienceMedicalTreatmentListItem;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;

import java.lang.reflect.Type;
import java.util.List;

import network.RequestError;
import app.request.RequestParams;
import network.ApiUrls;
import network.HttpUtil;

public class TreatmentPresenter implements ExperienceTreatmentPresenter {
    /**
     * Although named fragment, this is the activity; it is passed to HttpUtil as the request owner
     * and is the key that stop() uses to cancel those requests.
     */
    private FragmentActivity fragment;
    /**
     * Cleared by stop(); each callback tests it before use, so it also serves as the "still
     * attached" flag.
     */
    private ExperienceTreatmentView view;

    public TreatmentPresenter(FragmentActivity fragment, ExperienceTreatmentView view) {
        this.fragment = fragment;
        this.view = view;
        // Registers this presenter with the view, so the view holds a reference to it from
        // construction on.
        view.setPresenter(this);
    }


    /**
     * Posts the token and patient id to an endpoint chosen by commandId, then reports one parsed
     * item or an error message to the view. A commandId of 1 selects the down endpoint and 2 the
     * push endpoint; any other value leaves url null when the request is made.
     */
    public void loadUpDownTreatment(String id,int commandId) {
        String url = null;
        switch (commandId)
        {
            case 1:
                url = ApiUrls.EXPERIENCE_TREATMENT_DOWN;
                break;
            case 2:
                url = ApiUrls.EXPERIENCE_TREATMENT_PUSH;
                break;
            default:break;
        }
        RequestParams params = new RequestParams();

        params.putString("token", CommonUtil.getToken());
        params.putString("patientId", id);

        // On a transport error the view gets the error's message, or an empty string when the
        // error or its message is missing.
        HttpUtil.post(url, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getExperienceTreatmentUpDowntFailed(error.getMessage());
                    } else {
                        view.getExperienceTreatmentUpDowntFailed("");
                    }
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view != null) {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson fills
                    // data as a single treatment item rather than generic maps.
                    Type type = new TypeToken<BaseResult<ExperienceMedicalTreatmentListItem>>() {
                    }.getType();
                    BaseResult<ExperienceMedicalTreatmentListItem> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                    // There are three outcomes: an ok result passes data on, a failed result with
                    // a message passes that message, and anything else yields an empty string.
                    // Gson returns null for an empty body, which falls to the last branch.
                    if (result != null && result.isResponseOk()) {
                        view.getExperienceTreatmentUpDownSuccess(result.data);
                    } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                        view.getExperienceTreatmentUpDowntFailed(result.msg);
                    } else {
                        view.getExperienceTreatmentUpDowntFailed("");
                    }
                }
            }
        });

    }

    /**
     * Loads one page of treatment items, 15 per page, filtered by creator or by hospital, and
     * hands the list or an error message to the view; pageNo is sent unchanged.
     */
    public void loadTreatmentList(int pageNo,String strId, String createUserId) {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        // Query by creator unless only a hospital id is given
        if (!ViewHelper.nullToEmpty(createUserId).isEmpty()||TextUtils.isEmpty(strId)) {
            params.putString("createUserId", createUserId);
        } else {
            params.putString("hospitalId", strId);
        }
        params.putInt("pageSize", 15);
        params.putInt("pageNo", pageNo);
        // This request is a GET through getWithParams, but its error handling matches
        // loadUpDownTreatment.
        HttpUtil.getWithParams(ApiUrls.EXPERIENCE_TREATMENT_LIST, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getExperienceTreatmentListFailed(error.getMessage());
                    } else {
                        view.getExperienceTreatmentListFailed("");
                    }
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view != null) {
                    // Here data is a list, so the type token names a List of items.
                    Type type = new TypeToken<BaseResult<List<ExperienceMedicalTreatmentListItem>>>() {
                    }.getType();
                    BaseResult<List<ExperienceMedicalTreatmentListItem>> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                    if (result != null && result.isResponseOk()) {
                        view.getExperienceTreatmentListSuccess(result.data);
                    } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                        view.getExperienceTreatmentListFailed(result.msg);
                    } else {
                        view.getExperienceTreatmentListFailed("");
                    }
                }
            }
        });
    }


    /**
     * Cancels requests owned by the activity and detaches the view. The null check makes a second
     * call do nothing, including the cancel.
     */
    @Override
    public void stop() {
        if (view != null) {
            HttpUtil.cancelRequests(fragment);
            view = null;
        }
    }
}
