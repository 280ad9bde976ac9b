/*
 * Runs the screen for replying to a post: the user types text, can attach up to nine images from
 * the camera or gallery, and sends. Intent extras read in onPreCreate fix the post, the referenced
 * reply and the floor. The image dialog's choice comes back to onItemClick, which by API level
 * opens either the system camera or photo picker (request codes 100 and 101) or PictureSelector
 * (188), and onActivityResult adds each returned file to imageFiles, imagePaths and the preview
 * strip. Sending uploads any images first, then posts the reply with the returned photo ids; on
 * success a local comment object goes back to the caller as JSON. Unsent text is saved to shared
 * preferences in onDestroy under "replycontent" and read back under that key in onCreate.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.LetterCommentResult;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.utils.UiUtils;

import app.binding.LetterReplyBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import network.RequestError;

import app.request.RequestParams;

import permission.PermissionCallback;
import permission.PermissionManager;

import json.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;

/**
 * Acts as the item listener for the camera/gallery choice dialog and as the dismiss listener
 * passed to the progress dialog in publishLetter.
 */
public class LetterReplyActivity extends BaseActivity2 implements OnItemClickListener2,OnDismissListener {

	/**
	 * Fetched in onCreate; closeKeyboard needs it set before any image button tap.
	 */
	private InputMethodManager inputMethodManager4;
    private LetterCommentResult.LetterCommentData commentData ;
    /**
     * token, refId, postId and posterName come from intent extras in onPreCreate; babyState comes
     * from ConfigCache and decides which gestationalAge value is sent and stored.
     */
    private String token ,refId ,postId,babyState, posterName;
    /**
     * Stays null until the image button is tapped or the activity is recreated; publishLetter
     * treats null the same as an empty list.
     */
    private ArrayList<File> imageFiles;
    /**
     * 0 means the reply targets the post itself; any other value adds refId to the request and
     * puts the floor number in the hint.
     */
    private int floor = 0;
    /**
     * Set only after a successful post, so onDestroy knows not to save the text as a draft.
     */
    private boolean replyPosted = false;
    /**
     * Both counters go up together for each added image and down together in removeImage;
     * imageCount drives the nine-image check and maxSelectNum(9 - imageCount).
     */
    private int imageCount = 0,selectedImageCount = 0;
    /**
     * One label per added file, holding imageCount at the time it was added; sent with imageFiles
     * to the upload call.
     */
    private ArrayList<String> imagePaths;
    /**
     * Replaced by the upload response in publishLetter, then read in replyCallback to rebuild the
     * image list of the local comment.
     */
    private List<UploadFileResultInfoTwo.UploadResponseData> uploadResults = new ArrayList<>();
    /**
     * Recycled and cleared after a successful post and recycled again in onDestroy.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Shared by every submitReply call, with or without images.
     */
    private HttpUtil.ResultCallback replyCallback = new SimpleResponseListener() {
        @Override
        public void onErrorResponse(String data, RequestError error) {
            super.onErrorResponse(data, error);
            ToastUtil.showString(LetterReplyActivity.this,"回复失败,上传内容失败!");
            DialogUtil.dismissProgressDialog();
        }
        @Override
        public void onResponse(String tag, String response) {
            // Dismissed first so the progress dialog closes whatever the parsed result is; a
            // non-OK result leaves the screen open with the text intact.
            DialogUtil.dismissProgressDialog();
            JsonParser jsonParser =new JsonParser(response);
            ResultInfo result =jsonParser.parse(ResultInfo.class);
            if (result.isResponseOk()) {
                // The package restriction keeps this refresh broadcast inside the app.
                Intent intent = new Intent("action_refresh_fragment");
                intent.setPackage("com.minovio.health");
                sendBroadcast(intent);
                // The draft is dropped with a synchronous commit, so onCreate finds no saved text
                // for the next reply.
                getSharedPreferences("heaven_framework.db", Activity.MODE_PRIVATE).edit().remove("replycontent").commit();
                // Built to mirror the submitted reply, so the caller receives the new comment in
                // the result intent.
                commentData = new LetterCommentResult.LetterCommentData();
                if(!uploadResults.isEmpty()){
                    List<LetterCommentResult.ImageData> imageDataList =new ArrayList<>();
                    // Each upload result becomes one ImageData in the server's order; with no
                    // images imageData stays unset.
                    for(int i=0;i<uploadResults.size();i++){
                        LetterCommentResult.ImageData imageData = new LetterCommentResult.ImageData();
                        imageData.setImageName(uploadResults.get(i).getAttachmentName());
                        imageData.setImageUrl(uploadResults.get(i).getUrl());
                        imageData.setMiniImageUrl(uploadResults.get(i).getMiniUrl());
                        imageDataList.add(imageData);
                    }
                    commentData.setImageData(imageDataList);
                }
                // Same mapping as in submitReply: "1" stores the gestation number as text, "2" the
                // baby age, "3" an empty string; any other value leaves gestationalAge unset.
                if (babyState!=null){
                    switch (babyState) {
                        case "1"://待产
                            commentData.setGestationalAge(""+CommonUtil.getmUserGestation());
                            break;
                        case "2"://已育
                            commentData.setGestationalAge(CommonUtil.getUserBabiAge());
                            break;
                        case "3"://备孕
                            commentData.setGestationalAge("");
                            break;
                    }
                }
                commentData.setAnswerContent(binding.etContent.getText().toString());
                MothersResultInfo mothersResultInfo =CommonUtil.getUserInfo();
                // Without cached user info the photo, date, name and id fields stay unset.
                if (mothersResultInfo!=null){
                    commentData.setAnswerPhotoUrl(mothersResultInfo.getMothersData().getPhoto());
                    commentData.setAnswerDate(CommonUtil.getCurrentDate("yyyy-MM-dd HH:mm"));
                    commentData.setAnswererName(mothersResultInfo.getMothersData().getNickName());
                    commentData.setAnswererId(mothersResultInfo.getMothersData().getMotherId());
                }
                // A new reply starts with zero supports and an empty level name.
                commentData.setSupportCount(0);
                commentData.setLevelName("");

                // Reusing the launching intent returns the caller's own extras along with
                // "result".
                Intent resultIntent=getIntent();
                resultIntent.putExtra("result", MinoVioApplication.getInstance().getGson().toJson(commentData));
                LetterReplyActivity.this.setResult(Activity.RESULT_OK,resultIntent);
                // Set before finish so the onDestroy that follows skips saving a draft.
                replyPosted = true;
                LetterReplyActivity.this.finish();
                // Shown after finish; the reward toast is built from cached point rules, not from
                // the server response.
                showSuccessDialog();
                overridePendingTransition(R.anim.push_bottom_in,R.anim.push_bottom_out);
                // Guarded so a recycle failure cannot escape the network callback.
                try{
                    for(Bitmap bitmap : bitmaps){
                        bitmap.recycle();
                    }
                    bitmaps.clear();
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    };

	private void closeKeyboard()
    {
        inputMethodManager4.hideSoftInputFromWindow(binding.etContent.getWindowToken(), 0);
    }

    /**
     * Wires the two buttons; the send button goes straight to publishLetter.
     */
    private void findViews() {
        binding.ivSelectImage.setOnClickListener(v -> {
            // Either counter reaching 9 blocks the dialog, e.g. with nine images attached the
            // toast shows and no picker opens.
            if(imageCount>=9 || (imageFiles!=null&&imageFiles.size()>=9)){
                showToast(R.string.prompt_only_support_9_image);
            } else{
                // The lists are created here because addImageFile appends to them without null
                // checks.
                if(imageFiles==null){
                    imageFiles=new ArrayList<File>();
                }
                if(imagePaths==null){
                    imagePaths = new ArrayList<String>();
                }
                closeKeyboard();
                // onItemClick treats position 0 as the camera and 1 as the gallery, matching this
                // option order.
                CommonUtil.alertShow6(this, "图片选择",new String[] { "打开照相机", "手机图库" });
            }
        });
        binding.btSend.setOnClickListener(v -> publishLetter(v));

    }
    /**
     * Called only on Android 13 and later, after camera and media permissions are granted; it also
     * needs all-files access.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void openSystemCamera(){
        //判断上是否有管理所有文件 权限是否赋予
        if(!Environment.isExternalStorageManager()){
            DialogUtil.createConfirmDialog(this,"我们需要您授权我们访问您的相机权限？","取消","授权",which -> {
                // Button 2 opens the system all-files access page; request code 102 has no branch
                // in onActivityResult, so the user taps the image button again after returning.
                if (which == 2) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:com.minovio.health"));
                    startActivityForResult(intent, 102);
                }
            }).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //启动系统相机
        // getImageUri also stores the target path in cameraImagePath, which the code-100 result
        // reads.
        Uri uri = getImageUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 100);
    }
    /**
     * Android 13 and later use the system photo picker, older versions ACTION_PICK; both report
     * back under the given request code.
     */
    private void openSystemImageChooser(int requestCode){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            startActivityForResult(intent,requestCode);
        } else{
            Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
            openAlbumIntent.setType("image/*");
            startActivityForResult(openAlbumIntent, requestCode);
        }
    }
	/**
	 * Callers increment imageCount first, so the first image gets the label "1"; the thumbnail
	 * added to llShowPic calls removeImage when removed.
	 */
	private void addImageFile(String sdcardTempFile) {
        File imgFile = new File(sdcardTempFile);
        imageFiles.add(imgFile);
        imagePaths.add(imageCount+"");
		UiUtils.addImageToGallery(binding.llShowPic, sdcardTempFile, this, imgFile.getAbsolutePath(), (v, position) -> removeImage(v, position),selectedImageCount);
	}

    /**
     * Shows the custom toast only when cached point rules hold a COMMENTPOST entry; experience and
     * score both use the same format string.
     */
    private void showSuccessDialog(){
        View view = View.inflate(this,R.layout.toaster_show,null);
        TextView textMoreFunc = view.findViewById(R.id.tv_showTitle);
        textMoreFunc.setText("帖子回复成功");
        TextView moneyTv= view.findViewById(R.id.tv_showScore);
        JifenRule rule = SpHelper.getObjectByClass(LetterReplyActivity.this,JifenRule.class);
        if(rule!=null && rule.data!=null) {
            JifenRule.JifenRuleData.DataValue dataValue = rule.data.getCOMMENTPOST();
            if(dataValue!=null) {
                moneyTv.setText(String.format(getResources().getString(R.string.siginExperienceTv), dataValue.experience));
                TextView  integralTv= view.findViewById(R.id.tv_showMoney);
                integralTv.setText(String.format(getResources().getString(R.string.siginExperienceTv), dataValue.score));
                ToastUtil.showToast(view,0);
            }
        }
    }

    /**
     * Posts the reply form; imageUrlList carries the upload results, whose photo ids are attached.
     */
    private void submitReply(String content, List<UploadFileResultInfoTwo.UploadResponseData> imageUrlList) {
        RequestParams createLetterParam = new RequestParams()
                .put("answerContent", content)
                .put("token", token)
                .put("postId",postId);
        if (babyState!=null){
            switch (babyState) {
                case "1"://待产
                    // Gestation is sent as a number here but as a string for the baby-age and
                    // empty cases.
                    createLetterParam.putNumber("gestationalAge", CommonUtil.getmUserGestation());
                    break;
                case "2"://已育
                    createLetterParam.put("gestationalAge", CommonUtil.getUserBabiAge());
                    break;
                case "3"://备孕
                    createLetterParam.put("gestationalAge", "");
                    break;
            }
        }
        // refId is added only when replying to a floor, matching the hint chosen in onCreate.
        if (floor != 0) {
            createLetterParam.put("refId", refId);
        }
        if(imageUrlList!=null&&imageUrlList.size()>0){
            int photoCount = imageUrlList.size();
            // Keys are indexed from 0, e.g. two images give commentImages[0].photoId and
            // commentImages[1].photoId.
            for (int i = 0; i < photoCount; i++) {
                UploadFileResultInfoTwo.UploadResponseData imageData = imageUrlList.get(i);
                createLetterParam.put("commentImages[" + i + "].photoId", imageData.getPhotoId());
            }
        }
        // The outcome goes to replyCallback, which dismisses the progress dialog on both paths.
        postRequest(ApiUrls.LETTER_REPLY, createLetterParam, replyCallback);
    }
	/**
	 * The thumbnail view's tag holds the file path; the first file with that absolute path is
	 * removed from imageFiles.
	 */
	private void removeImage(View view, int position) {
        try {
            String path = (String) view.getTag();
            ArrayList<File> removeFile = new ArrayList<File>();
            for (int i = 0; i < imageFiles.size(); i++) {
                if (TextUtils.equals(path, imageFiles.get(i).getAbsolutePath())) {
                    removeFile.add(imageFiles.get(i));
                    break;
                }
            }
            imageFiles.removeAll(removeFile);
            // Drops the last label, not one tied to the removed file, so imagePaths shrinks by one
            // per removal.
            imagePaths.remove(imagePaths.get(imagePaths.size()-1));
            ToastUtil.showString(this, "删除了一张图片");
            imageCount--;
            selectedImageCount--;
        } catch (Exception e){
            e.printStackTrace();
        }
	}

    /**
     * Taps on the root layout cancel with result code 1 and close; taps on the reply frame itself
     * are ignored so the frame stays open.
     */
    private void onBottomClick(View v) {
        if (v.getId() != R.id.ll_reply_frame) {
            setResult(1);
            finish();
            overridePendingTransition(R.anim.push_bottom_in,R.anim.push_bottom_out);
        }
    }
    /**
     * Set on both the root and the reply frame in onCreate; the frame's own listener stops its
     * taps from closing the screen.
     */
    private View.OnClickListener onClickListener = v -> onBottomClick(v);


    private LetterReplyBinding binding;
    public Uri getImageUri() {
        Uri uri;
        // The photo goes in the Pictures folder of external storage, named by the current time in
        // milliseconds plus ".jpg".
        File cameraDir =new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),System.currentTimeMillis()+".jpg");
        // Creates the Pictures folder if it is missing so the camera has somewhere to write.
        if(!cameraDir.getParentFile().exists()){
            cameraDir.getParentFile().mkdirs();
        }
        //获取文件的描述Uri,Content://media/external/image/media/32
        cameraImagePath=cameraDir.getPath();
        // Before Android 7.0 a file Uri is passed; from 7.0 a MediaStore row with the DATA path is
        // inserted and its content Uri is given to the camera.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 7.0以下最终还是使用的Uri的file方法
            uri = Uri.fromFile(cameraDir);
        } else {
            ContentValues contentValues=new ContentValues(1);// 将图片的信息放入Content中,首先存入path
            contentValues.put(MediaStore.Images.Media.DATA,cameraImagePath);
            uri =getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues);

        }

        return uri;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the PictureSelector result code used by every PictureSelector call in
        // onItemClick.
        if(requestCode==188){

            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size()>0) {
                    if (binding.llShowPic.getVisibility() == View.GONE) {
                        binding.llShowPic.setVisibility(View.VISIBLE);
                    }

                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        // Counts go up before addImageFile so the image's label reflects its new
                        // count.
                        selectedImageCount ++;
                        imageCount++;
                        String path = media.getPath();
                        // 压缩过的图片
                        if(media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
                            path = media.getCompressPath();
                        }
                        addImageFile(path);
                    }
                }
            }
        } else if(requestCode==100){


            if (resultCode== Activity.RESULT_OK) {
                if(binding.llShowPic.getVisibility()==View.GONE)
                    binding.llShowPic.setVisibility(View.VISIBLE);
                selectedImageCount ++;
                imageCount++;

                addImageFile(cameraImagePath);
            }

        }else if (requestCode == 101) {
            // Only results carrying ClipData with at least one item are processed; items without a
            // Uri are skipped.
            if (resultCode == Activity.RESULT_OK&&data.getClipData()!=null&&data.getClipData().getItemCount()>0) {
                ArrayList<Uri> selectUris = new ArrayList<>();
                String[] filed = { MediaStore.Images.Media.DATA };
                String imagePath;
                for(int i=0;i<data.getClipData().getItemCount();i++){
                    ClipData.Item item  = data.getClipData().getItemAt(i);
                    if(item.getUri()!=null)
                        selectUris.add(item.getUri());
                }

                if(binding.llShowPic.getVisibility()==View.GONE)
                    binding.llShowPic.setVisibility(View.VISIBLE);
                for (int i=0;i<selectUris.size();i++) {


                    // The DATA column of each content Uri gives the file path; a Uri with no row
                    // adds nothing.
                    Cursor cursor = getContentResolver().query(selectUris.get(i), filed, null, null, null);
                    try {
                     if (cursor != null && cursor.moveToFirst()) {
                         int index = cursor.getColumnIndex(filed[0]);
                         imagePath = cursor.getString(index);
                         File file = new File(imagePath);
                         selectedImageCount ++;//多选 实际选取的不一定是最大数量
                         imageCount++;
                         addImageFile(imagePath);
                    }
                    } finally {
                        // The cursor is closed in finally even if reading the path throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // After recreation the camera path is restored and the lists rebuilt so a pending camera
        // result can be added.
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
            // The lists are made when the image button is tapped; the photo result needs them here.
            imageFiles = new ArrayList<File>();
            imagePaths = new ArrayList<String>();
        }
        binding = LetterReplyBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Restores text kept by onDestroy when a previous reply was not sent.
        String replyContent = SpHelper.getStringLogged(this,"replycontent");
        findViews();
        if(replyContent!=null&&replyContent.trim().length()>0){
            binding.etContent.setText(replyContent);
            binding.etContent.setSelection(replyContent.length());
        }
        String replyWealth = "回复楼主";
        // Uses floor and posterName set in onPreCreate, e.g. floor 3 gives the reply text, 3, the
        // floor text, a space and the poster's name.
        if(floor != 0){
            replyWealth = ""+getText(R.string.reply)+floor+getText(R.string.floor)+" "+posterName;
        }
        binding.etContent.setHint(replyWealth);
        binding.etContent.requestFocus();
        if (inputMethodManager4 == null) {
            inputMethodManager4 = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        }
        // Flag 2 is InputMethodManager.SHOW_FORCED, so the keyboard opens with the screen.
        inputMethodManager4.showSoftInput(binding.etContent, 2);
        binding.rootLayout.setOnClickListener(onClickListener);
        binding.llReplyFrame.setOnClickListener(onClickListener);
	}

	@Override
	@SuppressLint("CommitPrefEdits")
	protected void onDestroy() {
		super.onDestroy();
        // Unless the reply was posted, the current text is saved, including after a cancel via
        // onBottomClick.
        if(!replyPosted){
            String content = binding.etContent.getText().toString();
            getSharedPreferences("heaven_framework.db", Activity.MODE_PRIVATE).edit().putString("replycontent", content).commit();
        }
        for (Bitmap bitmap : bitmaps){
            bitmap.recycle();
        }
	}

    /**
     * Checked only on Android 13 and later before opening the system camera.
     */
    private String[] cameraPermissions ={Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
    /**
     * Saved in onSaveInstanceState and restored in onCreate.
     */
    private String cameraImagePath = null;
	@Override
	public void onItemClick(Object item, int position) {
		// Position 0 chooses the camera, 1 the gallery.
		if (position == 0) {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                // Above S_V2 means Android 13 and later, where the system camera and photo picker
                // are used.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2){
                    List<String> permissionList= new ArrayList<>();
                    for (String permission : cameraPermissions) {
                        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                            permissionList.add(permission);
                        }
                    }
                    if (permissionList.isEmpty()) {
                        openSystemCamera();
                    } else{
                        DialogUtil.createConfirmDialog(this,"摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限",
                                "拒绝","授权", v->{
                                    if(v==2){
                                        // Request code 100 maps to the camera branch in
                                        // onRequestPermissionsResult, which opens the camera once
                                        // all are granted.
                                        ActivityCompat.requestPermissions(this, permissionList.toArray(new String[1]),100);
                                    }
                                }).show();
                    }

                } else {
                    // Below Android 13 PermissionManager asks for camera and storage access, then
                    // PictureSelector's camera returns under code 188.
                    PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            PictureSelector.create(LetterReplyActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .compress(true)
                                    .imageSpanCount(3)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .maxSelectNum(9 - imageCount)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .minimumCompressSize(100)
                                    .previewEggs(true)
                                    .forResult(188);
                            } //无法使用摄像头
                        @Override
                        public void onDenied(String deniedPermission) {
                            DialogUtil.showPermissionDeniedDialog(LetterReplyActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                        }
                    });
                }
            } else {
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .imageSpanCount(3)
                        .previewImage(true)
                        .isCamera(true)
                        .maxSelectNum(9 - imageCount)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .minimumCompressSize(100)
                        .previewEggs(true)
                        .forResult(188);
            }
		} else if (position == 1) {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2){
                    if(checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)!= PackageManager.PERMISSION_GRANTED) {
                        ArrayList<String> perList = new ArrayList<>();
                        perList.add(Manifest.permission.READ_MEDIA_IMAGES);
                        // Request code 101 maps to the gallery branch in
                        // onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(this,perList.toArray(new String[1]),101);
                    } else{
                        openSystemImageChooser(101);
                    }

                } else {
                    // Below Android 13 storage read permission gates PictureSelector's gallery,
                    // also returning under code 188.
                    PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            PictureSelector.create(LetterReplyActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .compress(true)
                                    .imageSpanCount(3)
                                    .previewImage(true)
                                    .maxSelectNum(9 - imageCount)
                                    .isCamera(true)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .minimumCompressSize(100)
                                    .previewEggs(true)
                                    .forResult(188);
                        }

                        @Override
                        public void onDenied(String deniedPermission) {
                            DialogUtil.showPermissionDeniedDialog(LetterReplyActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                        }
                    });
                }
            } else {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .imageSpanCount(3)
                        .previewImage(true)
                        .isCamera(true)
                        .maxSelectNum(9 - imageCount)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .minimumCompressSize(100)
                        .previewEggs(true)
                        .forResult(188);
            }

		}
	}


	/**
	 * onCreate reads floor and posterName for the hint, so these must be set before it.
	 */
	@Override
	protected void onPreCreate(Bundle savedInstanceState) {
		super.onPreCreate(savedInstanceState);
        floor = getIntent().getIntExtra("floor",0);
        refId = getIntent().getStringExtra("ref");
        postId = getIntent().getStringExtra("post_id");
        token = getIntent().getStringExtra("token");
        posterName = getIntent().getStringExtra("poster_name");
        // babyState is read from ConfigCache as a String and may be null, in which case no
        // gestationalAge is sent.
        babyState= (String) ConfigCache.getObject("key_babe_state");
	}

	/**
	 * The progress dialog's dismissal needs no handling here.
	 */
	@Override
	public void onDismiss(Object dialog) {
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On Android 13 and later the codes are handled here; older versions go through
        // PermissionManager's callbacks.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2){
            if(requestCode==101){
                List<String> failurePermissions = new ArrayList<>();
                // Any single denial blocks the action and shows a toast.
                for (int i=0;i<grantResults.length;i++){
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                        failurePermissions.add(permissions[i]);
                    }
                }
                if (failurePermissions.isEmpty()){
                    openSystemImageChooser(101);
                } else {
                    Toast.makeText(this,"您已拒绝授权",Toast.LENGTH_SHORT).show();
                }
            } else if(requestCode==100){
                List<String> failurePermissions = new ArrayList<>();
                for (int i=0;i<grantResults.length;i++){
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                        failurePermissions.add(permissions[i]);
                    }
                }
                if (failurePermissions.isEmpty()){
                    openSystemCamera();
                } else{
                    Toast.makeText(this,"您已拒绝授权",Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            PermissionManager.getInstance().onRequestPermissionsResult(permissions,grantResults);
        }
    }

    /**
     * Checks run in order: empty text, more than 1000 characters, more than nine images; the first
     * failure shows a toast and stops.
     */
    public void publishLetter (View view){//发表回复

        final String content = binding.etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.prompt_reply_content_not_null);//请输入响应内容
            return;
        }
        if (content.length() > 1000){
            ToastUtil.showString(this,"您输入的字数不能超过1000个!");
            return;
        }
        if(imageFiles!=null&&imageFiles.size()>9){
            ToastUtil.showString(this,"最多只能上传9张图哒！");
            return;
        }
        // Without images the reply is posted at once and no progress dialog is shown.
        if (imageFiles==null || imageFiles.isEmpty()){
            submitReply(content,null);
        } else{
            DialogUtil.showProgressDialog(this,"","正在提交数据，请稍候哒!",this);
            // imageFiles and their labels are uploaded together; the parsed results feed
            // submitReply.
            HttpUtil.uploadImagesAlt(imageFiles, imagePaths, this, new SimpleResponseListener(toaster) {
                @Override
                public void onErrorResponse(String data, RequestError error) {
                    super.onErrorResponse(data, error);
                    ToastUtil.showString(LetterReplyActivity.this,"回复失败,上传图片失败!");
                    DialogUtil.dismissProgressDialog();
                }
                @Override
                public void onResponse(String tag, String response) {
                    JsonParser parser=new JsonParser(response);
                    UploadFileResultInfoTwo resultInfo= parser.parse(UploadFileResultInfoTwo.class);
                    uploadResults = resultInfo.getUploadResponseData();
                    // An empty or missing upload result is treated as failure and no reply is
                    // posted.
                    if (uploadResults!=null && uploadResults.size()>0){
                        submitReply(content,uploadResults);
                    } else {
                        ToastUtil.showString(LetterReplyActivity.this,"回复失败,上传图片失败!");
                        DialogUtil.dismissProgressDialog();
                    }

                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path across recreation for the code-100 result.
        outState.putString("cameraImagePath", cameraImagePath);
    }
}
