/*
 * Lets a user compose a forum post with a title and a rich content editor, attach images that are
 * uploaded as soon as they are picked, and then publish the post to a chosen circle. Picked images
 * come from PictureSelector, the system picker or ImageGetter, and all three follow one path: the
 * local path goes into listUrl, the file and a numeric key are queued in mFilesList and mKeysList,
 * and HttpUtil.uploadImagesAlt sends the queue. Each successful upload appends server records to
 * DataList at the same indexes as listUrl, so each local path can be paired with its remote URL
 * and handed to the editor. Publishing sends only the uploaded records whose URLs still appear in
 * the body. Until a publish succeeds, onDestroy saves a draft title and content, and onCreate
 * reads them back through SpHelper.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.FileUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.htmledittext.HtmlEditText;
import com.minovio.health.widget.myimagegetter.ImageGetter;

import app.download.LogUtil;

import callbacks.OnDismissListener;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import network.RequestError;

import app.request.RequestParams;

import json.JsonParser;

import html.HtmlFileItem;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the dismiss listener for its own upload progress dialogs, where onDismiss does
 * nothing, and as the editor's image-chosen listener through onChoose.
 */
public class AddLetterTwoActivity extends BaseActivity implements OnDismissListener, HtmlEditText.OnChoosePicListener {

    /**
     * Log tag used by the upload response logging.
     */
    protected static final String TAG = "PublishLetterActivity";
    /**
     * Maximum number of characters allowed in the post body; publishLetter checks it against the
     * editor's plain text.
     */
    private final static int zishu = 5000;
    @ViewBindHelper.ViewID(R.id.et_title)
    private EditText mEt_title;
    @ViewBindHelper.ViewID(R.id.et_content)
    private HtmlEditText mEt_content;
    @ViewBindHelper.ViewID(R.id.tv_title)
    private TextView mTv_headTitle;
    @ViewBindHelper.ViewBindInfo(methodName = "addImage", viewId = R.id.bt_add_image)
    private ImageView mBt_add_image;
    @ViewBindHelper.ViewBindInfo(methodName = "publishLetter", viewId = R.id.bt_save)
    private Button mBt_commit;

