/*
 * Shows a cropped image file and, on confirmation, uploads it and then registers the uploaded
 * attachment as a photo. initWeight builds the file from the path and name extras and displays it.
 * The confirm button runs two chained requests: HttpUtil.uploadImage, then a SAVE_PHOTO post
 * carrying the first returned attachment id. Both outcomes go through the shared msg and the
 * overridden handler: what 1 deletes the crop's folder and finishes, and what 2 sets result 16 and
 * finishes.
 */
package com.minovio.health.widget.basetools.scissors;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.minovio.health.R;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.FileUtils;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.SafeHandler;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;
import json.JsonParser;
import network.RequestError;
import app.request.RequestParams;

import java.io.File;
import java.util.List;

public class CropResultActivity extends FinalActivity {

    ImageView resultView;

    private String filePath;
    private String fileName;
    private File croppedFile;

    /**
     * A single Message is reused for both actions; its what field is set just before each
     * sendAtTime call.
     */
    private Message msg = new Message();

    @Override
    public void initWeight() {
        resultView = (ImageView) findViewById(R.id.result_image);

        if (getIntent().getExtras() != null) {
            filePath = getIntent().getExtras().getString(getString(R.string.scissorsCropPath));
            fileName = getIntent().getExtras().getString(getString(R.string.scissorsCropName));
            // croppedFile is only assigned when extras are present, and the upload branch checks
            // it for null.
            croppedFile = new File(filePath, fileName);
            Bundle bundle = new Bundle();
            bundle.putBoolean(getString(R.string.isShowDialog), false);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .displayer(new FadeInBitmapDisplayer(100))
                    .build();
            // Caching is turned off in memory and on disk, so the image is read from the freshly
            // written file each time instead of from a stale copy.
            ImageLoader.getInstance().displayImage("file:" + File.separator + croppedFile.getPath(), resultView, options);
        }


        findViewById(R.id.leftImage).setOnClickListener(this);
        findViewById(R.id.rightBtn).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftImage:
                // What 1 makes the handler delete the crop's parent directory and close the screen
                // without uploading.
                msg.what = 1;
                handler.sendAtTime(msg, 0L);
                break;
            case R.id.rightBtn:
                if (croppedFile != null) {
                    DialogHelper.showProgressDialog2(this, "正在上传");
                    // The file is uploaded under the form field "files". Both callbacks dismiss
                    // the progress dialog before they do anything else.
                    HttpUtil.uploadImage("files", croppedFile, this, new HttpUtil.ResultCallback() {
                        @Override
                        public void onErrorResponse(String tag, RequestError error) {
                            DialogHelper.dismissProgressDialog();
                            showToast("提交失败");
                        }

                        @Override
                        public void onResponse(String tag, String response) {
                            DialogHelper.dismissProgressDialog();
                            // Only the first entry of the upload response list is used; an empty
                            // or null list counts as a failure.
                            UploadFileResultInfoTwo result = new JsonParser(response).parse(UploadFileResultInfoTwo.class);
                            List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseDataList = result.getUploadResponseData();
                            if (uploadResponseDataList != null && uploadResponseDataList.size() > 0) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean(getString(R.string.isShowDialog), false);
                                // The second request ties the attachment id to the current token.
                                // Only its success callback is overridden here.
                                postRequest1(ApiUrls.SAVE_PHOTO, new RequestParams().put("token", getToken()).put("photoId", uploadResponseDataList.get(0).getAttachmentId()), new SimpleResponseListener() {

                                    @Override
                                    public void onResponse(String tag, String response) {
                                        showToast("提交成功");
                                        // What 2 makes the handler set result 16 and finish, which
                                        // the launching crop screen waits for.
                                        msg.what = 2;
                                        handler.sendAtTime(msg, 0L);
                                    }
                                }, bundle);
                            } else {
                                // The failure toast appends the server's message from the parsed
                                // upload result.
                                showToast("提交失败，原因：上传图片，" + result.getMessage());
                            }

                        }
                    });
                }
                break;
        }

    }

    /**
     * sendAtTime is overridden so the switch runs at once on the calling thread, whatever uptime
     * is passed (0L here). The message is then still forwarded to the base handler.
     */
    private SafeHandler handler = new SafeHandler() {

        @Override
        public boolean sendAtTime(Message msg, long uptimeMillis) {
            switch (msg.what) {
                case 1:
                    // This removes the whole directory that holds the crop, not only the cropped
                    // file.
                    FileUtils.deleteFile(croppedFile.getParentFile());
                    finish();
                    break;
                case 2:
                    setResult(16);
                    finish();
                    break;
            }
            return super.sendAtTime(msg, uptimeMillis);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_result);
    }
}
