/*
 * Lets the user write a new question of up to 100 characters, with up to nine optional images, and
 * submit it to the server. Typed text is filled in from a saved draft on create, and is saved
 * again in onDestroy unless the submission succeeded. Picked images are compressed into cache
 * files held in mFilesMap. listUrl and bitmapKey mirror those files in grid order. On submit,
 * addAnswer checks the text and uploads any files first. dopreAnswerAdd then posts the subject
 * with the returned attachment ids, and preAnswerAddCallback handles the reply by broadcasting a
 * refresh, clearing the draft and closing the screen.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.GridViewAdapter;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.LogRequestCallback;
import com.minovio.health.widget.myimagegetter.ImageGetter;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import network.RequestError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;

import com.yolanda.nohttp.rest.Response;

import json.JsonParser;

import app.request.RequestParams;

import app.request.RequestManager2;
import app.request.ResponseListener;

import permission.PermissionCallback;
import permission.PermissionManager;

/**
 * 提道新问题
 *
 */
public class PreAnswerAddUIActivity extends BaseActivity implements GridViewAdapter.DeleteListener, OnItemClickListener2,OnDismissListener {

    @ViewBindHelper.ViewID(R.id.et_content)
    private EditText mEt_content;
    @ViewBindHelper.ViewID(R.id.leftImage)
    private ImageView mIv_back;
    /**
     * The methodName string points to addImage below by name, so renaming that method means
     * changing this string too.
     */
    @ViewBindHelper.ViewBindInfo(viewId = R.id.bt_add_image, methodName = "addImage")
    private Button mBt_add_image;
    /**
     * Set to true only after the question is posted, so onDestroy knows not to save the typed text
     * as a draft.
     */
    private boolean isaddok = false;

