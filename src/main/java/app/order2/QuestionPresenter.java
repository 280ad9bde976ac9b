/*
 * Submits a question, adding optional profile fields, and uploads images, reporting results to an
 * ImageUploadView. The constructor sets view and stop() clears it. The callbacks read the field
 * directly, so responses that arrive after stop() are ignored. uploadImages opens a cancellable
 * progress dialog before sending. Every response path closes it through HttpUtil.dismissDialog,
 * including the paths where the view is already gone.
 */
package app.order2;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.ImageResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QuestionPresenter implements ImageUploadPresenter {

    /**
     * Package-private, unlike the private fields of the other presenters, so classes in app.order2
     * can reach both fields.
     */
    FragmentActivity fragment;
    ImageUploadView view;

    public QuestionPresenter(FragmentActivity fragment, ImageUploadView view) {
        this.fragment=fragment;
        this.view=view;
        // Registers this presenter on the view during construction, so view must be non-null.
        this.view.setPresenter(this);
    }

    /**
     * 提交问题
     */
    public void commitQuestion(String token,String questionText,String checkDate,String imageIds) {
        // All image ids travel in the single imageId value as one string; token and the other
        // caller values are put without empty checks.
        RequestParams params=new RequestParams();
        params.put("questionText",questionText);
        params.put("imageId",imageIds);
        params.put("checkDate",checkDate);
        params.put("token",token);

        // Gestation and age come from the stored user profile rather than from the caller. Each is
        // added only when the profile, its mothers data and that field are all present and
        // non-empty.
        MothersResultInfo mothersInfo= CommonUtil.getUserInfo();
        if(mothersInfo!=null&&mothersInfo.getMothersData()!=null
                && !TextUtils.isEmpty(mothersInfo.getMothersData().getGestation()) ){
            // Gestation goes out under the key ext2.
            params.put("ext2",mothersInfo.getMothersData().getGestation());
        }

        if(mothersInfo!=null&&mothersInfo.getMothersData()!=null
                &&!TextUtils.isEmpty(mothersInfo.getMothersData().age) ){
            params.put("age",mothersInfo.getMothersData().age);
        }

        String API_QUESTION =ApiUrls.QUESTION_COMMIT;
        HttpUtil.post(API_QUESTION, params, fragment, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String responseData) {
                // The callback reads the live field, so a stop() issued before the reply
                // suppresses it.
                if (view == null) return;
                // An empty body or the literal text "null" counts as a failure without parsing.
                if (!TextUtils.isEmpty(responseData) && !TextUtils.equals("null",responseData)) {
                    BaseResult baseResult = MinoVioApplication.getInstance().getGson().fromJson(responseData, BaseResult.class);

                    // Success requires isResponseOk; otherwise the server msg is shown if
                    // non-empty, else the fixed commit-failure text.
                    if (baseResult.isResponseOk()) {
                        view.CommitSuccess();
                    } else if (!TextUtils.isEmpty(baseResult.msg)) {
                        view.CommitFailed(baseResult.msg);
                    } else {
                        view.CommitFailed("提交失败");
                    }
                } else {
                    view.CommitFailed("提交失败");
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view == null) return;
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.CommitFailed(error.getMessage());
                } else {
                    view.CommitFailed("提交失败");
                }
            }
        });
    }

    /**
     * fileList and urlList are handed unchanged to HttpUtil.uploadImages, which decides how they
     * are sent.
     */
    public void uploadImages(ArrayList<File> fileList,ArrayList<String> urlList) {
        // The dialog opens before the request starts, so each callback branch below must dismiss
        // it.
        DialogUtil.showCancellableProgressDialog(fragment, "", "正在上传图片，请稍候哒!",this);
        HttpUtil.uploadImages(fileList, urlList, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String responseData) {
                // With no view left the dialog is still dismissed, so it cannot stay on screen
                // after the screen has stopped.
                if (view == null) {
                    HttpUtil.dismissDialog();
                    return;
                }
                if (!TextUtils.isEmpty(responseData) && !TextUtils.equals("null",responseData)) {
                    
                    // A TypeToken is needed because the generic type is erased at runtime; with a
                    // plain class literal, Gson would leave data as untyped maps instead of
                    // ImageResultInfo objects.
                    Type type=new TypeToken<BaseResult<List<ImageResultInfo>>>(){}.getType();
                    BaseResult<List<ImageResultInfo>> baseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(
                            responseData, type);

                    // Two statuses count as success: "200" regardless of data, and "1" only when
                    // data is non-null. Example: status "1" with data null falls through to the
                    // failure branch, as does a null status.
                    if(Objects.equals ( baseResultInfo.status, "200" )){
                        view.UploadImagesSuccess(baseResultInfo.data);
                        // The view is notified before the dialog is dismissed.
                        HttpUtil.dismissDialog();
                    }else if(Objects.equals ( baseResultInfo.status, "1" )&&baseResultInfo.data!=null){
                        view.UploadImagesSuccess(baseResultInfo.data);
                        HttpUtil.dismissDialog();
                    }else{
                        if(!TextUtils.isEmpty(baseResultInfo.msg)){
                        view.UploadImagesFailed(baseResultInfo.msg);
                        }else{
                            view.UploadImagesFailed( "图片上传失败");
                        }
                        HttpUtil.dismissDialog();
                    }
                }else {
                    view.UploadImagesFailed("图片上传失败");
                    HttpUtil.dismissDialog();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view == null) {
                    HttpUtil.dismissDialog();
                    return;
                }
                if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
                    view.UploadImagesFailed(error.getMessage());
                }else{
                    view.UploadImagesFailed( "图片上传失败");
                }
                HttpUtil.dismissDialog();
            }
        });
    }

    /**
     * Clearing the view makes pending upload callbacks just close the dialog and return.
     */
    @Override
    public void stop() {
        if(view!=null){
            view = null;
        }
    }
}
