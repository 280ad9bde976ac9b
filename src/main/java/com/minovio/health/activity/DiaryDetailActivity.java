package com.minovio.health.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.minovio.health.AppConstants;
import com.minovio.health.GlideHelper;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.DiaryDetailBean;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.htmledittext.HtmlEditText;
import com.minovio.health.widget.myimagegetter.ImageGetter;

import app.binding.ActivityDiaryDetailBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import network.RequestError;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.zendezo.HttpHelper;
import com.yolanda.nohttp.RequestMethod;

import permission.PermissionCallback;
import permission.PermissionManager;

import callbacks.OnItemClickListener2;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import app.request.RequestManager2;
import app.request.ResponseListener;

import json.JsonParser;

import html.HtmlFileItem;

import app.request.RequestParams;

public class DiaryDetailActivity extends BaseActivity implements HtmlEditText.OnChoosePicListener
        , OnItemClickListener2 {
    /**
     * Log tag; the raw detail response is logged under it at verbose level.
     */
    private static final String TAG = "DiaryDetail";
    private ActivityDiaryDetailBinding mViewBinding;
    /**
     * Entry id from the "id" intent extra. The detail request sends it as "id" and the publish
     * request sends it as "fhrId".
     */
    private String fhrId;
    /**
     * Maximum number of characters publishLetter accepts: a text of 10000 characters is posted,
     * one of 10001 only shows a toast.
     */
    private final static int zishu = 10000;// 限制字数
    /**
     * Fetched lazily by every method that shows or hides the keyboard, so each of them checks it
     * for null first.
     */
    private InputMethodManager imm;
    /**
     * Target pixel width for inline images. If dip2px(8) returns 24 on a 1080-px-wide screen, this
     * is 1056.
     */
    private int width;
    /**
     * The add button refuses once listUrl holds this many entries, and the gallery loop stops
     * adding when mAddImageCount reaches it.
     */
    private int photoLimit = 9;

    //上传
    private int mAddImageCount;// 已添加图片数量
    /**
     * Files waiting for the next upload. Only a reply that reaches onSucceed clears it, so after
     * onFailed the files stay queued and go out again with the next upload.
     */
    private ArrayList<File> mFilesList;// 带上传文件列表
    /**
     * Grows by one key with every added image. The upload loops read it with the same index i they
     * use for mFilesList. It is created in the add-image click handler, which the picker callbacks
     * rely on having run first.
     */
    private ArrayList<String> mKeysList;

    /**
     * Server results from every successful upload, kept in order. Entry i is paired with listUrl
     * entry i, so both lists must grow in the same order.
     */
    private ArrayList<UploadFileResultInfoTwo.UploadResponseData> DataList;
    //我的日记里面显示的文本内容
    List<String> htmlList = new ArrayList<>();
    //从单一的文本中拿出图片等内容
    List<String> htmlListCopy = new ArrayList<>();
    /**
     * Size of DataList before the latest batch was appended, which makes it the index of the first
     * new entry.
     */
    private int currentSize;
    /**
     * Size of DataList after the last successful upload. The ImageGetter callback subtracts it
     * from mAddImageCount to find how many images the current batch already holds.
     */
    private int haveImageCount;
    /**
     * Scratch list of display/upload URL pairs for one batch; it is handed to setUploadPaths and
     * then emptied.
     */
    private List<HtmlFileItem> htmlFileListTwo;
    private ArrayList<String> listUrl;
    /**
     * Starts as the raw constant; onCreate replaces it with the resolved directory, where
     * compressed pictures are written.
     */
    private String cacheFilePath = AppConstants.cacheFileDir;
    /**
     * Bitmaps received from ImageGetter; they are recycled in onDestroy, or earlier after a
     * successful publish.
     */
    private List<Bitmap> bitmapList;

    //权限请求
    private String[] permissions2 = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};

    {
        // The instance initializer runs at construction, before onCreate and before any callback,
        // so these four lists are never null.
        htmlFileListTwo = new ArrayList<>();
        listUrl = new ArrayList<>();
        bitmapList = new ArrayList<>();
        DataList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path so a camera result with code 100 can still find its file
        // after the activity was recreated.
        if (savedInstanceState != null) {
            tempfilePath = savedInstanceState.getString("tempfilePath");
        }
        mViewBinding = ActivityDiaryDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        fhrId = getIntent().getStringExtra("id");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Screen width minus an 8dp margin, used by insertImageSpan as the scaling target.
        width = dm.widthPixels - CommonUtil.dip2px(8, this);
        // initView has to run before initData, because stokeView writes into the editor that
        // initView prepares.
        initView();//初始化view
        initLookMore();
        initData();
        // Assigned after the async fetch has started; it is only read in the image callback, which
        // needs user action first.
        cacheFilePath = CommonUtil.getFilesDirPath(this, AppConstants.cacheFileDir);
    }

    /**
     * 关闭软键盘
     */
    private void closeKeyboard() {
        // Created on first use and reused on later calls.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        imm.hideSoftInputFromWindow(mViewBinding.etContent.getWindowToken(), 0); // 强制隐藏键盘
    }

    /**
     * Posts fhrId, the edited text and the token. The reply goes to mPublishLetterCallback.
     */
    private void doPublishLetter(final String content) {
        RequestParams params = new RequestParams()
                .put("fhrId", fhrId)
                .put("content", content)
                .put("token", CommonUtil.getToken())
                ;
        HttpUtil.post(ApiUrls.publishDiary, params,
                this, mPublishLetterCallback);
    }

    /**
     * Loads the entry. Only a reply whose isResponseOk is true fills the editor; a failed reply or
     * a network error leaves the placeholder text from initView.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("id", fhrId);
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithParamsCache(false,
                ApiUrls.diaryDetail, params, this, new HttpUtil.ResultCallback() {
                    @Override
                    public void onResponse(String id, String response) {
                        Log.v(TAG, response);
                        // Gson maps the whole JSON reply onto DiaryDetailBean; bean.data.content
                        // carries the entry's text.
                        DiaryDetailBean bean = MinoVioApplication.getInstance().getGson()
                                .fromJson(response, DiaryDetailBean.class);
                        if (bean.isResponseOk()) {
                            // Order matters: parseHtml fills htmlList, which stokeView then reads.
                            parseHtml(bean.data.content);  //转化成画面数据
                            stokeView();//填充到输入框
                        }

                    }

                    @Override
                    public void onErrorResponse(String id, RequestError error) {

                    }


                });
    }

    private void initLookMore() {
        // Tapping this view only hides the keyboard.
        mViewBinding.lookMore.setOnClickListener(view -> closeKeyboard());
    }


    private void initView() {
        //控件设置
        setCommonBackListener(mViewBinding.titleBar.backButton);
        // Keeps the scroll view from taking focus and starts it at the top.
        mViewBinding.scrollView.setFocusable(false);
        mViewBinding.scrollView.scrollTo(0, 0);
        mViewBinding.titleBar.titleView.setText("日记详情");
        mViewBinding.titleBar.rightText.setText("编辑");
        mViewBinding.titleBar.rightText.setVisibility(View.VISIBLE);
        // Two-space placeholder; stokeView later inserts or appends the entry's lines relative to
        // the cursor in this text.
        mViewBinding.etContent.getEditText().setText("  ");
        // Read-only until the edit button is pressed. Clearing touch-mode focus also hides the
        // cursor.
        mViewBinding.etContent.getEditText().setFocusable(false);
        mViewBinding.etContent.getEditText().setFocusableInTouchMode(false);//使光标消失
        mViewBinding.etContent.setOnChoosePicListener(this);
        // The cast assumes the editor's parent is a LinearLayout. The height starts at full screen
        // and switches to WRAP_CONTENT once the add-image button is used.
        LinearLayout.LayoutParams htmlParams = (LinearLayout.LayoutParams) mViewBinding.etContent.getLayoutParams();
        htmlParams.height = ViewHelper.getScreenHeight(this);
        mViewBinding.etContent.setLayoutParams(htmlParams);
        //选择图片
        mViewBinding.btAddImage.setOnClickListener(v -> {
            //当文本编辑器图片大于9个的时候不能再添加
            if (listUrl.size() >= photoLimit) {
                showToast(R.string.prompt_only_support_9_image);
                return;
            }
            ViewGroup.LayoutParams editParams = mViewBinding.etContent.getLayoutParams();
            editParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mViewBinding.etContent.setLayoutParams(editParams);
            // mKeysList is only created here. The camera, gallery and ImageGetter callbacks add to
            // it without a null check, so they depend on this handler having run.
            if (mFilesList == null) {
                mFilesList = new ArrayList<>();
            }
            if (mKeysList == null) {
                mKeysList = new ArrayList<>();
            }
            closeKeyboard();
            // The option order matches onItemClick: position 0 opens the camera, position 1 the
            // gallery.
            CommonUtil.alertShow6(this, "图片选择", new String[]{"打开照相机", "手机图库"});

        });
        //中间编辑
        mViewBinding.titleBar.rightText.setOnClickListener(view -> {
            // The same button works in two states. The first tap turns on editing and relabels it
            // "保存"; after that, each tap publishes. Nothing switches it back.
            if (TextUtils.equals("编辑", mViewBinding.titleBar.rightText.getText())) {

                mViewBinding.etContent.getEditText().setFocusableInTouchMode(true);
                mViewBinding.etContent.getEditText().setFocusable(true);
                mViewBinding.etContent.getEditText().requestFocus();
                mViewBinding.titleBar.rightText.setText("保存");
                mViewBinding.bottom.setVisibility(View.VISIBLE);
                if (imm == null) {
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                // SHOW_FORCED opens the keyboard even though focus was just granted
                // programmatically, not by a touch.
                imm.showSoftInput(mViewBinding.etContent.getEditText(), InputMethodManager.SHOW_FORCED);
            } else {
                publishLetter();
            }
        });
    }

    @Override
    public void onChoose() {

        DialogHelper.dismissProgressDialog();

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                if (imm == null) {
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                imm.showSoftInput(mViewBinding.etContent.getEditText(), InputMethodManager.SHOW_FORCED);

            }
        }, 500);
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles every bitmap still listed. After a successful publish the list has already been
        // emptied, so this loop then does nothing.
        for (Bitmap mBitmap : bitmapList) {
            mBitmap.recycle();
        }
    }

    /**
     * Handles the results that onActivityResult forwards for request codes other than 100 and 101,
     * which covers the takePicture/openAlbum paths used below Android 13. The two-argument
     * callback is left empty; only the overload that carries sizeOfNeed is handled.
     */
    private final ImageGetter mImageGetter = new ImageGetter(this) {

        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String picPath) {

        }

        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String picPath,
                                         int sizeOfNeed) {
            // A missing bitmap or path is dropped without changing any count.
            if (bitmap == null || picPath == null) {
                return;
            }
            bitmapList.add(bitmap);
            listUrl.add("file://" + picPath);
            mAddImageCount++;
            String cacheFilePathTemp = cacheFilePath;

            File file = CommonUtil.compressPicture(cacheFilePathTemp,
                    bitmap, picPath);

            if (mFilesList == null) {
                mFilesList = new ArrayList<File>();
            }
            mFilesList.add(file);
            mKeysList.add(mAddImageCount + "");
            // Uploads only when the whole batch has arrived. With haveImageCount 2 and an album
            // result of 3 images (sizeOfNeed 3), the first two callbacks only queue; the third
            // brings mAddImageCount to 5, 5 - 2 = 3, and the upload starts.
            if (mAddImageCount - haveImageCount == sizeOfNeed) {
                DialogHelper.showCancellableProgressDialog(DiaryDetailActivity.this,
                        "", "图片正在上传，请稍候!",
                        this);
                // One multipart POST sends every queued file under its key, with a 60-second read
                // timeout.
                Request request = HttpHelper.createRequest(ApiUrls.uploadImages,
                        RequestMethod.POST);
                for (int i = 0; i < mFilesList.size(); i++) {
                    request.addFile(mKeysList.get(i), mFilesList.get(i));
                }
                request.setReadTimeout(60 * 1000);
                RequestManager2.getInstance().sendRequest(DiaryDetailActivity.this, 0, request,
                        new ResponseListener<String>() {

                            @Override
                            public void onFailed(int what, Response<String> response) {
                                // Only closes the dialog. The files stay in mFilesList and are
                                // sent again with the next batch.
                                DialogHelper.dismissProgressDialog();
                            }

                            @Override
                            public void onSucceed(int what, Response<String> response) {
                                DialogHelper.dismissProgressDialog();
                                // Cleared on any reply that reaches onSucceed, including one whose
                                // isResponseOk is false.
                                mFilesList.clear();
                                UploadFileResultInfoTwo mResultInfo = new JsonParser(
                                        response.get()).parse(UploadFileResultInfoTwo.class);
                                if (mResultInfo.isResponseOk()) {
                                    List<UploadFileResultInfoTwo.UploadResponseData> mDataList = mResultInfo.getUploadResponseData();
                                    // Pairs each new server entry with the local URL at the same
                                    // index. If DataList held 2 and the reply has 3 entries,
                                    // indices 2 to 4 are paired with listUrl[2..4].
                                    currentSize = DataList.size();
                                    DataList.addAll(mDataList);
                                    //遍历DataList
                                    for (int i = currentSize; i < DataList.size(); i++) {
                                        HtmlFileItem mItem = new HtmlFileItem();
                                        mItem.setDisplayUrl(listUrl.get(i));
                                        mItem.setUploadUrl(DataList.get(i).getUrl());
                                        htmlFileListTwo.add(mItem);
                                    }
                                    //判断这个集合中的个数是DataList中增加的个数
                                    if (htmlFileListTwo.size() == DataList.size() - currentSize) {
                                        mViewBinding.etContent.setUploadPaths(htmlFileListTwo);
                                        htmlFileListTwo.clear();
                                    }
                                    // Records how many images now have server URLs; the next batch
                                    // is counted from this point.
                                    haveImageCount = DataList.size();
                                } else {
                                    ToastHelper2.showString(DiaryDetailActivity.this,
                                            "原因：上传图片，"
                                                    + mResultInfo.getMessage());
                                }
                            }
                        }, false, false);
                // Recycles the bitmap that completed the batch once the request is queued; the
                // same bitmap is also still held in bitmapList.
                bitmap.recycle();
            }
        }
    };

    /**
     * 发布
     */
    public void publishLetter() {
        // toString keeps the <img> markup of image lines, because insertImageSpan only lays spans
        // over that text; the markup is therefore part of what is sent and what is counted against
        // the limit.
        String publishContent = mViewBinding.etContent.getEditText().getText().toString();
        closeKeyboard();
        // Over the limit, nothing is sent and the keyboard stays closed.
        if (publishContent.length() > zishu) {
            showToast(R.string.publish_letter_maxletter_word);
            return;
        }
        doPublishLetter(publishContent);
    }

    /**
     * Builds on SimpleResponseListener with the activity's toaster; the error path dismisses the
     * dialog and then defers to the parent.
     */
    private HttpUtil.ResultCallback mPublishLetterCallback = new SimpleResponseListener(mToaster) {
        @Override
        public void onErrorResponse(String id, RequestError error) {
            DialogHelper.dismissProgressDialog();
            super.onErrorResponse(id, error);
        }

        @SuppressLint("CommitPrefEdits")
        @Override
        public void onResponse(String id, String result) {
            DialogHelper.dismissProgressDialog();
            ResultInfo resultInfo = new JsonParser(result).parse(ResultInfo.class);
            if (resultInfo.isResponseOk()) {

                // On success it opens the diary list, finishes this screen with a bottom slide
                // animation, and frees the bitmaps.
                launchActivity(DiaryRecodeListActivity.class);
                //关闭当前activity
                finish();
                DiaryDetailActivity.this.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                //在发布成功后就回收
                try {
                    // finish() does not destroy the activity at once, so the bitmaps are recycled
                    // here and the list is emptied; onDestroy then has nothing left to recycle.
                    for (Bitmap mBitmap : bitmapList) {
                        mBitmap.recycle();
                    }
                    bitmapList.clear();//清空bitmap

                } catch (Exception e) {

                    e.printStackTrace();
                }
            } else if (resultInfo.getStatus() == 400) {
                ToastHelper2.showString(DiaryDetailActivity.this,
                        "发布失败，" + resultInfo.getMessage());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the system camera launched by openSystemCamera. The photo is already at
        // tempfilePath because getImageUri passed that file as EXTRA_OUTPUT.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                File file = new File(tempfilePath);
                listUrl.add("file://" + tempfilePath);
                mAddImageCount++;
                if (mFilesList == null) {
                    mFilesList = new ArrayList<File>();
                }
                mFilesList.add(file);
                mKeysList.add(mAddImageCount + "");
                // Uploads while the running count is at most 9. Every queued file is sent again,
                // including any left over from a failed upload.
                if (mAddImageCount <= photoLimit) {
                    DialogHelper.showCancellableProgressDialog(DiaryDetailActivity.this,
                            "", "图片正在上传，请稍候!",
                            this);

                    Request request = HttpHelper.createRequest(ApiUrls.uploadImages,
                            RequestMethod.POST);
                    for (int i = 0; i < mFilesList.size(); i++) {
                        request.addFile(mKeysList.get(i), mFilesList.get(i));
                    }
                    request.setReadTimeout(60 * 1000);
                    RequestManager2.getInstance().sendRequest(DiaryDetailActivity.this, 0, request,
                            new ResponseListener<String>() {

                                @Override
                                public void onFailed(int what, Response<String> response) {
                                    DialogHelper.dismissProgressDialog();
                                }

                                @Override
                                public void onSucceed(int what, Response<String> response) {
                                    DialogHelper.dismissProgressDialog();
                                    mFilesList.clear();

                                    UploadFileResultInfoTwo mResultInfo = new JsonParser(
                                            response.get()).parse(UploadFileResultInfoTwo.class);
                                    //isResponseOk是上传图片成功的标准
                                    if (mResultInfo.isResponseOk()) {
                                        List<UploadFileResultInfoTwo.UploadResponseData> mDataList = mResultInfo.getUploadResponseData();
                                        currentSize = DataList.size();
                                        DataList.addAll(mDataList);
                                        //遍历DataList
                                        for (int i = currentSize; i < DataList.size(); i++) {
                                            HtmlFileItem mItem = new HtmlFileItem();
                                            mItem.setDisplayUrl(listUrl.get(i));
                                            mItem.setUploadUrl(DataList.get(i).getUrl());
                                            htmlFileListTwo.add(mItem);
                                        }
                                        //判断这个集合中的个数是DataList中增加的个数
                                        if (htmlFileListTwo.size() == DataList.size() - currentSize) {
                                            mViewBinding.etContent.setUploadPaths(htmlFileListTwo);
                                            htmlFileListTwo.clear();
                                        }
                                        haveImageCount = DataList.size();
                                    } else {
                                        ToastHelper2.showString(DiaryDetailActivity.this,
                                                "原因：上传图片，"
                                                        + mResultInfo.getMessage());
                                    }
                                }
                            }, false, false);
                }
            }
        } else if (requestCode == 101) {
            //打开图库功能
            if (resultCode == RESULT_OK && data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                //添加的照片
                ArrayList<Uri> dataArrayList = new ArrayList<>();
                // The DATA column turns each content URI into a file path, which is then uploaded
                // as a File.
                String proj[] = {MediaStore.Images.Media.DATA};
                Cursor cursor = null;
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    ClipData.Item item = data.getClipData().getItemAt(i);
                    if (item.getUri() != null)
                        dataArrayList.add(item.getUri());
                }
                if (mFilesList == null) {
                    mFilesList = new ArrayList<>();
                }
                // Stops adding once the count reaches photoLimit: with 7 images already, picking 4
                // adds only 2. A URI whose query returns no row is skipped.
                for (int i = 0; i < dataArrayList.size() && mAddImageCount != photoLimit; i++) {
                    String path = null;
                    Uri dataUri = dataArrayList.get(i);
                    cursor = this.getContentResolver().query(dataUri, proj,
                            null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(proj[0]);
                        path = cursor.getString(index);
                        listUrl.add("file://" + path);
                        File uploadFile = new File(path);
                        mAddImageCount++;
                        mFilesList.add(uploadFile);
                        mKeysList.add(mAddImageCount + "");
                        cursor.close();
                    }
                }
                if (mAddImageCount <= photoLimit) {
                    DialogHelper.showCancellableProgressDialog(DiaryDetailActivity.this, "",
                            "图片正在上传，请稍候!", this);
                    Request request = HttpHelper.createRequest(ApiUrls.uploadImages, RequestMethod.POST);
                    for (int i = 0; i < mFilesList.size(); i++) {
                        request.addFile(mKeysList.get(i), mFilesList.get(i));
                    }
                    request.setReadTimeout(60 * 1000);
                    RequestManager2.getInstance().sendRequest(DiaryDetailActivity.this, 0, request,
                            new ResponseListener<String>() {

                                @Override
                                public void onFailed(int what, Response<String> response) {
                                    DialogHelper.dismissProgressDialog();
                                }

                                @Override
                                public void onSucceed(int what, Response<String> response) {
                                    DialogHelper.dismissProgressDialog();
                                    mFilesList.clear();
                                    UploadFileResultInfoTwo mResultInfo = new JsonParser(
                                            response.get()).parse(UploadFileResultInfoTwo.class);

                                    if (mResultInfo.isResponseOk()) {
                                        List<UploadFileResultInfoTwo.UploadResponseData> mDataList = mResultInfo.getUploadResponseData();
                                        currentSize = DataList.size();
                                        DataList.addAll(mDataList);
                                        //遍历DataList
                                        for (int i = currentSize; i < DataList.size(); i++) {
                                            HtmlFileItem mItem = new HtmlFileItem();
                                            mItem.setDisplayUrl(listUrl.get(i));
                                            mItem.setUploadUrl(DataList.get(i).getUrl());
                                            htmlFileListTwo.add(mItem);
                                        }
                                        //判断这个集合中的个数是DataList中增加的个数
                                        if (htmlFileListTwo.size() == DataList.size() - currentSize) {
                                            mViewBinding.etContent.setUploadPaths(htmlFileListTwo);
                                            htmlFileListTwo.clear();
                                        }
                                        haveImageCount = DataList.size();
                                    } else {
                                        ToastHelper2.showString(DiaryDetailActivity.this,
                                                "原因：上传图片，"
                                                        + mResultInfo.getMessage());
                                    }
                                }
                            }, false, false);
                }
            }
        } else {
            // Any other code goes to ImageGetter, including 102 from the all-files-access settings
            // page.
            mImageGetter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemClick(Object obj, int pos) {
        // Position 0 is the camera and 1 the gallery, in the order shown by alertShow6.
        switch (pos) {
            case 0:
                //拍照功能
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Above S_V2 (Android 13 and up) permissions are checked here directly, and a
                    // grant arrives in onRequestPermissionsResult. Older versions go through
                    // PermissionManager and ImageGetter instead.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        List<String> permissionList = new ArrayList<>();
                        String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
                        for (String permission : cameraPermissions) {
                            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                                permissionList.add(permission);
                            }
                        }
                        if (permissionList.isEmpty()) {//未授予的权限为空，表示都授予了
                            // openSystemCamera requires API R, which this branch always satisfies.
                            openSystemCamera();
                        } else {//请求权限方法
                            DialogHelper.showThreeTextDialog(DiaryDetailActivity.this,
                                    "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限",
                                    "拒绝", "授权", which -> {
                                        // which == 2 is the "授权" button. The request uses code
                                        // 100, so a grant opens the camera from
                                        // onRequestPermissionsResult.
                                        if (which == 2) {
                                            // The list is non-empty here, so toArray returns an
                                            // array exactly its size.
                                            String[] permissions = permissionList.toArray(new String[1]);//将List转为数组
                                            //申请权限方法
                                            ActivityCompat.requestPermissions(DiaryDetailActivity.this,
                                                    permissions, 100);
                                        }
                                    }).show();
                        }
                    } else {
                        PermissionManager.getInstance().request(DiaryDetailActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        , Manifest.permission.READ_EXTERNAL_STORAGE},
                                new PermissionCallback() {
                                    @Override
                                    public void onDenied(String permission) {
                                        DialogHelper.showPermissionDialog(DiaryDetailActivity.this,
                                                "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                    }

                                    @Override
                                    public void onGranted() {
                                        mImageGetter.takePicture();
                                    }
                                });
                    }
                } else {//android 4.1以下直接使用
                    mImageGetter.takePicture();
                }
                break;
            case 1:
                // Focuses the editor before the picker opens.
                mViewBinding.etContent.getEditText().requestFocus();
                mViewBinding.etContent.getEditText().performClick();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        // Only READ_MEDIA_IMAGES is needed for the picker. Code 101 routes a grant
                        // to openSystemImageChooser.
                        if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                            List<String> permissionList = new ArrayList<>();
                            String permission = Manifest.permission.READ_MEDIA_IMAGES;
                            permissionList.add(permission);
                            String[] permissions = permissionList.toArray(new String[1]);//将List转为数组
                            //申请权限方法
                            ActivityCompat.requestPermissions(DiaryDetailActivity.this,
                                    permissions, 101);
                        } else {
                            openSystemImageChooser(101);
                        }
                    } else {
                        PermissionManager.getInstance().request(DiaryDetailActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                new PermissionCallback() {
                                    @Override
                                    public void onDenied(String permission) {
                                        DialogHelper.showPermissionDialog(DiaryDetailActivity.this,
                                                "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                    }

                                    @Override
                                    public void onGranted() {
                                        mImageGetter.openAlbum(0, 1);
                                    }
                                });
                    }
                } else {//android 4.1以下直接使用
                    mImageGetter.openAlbum(0, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Path of the file the camera writes to. getImageUri sets it, onSaveInstanceState saves it,
     * onCreate restores it, and the code-100 result reads it.
     */
    private String tempfilePath = null;

    public Uri getImageUri() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        tempfilePath = file.getPath();
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempfilePath);
            uri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return uri;
    }

    /**
     * 请求权限的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only runs on Android 13 and up, where onItemClick requests permissions directly with
        // codes 100 and 101.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (requestCode == 101) {   //requestCode为101时获取图库权限
                boolean isAllGrant = true;  //是否全部授予
                List<String> permissionList = new ArrayList<>();
                // Any single denial blocks the action. An empty grantResults array leaves
                // isAllGrant true, and the chooser opens.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) { //有权限没有通过
                        isAllGrant = false;
                        permissionList.add(permissions[i]);
                    }
                }
                if (isAllGrant) {   //权限全部授予，打开图库
                    openSystemImageChooser(101);
                } else {
                    Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 100) {
                boolean isAllGrant = true;  //是否全部授予
                List<String> permissionList = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) { //有权限没有通过
                        isAllGrant = false;
                        permissionList.add(permissions[i]);
                    }
                }
                if (isAllGrant) {   //权限全部授予，打开相机
                    openSystemCamera();
                } else {
                    Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Launches the camera only when all-files access is granted. Otherwise a dialog can open the
     * system settings page for this package with code 102, and the user has to tap the camera
     * option again afterwards.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void openSystemCamera() {
        if (Environment.isExternalStorageManager()) {
            //系统相机调用跳转至相机界面
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //指定文件uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
            // getImageUri must run first, since it sets tempfilePath, which the code-100 result
            // reads.
            startActivityForResult(intent, 100);
        } else {
            DialogHelper.showThreeTextDialog(DiaryDetailActivity.this,
                    "我们需要您授权我们访问您的相机权限？",
                    "取消", "授权", new CommonCompleteListener() {
                        @RequiresApi(api = Build.VERSION_CODES.R)
                        @Override
                        public void onCommonComplete(int status) {
                            // Status 2 is the "授权" button; other choices close the dialog without
                            // action.
                            if (status == 2) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                intent.setData(Uri.parse("package:com.minovio.health"));
                                DiaryDetailActivity.this.startActivityForResult(intent, 102);
                            }
                        }
                    }).show();
        }
    }

    /**
     * From Android 13 on it uses the system photo picker; older versions use ACTION_PICK. Either
     * way the result comes back under the given request code.
     */
    private void openSystemImageChooser(int requestCode) {
        // 创建一个意图，用于启动系统的图片选择器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent pickImagesIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            pickImagesIntent.setType("image/*");
            // 启动选择器，这将启动一个选择器界面
            startActivityForResult(pickImagesIntent, requestCode);
        } else {
            //系统图库功能;
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Appends a newline and splits on newlines. String.split drops trailing empty strings, so
     * "a\n<img src=x>" gives ["a", "<img src=x>"]. The list it returns has a fixed size.
     */
    private void parseHtml(String content) {
        htmlList = Arrays.asList((content + "\n").split("\\n"));
    }

    /**
     * Works in three passes. The first writes each non-blank trimmed line into the editor,
     * inserting it at the cursor when the cursor lies inside the text and appending it otherwise,
     * then adds a newline after it. The second copies the same lines into htmlListCopy. The third
     * starts an image load for each line that contains an <img> element.
     */
    private void stokeView() {
        for (int i = 0; i < htmlList.size(); i++) {
            String text = htmlList.get(i);
            text = text.trim();
            if (!TextUtils.isEmpty(text)) {
                SpannableString ss = new SpannableString(text);
                int selectionEnd = mViewBinding.etContent.getEditText().getSelectionStart();
                Editable et = mViewBinding.etContent.getEditText().getEditableText();
                int selectionStart = mViewBinding.etContent.getEditText().getSelectionStart();
                if (selectionEnd >= 0 && selectionEnd < et.length()) {
                    et.insert(selectionStart, ss);
                } else {
                    et.append(ss);
                }
                et.insert(selectionStart + ss.length(), "\n");
            }
        }
        //htmlListCopy复制，解析其中的图片进行显示
        for (int i = 0; i < htmlList.size(); i++) {
            String textTwo = htmlList.get(i);
            textTwo = textTwo.trim();
            if (!TextUtils.isEmpty(textTwo)) {
                htmlListCopy.add(textTwo);
            }
        }
        //在这里选中其中带有图片的进行显示
        for (int i = 0; i < htmlListCopy.size(); i++) {
            String textThree = htmlListCopy.get(i);
            // This is a plain substring test. Jsoup then takes only the first <img> of the line; a
            // line that names img without such an element stays text.
            if (textThree.contains("img")) {
                Document bodyDoc = Jsoup.parseBodyFragment(textThree);
                if (bodyDoc.getElementsByTag("img").isEmpty()) continue;
                String src = bodyDoc.getElementsByTag("img").get(0).attr("src");
                // The src attribute is treated as a path relative to the image host; the full URL
                // is used for display and the bare src as the upload value.
                String imgUrl = ApiUrls.imageHost + src;
                HtmlFileItem item = new HtmlFileItem();
                item.setDisplayUrl(imgUrl);
                item.setUploadUrl(src);
                insertImageSpan(item, textThree);
            }

        }
        // Puts the cursor back at the start once any content has been written.
        if (htmlListCopy.size() > 0) {
            mViewBinding.etContent.getEditText().setSelection(0);
        }
    }

    /**
     * Downloads the display URL as a bitmap and scales it so its width equals width: a 528-px
     * image with width 1056 gets rate 2.0 and doubles in both dimensions. The span covers the
     * line's original text, which is why the markup stays in the editor's string.
     */
    private void insertImageSpan(HtmlFileItem imageItem,String html) {
        GlideHelper.withFragment(DiaryDetailActivity.this)
                .asBitmap()
                .load(imageItem.getDisplayUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(new CustomTarget<Bitmap>() {
                    // Left empty; bitmaps made here are not tracked in bitmapList.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        float rate = ((float) width) / resource.getWidth();
                        Matrix matrix = new Matrix();
                        matrix.postScale(rate, rate);
                        Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(),
                                resource.getHeight(), matrix, true);

                        ImageSpan span = new ImageSpan(DiaryDetailActivity.this, bitmap);

                        // Loads finish in any order, so each one finds its own line by searching
                        // for its text rather than by position; if a line appears more than once,
                        // the first match is used.
                        int start = mViewBinding.etContent.getEditText().getText().toString().trim().indexOf(html);
                        SpannableString ss = new SpannableString(html);
                        ss.setSpan(span, 0, html.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Editable et = mViewBinding.etContent.getEditText().getEditableText();
                        et.replace(start, start + html.length(), ss);
                        et.insert(start + ss.length(), "\n");

                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output path so the code-100 result can still find the file if the
        // activity is recreated while the camera is in front.
        outState.putString("tempfilePath", tempfilePath);
    }
}