    /**
     * Files still waiting to be uploaded; each upload callback clears it once a non-empty response
     * arrives, so the next upload sends only newly added files.
     */
    private ArrayList<File> mFilesList;
    /**
     * Upload keys, kept in step with mFilesList; each key is the string form of mAddImageCount at
     * the time its file was added.
     */
    private ArrayList<String> mKeysList;
    /**
     * Running count of images added from any source; its value becomes each upload key, so the
     * first three images get keys "1", "2" and "3".
     */
    private int mAddImageCount;
    /**
     * An empty string means no circle is chosen, and publishLetter refuses to post in that case.
     * The value comes from the intent in onPreCreate or from a request-code-5 result.
     */
    private String mCircleId = "";
    /**
     * addImage compares this against listUrl's size, so images that were rolled back after a
     * failed upload do not count.
     */
    private int photoLimit = 9;
    /**
     * Screen width in pixels, read in onCreate.
     */
    int width;
    @ViewBindHelper.ViewID(R.id.leftImage)
    private ImageView mIv_back;
    /**
     * Replaced in onCreate by the directory path that CommonUtil resolves; ImageGetter writes
     * compressed pictures there.
     */
    private String cacheFilePath = AppConstants.cacheFileDir;
    @ViewBindHelper.ViewID(R.id.tv_circle_name)
    private TextView mCircleName;
    /**
     * Temporary buffer of local-path and remote-URL pairs for the batch that just finished
     * uploading; it is handed to the editor and then emptied.
     */
    private List<HtmlFileItem> htmlFileList = new ArrayList<HtmlFileItem>();
    private String mToken;
    /**
     * Every record returned by a successful upload; publishLetter filters it down to the records
     * the body still references.
     */
    private List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseDatas = new ArrayList<>();
    /**
     * Permissions checked below API 33, where gallery access depends on external storage.
     */
    private String[] permissionArr = {android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE
            , android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Permissions checked on API 33 exactly.
     */
    private String[] permissionR = {android.Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
    /**
     * Permissions checked above API 33; these also include the partial-selection media permission.
     */
    private String[] permissionT = {android.Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
    /**
     * Set only after a successful publish, so onDestroy skips saving a draft.
     */
    private boolean ispublish = false;
    /**
     * Bitmaps delivered by ImageGetter; they are recycled after a successful publish and again in
     * onDestroy.
     */
    private List<Bitmap> bitmapList = new ArrayList<Bitmap>();
    /**
     * Handles the publish request. Both paths dismiss the progress dialog first, so it never
     * outlives the request.
     */
    private HttpUtil.ResultCallback mPublishLetterCallback = new SimpleResponseListener(mToaster) {
        @Override
        public void onErrorResponse(String url, RequestError requestError) {
            DialogHelper.dismissProgressDialog();
            super.onErrorResponse(url, requestError);
        }

        @SuppressLint("CommitPrefEdits")
        @Override
        public void onResponse(String url, String response) {
            DialogHelper.dismissProgressDialog();

            ResultInfo resultInfo = new JsonParser(response).parse(ResultInfo.class);
            // ispublish is set and the draft keys are removed before finish(), so the onDestroy
            // that follows finds nothing to save.
            if (resultInfo.isResponseOk()) {
                AddLetterTwoActivity.this.closeKeyboard();
                ispublish = true;
                // Uses commit rather than apply, so the draft is removed before the next screen
                // opens.
                AddLetterTwoActivity.this.getSharedPreferences("heaven_framework.db", Context.MODE_PRIVATE).edit().remove("title").remove("content").commit();
                Bundle bundle = new Bundle();
                bundle.putString("text", mCircleId);
                // Passes the circle id under "text", the same key that onPreCreate reads on this
                // screen.
                launchActivity(GroupDetailActivity.class, bundle);
                finish();
                AddLetterTwoActivity.this.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                showSuccessDialog();
                try {
					for (Bitmap bitmap : bitmapList) {
						bitmap.recycle();
					}
					bitmapList.clear();
				} catch (Exception e) {
					e.printStackTrace();
				}
            } else if (resultInfo.getStatus() == 400) {
                ToastHelper2.showString(AddLetterTwoActivity.this, "发帖失败，" + resultInfo.getMessage());
            }
        }
    };
    private ArrayList<String> listUrl = new ArrayList<>();
    /**
     * Size of DataList after the latest successful upload; ImageGetter uses it to tell when a
     * multi-image batch is complete.
     */
    private int haveImageCount;
    private ArrayList<String> bitmapKey = new ArrayList<>();

    /**
     * imm is obtained in onResume, and onChoose fetches it again if it is null.
     */
    private void closeKeyboard() {
        imm.hideSoftInputFromWindow(mEt_content.getWindowToken(), 0);
    }

    /**
     * Builds the publish form from the title, the body, the circle id, the token, a gestationalAge
     * value and one indexed photoId field per record.
     */
    private void doPublishLetter(String title, String content, List<UploadFileResultInfoTwo.UploadResponseData> dataList) {
        RequestParams httpParams = new RequestParams();
        httpParams.put("content", content);
        httpParams.put("snsId", mCircleId);
        httpParams.put("token", mToken);
        httpParams.put("postSubject", title);
        // A state of "1" or a missing state sends the user's gestation through putValue; "2" sends
        // the baby's age through put; any other value sends no gestationalAge at all.
        String babiState = (String) ConfigCache.getObject("key_babe_state");
        if (babiState != null) {
            if (babiState.equals("1")) {
                httpParams.putValue("gestationalAge", CommonUtil.getmUserGestation());
            } else if (babiState.equals("2")) {
                httpParams.put("gestationalAge", CommonUtil.getUserBabiAge());
            }
        } else {
            httpParams.putValue("gestationalAge", CommonUtil.getmUserGestation());
        }
        if (dataList != null && dataList.size() > 0) {
            UploadFileResultInfoTwo.UploadResponseData data;
            int photoSize = dataList.size();
            // Fields are indexed from zero, so two records yield postImages[0].photoId and
            // postImages[1].photoId.
            for (int i = 0; i < photoSize; i++) {
                data = dataList.get(i);
                httpParams.put("postImages[" + i + "].photoId", data.getPhotoId());
            }
        }

        postRequest(ApiUrls.PUBLISH_LETTER_URL, httpParams, mPublishLetterCallback);
    }


    /**
     * Bound to the add-image button through ViewBindInfo. It checks the limit, lets the editor
     * grow, checks permissions for the running API level, and then opens a picker or requests the
     * missing permissions.
     */
    public void addImage(View v) {
        // For example, with nine paths already in listUrl the prompt is shown and no picker opens.
        if (this.listUrl.size() >= photoLimit) {
            showToast(R.string.prompt_only_support_9_image);
            return;
        }
        // Switches the content editor to wrap_content so it can grow as images are inserted.
        ViewGroup.LayoutParams layout = mEt_content.getLayoutParams();
        layout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mEt_content.setLayoutParams(layout);
        if (mFilesList == null) {
            mFilesList = new ArrayList<>();
        }
        if (mKeysList == null) {
            mKeysList = new ArrayList<>();
        }
        closeKeyboard();

        //判断是否有相机和存储的权限
        List<String> permissionList = new ArrayList<>();
        // Chooses the permission set by API level: permissionR on 33, permissionT above 33, and
        // permissionArr below 33.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            for (int i = 0; i < permissionR.length; i++) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, permissionR[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permissionR[i]);
                }
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            for (int i = 0; i < permissionT.length; i++) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, permissionT[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permissionT[i]);
                }
            }
        } else {
            for (int i = 0; i < permissionArr.length; i++) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, permissionArr[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permissionArr[i]);
                }
            }
        }
        if (permissionList.size() > 0) {
            // On API 33 and above, the system picker needs no camera permission. It opens straight
            // away unless READ_MEDIA_IMAGES itself is missing, in which case the permissions are
            // requested under code 12.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                if (!permissionList.contains(Manifest.permission.READ_MEDIA_IMAGES)) {
                    openSystemImageChooser(101);
                } else {
                    ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 12);
                }
            } else {
                // Below API 33 the gallery opens when only camera or write permission is missing;
                // a missing read-storage permission leads to a request under code 11.
                if (!permissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Single-image PictureSelector gallery with a camera tile and compression,
                    // returning under request code 188.
                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                            .selectionMode(2)
                            .previewImage(true)
                            .compress(true)
                            .imageSpanCount(3)
                            .isCamera(true)
                            .previewEggs(true)
                            .maxSelectNum(1)
                            .selectionMode(2)
                            .minimumCompressSize(100)
                            .previewEggs(true)
                            .forResult(188);
                } else {
                    ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 11);
                }
            }
        } else {
            // Every permission is granted, so the picker for this API level opens directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                openSystemImageChooser(101);
            } else {
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .selectionMode(2)
                        .previewImage(true)
                        .compress(true)
                        .imageSpanCount(3)
                        .isCamera(true)
                        .previewEggs(true)
                        .maxSelectNum(1)
                        .selectionMode(2)
                        .minimumCompressSize(100)
                        .previewEggs(true)
                        .forResult(188);
            }
        }
    }

    // 调用系统相册
    private void openSystemImageChooser(int code) {
        // API 33 and above use the photo picker action, while older versions use ACTION_PICK. Both
        // restrict the choice to images, and the result comes back to onActivityResult under the
        // given code, which is 101 for every call shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Launch photo picker for high version of android.
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            startActivityForResult(intent, code);
        } else {
            // Launch photo picker for low version of android.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, code);
        }
    }

    /**
     * Routes results by request code: 5 comes from the circle chooser, 188 from PictureSelector
     * and 101 from the system picker; any other code goes to mImageGetter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && data != null) {
            // Sets the target circle and shows its name from the returned extras.
            mCircleId = data.getStringExtra(AppConstants.keyCircleId);
            mCircleName.setText(data.getStringExtra("title"));
            return;
        } else if (requestCode == 188 && resultCode == RESULT_OK) { // 结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Handles only a result of exactly one item, which matches the maxSelectNum(1)
            // setting.
            if (selectList != null && selectList.size() == 1) {
                LocalMedia media = selectList.get(0);
                File file = null;
                if (media != null) {
                    // Prefers the compressed copy and falls back to the original path.
                    if (media.getCompressPath() != null) {
                        listUrl.add("file://" + media.getCompressPath());
                        file = new File(media.getCompressPath());
                    } else {
                        if (media.getPath() != null) {
                            listUrl.add("file://" + media.getPath());
                            file = new File(media.getPath());
                        }
                    }
                }
                // Bumps the image counter and queues the file under a matching key; the fourth
                // image added gets key "4".
                mAddImageCount = mAddImageCount + 1;
                if (mFilesList == null) {
                    mFilesList = new ArrayList<>();
                }
                mFilesList.add(file);
                mKeysList.add("" + mAddImageCount);
                bitmapKey.add("" + mAddImageCount);
                // Cancellable dialog; this activity is its dismiss listener, and onDismiss does
                // nothing.
                DialogHelper.showCancellableProgressDialog(AddLetterTwoActivity.this, "", "图片正在上传，请稍候!", AddLetterTwoActivity.this);
                // Uploads every queued file together with its key.
                HttpUtil.uploadImagesAlt(mFilesList, mKeysList, AddLetterTwoActivity.this, new SimpleResponseListener(mToaster) {
                    @Override
                    public void onErrorResponse(String url, RequestError requestError) {
                        DialogHelper.dismissProgressDialog();
                        super.onErrorResponse(url, requestError);
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        Log.d(TAG, "onResponse: 图片上传返回" + url + response);
                        // An empty body or the literal text "null" counts as an upload failure.
                        // The dialog is dismissed and a failure toast is shown.
                        if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                            DialogHelper.dismissProgressDialog();
                            AddLetterTwoActivity.this.showToast("图片上传时失败");
                            return;
                        }
                        AddLetterTwoActivity.this.showToast("图片上传成功\n");
                        mFilesList.clear();
                        final UploadFileResultInfoTwo resultInfo = new JsonParser(response).parse(UploadFileResultInfoTwo.class);
                        if (resultInfo.isResponseOk()) {
                            final List<UploadFileResultInfoTwo.UploadResponseData> dataArrayList = resultInfo.getUploadResponseData();
                            // currentSize marks where the new records start. For example, with two
                            // records already in DataList and one returned, the loop pairs
                            // listUrl[2] with DataList[2].
                            currentSize = DataList.size();
                            DataList.addAll(dataArrayList);
                            uploadResponseDatas.addAll(dataArrayList);
                            for (int i = currentSize; i < DataList.size(); i++) {
                                HtmlFileItem item = new HtmlFileItem();
                                item.setLocalPath(listUrl.get(i));
                                item.setUrl(DataList.get(i).getUrl());
                                htmlFileList.add(item);
                            }
                            // The buffer's size is compared with the number of new records; the
                            // editor then receives the pairs and the buffer is emptied for the
                            // next batch.
                            if (htmlFileList.size() == DataList.size() - currentSize) {
                                mEt_content.setUploadPaths(htmlFileList);
                                htmlFileList.clear();
                            }
                            // Records the total number of uploaded images, which ImageGetter's
                            // batch check reads.
                            haveImageCount = DataList.size();
                        } else {
                            ToastHelper2.showString(AddLetterTwoActivity.this, "发表帖子失败，原因：上传图片，" + resultInfo.getMessage());
                            // Trims unmatched local paths so listUrl stays index-aligned with
                            // DataList. With four paths and three records, the last path is
                            // removed.
                            while (listUrl.size() > DataList.size()) {
                                listUrl.remove(listUrl.size() - 1);
                            }
                        }
                    }
                });
            }
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // Looks up the MediaStore DATA column for the picked URI to get a filesystem path
                // for the upload file.
                Uri uri = data.getData();
                String[] imgs = {MediaStore.Images.Media.DATA};
                android.database.Cursor cur = this.getContentResolver().query(uri, imgs, null, null, null);
                // The finally block closes the cursor whether or not the upload steps succeed.
                if (cur != null) try {
                    if (cur.moveToFirst()) {
                        int idx = cur.getColumnIndex(MediaStore.Images.Media.DATA);
                        // 最后根据索引值获取图片路径
                        String path = cur.getString(idx);
                        // From here on, the bookkeeping and upload match the request-code-188
                        // branch.
                        File file = new File(path);
                        listUrl.add("file://" + path);
                        mAddImageCount = mAddImageCount + 1;
                        if (mFilesList == null) {
                            mFilesList = new ArrayList<>();
                        }
                        mFilesList.add(file);
                        mKeysList.add("" + mAddImageCount);
                        bitmapKey.add("" + mAddImageCount);
                        DialogHelper.showCancellableProgressDialog(AddLetterTwoActivity.this, "", "图片正在上传，请稍候!", AddLetterTwoActivity.this);
                        HttpUtil.uploadImagesAlt(mFilesList, mKeysList, AddLetterTwoActivity.this, new SimpleResponseListener(mToaster) {
                            @Override
                            public void onErrorResponse(String url, RequestError requestError) {
                                DialogHelper.dismissProgressDialog();
                                super.onErrorResponse(url, requestError);
                            }

                            @Override
                            public void onResponse(String url, String response) {
                                Log.d(TAG, "onResponse: 图片上传返回" + url + response);
                                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                                    DialogHelper.dismissProgressDialog();
                                    AddLetterTwoActivity.this.showToast("图片上传时失败");
                                    return;
                                }
                                AddLetterTwoActivity.this.showToast("图片上传成功\n");
                                mFilesList.clear();
                                final UploadFileResultInfoTwo resultInfo = new JsonParser(response).parse(UploadFileResultInfoTwo.class);
                                if (resultInfo.isResponseOk()) {
                                    final List<UploadFileResultInfoTwo.UploadResponseData> dataArrayList = resultInfo.getUploadResponseData();

                                    currentSize = DataList.size();
                                    DataList.addAll(dataArrayList);
                                    uploadResponseDatas.addAll(dataArrayList);
                                    for (int i = currentSize; i < DataList.size(); i++) {
                                        HtmlFileItem item = new HtmlFileItem();
                                        item.setLocalPath(listUrl.get(i));
                                        item.setUrl(DataList.get(i).getUrl());
                                        htmlFileList.add(item);
                                    }
                                    if (htmlFileList.size() == DataList.size() - currentSize) {
                                        mEt_content.setUploadPaths(htmlFileList);
                                        htmlFileList.clear();
                                    }
                                    haveImageCount = DataList.size();
                                } else {
                                    ToastHelper2.showString(AddLetterTwoActivity.this, "发表帖子失败，原因：上传图片，" + resultInfo.getMessage());
                                    while (listUrl.size() > DataList.size()) {
                                        listUrl.remove(listUrl.size() - 1);
                                    }
                                }
                            }
                        });
                    }
                } finally {
                    cur.close();
                }
            }
        } else {
            // Lets ImageGetter handle the results of the requests it started itself.
            mImageGetter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * When no publish has succeeded, saves the current title and plain content text as a draft. A
     * field is written only if it is non-empty, so an emptied field leaves any earlier saved value
     * in place.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!ispublish) {
            SharedPreferences spf = getSharedPreferences("heaven_framework.db", MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            String title = mEt_title.getText().toString();
            if (title.length() > 0) {
                editor.putString("title", title).commit();
            }
            String content = mEt_content.getEditText().getText().toString();
            if (content.length() > 0) {
                editor.putString("content", content).commit();
            }
        }
        // Recycles ImageGetter's bitmaps on every destroy, whether or not a publish happened.
        for (Bitmap bitmap : bitmapList) {
            bitmap.recycle();
        }
    }

    @Override
    public void onDismiss(Object tag) {

    }

    /**
     * Called by the content editor. It dismisses the progress dialog and, 200 ms later on a Timer
     * thread, forces the soft keyboard onto the content field, fetching imm first if needed.
     */
    @Override
    public void onChoose() {
        DialogHelper.dismissProgressDialog();
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (imm == null) {
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                imm.showSoftInput(mEt_content.getEditText(), InputMethodManager.SHOW_FORCED);
            }
        }, 200);
    }

    /**
     * Sets up the header, the status bar color above KitKat, the back action and the publish
     * button label, then restores a saved draft.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_publish_letter);
        width = getResources().getDisplayMetrics().widthPixels;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(Color.WHITE);
        }
        setCommonBackListener(mIv_back);
        mBt_commit.setVisibility(View.VISIBLE);
        mBt_commit.setText(getText(R.string.publish_letter2));
        mTv_headTitle.setText(getText(R.string.publish_letter_title));
        // Restores the saved title and puts the cursor at its end.
        String savetitle = SpHelper.getStringLogged(this, "title");
        if (savetitle.length() > 0) {
            mEt_title.setText(savetitle);
            mEt_title.setSelection(savetitle.length());
        }
        // The saved content is parsed as an HTML body fragment and only its text goes back into
        // the editor, so any markup is dropped.
        Document doc = Jsoup.parseBodyFragment(SpHelper.getStringLogged(this, "content"));
        Element body = doc.body();
        String contentText = body.text();
        mEt_content.getEditText().setText(contentText);
        mEt_content.setOnChoosePicListener(this);
        // A tap anywhere in the surrounding frame focuses the content editor and triggers its
        // click handling.
        frameLayout1.setOnClickListener(v -> {
            mEt_content.getEditText().requestFocus();
            mEt_content.getEditText().performClick();
        });
        cacheFilePath = CommonUtil.getFilesDirPath(AddLetterTwoActivity.this, AppConstants.cacheFileDir);

    }

    /**
     * Reads the circle id and the request token from the launching intent.
     */
    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        mCircleId = getIntent().getStringExtra("text");
        mToken = getIntent().getStringExtra("token");
    }

    /**
     * Handles permission results for code 12, on API 33 and above, and code 11 below that.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            // Any denied permission shows a short toast; if all are granted, the system picker
            // opens.
            if (12 == requestCode) {//调用系统相册权限回调
                List<String> get = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        get.add(permissions[i]);
                    }
                }
                if (get.isEmpty()) {
                    openSystemImageChooser(101);
                } else {
                    Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Collects the denied permissions for code 11.
            List<String> get = new ArrayList<>();
            if (11 == requestCode) {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        get.add(permissions[i]);
                    }
                }
            }
            if (11 == requestCode && grantResults.length > 0) {
                // Sorts the denials into camera, read storage and anything else (here, write
                // storage), and builds a message from them.
                boolean cameraper = false, storageper = false, mediaper = false;
                for (int i = 0; i < get.size(); i++) {
                    if (TextUtils.equals(android.Manifest.permission.CAMERA, get.get(i))) {
                        cameraper = true;
                    } else if (TextUtils.equals(android.Manifest.permission.READ_EXTERNAL_STORAGE, get.get(i))) {
                        storageper = true;
                    } else {
                        mediaper = true;
                    }
                }
                StringBuilder builder = new StringBuilder();
                if (cameraper) {
                    builder.append("拍照权限不可使用,");
                }
                if (storageper || mediaper) {
                    builder.append("存储权限不可使用,");
                }
                // The gallery still opens when read storage is granted, even if the camera was
                // denied. Only a read-storage denial shows the dialog that leads to the permission
                // settings.
                if (!storageper) {
                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                            .selectionMode(2)
                            .previewImage(true)
                            .compress(true)
                            .imageSpanCount(3)
                            .isCamera(true)
                            .previewEggs(true)
                            .maxSelectNum(1)
                            .selectionMode(2)
                            .minimumCompressSize(100)
                            .previewEggs(true)
                            .forResult(188);
                } else {
                    if (builder.length() > 0) {
                        builder.append("若要使用此功能请点击确认至权限管理页面开启此权限");
                        DialogHelper.showPermissionDialog(this, builder.toString());
                    }
                }
            }
        }
    }

    /**
     * Obtains the input method manager that closeKeyboard and onChoose use.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }

    }
    /**
     * Upload records in the order they were returned, kept index-aligned with listUrl.
     */
    private ArrayList<UploadFileResultInfoTwo.UploadResponseData> DataList = new ArrayList<UploadFileResultInfoTwo.UploadResponseData>();
    /**
     * Index in DataList where the most recent batch of records begins.
     */
    private int currentSize;
    private InputMethodManager imm;
    @ViewBindHelper.ViewID(R.id.frameLayout1)
    FrameLayout frameLayout1;

    /**
     * Receives images from the requests ImageGetter started. Each image is compressed into the
     * cache directory and queued, and the queue is uploaded once the batch is complete.
     */
    private final ImageGetter mImageGetter = new ImageGetter(this) {
        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String path) {

        }

        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String path, int bitmapId) {
            DialogHelper.dismissProgressDialog();
            // The progress dialog is dismissed before this check, so an image that is ignored here
            // leaves no dialog up.
            if (bitmap == null || path == null) {
                return;
            }
            bitmapList.add(bitmap);
            listUrl.add("file://" + path);
            mAddImageCount = mAddImageCount + 1;
            // Writes a compressed copy of the bitmap under cacheFilePath, and that copy is what
            // gets uploaded.
            File file = CommonUtil.compressPicture(cacheFilePath, bitmap, path);
            mFilesList.add(file);
            mKeysList.add("" + mAddImageCount);
            bitmapKey.add("" + mAddImageCount);
            // Uploads only when the images added since the last success equal bitmapId. For
            // example, with haveImageCount 2 and bitmapId 3, the upload fires when the counter
            // reaches 5 and sends all three queued files.
            if (mAddImageCount - haveImageCount == bitmapId) {
                DialogHelper.showCancellableProgressDialog(AddLetterTwoActivity.this, "", "图片正在上传，请稍候!", this);
                HttpUtil.uploadImagesAlt(mFilesList, mKeysList, this, new SimpleResponseListener(mToaster) {
                    @Override
                    public void onErrorResponse(String url, RequestError requestError) {
                        DialogHelper.dismissProgressDialog();
                        super.onErrorResponse(url, requestError);
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        mFilesList.clear();
                        final UploadFileResultInfoTwo resultInfo = new JsonParser(response).parse(UploadFileResultInfoTwo.class);
                        if (resultInfo.isResponseOk()) {
                            final List<UploadFileResultInfoTwo.UploadResponseData> dataArrayList = resultInfo.getUploadResponseData();
                            currentSize = DataList.size();
                            DataList.addAll(dataArrayList);
                            uploadResponseDatas.addAll(dataArrayList);
                            for (int i = currentSize; i < DataList.size(); i++) {
                                HtmlFileItem item = new HtmlFileItem();
                                item.setLocalPath(listUrl.get(i));
                                item.setUrl(DataList.get(i).getUrl());
                                htmlFileList.add(item);
                            }
                            if (htmlFileList.size() == DataList.size() - currentSize) {
                                mEt_content.setUploadPaths(htmlFileList);
                                htmlFileList.clear();
                            }
                            haveImageCount = DataList.size();
                        } else {
                            ToastHelper2.showString(AddLetterTwoActivity.this, "发表帖子失败，原因：上传图片，" + resultInfo.getMessage());
                            while (listUrl.size() > DataList.size()) {
                                listUrl.remove(listUrl.size() - 1);
                            }
                        }
                    }
                });
                // Recycles the bitmap that completed the batch once the upload has been started.
                bitmap.recycle();
            }
        }
    };

    /**
     * Bound to the save button. It checks, in order, that a circle is chosen, that the title and
     * body are non-empty, that the title is at most 200 characters and that the body is within
     * zishu characters.
     */
    public void publishLetter(View v) {
        String title = mEt_title.getText().toString();
        String body = mEt_content.getEditText().getText().toString();
        closeKeyboard();
        if ("".equals(mCircleId)) {
            showToast("请选择要发布的圈子");
            return;
        }
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(body)) {
            showToast(R.string.prompt_title_or_content_not_null);
            return;
        }
        if (title.length() > 200) {
            showToast(R.string.publish_letter_titlemax_word);
        } else if (body.length() > zishu) {
            showToast(R.string.publish_letter_maxletter_word);
        } else {
            // Sends only the uploaded records whose URL appears among the body's image URLs. With
            // A, B and C uploaded and only A and C left in the body, A and C are sent. The break
            // keeps each record from being added more than once.
            List<String> listResult = FileUtils.getImageUrls(body);
            List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseData = new ArrayList<>();
            if (listResult.size() > 0) {
                for (int i = 0; i < uploadResponseDatas.size(); i++) {
                    for (int j = 0; j < listResult.size(); j++) {
                        if (TextUtils.equals(listResult.get(j), uploadResponseDatas.get(i).getUrl())) {
                            uploadResponseData.add(uploadResponseDatas.get(i));
                            LogUtil.log("IMG", listResult.get(j));
                            break;
                        }
                    }
                }
            }
            doPublishLetter(title, body, uploadResponseData);
        }
    }

    /**
     * Shows a custom toast only when a stored points rule with a SENDPOST entry exists. The
     * experience value and the score are each formatted through the siginExperienceTv string.
     */
    private void showSuccessDialog() {

        View continerView = View.inflate(this, R.layout.toaster_show, null);
        ((TextView) continerView.findViewById(R.id.tv_showTitle)).setText("帖子发布成功");
        TextView tv_showScore = (TextView) continerView.findViewById(R.id.tv_showScore);
        JifenRule jifenRuler = SpHelper.getObjectByClass(this, JifenRule.class);
        if (jifenRuler != null && jifenRuler.data != null) {
            JifenRule.JifenRuleData.DataValue data = jifenRuler.data.getSENDPOST();
            if (data != null) {
                tv_showScore.setText(String.format(getResources().getString(R.string.siginExperienceTv), data.experience));
                TextView tv_showMoney = (TextView) continerView.findViewById(R.id.tv_showMoney);
                String fromat = String.format(getResources().getString(R.string.siginExperienceTv), data.score);
                tv_showMoney.setText(fromat);
                // Shows the inflated view as a custom toast through ToastUtil.
                ToastUtil.showToast(continerView, 1);
            }
        }
    }
}
