/*
 * Builds a forum post from a title, an HTML content editor, a chosen circle and up to photoLimit
 * images, then sends it to the server. Images come from three sources: the PictureSelector gallery
 * (one image per pick), the system image chooser (several at once) and mImageGetter (camera or
 * album, started from onItemClick). Each source appends to listUrl, mFilesList and mKeysList and
 * bumps mAddImageCount before an upload. Each successful upload appends its server records to
 * DataList, pairs them by index with listUrl and hands the pairs to the editor. On commit, only
 * uploaded records whose URL still appears in the content are sent as photo ids. An unpublished
 * title and content are saved in onDestroy and restored in onCreate.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.velraria.bean.ImageBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.AppCache;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.HtmlUtil;
import com.minovio.health.utils.JsonObjectStore;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.utils.ViewUtil;
import com.minovio.health.widget.htmledittext.HtmlEditText;
import com.minovio.health.widget.myimagegetter.ImageGetterHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;

import network.ApiUrls;
import network.DownloadUtil;
import network.ToastResponseListener;
import compat.PermissionCompat;
import network.RequestError;
import html.HtmlFileItem;
import json.JsonParser;
import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;
import app.request.RequestParams;
import permission.PermissionCallback;
import permission.PermissionManager;

/**
 * 新的添加帖子页，支持本地选取图片
 */
public class AddLetterThreeActivity extends BaseActivity implements OnItemClickListener2, OnDismissListener, HtmlEditText.OnChoosePicListener {
    protected static final String TAG = "PublishLetterActivity";

    private ImageView mIv_back;
    private Button mBt_commit;
    private TextView mTv_headTitle;

    private EditText mEt_title;// 标题
    private HtmlEditText mEt_content;// html编辑框
    private EditText tempEditText;

