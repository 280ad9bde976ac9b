/*
 * Pages through the session doctor list ten at a time and pushes the accumulated list to a
 * DoctorListView. pageNo and items persist across calls: loadDoctors(true) restarts at page 1, and
 * each non-empty page appends to items and advances pageNo.
 */
package inquiry.session;

import app.clinic.mvp.BasePresenter2;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.utils.CommonUtil;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public  class DoctorListPresenterImpl implements BasePresenter2 {
    DoctorListView view;
    FragmentActivity fragment;
    private int pageNo = 1;
    private List<InquirySessionDoctorListResult.SessionDoctorInfo> items = new ArrayList<>();


    public DoctorListPresenterImpl(FragmentActivity fragment, DoctorListView view) {
        this.view = view;
        this.fragment = fragment;
        view.setPresenter(this);
    }

    @Override
    public void stop() {

    }


    private void requestDoctors() {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("zxType", "yy");
        requestParams.putInt("pageNo", pageNo);
        // The page size "10" must agree with the size < 10 check in the response handler.
        requestParams.putString("pageSize", "10");
        requestParams.putString("token", CommonUtil.getToken());
        HttpUtil.getWithParams(ApiUrls.SESSION_DOCTOR_LIST, requestParams,
                fragment, new HttpUtil.ResultCallback() {
                    @Override
                    public void onErrorResponse(String requestTag, RequestError error) {
                        // pageNo is left unchanged, so the next load asks for the same page again.
                        view.showONesLoadError();
                    }

                    @Override
                    public void onResponse(String requestTag, String jsonString) {
                        Log.v("link", requestTag);
                        Log.v("link", jsonString);

                        // A refresh clears items only when its reply arrives, not when pageNo is
                        // reset.
                        if (pageNo == 1) {
                            items.clear();
                        }
                        InquirySessionDoctorListResult parser = new JsonParser(jsonString).parse(InquirySessionDoctorListResult.class);
                        if (parser.isResponseOk()) {
                            if(parser.data!=null){
                                if(parser.data.size()>0){
                                    items.addAll(parser.data);
                                    // Example: a first page of 10 leaves 10 items and pageNo 2; a
                                    // second page of 4 leaves 14 items and pageNo 3, and
                                    // showONesNodata follows the result.
                                    pageNo++;
                                    view.responseONesResult(items);
                                    if (parser.data.size() < 10) {
                                        view.showONesNodata();
                                    }
                                }else{
                                    // An empty, missing or failed page reports no data and leaves
                                    // pageNo unchanged.
                                    view.showONesNodata();
                                }
                            }else{
                                view.showONesNodata();
                            }

                        } else {
                            view.showONesNodata();
                        }

                    }
                });
    }

    public void loadDoctors(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        }
        requestDoctors();
    }

}