    @ViewBindHelper.ViewID(R.id.mGVSendLetterImage)
    private GridView mGVSendLetterImage;
    /**
     * Replaced in onCreate by a path under the app's files directory; this first value only covers
     * the time before that.
     */
    private String cacheFilePath = AppConstants.healthDir + "cacheFile";
    private HttpUtil.ResultCallback preAnswerAddCallback = new SimpleResponseListener(mToaster) {
        @Override
        public void onErrorResponse(String requestTag, RequestError error) {
            ToastUtil.showString(PreAnswerAddUIActivity.this, "提问失败,上传内容失败!");
            DialogHelper.dismissProgressDialog();
        }

        @Override
        public void onResponse(String requestTag, String result) {
            DialogHelper.dismissProgressDialog();
            // A null body or the literal text "null" is treated as server maintenance and is never
            // parsed.
            if (result == null || "null".equals(result)) {
                showInnerError("服务器内部正在维护，请稍候...");
                return;
            }
            ResultInfo resultInfo = new JsonParser(result).parse(ResultInfo.class);
            if (resultInfo.isResponseOk()) {
                launchActivity(PreQuestAnswerActivity.class);
                //广播刷新页面
                Intent finishIntent = new Intent();
                finishIntent.setAction("action_refresh_activity");
                finishIntent.setPackage("com.minovio.health");
                sendBroadcast(finishIntent);
                // Set before finish() so that the onDestroy this triggers skips the draft save and
                // the draft removed just below stays gone.
                isaddok = true;
                SharedPreferences sp = getSharedPreferences("heaven_framework.db", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.remove("addcontent").commit();// 清除已保存的输入内容
                finish();
                // Called after finish() because it shows a toast view that does not depend on this
                // screen staying open.
                showSuccessDialog();
                // Wrapped in a try so that a failure while recycling cannot disturb a success that
                // has already been handled.
                try {
                    for (Bitmap bitmap : bitmapList) {
                        bitmap.recycle();
                    }
                    bitmapList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    @ViewBindHelper.ViewBindInfo(viewId = R.id.add, methodName = "addAnswer")
    private Button add;
    private InputMethodManager imm;
    /**
     * Created lazily in addImage, so null means no image was ever offered. Keys are counter
     * strings from mAddImageCount, and the values are the compressed files that get uploaded.
     */
    private HashMap<String, File> mFilesMap;
    private List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Index-aligned with bitmapKey and with the grid positions; SuccessDelete removes the same
     * index from both lists.
     */
    private ArrayList<String> listUrl = new ArrayList<>();
    private ArrayList<String> bitmapKey = new ArrayList<>();
    private GridViewAdapter mAdapter;
    @ViewBindHelper.ViewID(R.id.preAnswerAddTitle)
    private TextView preAnswerAddTitle;
    private String mBabyState;
    /**
     * Only ever increases, so keys stay unique after deletions. For example, with keys "1", "2"
     * and "3", deleting position 1 drops "2", and the next image gets key "4".
     */
    private int mAddImageCount;
    /**
     * Picks which age query parameter dopreAnswerAdd adds, while mBabyState from the intent sets
     * the title and the "type" parameter.
     */
    private String section;
    /**
     * 图片获取器(用以获取提问图片)
     */
    private final ImageGetter mImageGetter = new ImageGetter(this) {
        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String imagePath) {
            DialogHelper.dismissProgressDialog();
            // Checked before the new path is added. With 8 images already listed, the ninth
            // arrives, the add button is hidden, and the list then holds 9.
            if (listUrl.size()>=8){
                mBt_add_image.setVisibility(View.GONE);
            }
            if (bitmap != null && imagePath != null) {
                bitmapList.add(bitmap);
                mAddImageCount++;
                listUrl.add("file://" + imagePath);
                Log.e("mAddImageCount",mAddImageCount+"");
                File file = CommonUtil.compressPicture(cacheFilePath, bitmap, imagePath);
                mFilesMap.put(mAddImageCount+"",file);
                bitmapKey.add(mAddImageCount+"");
                // The adapter is built on the first image and given listUrl; later images only
                // notify it of the change.
                if (mAdapter==null){
                    mAdapter = new GridViewAdapter(listUrl);
                    mGVSendLetterImage.setAdapter(mAdapter);
                    mAdapter.setDeleteImageListener(PreAnswerAddUIActivity.this);
                }else {
                    mAdapter.notifyDataSetChanged();
                }
                bitmap.recycle();
            }
        }

        // The variant that also passes a rotation degree is left empty, so only the two-argument
        // callback adds images.
        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String imagePath, int degree) {
        }
    };

    /**
     * 以JPEG格式压缩图片，直到不超过1000KB
     */
    public static Bitmap compressImage(Bitmap image) {
        // Quality starts at 100. While the output is over 1000 KB, it compresses again at options,
        // then lowers options by 20, so the loop tries 100, 80, 60 and so on. Integer division
        // lets up to 1000 KB plus 1023 bytes pass: 1024500 / 1024 = 1000. The result is decoded
        // back into a Bitmap.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        while (baos.toByteArray().length / 1024 > 1000) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 20;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    @Override
    public void SuccessDelete(int position) {
        String key = bitmapKey.get(position);
        mFilesMap.remove(key);
        bitmapKey.remove(position);
        listUrl.remove(position);
        mBt_add_image.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Text is trimmed. Without images it must not be empty; with images an empty question is
     * allowed. Both cases reject more than 100 characters.
     */
    public void addAnswer(View view) {
        String content = mEt_content.getText().toString().trim();
        //先判断是否有待上传的图片，无图片时内容不能为空
        if (mFilesMap==null||mFilesMap.size()<1){
            if (TextUtils.isEmpty(content)) {
                showToast(R.string.prompt_content_not_null);
                return;
            }
            if (content.length() > 100) {
                showToast("你输入的字数太多了");
                return;
            }
        }else {
            if (content.length() > 100) {
                showToast("你输入的字数太多了");
                return;
            }
        }

        if (mFilesMap != null && mFilesMap.size() > 0) {
            // The dialog is cancellable with this as its dismiss listener, whose onDismiss does
            // nothing, so cancelling does not stop the request.
            DialogHelper.showCancellableProgressDialog(this, "", "正在提交数据，请稍候哒!", this);
            Log.e("asasax", mFilesMap + "," + mFilesMap.size() + "," + mFilesMap.values());
            // Images are uploaded first as one file request with what = 0. The question is posted
            // only from onSucceed, so a failed upload posts nothing.
            RequestManager2.getInstance().sendRequest(this, 0, HttpUtil.buildFileRequest(ApiUrls.uploadImage, mFilesMap, new LogRequestCallback() {
            }), new ResponseListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    DialogHelper.dismissProgressDialog();
                    Log.d("response", "what=" + what + "onResponse: " + response);
                    UploadFileResultInfoTwo uploadFileResultInfo = new JsonParser(response.get()).parse(UploadFileResultInfoTwo.class);
                    List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseDatas = uploadFileResultInfo.getUploadResponseData();
                    // If the upload reply holds no attachment data, the question is still posted,
                    // without image ids.
                    if (uploadResponseDatas != null && uploadResponseDatas.size() > 0) {
                        dopreAnswerAdd(content, uploadResponseDatas);
                    }else {
                        dopreAnswerAdd(content,null);
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    DialogHelper.dismissProgressDialog();
                    ToastUtil.showString(PreAnswerAddUIActivity.this, "提问失败,上传图片失败!");
                    Log.d("onFailed response", "what=" + what + "onResponse: " + response.getException());
                }
            }, false, true);
        } else {
            DialogHelper.showCancellableProgressDialog(this, "", "正在提交数据，请稍候哒!", this);
            dopreAnswerAdd(content,null);
        }
    }

    public void addImage(View view) {
        // A size over 8 means nine images are already chosen, the same limit passed to openAlbum.
        if (listUrl.size()>8) {
            showToast(R.string.prompt_only_support_9_image);
            return;
        }
        if (mFilesMap == null) {
            mFilesMap = new HashMap<>();
        }
        // Does nothing until the delayed task in onCreate has set imm.
        closeKeyboard();
        //从图库或照片上传
        final String items[] = {"打开照相机", "手机图库"};
        // The order of these items matches positions 0 (camera) and 1 (album) handled in
        // onItemClick.
        CommonUtil.alertShow6(this, "图片选择", items);
    }

    private void closeKeyboard() {
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEt_content.getWindowToken(), 0);
        }
    }

    @Override
    protected void finishCurrentactivity() {
        super.finishCurrentactivity();
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to mImageGetter, which delivers picked images to onGetImageSuccess.
        mImageGetter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_finsih_activity");
        // Lets a broadcast of this action close the screen; the receiver is unregistered in
        // onDestroy.
        registerReceiver(mFinishactivityReceiver, filter);
        setContentView(R.layout.activity_pre_answer_add);
        setCommonBackListener(mIv_back);
        section = (String) ConfigCache.getObject("key_babe_state");
        //从sp种获取宝宝状态
        if (section==null){
            // Falls back to the stored state when ConfigCache has none.
            section = SpHelper.getStringLogged(this,"key_babe_state");
        }
        mBabyState = getIntent().getStringExtra("key_babe_state");
        if (mBabyState != null) {
            // Only "1", "2" and "3" change the title; any other value keeps the layout's title.
            switch (mBabyState) {
                case "1":
                    preAnswerAddTitle.setText("孕期提问");
                    break;
                case "2":
                    preAnswerAddTitle.setText("育儿提问");
                    break;
                case "3":
                    preAnswerAddTitle.setText("备孕提问");
                    break;
            }
        }

        //1秒后弹出输入键盘
        Timer timer = new Timer();
        // Runs after 998 ms on the timer's own thread. It also fills in imm lazily, which
        // closeKeyboard relies on.
        timer.schedule(new TimerTask() {
            public void run() {
                if (imm == null) {
                    imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                }
                imm.showSoftInput(mEt_content, InputMethodManager.SHOW_FORCED);
            }
        }, 998);

        String addcontent = SpHelper.getStringLogged(PreAnswerAddUIActivity.this, "addcontent");
        // A stored draft is put back with the cursor at its end.
        if (addcontent != null && addcontent.length() > 0) {
            mEt_content.setText(addcontent);
            mEt_content.setSelection(addcontent.length());
        }
        cacheFilePath = CommonUtil.getFilesDirPath(this, AppConstants.healthDir) + "/cacheFile";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFinishactivityReceiver != null) {
            unregisterReceiver(mFinishactivityReceiver);
        }
        // A successful post skips saving. An empty field writes nothing, so an earlier stored
        // draft is left as it was.
        if (!isaddok) {
            SharedPreferences sp = getSharedPreferences("heaven_framework.db", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            String addcontent = mEt_content.getText().toString();
            if (addcontent != null && addcontent.length() > 0) {
                edit.putString("addcontent", addcontent).commit();
            }
        }
        for (Bitmap bitmap : bitmapList) {
            bitmap.recycle();
        }
    }

    @Override
    public void onItemClick(Object data, int position) {
        switch (position){
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onDenied(String permission) {
                            DialogHelper.showPermissionDialog(PreAnswerAddUIActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                        }

                        @Override
                        public void onGranted() {
                            mImageGetter.takePicture();
                        }
                    });
                } else {
                    mImageGetter.takePicture();
                }
                break;
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onDenied(String permission) {
                            DialogHelper.showPermissionDialog(PreAnswerAddUIActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                        }

                        @Override
                        public void onGranted() {
                            mImageGetter.openAlbum(listUrl.size(),9);
                        }
                    });
                } else {
                    mImageGetter.openAlbum(listUrl.size(),9);
                }
                break;
        }
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
    }

    //上传新问题进服务器
    private void dopreAnswerAdd(String content, List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseDatas) {
        String token = getToken();
        // Without a token nothing is sent; the error is shown and the progress dialog closed.
        if (token == null) {
            showInnerError();
            DialogHelper.dismissProgressDialog();
            return;
        }
        try {
            if (content==null){
                content = "";
            }
            // '+' turns into a space and percent escapes are decoded. Text such as "100%" throws
            // IllegalArgumentException and is then sent unchanged.
            content = URLDecoder.decode(content, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // The query always starts with "?" followed by one "&imageIds=" per attachment. For
        // example, ids 11 and 12 give "?&imageIds=11&imageIds=12", and no images give
        // "?&imageIds=".
        String url = "?";
        if (uploadResponseDatas != null && uploadResponseDatas.size() > 0) {
            for (int i = 0; i < uploadResponseDatas.size(); i++) {
                url = url + "&imageIds=" + uploadResponseDatas.get(i).getAttachmentId();
            }
        } else {
            url = url + "&imageIds=";
        }
        final RequestParams params = new RequestParams().put("subject",content).put("token", getToken());
        // Section "1" adds the gestational age, "2" adds the baby's age, and "3" adds no age; all
        // three send mBabyState as type. A null or other section sends no type.
        if (section!=null){
            switch (section){
                case "1":
                    url = url + "&gestationalAge="+CommonUtil.getmUserGestation();
                    params.put("type",mBabyState);
                    break;
                case "2":
                    url = url + "&gestationalAge="+ CommonUtil.getUserBabiAge();
                    params.put("type",mBabyState);
                    break;
                case "3":
                    params.put("type",mBabyState);
                    break;
            }
        }

        HttpUtil.post(ApiUrls.preAnswerAdd + url, params, this, preAnswerAddCallback);
    }

    /**
     * 提问成功弹窗提示
     */
    private void showSuccessDialog() {
        // The toast shows only when a stored JifenRule has a QUESTION entry. Score and experience
        // are both put through the same format string.
        View toastView = View.inflate(this, R.layout.toaster_show, null);
        TextView tv_showTitle = (TextView) toastView.findViewById(R.id.tv_showTitle);
        TextView tv_showScore = (TextView) toastView.findViewById(R.id.tv_showScore);
        JifenRule rule = SpHelper.getObjectByClass(PreAnswerAddUIActivity.this, JifenRule.class);
        if (rule != null) {
            JifenRule.JifenRuleData data = rule.data;
            if (data != null) {
                JifenRule.JifenRuleData.DataValue data1 = data.getQUESTION();
                if (data1 != null) {
                    tv_showScore.setText(String.format(getResources().getString(R.string.siginExperienceTv), data1.score));
                    TextView tv_showMoney = (TextView) toastView.findViewById(R.id.tv_showMoney);
                    tv_showMoney.setText(String.format(getResources().getString(R.string.siginExperienceTv), data1.experience));
                    ToastUtil.showToast(toastView, 1);
                }
            }
        }

    }

    @Override
    public void onDismiss(Object obj) {

    }
}
