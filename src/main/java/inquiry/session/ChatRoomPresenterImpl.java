/*
 * Presenter for an inquiry chat screen that turns view requests into HttpUtil calls and reports
 * each outcome through ChatRoomView. loadChatRoom looks up the room for an order and returns a
 * room id only when the session status is "0". saveNesRecord posts a form of optional fields. Both
 * pass the FragmentActivity to HttpUtil and answer the view from its callbacks.
 */
package inquiry.session;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.protocol.model.InquirySessionDoctorMessageResult;
import com.minovio.health.utils.CommonUtil;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

public  class ChatRoomPresenterImpl implements ChatRoomPresenter {
    ChatRoomView view;
    FragmentActivity fragment;

    /**
     * Starts empty, and saveNesRecord sends it only when it is non-empty.
     */
    private String fetusId  ="";


    public ChatRoomPresenterImpl(FragmentActivity fragment, ChatRoomView view) {
        this.view = view;
        this.fragment = fragment;
        // Hands this presenter to the view during construction, so the view holds it before any
        // load is started.
        view.setPresenter(this);
    }

    @Override
    public void stop() {

    }
    private void requestChatRoom(String orderId) {
        RequestParams requestParams = new RequestParams();
        // The token is read at call time, so each request uses whatever CommonUtil holds at that
        // moment.
        requestParams.putString("token", CommonUtil.getToken());
        requestParams.putString("orderId",orderId );
        HttpUtil.getWithParams(ApiUrls.CHAT_ROOM, requestParams,
                fragment, new HttpUtil.ResultCallback() {
                    @Override
                    public void onErrorResponse(String requestTag, RequestError error) {
                        view.responsChatRoomErr();
                    }

                    @Override
                    public void onResponse(String requestTag, String jsonString) {
                        Log.v("link", requestTag);
                        Log.v("link", jsonString);
                        InquirySessionDoctorMessageResult parser = new JsonParser(jsonString).parse(InquirySessionDoctorMessageResult.class);
                        // Only an OK response with data and a sessionStatus of "0" gives a room
                        // id. A failed status, missing data, any other status or an error callback
                        // all end in responsChatRoomErr, and TextUtils.equals treats a null status
                        // as unequal.
                        if (parser.isResponseOk()) {
                            if(parser.data!=null){
                                if(TextUtils.equals("0",parser.data.sessionStatus)){
                                    view.responsChatRoom(parser.data.roomId);
                                }else{
                                    view.responsChatRoomErr();
                                }
                            }else{
                                view.responsChatRoomErr();
                            }

                        } else {
                            view.responsChatRoomErr();
                        }

                    }
                });
    }

    public void loadChatRoom(String orderId) {
        requestChatRoom(orderId);
    }

    public void saveNesRecord(String orderId ,String userName , String age , String edcDate , String height ,
                              String weightBeforePregnancy  , String weight  ,String fetusNumber ,String cbc,String lkf,String fsh,
                              String f_t34 ,String lipid ,
                              String gaHgb){
        String fetusId =  this.fetusId ;
        // Each field is added only when non-empty, and several go out under other names: edcDate
        // as edc, weightBeforePregnancy as pregnancyWeight, fetusNumber as fetusNum, fsh as
        // sugarTolerance, f_t34 as thyroidFunc, gaHgb as insulin.
        RequestParams requestParams = new RequestParams();
        if(!TextUtils.isEmpty(orderId)) {
            requestParams.putString("orderId", orderId);
        }
        if(!TextUtils.isEmpty(userName)) {
            requestParams.putString("userName", userName);
        }
        if(!TextUtils.isEmpty(age)) {
            requestParams.putString("age", age);
        }
        if(!TextUtils.isEmpty(edcDate)) {
            requestParams.putString("edc", edcDate);
        }
        if(!TextUtils.isEmpty(height)) {
            requestParams.putString("height", height);
        }
        if(!TextUtils.isEmpty(weightBeforePregnancy)) {
            requestParams.putString("pregnancyWeight", weightBeforePregnancy);
        }
        if(!TextUtils.isEmpty(weight)) {
            requestParams.putString("weight", weight);
        }
        if(!TextUtils.isEmpty(fetusNumber)) {
            requestParams.putString("fetusNum", fetusNumber);
        }
        if(!TextUtils.isEmpty(cbc)) {
            requestParams.putString("cbc", cbc);
        }
        if(!TextUtils.isEmpty(lkf)) {
            requestParams.putString("lkf", lkf);
        }
        if(!TextUtils.isEmpty(fsh)) {
            requestParams.putString("sugarTolerance", fsh);
        }
        if(!TextUtils.isEmpty(f_t34)) {
            requestParams.putString("thyroidFunc",f_t34);
        }
        if(!TextUtils.isEmpty(lipid)) {
            requestParams.putString("lipid", lipid);
        }
        if(!TextUtils.isEmpty(gaHgb)) {
            requestParams.putString("insulin", gaHgb);
        }
        if(!TextUtils.isEmpty(fetusId)) {
            requestParams.putString("fetusId", fetusId);
        }
        // An empty token is left out rather than sent blank.
        if(!TextUtils.isEmpty(CommonUtil.getToken())) {
            requestParams.putString("token", CommonUtil.getToken());
        }
        Log.d("NesPresenter", "saveNes");
        HttpUtil.postWithDialog(ApiUrls.SAVE_NES_RECORD, requestParams, fragment,
                new HttpUtil.ResultCallback() {
                    @Override
                    public void onErrorResponse(String requestTag, RequestError error) {
                        // Only failures that HttpUtil reports through onErrorResponse reach
                        // saveNesfail.
                        view.saveNesfail();
                    }

                    @Override
                    public void onResponse(String requestTag, String jsonString) {
                        Log.d("NesPresenter", "onResponse: "+requestTag+jsonString);
                        // Any response body counts as success: the body is only logged, and the
                        // view gets an empty string as the id.
                        view.saveNesSuc("");
                    }
                });
    }

}