    private ImageView mBt_add_image;// 输入框上的添加照片
    private TextView mCircleName;// 选择圈子
    /**
     * Runtime permissions checked by addImage below Android 13; index 0 (camera) and index 1
     * (storage read) are also the values onRequestPermissionsResult compares against for request
     * code 11.
     */
    private String[] permissionArr = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Permissions checked by addImage on exactly Android 13 (TIRAMISU), where the media permission
     * replaces the storage ones.
     */
    private String[] permissionR = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES};
    /**
     * Permissions checked by addImage above Android 13, which adds the partial "selected photos"
     * media permission.
     */
    private String[] permissionT = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
    /**
     * Empty until a circle is picked through request code 5; the commit button refuses to publish
     * while it is still empty.
     */
    private String mCircleId = "";
    /**
     * Files waiting to be uploaded; each picker appends here, and every upload sends the whole
     * list, which is emptied only by an OK response.
     */
    private ArrayList<File> mFilesList = new ArrayList<File>();
    private String mToken;

    private LinearLayout mLookMore;
    /**
     * Maximum content length, in characters of the editor text, checked on commit.
     */
    private static final int zishu = 5000;// 字数
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Image cap shared by addImage's check on listUrl, the system chooser's EXTRA_PICK_IMAGES_MAX
     * and the loop limit in onActivityResult.
     */
    private int photoLimit = 9;
    /**
     * Directory for compressed camera/album pictures; onCreate replaces this default with the
     * resolved files-dir path.
     */
    private String cacheFilePath = AppConstants.CACHE_DIR;
    private HashMap<String, File> mFilesMap = null;

    private ImageView close_keyboard;
    private InputMethodManager imm;
    /**
     * Scratch list of local-path/URL pairs built after each upload and handed to the editor with
     * setUploadPaths, then cleared.
     */
    private List<HtmlFileItem> htmlFileList = new ArrayList<HtmlFileItem>();
    private List<ImageBean> photoList = new ArrayList<>();
    /**
     * Every server image record from every successful upload, in upload order; the commit handler
     * filters it by the URLs still present in the content.
     */
    private List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseDatas = new ArrayList<>();
    private ArrayList<String> deleteAfterUrl = new ArrayList<>();
    /**
     * Set only when the publish request succeeds, so that onDestroy skips saving the draft.
     */
    private boolean ispublish = false;

    /**
     * Running count of images added by any picker; its string value is the upload key for each new
     * file.
     */
    private int mAddImageCount;

    /**
     * Upload keys sent alongside mFilesList; created lazily in addImage, so a picker result must
     * follow an addImage call.
     */
    private ArrayList<String> mKeysList;

    /**
     * Handles the publish request result: closes the loading dialog, and on an OK status finishes
     * this screen and opens the circle's detail page.
     */
    private DownloadUtil.ResponseCallback mPublishLetterCallback = new ToastResponseListener(mToaster) {
        @Override
        public void onErrorResponse(String url, RequestError e) {
            DialogUtil.dismiss();
            super.onErrorResponse(url, e);
        }

        @SuppressLint("CommitPrefEdits")
        @Override
        public void onResponse(String url, String response) {
            DialogUtil.dismiss();
            ResultInfo info = new JsonParser(response).parse(ResultInfo.class);
            if (info.isResponseOk()) {
                // Marks the post as published before finish(), because onDestroy checks this flag
                // to decide whether to store a draft.
                ispublish = true;
                sendBroadcast(new Intent("com.minovio.health.CircleDetailFragment_refresh").setPackage(
                        "com.minovio.health"));
                // Removes the draft keys from the same preferences file that onDestroy writes, so
                // a later visit starts empty.
                getSharedPreferences("heaven_framework.db", Activity.MODE_PRIVATE).edit().remove("title").remove("content").commit();
                Bundle bundle = new Bundle();
                bundle.putString("text", mCircleId);
                launchActivity(GroupDetailActivity.class, bundle);
                finish();
                AddLetterThreeActivity.this.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                // Shows the points dialog after finish(); its values come from the cached points
                // rule, not from this response.
                showSuccessDialog();
                try {
                    // Frees bitmaps kept by the camera/album path; exceptions are only logged so a
                    // failure here doesn't undo the success flow.
                    for (Bitmap bitmap : bitmapList) {
                        bitmap.recycle();
                    }
                    bitmapList.clear();
                } catch (Exception e) {

                    e.printStackTrace();
                }

            } else if (info.getStatus() == 400) {
                ToastUtil.show(AddLetterThreeActivity.this, "发帖失败，" + info.getMessage());
            }
        }
    };

    /**
     * imm is assigned in onResume (or lazily in onChoose), so this is only called after the screen
     * has resumed.
     */
    private void closeKeyboard() {
        imm.hideSoftInputFromWindow(mEt_content.getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * 执行发表帖子的请求
     */
    private void doPublishLetter(String title, String letter, List<UploadFileResultInfoTwo.UploadResponseData> imgUrls) {

        // Builds the publish form: content is the editor text, snsId the chosen circle, and token
        // the value read in onPreCreate.
        String url = ApiUrls.PUBLISH_POST;
        RequestParams params = new RequestParams().put("content", letter).put("snsId", mCircleId).put("token", mToken)
                .put("postSubject", title);
        //添加怀孕状态
        String babeState = (String) AppCache.get("key_babe_state");
        // gestationalAge depends on the cached state: null or "1" sends the gestation value, "2"
        // sends the baby age, and any other value sends no gestationalAge at all.
        if (babeState != null) {
            if (!babeState.equals("1")) {
                if (babeState.equals("2")) {
                    params.put("gestationalAge", CommonUtil.getUserBabiAge());
                }
            } else {
                params.add("gestationalAge", CommonUtil.getmUserGestation());
            }
        } else {
            params.add("gestationalAge", CommonUtil.getmUserGestation());
        }

        // Sends one indexed field per image, e.g. two records give postImages[0].photoId and
        // postImages[1].photoId, in the order of the list passed in.
        if (imgUrls != null && imgUrls.size() > 0) {
            int c = imgUrls.size();

            for (int i = 0; i < c; i++) {
                UploadFileResultInfoTwo.UploadResponseData info = imgUrls.get(i);
                params.put("postImages[" + i + "].photoId", info.getPhotoId());
            }

        }

        // The result goes to mPublishLetterCallback, which handles both the success navigation and
        // the error dialog dismissal.
        postRequest(url, params, mPublishLetterCallback);

    }

    /**
     * Binds the header, title, editor and circle views, and wires the commit and add-image
     * buttons.
     */
    private void findViews() {
        mIv_back = (ImageView) findViewById(R.id.iv_back);
        mTv_headTitle = (TextView) findViewById(R.id.tv_headTitle);
        mBt_commit = (Button) findViewById(R.id.bt_commit);
        // 标题
        mEt_title = (EditText) findViewById(R.id.et_title);
        // 内容
        mEt_content = (HtmlEditText) findViewById(R.id.et_content);
        // 输入框上的添加照片
        mBt_add_image = (ImageView) findViewById(R.id.bt_add_image);
        // 发表到哪个圈子
        mCircleName = (TextView) findViewById(R.id.tv_circle_name);
        // 更多推荐圈子
        mLookMore = (LinearLayout) findViewById(R.id.look_more);

        close_keyboard = (ImageView) findViewById(R.id.close_keyboard);


        mBt_commit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 发表的内容
                String title = mEt_title.getText().toString();
                String content = mEt_content.getEditText().getText().toString();
                closeKeyboard();


                // Checks run in a fixed order and each stops at its first failure: circle chosen,
                // then non-empty title and content, then title length at most 200, then content
                // length at most zishu.
                if ("".equals(mCircleId)) {
                    showToast("请选择要发布的圈子");
                    return;
                }

                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                    showToast(R.string.prompt_title_or_content_not_null);
                    return;
                }

                if (title.length() > 200) {
                    showToast(R.string.publish_letter_titlemax_word);
                    return;
                }

                // 是否超过了字数限制
                if (content.length() > zishu) {
                    // Content longer than zishu (5000) characters is rejected before any image
                    // matching or network call.
                    showToast(R.string.publish_letter_maxletter_word);
                    return;
                }

                // Collects the image URLs still present in the editor content, so images the user
                // deleted from the text are not sent.
                List<String> list = HtmlUtil.getImageUrls(content);
                List<UploadFileResultInfoTwo.UploadResponseData> datas = new ArrayList<>();
                if (list.size() > 0) {
                    // Keeps each uploaded record whose URL matches any image in the content; the
                    // break adds a record at most once, and the result follows upload order, not
                    // position in the text.
                    for (int o = 0; o < uploadResponseDatas.size(); o++) {
                        for (int l = 0; l < list.size(); l++) {
                            if (TextUtils.equals(list.get(l), uploadResponseDatas.get(o).getUrl())) {
                                datas.add(uploadResponseDatas.get(o));
                                break;
                            }
                        }
                    }
                }
                // An empty list is passed when the content has no images, and doPublishLetter then
                // adds no postImages fields.
                doPublishLetter(title, content, datas);
            }
        });
        mBt_add_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addImage(v);
            }
        });
    }

    private void initCloseKeyBoard() {
        close_keyboard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeKeyboard();
            }
        });
    }

    /**
     * 初始化“查看更多”点击事件
     */
    private void initLookMore() {
        // Request code 5 returns the picked circle id and title to onActivityResult.
        mLookMore.setOnClickListener(view -> {
            closeKeyboard();
            launchActivityForResult(RecommendGroupActivity.class, 5);
        });
    }

    /**
     * 显示获得积分Dialog
     */
    private void showSuccessDialog() {
        // Fills the inflated toast layout with the experience and score of the send-post rule; the
        // view is only animated when that rule exists.
        View view = View.inflate(AddLetterThreeActivity.this, R.layout.toaster_show, null);
        ((TextView) view.findViewById(R.id.tv_showTitle)).setText("帖子发布成功");
        TextView tv_score = (TextView) view.findViewById(R.id.tv_showScore);
        // The points rule is read from local storage; a missing rule or missing data leaves the
        // layout unshown.
        final JifenRule rule = JsonObjectStore.getObject(this, JifenRule.class);
        if (null != rule && null != rule.data) {
            JifenRule.JifenRuleData.DataValue mSENDPOST = rule.data.getSENDPOST();
            if (null != mSENDPOST) {
                //设置经验和金币
                tv_score.setText(String.format(getResources().getString(R.string.siginExperienceTv), mSENDPOST.experience));
                ((TextView) view.findViewById(R.id.tv_showMoney)).setText(String.format(getResources().getString(R.string.siginExperienceTv), mSENDPOST.score));
                // Both texts use the same format string, once with experience and once with score.
                ViewUtil.startAnimation(view, 1);
            }
        }
    }

    /**
     * Uploads every file queued in mFilesList with its keys from mKeysList, then maps the returned
     * records onto the local paths so the editor can show them.
     */
    private void uploadFiles() {
        // The loading dialog is dismissed on a network error or an empty response.
        DialogUtil.showLoading(this, "", "图片正在上传，请稍候!", this);

        DownloadUtil.upload(mFilesList, mKeysList, this, new ToastResponseListener(mToaster) {

            @Override
            public void onErrorResponse(String url, RequestError e) {
                DialogUtil.dismiss();
                super.onErrorResponse(url, e);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: 图片上传返回" + url + response);

                //解析数据 返回图片 资源id,并拼接到文件末尾处
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    showToast("图片上传成功\n");
                    // mFilesList is cleared only after a response whose status is OK. Otherwise the
                    // files stay queued and go out with the next upload.
                    UploadFileResultInfoTwo result = new JsonParser(response)
                            .parse(UploadFileResultInfoTwo.class);

                    // Only an OK status clears the queue and records the new server images; any
                    // other status leaves DataList and haveImageCount unchanged.
                    if (result.isResponseOk()) {
                        mFilesList.clear();
                        List<UploadFileResultInfoTwo.UploadResponseData> datas = result.getUploadResponseData();

                        // currentSize marks where this batch starts, e.g. 2 earlier images plus 1
                        // new record gives currentSize 2 and DataList size 3.
                        currentSize = DataList.size();
                        DataList.addAll(datas);
                        uploadResponseDatas.addAll(datas);

                        // Pairs each new record with the local path at the same index, so listUrl
                        // and DataList must stay aligned one-to-one; in the example only i = 2 is
                        // paired.
                        for (int i = currentSize; i < DataList.size(); i++) {
                            HtmlFileItem fileInfo = new HtmlFileItem();
                            fileInfo.setLocalPath(listUrl.get(i));
                            fileInfo.setUrl(DataList.get(i).getUrl());
                            htmlFileList.add(fileInfo);
                        }
                        // When every new record has been paired (1 == 3 - 2 in the example), the
                        // batch goes to the editor and the scratch list is emptied for the next
                        // upload.
                        if (htmlFileList.size() == DataList.size() - currentSize) {
                            mEt_content.setUploadPaths(htmlFileList);
                            htmlFileList.clear();
                        }
                        // Remembers how many images are on the server; the camera/album callback
                        // compares against this to decide when to upload.
                        haveImageCount = DataList.size();
                    } else {
                        ToastUtil.show(AddLetterThreeActivity.this, "发表帖子失败，原因：上传图片，" + result.getMessage());
                    }
                } else {
                    DialogUtil.dismiss();
                    showToast("图片上传时失败");
                }
            }
        });
    }

    private ArrayList<String> listUrl = new ArrayList<>();

    public void addImage(View v) {
        // Refuses to add more images once listUrl already holds photoLimit (9) entries.
        if (listUrl.size()>=photoLimit){
            showToast(R.string.prompt_only_support_9_image);
            return;
        }
        // Lets the content editor grow with its content before images are inserted.
        ViewGroup.LayoutParams lp = mEt_content.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mEt_content.setLayoutParams(lp);
        if (mFilesList == null) {
            mFilesList = new ArrayList<>();
        }
        if (mKeysList == null) {
            mKeysList = new ArrayList<>();
        }
        closeKeyboard();
        List<String> permissionsDenied = new ArrayList<>();
        // Picks the permission set by Android version: exactly 13, above 13, or below 13, and
        // collects those not yet granted.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            for (int i = 0; i < permissionR.length; i++) {
                if (PermissionCompat.checkPermission(this, permissionR[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionsDenied.add(permissionR[i]);
                }
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            for (int i = 0; i < permissionT.length; i++) {
                if (PermissionCompat.checkPermission(this, permissionT[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionsDenied.add(permissionT[i]);
                }
            }
        } else {
            for (int i = 0; i < permissionArr.length; i++) {
                if (PermissionCompat.checkPermission(this, permissionArr[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionsDenied.add(permissionArr[i]);
                }
            }
        }
        // With something missing, the picker still opens when the image-read permission itself is
        // granted; only a missing image permission triggers a request.
        if (permissionsDenied.size() > 0) {
            // From Android 13 on (above S_V2) the system chooser with request code 101 is used,
            // and below that the PictureSelector gallery.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                if (!permissionsDenied.contains(Manifest.permission.READ_MEDIA_IMAGES)) {
                    openSystemImageChooser(101);
                } else {
                    // Request code 101 is handled in onRequestPermissionsResult, which opens the
                    // system chooser once the permissions are granted.
                    ActivityCompat.requestPermissions(this, permissionsDenied.toArray(new String[permissionsDenied.size()]), 101);
                }
            } else {
                // Below Android 13, a missing camera permission alone still opens the gallery; a
                // missing storage read triggers a request with code 11.
                if (!permissionsDenied.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PictureSelector.create(AddLetterThreeActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)
                            .compress(true)
                            .imageSpanCount(3)
                            .isCamera(true)
                            .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                            .maxSelectNum(1)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                } else {
                    ActivityCompat.requestPermissions(this, permissionsDenied.toArray(new String[permissionsDenied.size()]), 11);
                }
            }
        } else {
            // Everything granted: open the chooser that matches the Android version directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                openSystemImageChooser(101);
            } else {
                PictureSelector.create(AddLetterThreeActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .compress(true)
                        .imageSpanCount(3)
                        .isCamera(true)
                        .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 comes from the circle list; only a non-null result replaces the selected
        // circle.
        if (requestCode == 5 && data != null) {//选择圈子
            mCircleId = data.getStringExtra(AppConstants.CIRCLE_ID);
            mCircleName.setText(data.getStringExtra("title"));
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {//图片选择
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The gallery path is set up for one image, so any result that is not exactly one item
            // is ignored.
            if (selectList == null || selectList.size() != 1) {
                return;
            }
            LocalMedia media = selectList.get(0);
            File file = null;
            if (media != null) {
                // Prefers the compressed file, falling back to the original path; if both are null
                // no path is recorded but a null file is still queued.
                if (media.getCompressPath() != null) {
                    listUrl.add("file://" + media.getCompressPath());
                    file = new File(media.getCompressPath());
                } else if (media.getPath() != null) {
                    listUrl.add("file://" + media.getPath());
                    file = new File(media.getPath());
                }
            }
            // The incremented count becomes the upload key, e.g. the third image added gets key
            // "3".
            mAddImageCount++;
            if (mFilesList == null) {
                mFilesList = new ArrayList<>();
            }
            mFilesList.add(file);
            mKeysList.add(mAddImageCount + "");
            bitmapKey.add(mAddImageCount+"");
            // Each gallery pick is uploaded right away together with any files still queued.
            uploadFiles();
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // Only multi-item results carried in ClipData are processed here.
                if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                    List<Uri> uris = new ArrayList<>();
                    // Asks the media provider for the DATA column to turn each content Uri into a
                    // file path.
                    String[] projection = new String[]{MediaStore.Images.Media.DATA};
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        ClipData.Item imageUri = data.getClipData().getItemAt(i);
                        if (imageUri.getUri() != null) {
                            uris.add(imageUri.getUri());
                        }
                    }
                    File file;
                    if (mFilesList == null) {
                        mFilesList = new ArrayList<>();
                    }
                    for (int k = 0; k < uris.size(); k++) {
                        // Stops taking items once mAddImageCount reaches photoLimit, so extra
                        // chooser selections are dropped.
                        if (mAddImageCount == photoLimit){
                            break;
                        }
                        // Uris that the resolver can't map to a row are skipped without changing
                        // the counters.
                        Cursor cursor = getContentResolver().query(uris.get(k), projection, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            listUrl.add("file://" + imagePath);
                            file = new File(imagePath);
                            mAddImageCount++;
                            mFilesList.add(file);
                            mKeysList.add(mAddImageCount + "");
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // Uploads all files queued by this batch in one request.
                    if (mAddImageCount <= photoLimit) {
                        uploadFiles();
                    }
                }
            }
        } else {
            // Every other request code belongs to mImageGetter's camera or album flow.
            mImageGetter.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void openSystemImageChooser(int code) {
        // From Android 13 the photo picker is used with the count capped at photoLimit; earlier
        // versions use ACTION_PICK, which sets no count limit here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");    // 指定只显示图片
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, photoLimit);
            startActivityForResult(intent, code);
        } else {
            Intent mIntent = new Intent(Intent.ACTION_PICK);
            mIntent.setType("image/*");    // 开启Pictures画面Type设定为image
            startActivityForResult(mIntent, code); //使用intent调用系统提供的相册功能，使用startActivityForResult是为了获取用户选择的图片
        }
    }

    /**
     * Number of server records after the last successful upload, equal to DataList's size at that
     * time.
     */
    private int haveImageCount;

    @Override
    public void onChoose() {
        /* 把弹出键盘的代码延迟500毫秒执行 */
        DialogUtil.dismiss();
        // The delay runs on a Timer thread; after 500 ms the soft keyboard is forced up on the
        // editor's inner EditText.
        new Timer().schedule(new TimerTask() {

            @Override
            public void run() {
                if (imm == null) {
                    imm = (InputMethodManager) AddLetterThreeActivity.this.
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                // 显示软键盘
                imm.showSoftInput(mEt_content.getEditText(), InputMethodManager.SHOW_FORCED);

            }
        }, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_publish_letter);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(Color.WHITE);
        }

        findViews();

        setCommonBackListener(mIv_back);
        mBt_commit.setVisibility(View.VISIBLE);
        mBt_commit.setText(getText(R.string.publish_letter2));
        mTv_headTitle.setText(getText(R.string.publish_letter_title));
        // Restores the draft title and places the cursor at its end.
        String titleStr = JsonObjectStore.getString(this, "title");
        if (titleStr.length() > 0) {
            mEt_title.setText(titleStr);
            mEt_title.setSelection(titleStr.length());
        }
        String contentStr = JsonObjectStore.getString(this, "content");
        // Jsoup's text() keeps only the plain text of the saved HTML, so the restored content has
        // no tags, image tags included.
        contentStr = Jsoup.parseBodyFragment(contentStr).body().text();
        mEt_content.getEditText().setText(contentStr);
        mEt_content.setOnChoosePicListener(this);
        initLookMore();
        initCloseKeyBoard();
        // 获得缓存路径
        cacheFilePath = CommonUtil.getFilesDirPath(this, AppConstants.CACHE_DIR);
    }

    /**
     * 如果不是发帖，则退出时保存在本地
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Saves only non-empty title and content, and only when nothing was published, under the
        // keys the success callback removes.
        if (!ispublish) {
            SharedPreferences mPref = getSharedPreferences("heaven_framework.db",
                    Activity.MODE_PRIVATE);
            SharedPreferences.Editor edit = mPref.edit();

            String title = mEt_title.getText().toString();
            if (title.length() > 0) {
                edit.putString("title", title).commit();
            }
            String content = mEt_content.getEditText().getText().toString();
            if (content.length() > 0) {
                edit.putString("content", content).commit();
            }

        }
        // Frees bitmaps kept by the camera/album path whether or not the post was published.
        for (Bitmap bitmap : bitmapList) {
            bitmap.recycle();
        }
    }

    /**
     * Upload keys of images added by the gallery and camera/album paths.
     */
    private ArrayList<String> bitmapKey = new ArrayList<>();
    /**
     * All server image records received so far, in upload order; index i pairs with listUrl index
     * i.
     */
    private ArrayList<UploadFileResultInfoTwo.UploadResponseData> DataList = new ArrayList<>();
    /**
     * DataList size before the latest batch, used to find the records that batch added.
     */
    private int currentSize;
    /**
     * Bitmaps received by the camera/album path, recycled after a successful publish and in
     * onDestroy.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Receives camera and album results started from onItemClick and forwarded from
     * onActivityResult; each bitmap is compressed to a file and queued for upload.
     */
    private final ImageGetterHelper mImageGetter = new ImageGetterHelper(this) {

        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String path) {
        }

        @Override
        protected void onGetImageSuccess(final Bitmap bitmap, String path, int positionOrSize) {
            // A result without a bitmap or path is dropped before any counter changes.
            if (bitmap == null || path == null) {
                return;
            }

            // Each accepted image is kept, recorded and compressed into cacheFilePath before the
            // batch check.
            bitmapList.add(bitmap);
            listUrl.add("file://" + path);
            mAddImageCount++;
            File file = CommonUtil.compressPicture(cacheFilePath, bitmap, path);
            if (mFilesList == null) {
                mFilesList = new ArrayList<>();
            }
            mFilesList.add(file);
            mKeysList.add(mAddImageCount + "");

            bitmapKey.add(mAddImageCount + "");
            ArrayList<File> files = new ArrayList<>();
            files.add(file);

            ArrayList<String> keys = new ArrayList<>();
            String key = path.substring(path.lastIndexOf("/") + 1);
            keys.add(key);
            // Uploads only once the images added since the last successful upload equal
            // positionOrSize; e.g. haveImageCount 2 and positionOrSize 3 waits until
            // mAddImageCount reaches 5.
            if ((mAddImageCount - haveImageCount) == positionOrSize) {
                DialogUtil.showLoading(AddLetterThreeActivity.this, "", "图片正在上传，请稍候!", this);
                DownloadUtil.upload(mFilesList, mKeysList, this, new ToastResponseListener(mToaster) {
                    @Override
                    public void onErrorResponse(String url, RequestError e) {
                        DialogUtil.dismiss();
                        super.onErrorResponse(url, e);
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        Log.d(TAG, "onResponse: 图片上传返回" + url + response);

                        //解析数据 返回图片 资源id,并拼接到文件末尾处
                        if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                            showToast("图片上传成功\n");
                            UploadFileResultInfoTwo result = new JsonParser(response)
                                    .parse(UploadFileResultInfoTwo.class);

                            if (result.isResponseOk()) {
                                mFilesList.clear();
                                List<UploadFileResultInfoTwo.UploadResponseData> datas = result.getUploadResponseData();

                                currentSize = DataList.size();
                                DataList.addAll(datas);
                                uploadResponseDatas.addAll(datas);

                                for (int i = currentSize; i < DataList.size(); i++){
                                    HtmlFileItem fileInfo = new HtmlFileItem();
                                    fileInfo.setLocalPath(listUrl.get(i));
                                    fileInfo.setUrl(DataList.get(i).getUrl());
                                    htmlFileList.add(fileInfo);
                                }
                                if (htmlFileList.size()== DataList.size()-currentSize){
                                    mEt_content.setUploadPaths(htmlFileList);
                                    htmlFileList.clear();
                                }

                                haveImageCount = DataList.size();

                            } else {
                                ToastUtil.show(AddLetterThreeActivity.this, "发表帖子失败，原因：上传图片，" + result.getMessage());
                            }
                        } else {
                            DialogUtil.dismiss();
                            showToast("图片上传时失败");
                        }
                    }
                });
                // The bitmap that completes the batch is recycled right after the upload call; the
                // other bitmaps of the batch stay in bitmapList.
                bitmap.recycle();
            }
        }
    };

    @Override
    public void onItemClick(Object bean, int index) {
        // Index 0 takes a photo with the camera and index 1 opens the album; both go through
        // PermissionManager, whose results are forwarded by onRequestPermissionsResult.
        switch (index) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Camera capture needs the camera and both storage permissions; a denial shows
                    // a dialog telling the user to enable them in settings.
                    PermissionManager.getInstance().request(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            new PermissionCallback() {

                                @Override
                                public void onGranted() {
                                    mImageGetter.takePicture();
                                }

                                @Override
                                public void onDenied(String s) {
                                    DialogUtil.showDialog(AddLetterThreeActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                }
                            });
                } else {
                    mImageGetter.takePicture();
                }

                break;

            case 1:
                // Focuses the editor before the album opens.
                mEt_content.getEditText().requestFocus();
                mEt_content.getEditText().performClick();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    PermissionManager.getInstance().request(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            new PermissionCallback() {

                                @Override
                                public void onGranted() {
                                    mImageGetter.openAlbum(0, 1);
                                }

                                @Override
                                public void onDenied(String s) {
                                    DialogUtil.showDialog(AddLetterThreeActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                }
                            });
                } else {
                    mImageGetter.openAlbum(0, 1);
                }

                break;
        }

    }

    @Override
    public void onDismiss(Object obj) {

    }

    @Override
    protected void onPreCreate(Bundle bundle) {
        super.onPreCreate(bundle);
        // The token from the launching intent is sent with every publish request.
        mToken = getIntent().getStringExtra("token");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> permissionsDenied = new ArrayList<>();
        // Code 101 opens the system chooser only if every requested permission was granted; any
        // denial shows a toast.
        if (requestCode == 101) {
            List<String> permissionList = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permissions[i]);
                }
            }
            if (permissionList.isEmpty()) {
                openSystemImageChooser(101);
            } else {
                Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 11) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionsDenied.add(permissions[i]);
                }
            }
            // Code 11 comes from the gallery path below Android 13; an empty result (such as a
            // cancelled dialog) does nothing.
            if (grantResults.length > 0) {
                boolean sdDenied = false;
                boolean cameraDenied = false;
                boolean otherDenied = false;
                for (int i = 0; i < permissionsDenied.size(); i++) {
                    // Classifies each denial: index 0 of permissionArr is the camera, index 1 the
                    // storage read, and anything else counts as other storage.
                    if (TextUtils.equals(permissionArr[0], permissionsDenied.get(i))) {
                        cameraDenied = true;
                    } else if (TextUtils.equals(permissionArr[1], permissionsDenied.get(i))) {
                        sdDenied = true;
                    } else {
                        otherDenied = true;
                    }
                }
                // The gallery opens unless the storage read was denied; a camera-only denial still
                // lets the user pick images.
                if (!sdDenied) {
                    PictureSelector.create(AddLetterThreeActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)
                            .compress(true)
                            .imageSpanCount(3)
                            .isCamera(true)
                            .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                            .maxSelectNum(1)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                } else {
                    // Builds one dialog message naming the camera and/or storage denials.
                    StringBuilder sb = new StringBuilder();
                    if (cameraDenied) {
                        sb.append("拍照权限不可使用,");
                    }
                    if (sdDenied || otherDenied) {
                        sb.append("存储权限不可使用,");
                    }
                    if (sb.length() > 0) {
                        DialogUtil.showDialog(this, sb.append("若要使用此功能请点击确认至权限管理页面开启此权限").toString());
                    }
                }
            }
        } else {
            // Every other code comes from PermissionManager requests in onItemClick.
            PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the input method manager once; closeKeyboard relies on it being set here.
        if (imm == null) {
            imm = (InputMethodManager) AddLetterThreeActivity.this.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
        }

    }
}
