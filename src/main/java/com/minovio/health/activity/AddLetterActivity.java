/*
 * Lets the user write a post with a title, a body and up to nine photos, and publish it to the
 * circle whose id and token arrive as intent extras. A draft is read back through SpHelper in
 * onCreate and saved to the "heaven_framework.db" preferences in onDestroy, unless a publish has
 * succeeded. Photos come from the camera or the album through ImageGetter, after a two-item
 * chooser and a permission request. Each photo fills the next of nine ImageViews and is compressed
 * into mFilesMap. publishLetter checks the text, uploads mFilesMap first when it has files, then
 * doPublishLetter posts the text, gestational age and returned photo ids; mPublishLetterCallback
 * handles the result.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.dialogs.PinchImageDialogFragment;
import com.minovio.health.widget.myimagegetter.ImageGetter;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import permission.PermissionCallback;
import permission.PermissionManager;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//新建帖子Activity
public class AddLetterActivity extends BaseActivity implements OnItemClickListener2, OnDismissListener {
    protected static final String TAG = "PublishLetterActivity";

    @ViewBindHelper.ViewID(R.id.et_title)
    private EditText mEt_title;

    @ViewBindHelper.ViewID(R.id.et_content)
    private EditText mEt_content;

    @ViewBindHelper.ViewID(R.id.leftImage)
    private ImageView mIv_back;

    @ViewBindHelper.ViewID(R.id.tv_title)
    private TextView mTv_headTitle;

    /**
     * The methodName string must match the public addImage(View) method below, so renaming that
     * method needs the annotation changed too; the same holds for publishLetter on the next
     * button.
     */
    @ViewBindHelper.ViewBindInfo(methodName = "addImage", viewId = R.id.bt_add_image)//通过注解的形式实现控件事件
    private Button mBt_add_image;

    @ViewBindHelper.ViewBindInfo(methodName = "publishLetter", viewId = R.id.bt_save)//通过注解的形式实现控件事件
    private Button mBt_commit;

    /**
     * Keys run "files1" to "files9" in the order images were added, and each value is the
     * compressed copy. The map is null until the first addImage call. A non-empty map makes
     * publishLetter upload before posting.
     */
    private HashMap<String, File> mFilesMap;

    private InputMethodManager imm;

    private String mCircleId;
    /**
     * Also passed to openAlbum together with the current count, and checked in addImage.
     */
    private int photoLimit = 9;//限制最大能选择的图片数目

    @ViewBindHelper.ViewID(R.id.iv1)
    private ImageView mImageView1;
    @ViewBindHelper.ViewID(R.id.iv2)
    private ImageView mImageView2;
    @ViewBindHelper.ViewID(R.id.iv3)
    private ImageView mImageView3;
    @ViewBindHelper.ViewID(R.id.iv4)
    private ImageView mImageView4;
    @ViewBindHelper.ViewID(R.id.iv5)
    private ImageView mImageView5;
    @ViewBindHelper.ViewID(R.id.iv6)
    private ImageView mImageView6;
    @ViewBindHelper.ViewID(R.id.iv7)
    private ImageView mImageView7;
    @ViewBindHelper.ViewID(R.id.iv8)
    private ImageView mImageView8;
    @ViewBindHelper.ViewID(R.id.iv9)
    private ImageView mImageView9;
    /**
     * Number of images accepted so far, 0 to 9. It chooses both the target ImageView and the map
     * key.
     */
    private int mAddImageCount;
    private String mToken;
    /**
     * Maximum content length in characters; the title has its own limit of 200, checked in
     * publishLetter.
     */
    private static final int zishu = 5000;

    /**
     * Relies on imm having been obtained in onCreate.
     */
    private void closeKeyboard() {
        imm.hideSoftInputFromWindow(mEt_content.getWindowToken(), 0);
    }

    /**
     * Replaced in onCreate by the path that CommonUtil.getFilesDirPath returns for the same
     * directory name.
     */
    private String cacheFilePath = AppConstants.cacheFileDir;

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        Intent intent = getIntent();
        // The "text" extra is used as the circle id sent as snsId, and "token" is sent with the
        // post.
        mCircleId = intent.getStringExtra("text");
        mToken = intent.getStringExtra("token");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_letter);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(-1);
        }

        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // Asks for the keyboard on the content field as soon as the screen is built.
        imm.showSoftInput(mEt_content, InputMethodManager.SHOW_FORCED);
        setCommonBackListener(mIv_back);

        mBt_commit.setVisibility(View.VISIBLE);
        mBt_commit.setText(getText(R.string.publish_letter2));
        mTv_headTitle.setText(getText(R.string.publish_letter_title));

        // Restores a saved draft and puts the cursor after the last character so typing continues
        // at the end.
        String title = SpHelper.getStringLogged(this, "title");
        if (title != null && title.length() > 0) {
            mEt_title.setText(title);
            mEt_title.setSelection(title.length());
        }
        String content = SpHelper.getStringLogged(this, "content");
        if (content != null && content.length() > 0) {
            mEt_content.setText(content);
            mEt_content.setSelection(content.length());
        }

        cacheFilePath = CommonUtil.getFilesDirPath(this, AppConstants.cacheFileDir);

    }

    /**
     * Set to true only when the server accepts the post; it keeps onDestroy from saving the text
     * again as a draft.
     */
    private boolean ispublish = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only non-empty fields are written, so an empty field leaves any value stored earlier as
        // it was.
        if (!ispublish) {
            SharedPreferences sp = getSharedPreferences("heaven_framework.db",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            String title = mEt_title.getText().toString();
            if (title != null && title.length() > 0) {
                edit.putString("title", title).commit();
            }
            String content = mEt_content.getText().toString();
            if (content != null && content.length() > 0) {
                edit.putString("content", content).commit();
            }
        }
        // Frees every bitmap decoded for the previews when the screen goes away.
        for (Bitmap bitmap : bitmapList) {
            bitmap.recycle();
        }
    }

    // 发布帖子，有图片时先上传图片
    public void publishLetter(View view) {
        // Checks run in this order: either field empty, then a title over 200 characters, then
        // content over zishu. For example, a 201-character title is rejected before the content
        // length is looked at.
        final String title = mEt_title.getText().toString();
        final String content = mEt_content.getText().toString();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            showToast(R.string.prompt_title_or_content_not_null);
            return;
        } else if (title.length() > 200) {
            showToast(R.string.publish_letter_titlemax_word);
            return;
        } else if (content.length() > zishu) {
            showToast(R.string.publish_letter_maxletter_word);
            return;
        }

        // With photos, the post is sent only after the upload returns their ids; without photos it
        // is sent at once.
        if (mFilesMap != null && mFilesMap.size() > 0) {
            DialogHelper.showCancellableProgressDialog(this, "", "正在请求网络，请稍候!", this);
            HttpUtil.uploadFileMap(mFilesMap, this, new SimpleResponseListener(mToaster) {

                @Override
                public void onErrorResponse(String error, RequestError e) {
                    DialogHelper.dismissProgressDialog();
                    super.onErrorResponse(error, e);
                }

                @Override
                public void onResponse(String mReult, String bean) {
                    DialogHelper.dismissProgressDialog();
                    // The upload reply carries one entry per stored photo. An empty or missing
                    // list shows the server message and stops, so no post is sent.
                    UploadFileResultInfoTwo info = new JsonParser(bean).parse(UploadFileResultInfoTwo.class);
                    List<UploadFileResultInfoTwo.UploadResponseData> list = info.getUploadResponseData();
                    if (list != null && list.size() > 0)
                        doPublishLetter(title, content, list);
                    else
                        ToastHelper2.showString(AddLetterActivity.this, "发表帖子失败，原因：上传图片，" + info.getMessage());
                }

            });
        } else {
            doPublishLetter(title, content, null);
        }
    }

    /**
     * Handles the publish reply. On success it marks the post as published, clears the stored
     * draft, broadcasts a refresh, closes the screen and shows the reward toast. Status 400 shows
     * the server message; any other non-ok status takes no branch here.
     */
    private HttpUtil.ResultCallback mPublishLetterCallback = new SimpleResponseListener(mToaster) {

        @Override
        public void onErrorResponse(String error, RequestError e) {
            DialogHelper.dismissProgressDialog();
            super.onErrorResponse(error, e);
        }

        @Override
        public void onResponse(String mReult, String bean) {
            DialogHelper.dismissProgressDialog();
            ResultInfo info = new JsonParser(bean).parse(ResultInfo.class);
            if (info.isResponseOk()) {
                ispublish = true;
                // setPackage limits delivery of this broadcast to receivers inside the named
                // package.
                sendBroadcast(new Intent("com.minovio.health.CircleDetailFragment_refresh").setPackage("com.minovio.health"));
                SharedPreferences sp = getSharedPreferences("heaven_framework.db",
                        Context.MODE_PRIVATE);
                // Removing the draft keys means the next opening starts empty; ispublish, set
                // above, stops onDestroy from writing them back.
                sp.edit().remove("title").remove("content").commit();
                AddLetterActivity.this.finish();
                AddLetterActivity.this.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                showSuccessDialog();
                try {
                    for (Bitmap bitmap : bitmapList) {
                        bitmap.recycle();
                    }
                    // Clearing the list after recycling means the loop in onDestroy then finds
                    // nothing left to recycle.
                    bitmapList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (info.getStatus() == 400) {
                ToastHelper2.showString(AddLetterActivity.this, "发帖失败，" + info.getMessage());
                return;
            }


        }
    };

    private void doPublishLetter(String title, String content,
                                 List<UploadFileResultInfoTwo.UploadResponseData> list) {
        RequestParams params = new RequestParams()
                .put("content", content)
                .put("snsId", mCircleId).put("token", mToken)
                .put("postSubject", title);
        // A babeState of "1" or null sends the gestation value through putObject, and "2" sends
        // the baby age through put. Any other value sends no gestationalAge at all.
        String babeState = (String) ConfigCache.getObject("key_babe_state");
        if (babeState != null) {
            if (babeState.equals("1")) {
                params.putObject("gestationalAge", CommonUtil.getmUserGestation());
            } else if (babeState.equals("2")) {
                params.put("gestationalAge", CommonUtil.getUserBabiAge());
            }
        } else {
            params.putObject("gestationalAge", CommonUtil.getmUserGestation());
        }
        // Photo ids are indexed in the order the server returned them. For example, two uploads
        // give postImages[0].photoId and postImages[1].photoId.
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                UploadFileResultInfoTwo.UploadResponseData bean = list.get(i);
                params.put("postImages[" + i + "].photoId", bean.getPhotoId());
            }
        }
        postRequest(ApiUrls.PUBLISH_POST_URL, params, mPublishLetterCallback);

    }

    /**
     * Holds every decoded bitmap so that onDestroy and the success path can recycle them.
     */
    private List<Bitmap> bitmapList = new ArrayList<Bitmap>();

    /**
     * 添加图片
     */
    public void addImage(View view) {
        // Stops at nine images, which is the number of preview slots.
        if (mAddImageCount >= photoLimit) {
            showToast(R.string.prompt_only_support_9_image);
            return;
        }
        if (mFilesMap == null)
            mFilesMap = new HashMap<String, File>();

        closeKeyboard();
        // The two options match positions 0 (camera) and 1 (album), which onItemClick handles.
        CommonUtil.alertShow6(this, "图片选择", new String[]{"打开照相机", "手机图库"});

    }

    private final ImageGetter mImageGetter = new ImageGetter(this) {

        @Override
        protected void onGetImageSuccess(Bitmap bm, String absolutePath) {
            // The count is raised before getCurrentImageView is called, so the first image goes to
            // slot 1. For example, a count of 0 becomes 1, which selects mImageView1 and the key
            // "files1".
            if (bm != null && absolutePath != null) {
                bitmapList.add(bm);
                listUrl.add("file://" + absolutePath);
                mAddImageCount++;

                final ImageView imageView = getCurrentImageView();
                if (imageView != null) {
                    if (imageView.getVisibility() != View.VISIBLE)
                        imageView.setVisibility(View.VISIBLE);
                    CommonUtil.loadLocalImgByImageLoad("file://", absolutePath, imageView);
                    File file = CommonUtil.compressPicture(cacheFilePath, bm, absolutePath);
                    mFilesMap.put("files" + mAddImageCount, file);
                    // After the ninth slot is filled, the add button is hidden so no tenth pick
                    // can start.
                    if (imageView.getId() == mImageView9.getId()) {
                        mBt_add_image.setVisibility(View.GONE);
                    }
                    // Captures this image's position for its click handler. For example, the third
                    // image opens listUrl.get(2) in the zoom dialog.
                    final int imageIndex = mAddImageCount;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (imageIndex - 1 >= 0) {
                                PinchImageDialogFragment.newInstance(AddLetterActivity.this, imageIndex, listUrl.get(imageIndex - 1)).showDialog();
                            }
                        }
                    });
                }
            }
            // Runs even when the bitmap or path is null, so any progress dialog is always
            // dismissed.
            DialogHelper.dismissProgressDialog();
        }

        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String path, int error) {

        }

    };

    private ArrayList<String> listUrl = new ArrayList<String>();

    /**
     * Maps a count of 1 to 9 to its ImageView; 0 or any value above 9 gives null, and the caller
     * then skips the preview.
     */
    private ImageView getCurrentImageView() {
        ImageView mCurrentImageView = null;
        switch (mAddImageCount) {
            case 1:
                mCurrentImageView = mImageView1;
                break;
            case 2:
                mCurrentImageView = mImageView2;
                break;
            case 3:
                mCurrentImageView = mImageView3;
                break;
            case 4:
                mCurrentImageView = mImageView4;
                break;
            case 5:
                mCurrentImageView = mImageView5;
                break;
            case 6:
                mCurrentImageView = mImageView6;
                break;
            case 7:
                mCurrentImageView = mImageView7;
                break;
            case 8:
                mCurrentImageView = mImageView8;
                break;
            case 9:
                mCurrentImageView = mImageView9;
                break;
        }
        return mCurrentImageView;
    }

    @Override
    public void onItemClick(Object item, int position) {
        // The camera needs camera and storage permissions, while the album needs only read access.
        // A denial shows a dialog that leads to the permission settings page.
        if (position == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                PermissionManager.getInstance().requestPermissions(this, perms, new PermissionCallback() {
                    @Override
                    public void onDenied(String permission) {
                        DialogHelper.showPermissionDialog(AddLetterActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                    }

                    @Override
                    public void onGranted() {
                        mImageGetter.takePicture();
                    }
                });
            } else {
                mImageGetter.takePicture();
            }
        } else if (position == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
                PermissionManager.getInstance().requestPermissions(this, perms, new PermissionCallback() {
                    @Override
                    public void onDenied(String permission) {
                        DialogHelper.showPermissionDialog(AddLetterActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                    }

                    @Override
                    public void onGranted() {
                        // The current count and the limit are passed so that the album picker can
                        // hold the total to nine.
                        mImageGetter.openAlbum(mAddImageCount, photoLimit);
                    }
                });
            } else {
                mImageGetter.openAlbum(mAddImageCount, photoLimit);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result is how ImageGetter receives the photo taken or picked. Without it,
        // onGetImageSuccess would never be called.
        mImageGetter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a reward toast for the post. It returns without showing anything when no JifenRule is
     * stored or the rule has no SENDPOST entry.
     */
    private void showSuccessDialog() {
        final View toasView = View.inflate(this, R.layout.toaster_show, null);
        TextView showTitleTv = (TextView) toasView.findViewById(R.id.tv_showTitle);
        showTitleTv.setText("帖子发布成功");
        TextView showScoreTv = (TextView) toasView.findViewById(R.id.tv_showScore);
        TextView showMoneyTv = (TextView) toasView.findViewById(R.id.tv_showMoney);
        JifenRule mJifenRule = SpHelper.getObjectByClass(this, JifenRule.class);
        if (mJifenRule == null || mJifenRule.data == null)
            return;
        JifenRule.JifenRuleData.DataValue data = mJifenRule.data.getSENDPOST();
        if (data == null)
            return;
        // The same format resource, siginExperienceTv, is used for both the experience line and
        // the score line.
        showScoreTv.setText(String.format(getResources().getString(R.string.siginExperienceTv), data.experience));
        showMoneyTv.setText(String.format(getResources().getString(R.string.siginExperienceTv), data.score));
        ToastUtil.showToast(toasView, 1);
    }

    @Override
    public void onDismiss(Object dialog) {

    }
}
