/*
 * Scans QR codes either live, through a CaptureManager bound to the layout's barcode view, or from
 * a still image taken with the camera or picked from the gallery. A still image reaches
 * scanningImage by one of three routes: the ImageGetter callback, the camera result under request
 * code 100, or the gallery result under 101. Each route decodes on a background thread, passes the
 * text through recode, and routes it by content. A fixed URI prefix triggers an activation
 * request, and JSON whose type is "user" triggers a follow request for the id in msg. Anything
 * else becomes the activity result, or goes to ErrorActivity when there is no launching intent;
 * tempfilePath carries the camera output path across the camera round trip.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureManager;
import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.QRmsgBean;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.widget.myimagegetter.ImageGetter;

import app.binding.ActivityAttentionDoctorScanBinding;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import json.JsonParser;

import permission.PermissionCallback;
import permission.PermissionManager;

import app.request.RequestParams;

import scan.BitmapLuminanceSource;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;

/**
 * 二维码扫描界面
 */
public class AttentionDoctorScanActivity extends BaseActivity implements OnItemClickListener2, OnDismissListener {
    static final String TAG = "doctorScan";
    private ActivityAttentionDoctorScanBinding mViewBinding;
    /**
     * Drives the live preview and continuous decoding; it needs the resume, pause, destroy and
     * save-state calls forwarded from this activity's lifecycle methods below.
     */
    private CaptureManager captureManager;
    /**
     * Checked before opening the camera on API levels above S_V2; only the entries not yet granted
     * are requested, together, under request code 100.
     */
    private String[] permissions2 = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CAMERA};
    /**
     * Absolute path of the file the camera app writes to. getImageUri sets it, and
     * onActivityResult reads it back for request 100. It is saved and restored so it survives the
     * activity being recreated while the camera app is in front.
     */
    private String tempfilePath = null;
    /**
     * Holds the last bitmap decoded by scanningImage; it is reassigned on every scan, from
     * whichever worker thread runs the scan.
     */
    private Bitmap scanBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path written in onSaveInstanceState, so a recreated activity
        // can still locate the photo when result 100 arrives.
        if (savedInstanceState != null) {
            tempfilePath = savedInstanceState.getString("tempfilePath");
        }
        mViewBinding = ActivityAttentionDoctorScanBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        setCommonBackListener(mViewBinding.handBinding.backImg);
        mViewBinding.handBinding.titleTv.setText("扫二维码");
        mViewBinding.handBinding.rightText.setText("相册");
        mViewBinding.handBinding.rightText.setVisibility(View.VISIBLE);

        captureManager = new CaptureManager(this, mViewBinding.barcodeView);
        // Scan options are read from the launching intent and any saved state before decode starts
        // the continuous scan, so this order must stay.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();

        // The header's right text opens a two-item chooser with this activity as the listener;
        // onItemClick treats position 0 as camera and 1 as gallery.
        mViewBinding.handBinding.rightText.setOnClickListener(v -> {
            CommonUtil.alertShow6(AttentionDoctorScanActivity.this, "选择二维码图片",
                    new String[]{"打开照相机", "手机图库"});
        });
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Position 0 takes a photo and position 1 picks from the gallery; other positions do
        // nothing. Each branch splits by API level. Above S_V2 the activity checks and requests
        // runtime permissions itself. From JELLY_BEAN up to S_V2 it goes through PermissionManager
        // and the ImageGetter, and below JELLY_BEAN it calls the ImageGetter with no permission
        // step.
        if (position == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    // Collects only the missing permissions. For example, if CAMERA is granted but
                    // READ_MEDIA_IMAGES is not, the list holds only READ_MEDIA_IMAGES, and only
                    // that one is requested.
                    List<String> mPermissionList = new ArrayList<>();
                    for (String item : permissions2) {
                        if (ContextCompat.checkSelfPermission(this, item)
                                != PackageManager.PERMISSION_GRANTED) {
                            mPermissionList.add(item);//直接添加入list
                        }
                    }
                    if (mPermissionList.isEmpty()) {
                        openSystemCamera();
                    } else {
                        // The request is made only when the dialog reports button 2. Its outcome
                        // arrives in onRequestPermissionsResult under code 100, which opens the
                        // camera when every entry was granted.
                        DialogHelper.showThreeTextDialog(this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限", "拒绝", "授权", which -> {
                            if (which == 2) {
                                ActivityCompat.requestPermissions(AttentionDoctorScanActivity.this, mPermissionList.toArray(new String[1]), 100);
                            }
                        }).show();
                    }
                } else {
                    // Up to S_V2 the wrapper requests camera plus legacy storage access. On a
                    // grant the ImageGetter takes the picture; on a denial a settings-style
                    // permission dialog is shown.
                    PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest
                            .permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onDenied(String permission) {
                            DialogHelper.showPermissionDialog(AttentionDoctorScanActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                        }

                        @Override
                        public void onGranted() {
                            absImageGetter.takePicture();
                        }
                    });
                }
            } else {
                absImageGetter.takePicture();
            }

        } else if (position == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    // On these versions the gallery needs only READ_MEDIA_IMAGES. A missing grant
                    // is requested under 101, and onRequestPermissionsResult then opens the
                    // chooser with that same code.
                    if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                            != PackageManager.PERMISSION_GRANTED) {
                        // 没有权限，申请权限。
                        List<String> mPermissionList = new ArrayList<>();
                        mPermissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                        ActivityCompat.requestPermissions(AttentionDoctorScanActivity.this, mPermissionList.toArray(new String[1]), 101);
                    } else {
                        openSystemImageChooser(101);

                        // 有权限，获取图片。
                    }

                } else {
                    // Older versions need only READ_EXTERNAL_STORAGE, requested through
                    // PermissionManager. Its result is routed back through the else branch of
                    // onRequestPermissionsResult.
                    PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onDenied(String permission) {
                            DialogHelper.showPermissionDialog(AttentionDoctorScanActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                        }

                        @Override
                        public void onGranted() {
                            absImageGetter.openAlbum(0, 1);
                        }
                    });
                }
            } else {
                absImageGetter.openAlbum(0, 1);
            }


        }
    }

    /**
     * ImageGetter subclass. The two-argument onGetImageSuccess receives the image together with
     * its absolute path and runs the same decode-and-route steps as the camera and gallery
     * results.
     */
    ImageGetter absImageGetter = new ImageGetter(this) {
        @Override
        protected void onGetImageSuccess(Bitmap source, String mAbsoluteImagePath) {
            DialogHelper.dismissProgressDialog();
            // The delivered bitmap is freed at once, because scanningImage decodes its own
            // downsampled copy from the file path.
            source.recycle();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The QR decode runs on a new worker thread so the file read and the decoding
                    // stay off the main thread.
                    Result result = scanningImage(mAbsoluteImagePath);
                    if (result == null) {
                        // The worker thread has no Looper of its own, so one is prepared before
                        // showToast; Looper.loop then keeps this thread running to service the
                        // toast.
                        Looper.prepare();
                        showToast("图片格式有误");
                        Looper.loop();
                    } else {
                        Log.i("123result", result.toString());
                        // Repairs text the decoder returned as ISO-8859-1 characters by reading
                        // the same bytes back as GB2312.
                        String recode = recode(result.toString());
                        Log.v(TAG, recode);
                        // The URI prefix is tested first, so text that carries the prefix goes to
                        // activation even if it also contains "type" and "msg".
                        if (recode.contains("yunbao://privateDoctor/")) {
                            activation(recode);
                        } else if (recode.contains("type") && recode.contains("msg")) {//是否包含user.  type = user
                            // Parses the whole text as JSON into QRmsgBean. Only type "user" leads
                            // to a follow request, with msg used as the doctor id; any other type
                            // is dropped without feedback.
                            QRmsgBean qrmsgBean = MinoVioApplication.getInstance().getGson().fromJson
                                    (recode, QRmsgBean.class);
                            if (qrmsgBean != null && TextUtils.equals("user", qrmsgBean.type)) {
                                addAttention(qrmsgBean.msg);
                            }
                        } else {
                            // Text that matches no rule is passed back to the caller under
                            // Intents.Scan.RESULT, where IntentIntegrator.parseActivityResult reads it.
                            if (getIntent() != null) {
                                Log.d(TAG, "run: " + recode);
                                Intent intent = new Intent();
                                intent.putExtra(Intents.Scan.RESULT, recode);
                                // setResult does not close the activity, so the caller receives
                                // this value only once the screen finishes.
                                setResult(RESULT_OK, intent);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("hint", recode);
                                // Without a launching intent, the text is shown on ErrorActivity
                                // under the "hint" key and this screen closes.
                                launchActivity(ErrorActivity.class, bundle);
                                finish();
                            }
                        }
                    }
                }
            }).start();

        }

        @Override
        protected void onGetImageSuccess(Bitmap source, String mAbsoluteImagePath,
                                         int orientaion) {

        }

    };

    /**
     * Posts the doctor id and the user's token to the follow endpoint, then parses the response
     * into ResultInfo. Only an OK result opens the doctor detail screen with the id under
     * AppConstants.keyDoctorId, closes this screen and shows a success toast. A non-OK result
     * leaves the screen open and silent. A network error closes the screen and shows a short
     * network-error toast.
     */
    private void addAttention(final String doctorId) {

        RequestParams rParams = new RequestParams();
        rParams.put("doctorId", doctorId);
        rParams.put("token", CommonUtil.getToken());
        HttpUtil.post(ApiUrls.addAttentionUrl, rParams, this, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String link, String response) {
                Log.v("link", link);
                Log.v("link", response);
                JsonParser jsonParser = new JsonParser(response);
                ResultInfo resultInfo = jsonParser.parse(ResultInfo.class);
                if (resultInfo.isResponseOk()) {
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.keyDoctorId, doctorId);
                    Intent intent = new Intent(AttentionDoctorScanActivity.this, InquiryDoctorDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    Toast.makeText(AttentionDoctorScanActivity.this,
                            "关注成功", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onErrorResponse(String link, RequestError error) {
                finish();
                Toast.makeText(AttentionDoctorScanActivity.this,
                        "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Sends the whole scanned text as the activation code, with the token, through BaseActivity's
     * postRequest. Every parsed response closes the screen, after either a success toast or a
     * toast with the server's msg. A request error leaves the screen open with no message.
     */
    private void activation(final String code) {
        RequestParams rParams = new RequestParams();
        rParams.put("activationCode", code);
        rParams.put("token", CommonUtil.getToken());
        postRequest(ApiUrls.activationUrl, rParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, response);
                BaseResultInfo baseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                if (baseResultInfo.isResponseOk()) {
                    showToast("激活成功");
                } else showToast(baseResultInfo.msg);
                finish();
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }


    /**
     * Returns the text reread as GB2312 when every character can be encoded in ISO-8859-1, and
     * otherwise unchanged. Text already holding characters outside that set passes through as it
     * is. Pure ASCII also takes the conversion branch and comes out the same, since GB2312 maps
     * ASCII bytes to themselves. If either encoding name is unsupported, the catch returns the
     * empty string in formart.
     */
    private String recode(String text) {
        String formart = "";
        try {
            boolean ISO = Charset.forName("ISO-8859-1").newEncoder()
                    .canEncode(text);
            if (ISO) {
                formart = new String(text.getBytes("ISO-8859-1"), "GB2312");
                Log.i("1234      ISO8859-1", formart);
                text = formart;
            } else {
                Log.i("1234      stringExtra", text);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            text = formart;
        }
        return text;
    }

    /**
     * 打开系统图片选择器
     */
    private void openSystemImageChooser(int requestCode) {
        // From TIRAMISU on, the system photo picker is used; older versions use ACTION_PICK. Both
        // are limited to images and return under the given code, which onActivityResult handles as
        // 101.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            startActivityForResult(intent, requestCode);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, requestCode);
        }

    }

    /**
     * Calls isExternalStorageManager, which needs API R; onItemClick reaches this method only
     * above S_V2. Without all-files access, the dialog can open this package's settings page under
     * request 102, and that result is forwarded to the ImageGetter. With access, the camera app is
     * told to write to the file from getImageUri, and its result arrives as request 100.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void openSystemCamera() {
        if (!Environment.isExternalStorageManager()) {
            DialogHelper.showThreeTextDialog(this, "我们需要您授权我们访问您的相机权限？",
                    "取消", "授权", which -> {
                        if (which == 2) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.parse("package:com.minovio.health"));
                            startActivityForResult(intent, 102);
                        }
                    }).show();
        } else {
            Intent it_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            it_camera.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
            startActivityForResult(it_camera, 100);
        }
    }

    /**
     * 获取缓存在本地的图片地址
     */
    public Uri getImageUri() {
        // The file name is the current time in milliseconds, so each capture gets a new file in
        // the external storage's Pictures folder.
        String filename = System.currentTimeMillis() + ".jpg";
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(path, filename);
        // Creates the Pictures folder when it is missing, so the camera app has a directory to
        // write into.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Set before the URI is built, so result 100 can read the photo by path whichever URI form
        // is handed to the camera.
        tempfilePath = file.getPath();
        Uri fileUri;
        // Below N, a file URI is passed directly. From N on, the path is registered in MediaStore
        // and the content URI returned by insert is passed instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            fileUri = Uri.fromFile(file);
        } else {
            /** * 兼容android7.0 使用共享文件的形式 */
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempfilePath);
            fileUri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues);
        }
        return fileUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 comes from openSystemCamera. The photo is read back from tempfilePath, not
        // from the returned intent, because the camera wrote to the file given in EXTRA_OUTPUT.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                new Thread(new Runnable() {
                    //开启一个线程来处理获取到的图片
                    @Override
                    public void run() {
                        // The static helpers below only forward to the instance field and methods,
                        // so this branch behaves like the gallery branch.
                        String photo_path = getTempFilePath(AttentionDoctorScanActivity.this);
                        Result result = scanningImage(photo_path);
                        if (result == null) {
                            Looper.prepare();
                            showToast("图片格式有误");
                            Looper.loop();
                        } else {
                            Log.i("123result", result.toString());
                            String recode = recodeResult(AttentionDoctorScanActivity.this, result.toString());
                            Log.v(TAG, recode);
                            if (recode.contains("yunbao://privateDoctor/")) {
                                startActivation(AttentionDoctorScanActivity.this, recode);
                            } else if (recode.contains("type") && recode.contains("msg")) {//是否包含user.  type = user
                                QRmsgBean qrmsgBean = MinoVioApplication.getInstance().getGson().fromJson
                                        (recode, QRmsgBean.class);
                                if (qrmsgBean != null && TextUtils.equals("user", qrmsgBean.type)) {
                                    startAddAttention(AttentionDoctorScanActivity.this, qrmsgBean.msg);
                                }
                            } else {
                                if (getIntent() != null) {
                                    Log.d(TAG, "run: " + recode);
                                    Intent intent = new Intent();
                                    intent.putExtra(Intents.Scan.RESULT, recode);
                                    setResult(RESULT_OK, intent);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("hint", recode);
                                    launchActivity(ErrorActivity.class, bundle);
                                    finish();
                                }
                            }
                        }
                    }
                }).start();
            }
        } else if (requestCode == 101) {//从相册中获取到了一些图片
            // Request 101 is the gallery chooser. The picked URI is resolved to a file path
            // through the MediaStore DATA column, because scanningImage reads from a path.
            if (resultCode == RESULT_OK) {    //返回成功
                //获取结果的 URI
                Uri selectedImageUri = data.getData();
                //定义数组来存放获取到的图片的信息
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                ContentResolver cr = this.getContentResolver();
                //根据返回的URI获取对应的SQL信息
                Cursor cursor = cr.query(selectedImageUri, filePathColumn, null, null, null);
                // When there is no cursor, no row or an empty path, the pick is dropped with no
                // message.
                if (cursor != null && cursor.moveToFirst()) {
                    String photoPath = cursor.getString(cursor.getColumnIndex("_data"));
                    cursor.close();
                    String absoluteImagePath = photoPath;
                    if (absoluteImagePath != null && !absoluteImagePath.isEmpty()) {
                        new Thread(() -> {
                            //开启一个线程来处理获取到的图片
                            Result result = scanningImage(absoluteImagePath);
                            if (result == null) {
                                Looper.prepare();
                                showToast("图片格式有误");
                                Looper.loop();
                            } else {
                                Log.i("123result", result.toString());
                                String recode = recode(result.toString());
                                Log.v(TAG, recode);
                                if (recode.contains("yunbao://privateDoctor/")) {
                                    activation(recode);
                                } else if (recode.contains("type") && recode.contains("msg")) {//是否包含user.  type = user
                                    QRmsgBean qrmsgBean = MinoVioApplication.getInstance().getGson().fromJson
                                            (recode, QRmsgBean.class);
                                    if (qrmsgBean != null && TextUtils.equals("user", qrmsgBean.type)) {
                                        addAttention(qrmsgBean.msg);
                                    }
                                } else {
                                    if (getIntent() != null) {
                                        Log.d(TAG, "run: " + recode);
                                        Intent intent = new Intent();
                                        intent.putExtra(Intents.Scan.RESULT, recode);
                                        setResult(RESULT_OK, intent);
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("hint", recode);
                                        launchActivity(ErrorActivity.class, bundle);
                                        finish();
                                    }
                                }
                            }
                        }).start();
                    }
                }
            }
        } else {
            // Every other request code goes to the ImageGetter, including 102 from the all-files
            // settings page.
            absImageGetter.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * 扫描二维码图片的方法
     */
    protected Result scanningImage(String path) {
        // Returns null for an empty path and when the reader finds no QR code or the code fails
        // its checksum or format checks.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); //设置二维码内容的编码
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass loads only the image dimensions, into options.outHeight.
        options.inJustDecodeBounds = true; // 先获取原大小
        scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小
        // The sample size aims for a height near 200 pixels. A 3000-pixel-tall photo gives
        // (int)(3000/200.0) = 15. A height under 200 gives 0, and an unreadable file's outHeight
        // of -1 also truncates to 0, so both are raised to 1.
        int sampleSize = (int) (options.outHeight / (float) 200);
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        scanBitmap = BitmapFactory.decodeFile(path, options);
        // Luminance from the downsampled bitmap is binarized with HybridBinarizer and decoded by a
        // QR-only reader that uses the UTF-8 hint.
        BitmapLuminanceSource source = new BitmapLuminanceSource(scanBitmap);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            return reader.decode(bitmap1, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * These static accessors are used by the camera-result thread and each one only delegates to
     * the instance field or method.
     */
    static String getTempFilePath(AttentionDoctorScanActivity attentionDoctorScanActivity) {
        return attentionDoctorScanActivity.tempfilePath;
    }

    static void startActivation(AttentionDoctorScanActivity attentionDoctorScanActivity, String recode) {
        attentionDoctorScanActivity.activation(recode);
    }

    static void startAddAttention(AttentionDoctorScanActivity attentionDoctorScanActivity, String msg) {
        attentionDoctorScanActivity.addAttention(msg);
    }

    static String recodeResult(AttentionDoctorScanActivity attentionDoctorScanActivity, String recode) {
        return attentionDoctorScanActivity.recode(recode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The CaptureManager follows the activity's resume, pause and destroy so it can start and
        // release the camera preview in step.
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera output path for the restore at the start of onCreate.
        outState.putString("tempfilePath", tempfilePath);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle persistentState) {
        super.onSaveInstanceState(outState, persistentState);
        // The CaptureManager's state is saved from this PersistableBundle overload, separately
        // from the one-argument overload above.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view sees key events first; only keys it does not consume reach the default
        // handling.
        return mViewBinding.barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Above S_V2, this activity handles its own requests. Code 101 opens the gallery chooser
        // and code 100 opens the camera when every entry was granted; otherwise a denial toast is
        // shown. At or below S_V2, the results go to PermissionManager, which made those requests.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /***
         * 发起权限申请的回调，如若申请成功则打开相册或相机
         */
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (requestCode == 101) {
                List<String> mPermissionList = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    // Any entry other than PERMISSION_GRANTED counts as a denial. An empty
                    // grantResults array leaves the list empty and takes the granted branch.
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        mPermissionList.add(permissions[i]);
                    }
                }
                if (mPermissionList.isEmpty()) {//已全部授权
                    openSystemImageChooser(101);

                } else {
                    Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 100) {
                List<String> mPermissionList = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        mPermissionList.add(permissions[i]);
                    }
                }
                if (mPermissionList.isEmpty()) {//已全部授权
                    openSystemCamera();
                } else {

                    Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);

        }
    }

    @Override
    public void onDismiss(Object object) {

    }
}
