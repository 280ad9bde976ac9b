/*
 * Collects the details for an online doctor consultation, then creates and pays for the order,
 * splitting the cost between the account wallet and WeChat or Alipay. onCreate reads the booking
 * from the launching Intent and seeds EXT. onResume refreshes the wallet balance and the patient's
 * medical-history summaries. The consult button checks the form, uploads any chosen images, and
 * saves the order through method_OrderSave, which then hands off to WeChat (method_WeChatPay, then
 * mHandler) or to Alipay (PaymentManager). A successful payment posts the "PayCallBack" EventBus
 * event, and updataList answers it by returning the order id and finishing.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velraria.bean.ImageBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.ImageGridViewAdapter;
import com.minovio.health.bean.ExtBean;
import com.minovio.health.bean.FormatCodeIdAndValue;
import com.minovio.health.bean.WalletBean;
import com.minovio.health.protocol.model.InquirySeeDoctorListResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.protocol.model.OrderVerifyWeChatBean;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.PersonalDetailInfoResult;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.PaymentManager;
import com.minovio.health.widget.myimagegetter.ImageGetter;

import app.binding.InquiryMedicalInformationBinding;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import permission.PermissionCallback;
import permission.PermissionManager;

import pay.PayResult;

import json.JsonParser;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

//本地图片选择 填写资料页面
public class InquiryMedicalInformationActivity extends BaseActivity
        implements ImageGridViewAdapter.DeleteImageListener,
        OnItemClickListener2, OnDismissListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Inflated in onCreate. Every method that touches the views goes through it, so none of them
     * may run before onCreate.
     */
    private InquiryMedicalInformationBinding mViewBinding;
    private ImageGridViewAdapter mAdapter;
    /**
     * Counts the real images in photoList, not counting the add placeholder. It moves in step with
     * mFilesList. Reaching 9 removes the placeholder, and a delete that drops it back to 8
     * restores it.
     */
    private int mAddImageCount;
    private String mDoctorId;
    private String mDoctorName;
    /**
     * Sent as JSON under orderItems[0].ext. It is created in onCreate and filled with patient
     * fields in onActivityResult, which expects it to be non-null already.
     */
    private ExtBean EXT;
    private String startTime;
    private String Part;
    /**
     * amount is the full price from the Intent. mPrice is what the external channel still has to
     * collect after any wallet deduction, and onCheckedChanged or an existing-order response
     * overwrites it.
     */
    private double amount;
    private double mPrice;
    private String mName;
    private String mBirth;
    private String mSix;
    /**
     * These booking values come from Intent extras in onCreate and are sent unchanged under the
     * yuyue.* keys when the order is saved.
     */
    private String yuyueDate;
    private String department;
    private String dayPart;
    private String hospitalName;
    private String hosptialId;
    /**
     * Stays null until a patient or medical card is chosen, and the consult button checks for
     * that. It also forms the first half of the "patientId:doctorId" record id on the order.
     */
    private String seeDoctorId;
    /**
     * Message codes for mHandler. SDK_WXPAY_FLAG is posted by method_WeChatPay once the PayReq is
     * built.
     */
    private static final int SDK_ALIPAY_FLAG = 1;
    private static final int SDK_WXPAY_FLAG = 2;
    private String ext;
    /**
     * Holds the last order-save response. Both the "order exists" dialog and updataList read its
     * data.orderId, so a PayCallBack only makes sense after a save has succeeded.
     */
    private OrderSaveBean saveBean;
    /**
     * Built from the server's prepay response in method_WeChatPay and sent by mHandler. It stays
     * null until a verification succeeds.
     */
    private PayReq req;
    /**
     * Request code for the patient chooser. onActivityResult tells it apart from 188, the picture
     * selector's code.
     */
    private static final int CHOOSE_SEE_DOCTOR_REQUST_CODE = 1000;
    /**
     * Entries returned by the image upload, in response order. Their photo ids become
     * yuyue.imgList[i].imageId when the order is saved.
     */
    List<UploadFileResultInfoTwo.UploadResponseData> list;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALIPAY_FLAG: {
                    // Builds a PayResult from the string carried in msg.obj. Status "9000" counts
                    // as paid and posts PayCallBack, "8000" only shows a pending toast, and any
                    // other status is reported as cancelled.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 传递消息
                        Toast.makeText(InquiryMedicalInformationActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // The empty payload with tag "PayCallBack" reaches updataList in this same
                        // activity, which closes the screen with the order id.
                        EventBus.getDefault().post("", "PayCallBack");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(InquiryMedicalInformationActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Log.d(TAG, "handleMessage: resultStatus=" + resultStatus);
                        Toast.makeText(InquiryMedicalInformationActivity.this, "已取消", Toast.LENGTH_SHORT).show();
                    }
                    break;

                }
                case SDK_WXPAY_FLAG: {
                    // Does nothing if no PayReq has been built yet, so a stray message cannot send
                    // an empty request.
                    if (null != req) {
                        // The app id is registered with the API object again on every send, just
                        // before the request is dispatched.
                        MinoVioApplication.getInstance().getWxApi().registerApp("YOUR_WECHAT_APP_ID");
                        // 调用第三方微信支付api发起微信支付
                        MinoVioApplication.getInstance().getWxApi().sendReq(req);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Photo limit used by the pickers. The add and delete paths also hard-code 9 and 8, which
     * match this value.
     */
    private int photoLimit = 9;//最多上传张数
    /**
     * The starting value is replaced in onCreate by the resolved files-dir path, which ImageGetter
     * compresses into.
     */
    private String cacheFilePath = AppConstants.cacheFileDir;
    /**
     * mFilesList and mKeysList are parallel: entry i in each matches image i in photoList.
     * SuccessDelete removes the same index from all three lists.
     */
    private ArrayList<File> mFilesList = new ArrayList<File>();
    /**
     * Upload keys. The ImageGetter path stores the running image count as text, while the
     * picture-selector path stores the original file path.
     */
    private ArrayList<String> mKeysList = new ArrayList<String>();
    ImageBean imageBean;
    /**
     * The add-image placeholder tile. It is always the last element of photoList while fewer than
     * 9 images are held.
     */
    ImageBean mImageBean;
    /**
     * Adapter data: the chosen images in insertion order, followed by the placeholder when there
     * is room left.
     */
    private ArrayList<ImageBean> photoList = new ArrayList<ImageBean>();
    /**
     * Handles images delivered through ImageGetter for request codes that onActivityResult does
     * not handle itself.
     */
    private final ImageGetter mImageGetter = new ImageGetter(this) {
        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String urlPath) {
            DialogHelper.dismissProgressDialog();
            if (bitmap != null && urlPath != null) {
                //添加选择的图片到网格控件上
                imageBean = new ImageBean();
                File file;
                imageBean.photoUrl = "file://" + urlPath;
                // Inserts in front of the placeholder. For example, [P] becomes [img1, P] with
                // count 1. On the 9th add the list is [img1..img9, P] and the placeholder is then
                // dropped.
                photoList.add(photoList.size() - 1, imageBean);
                mAddImageCount++;
                if (mAddImageCount == 9) {
                    photoList.remove(photoList.size() - 1);
                }
                //拍照和相册选择后的图片进行压缩
                file = CommonUtil.compressPicture(cacheFilePath, bitmap, urlPath);
                mFilesList.add(file);
                mKeysList.add(mAddImageCount + "");

                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String strPath, int i) {

        }
    };
    /**
     * Always rebuilt with five entries in a fixed order: pmh, ph, ah, fh, habit. The key_index
     * values 0–4 that onClick passes to SelectedPersonalActivity line up with those positions.
     */
    private ArrayList<FormatCodeIdAndValue> formatCodeIdAndValueList = new ArrayList<>();//保存既往史的例如：高血压、糖尿病、胃病

    /**
     * Runs the checks in order, and the first failure shows its toast and returns false. The
     * patient check in onClick runs before this one.
     */
    private boolean CheckoutMustFields() {
        if (TextUtils.isEmpty(mBirth)) {
            showToast("请设置就诊人的年龄");
            return false;
        }
        // After trimming, the phone text must be exactly 11 characters. An empty field, or a
        // 10-character entry, fails.
        if (mViewBinding.docMedicalLayout.phoneEt.getText().toString().trim().length() == 0 || mViewBinding.docMedicalLayout.phoneEt.getText().toString().trim().length() != 11) {
            showToast("请输入正确的手机号码");
            return false;
        }

        if (mViewBinding.docMedicalLayout.illnessDescEt.getText().toString().trim().length() == 0) {
            showToast("病情描述不能为空");
            return false;
        }

        // The terms checkbox starts checked in onCreate, so this only fails if the user unticks
        // it.
        if (!mViewBinding.readCheckBox.isChecked()) {
            showToast("是否已经阅读服务条款");
            return false;
        }

        return true;
    }

    /**
     * Needs getUserInfo().getMothersData() to be non-null, which onResume checks before calling.
     * Errors are only logged. On success, non-null data is passed to upDataPersonalUI.
     */
    private void getPersonalInfo() {
        RequestParams params = new RequestParams();
        params.put("patientId", CommonUtil.getUserInfo().getMothersData().getMotherId());
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.personalDetailInfo, params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link", url);
            }

            @Override
            public void onResponse(String url, String strResult) {
                Log.v("link", strResult);
                PersonalDetailInfoResult sweetResult = MinoVioApplication.getInstance().getGson().fromJson(strResult,
                        PersonalDetailInfoResult.class);
                if (sweetResult.isResponseOk()) {
                    if (null != sweetResult.data) {
                        upDataPersonalUI(sweetResult.data);
                    }
                }
            }
        });
    }

    /**
     * Stays 0 until getWallet responds, so toggling the wallet switch before then treats the
     * balance as zero.
     */
    private double walletMoney;//账户余额
    /**
     * The share of amount taken from the wallet. It is sent as the walletMoney parameter only
     * while isWalletPay is true.
     */
    private double walletPayMoney;//账户余额支付金额

    /**
     * Fetches the wallet balance. If the response is OK but has no data, the label shows ¥0 while
     * walletMoney keeps its previous value. Errors are ignored.
     */
    private void getWallet() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.walletInfo, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String strResult) {
                Log.v("wallet", strResult);
                WalletBean walletBean = MinoVioApplication.getInstance().getGson().fromJson(strResult,
                        WalletBean.class);
                if (walletBean.isResponseOk()) {
                    if (null != walletBean.data) {
                        walletMoney = walletBean.data.balance;
                        mViewBinding.payLayout.balanceValue.setText("¥" + walletMoney);
                    } else {
                        mViewBinding.payLayout.balanceValue.setText("¥0");
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Called from onResume, so the balance is fetched again each time the screen comes back to the
     * foreground.
     */
    private void initData() {
        getWallet();
    }

    /**
     * Every clickable row and button is routed to onClick, and the wallet switch to
     * onCheckedChanged.
     */
    private void initEvent() {
        mViewBinding.docSeeLayout.AddPersonLL.setOnClickListener(this);
        mViewBinding.docInforLayout.pastRl.setOnClickListener(this);
        mViewBinding.docInforLayout.familyRl.setOnClickListener(this);
        mViewBinding.docInforLayout.allergyRl.setOnClickListener(this);
        mViewBinding.docInforLayout.marriageRl.setOnClickListener(this);
        mViewBinding.docInforLayout.personalRl.setOnClickListener(this);
        mViewBinding.payLayout.wechatLayout.setOnClickListener(this);
        mViewBinding.payLayout.alipayLayout.setOnClickListener(this);
        mViewBinding.bottomLayout.consultBtn.setOnClickListener(this);
        mViewBinding.payLayout.switchButton.setOnCheckedChangeListener(this);
    }

    //网格控件初始化，并初始化网格控件添加图片位置的图标
    private void initView() {
        mImageBean = new ImageBean();
        mImageBean.photoUrl = "";
        mImageBean.bitmap = null;
        photoList.add(mImageBean);
        mAdapter = new ImageGridViewAdapter(this, photoList);
        mViewBinding.docMedicalLayout.imageGridView.setAdapter(mAdapter);
        mAdapter.setDeleteImageListener(this);

    }

    //提交订单
    private void method_OrderSave(final int payType) {

        // "male" maps to "1". Any other value, including null, maps to "2".
        String patientsex = "1";
        if (TextUtils.equals(mSix, "male")) {
            patientsex = "1";
        } else {
            patientsex = "2";
        }
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("orderItems[0].ext", MinoVioApplication.getInstance().getGson().toJson(EXT));
        params.put("yuyue.department", department);
        params.put("yuyue.dayPart", dayPart);
        params.put("yuyue.yuyueDate", yuyueDate);
        params.put("yuyue.userPhone", mViewBinding.docMedicalLayout.phoneEt.getText().toString().trim());
        params.put("yuyue.doctorName", mDoctorName);
        // Keeps the text before "岁", so a result of "35岁" sends "35". An empty result, the literal
        // "null", or text without "岁" sends "0".
        String age = CommonUtil.birthdayToAge(mBirth);
        if (!TextUtils.isEmpty(age) && !TextUtils.equals("null", age)) {

            if (age.contains("岁")) {
                params.put("yuyue.age", age.substring(0, age.indexOf("岁")));
            } else {
                params.put("yuyue.age", "0");
            }
        } else {

            params.put("yuyue.age", "0");
        }

        params.put("yuyue.gender", patientsex);
        params.put("yuyue.userName", mName);
        params.put("yuyue.hospitalId", hosptialId);
        params.put("yuyue.patientsId", seeDoctorId);
        params.put("yuyue.hospitalName", hospitalName);
        params.put("yuyue.ext2", startTime);

        // Only present when images were uploaded during this submission.
        if (null != list && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                UploadFileResultInfoTwo.UploadResponseData uploadResponseData = list.get(i);
                params.put("yuyue.imgList[" + i + "].imageId", uploadResponseData.getPhotoId());
            }
        }


        // Each history summary is sent only when non-empty. upDataPersonalUI builds these strings.
        if (!TextUtils.isEmpty(personalString)) {
            params.put("yuyue.ph", personalString);
        }
        if (!TextUtils.isEmpty(familyString)) {
            params.put("yuyue.fh", familyString);
        }
        if (!TextUtils.isEmpty(allergyString)) {
            params.put("yuyue.alh", allergyString);
        }
        if (!TextUtils.isEmpty(marriageString)) {
            params.put("yuyue.obh", marriageString);
        }
        if (!TextUtils.isEmpty(pastString)) {
            params.put("yuyue.pmh", pastString);
        }

        params.put("yuyue.illnessDesc", mViewBinding.docMedicalLayout.illnessDescEt.getText().toString().trim());
        // Price and amount both carry the full amount even when the wallet is used. The wallet
        // share goes separately as walletMoney.
        params.put(getString(R.string.orderItems0_quantity), 1);
        params.put(getString(R.string.orderItems0_recordId), seeDoctorId + ":" + mDoctorId);
        params.put(getString(R.string.orderItems0_price), amount);
        params.put(getString(R.string.amount), amount);
        params.put(getString(R.string.module), 320);
        if (isWalletPay) {
            params.put("walletMoney", walletPayMoney);
        }

        params.put(getString(R.string.currency), "RMB");
        postRequest(ApiUrls.orderSave, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String strResult) {
                saveBean = MinoVioApplication.getInstance().getGson().fromJson(strResult, OrderSaveBean.class);
                if (null != saveBean) {
                    //订单创建成功
                    if (saveBean.status.equals("200") || saveBean.status.equals("1")) {
                        //余额完成支付
                        if (isWalletPay && walletPayMoney == amount) {
                            showToast("余额完成支付");
                            EventBus.getDefault().post("", "PayCallBack");
                        } else {//需要跳转支付渠道
                            switch (payType) {
                                case 1:
                                    //微信
                                    InquiryMedicalInformationActivity.this.
                                            method_WeChatPay(saveBean.data.orderId, "网络门诊");
                                    break;
                                case 2:
                                    //支付宝
                                    PaymentManager.getInstance().payAlipayDefault(InquiryMedicalInformationActivity.this,
                                            saveBean.data.orderId, "网络门诊是最有效的咨询", "网络诊间是最有效的咨询", mPrice + "");
                                    break;
                            }
                        }
                    } else if (saveBean.status.equals("100")) {
                        //订单已存在
                        mPrice = Double.parseDouble(saveBean.data.payAmount);
                        final TipDialog tip = new TipDialog(InquiryMedicalInformationActivity.this);
                        tip.show();
                        tip.setTitleText(saveBean.msg);
                        tip.hideMessage();
                        tip.setLeftButton("取消", new TipDialog.ButtonClickListener() {
                            @Override
                            public void Onclick(int vId) {
                                tip.dismiss();
                            }
                        });
                        tip.setRightButton("去支付", new TipDialog.ButtonClickListener() {
                            @Override
                            public void Onclick(int vId) {
                                tip.dismiss();
                                switch (payType) {
                                    case 1:
                                        //微信
                                        InquiryMedicalInformationActivity.this.method_WeChatPay(saveBean.data.orderId, "网络门诊");
                                        break;
                                    case 2:
                                        //支付宝
                                        PaymentManager.getInstance().payAlipayDefault(InquiryMedicalInformationActivity.this, saveBean.data.orderId, "网络门诊是最有效的咨询", "网络诊间是最有效的咨询", mPrice + "");
                                        break;

                                }
                            }
                        });
                    } else {
                        showToast(saveBean.msg);
                    }
                } else {
                    showToast("订单创建失败,请重试");
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast("订单创建失败,请重试");
            }
        });
    }

    /**
     * Sends sandbox=1 when AppConfig.isOnline is false, or when it is online with useSandbox set.
     * Otherwise the parameter is left out.
     */
    private void method_WeChatPay(String orderId, String body) {
        RequestParams params = new RequestParams();
        params.put("token", getToken());
        params.put("body", body);
        if (!AppConfig.isOnline) {
            params.put("sandbox", 1);
        } else {
            if (AppConfig.useSandbox) {
                params.put("sandbox", 1);
            }
        }

        postRequest(ApiUrls.orderVerifyWeChat + orderId, params, new SimpleResponseListener() {
            @Override
            public void onResponse(String url, String strResult) {
                OrderVerifyWeChatBean body = MinoVioApplication.getInstance().getGson()
                        .fromJson(strResult, OrderVerifyWeChatBean.class);
                if (body != null && body.isResponseOk()) {
                    // Copies the server's prepay fields into the PayReq. The signature also comes
                    // from the server rather than being computed here.
                    req = new PayReq();
                    req.appId = body.data.appid;
                    req.partnerId = body.data.partnerid;
                    req.prepayId = body.data.prepayid;
                    req.nonceStr = body.data.nonce_str;
                    req.timeStamp = body.data.timestamp + "";
                    req.packageValue = body.data.packageX;
                    List<NameValuePair> signParams = new LinkedList<NameValuePair>();
                    signParams.add(new BasicNameValuePair("appid", req.appId));
                    signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
                    signParams.add(new BasicNameValuePair("package", req.packageValue));
                    signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
                    signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
                    signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
                    req.sign = body.data.sign;
                    // A zero delay still queues the send onto the main looper, so it runs after
                    // this callback returns.
                    mHandler.sendEmptyMessageDelayed(SDK_WXPAY_FLAG, 0);
                    LogUtil.logObject(TAG, req);
                    LogUtil.logMessage(TAG, "已调用微信支付");
                } else {
                    // Shows the server message if there is one, otherwise a generic payment-failed
                    // toast.
                    if (body == null || TextUtils.isEmpty(body.msg)) {
                        showToast("支付失败");
                        return;
                    } else {
                        showToast(body.msg);
                    }
                }
            }
        });
    }

    private String marriageString;
    private String pastString;
    private String allergyString;
    private String familyString;
    private String personalString;

    //更新用户就诊资料
    private void upDataPersonalUI(PersonalDetailInfoResult.PersonalDetailInfo info) {
        // Cleared first because onResume calls this again on every return to the screen.
        formatCodeIdAndValueList.clear();
        FormatCodeIdAndValue formatCodeIdAndValuePmh = new FormatCodeIdAndValue(info.pmhId, info.pmhValue);
        FormatCodeIdAndValue formatCodeIdAndValuePh = new FormatCodeIdAndValue(info.phId, info.phValue);
        FormatCodeIdAndValue formatCodeIdAndValueAh = new FormatCodeIdAndValue(info.ahId, info.ahValue);
        FormatCodeIdAndValue formatCodeIdAndValueFh = new FormatCodeIdAndValue(info.fhId, info.fhValue);
        FormatCodeIdAndValue formatCodeIdAndValueHabit = new FormatCodeIdAndValue(info.habitId, info.habitValue);

        formatCodeIdAndValueList.add(formatCodeIdAndValuePmh);
        formatCodeIdAndValueList.add(formatCodeIdAndValuePh);
        formatCodeIdAndValueList.add(formatCodeIdAndValueAh);
        formatCodeIdAndValueList.add(formatCodeIdAndValueFh);
        formatCodeIdAndValueList.add(formatCodeIdAndValueHabit);

        List<PersonalDetailInfoResult.PersonalDetail> pmh = info.pmh;//既往史
        List<PersonalDetailInfoResult.PersonalDetail> ph = info.ph;//婚育史
        List<PersonalDetailInfoResult.PersonalDetail> ah = info.ah;//过敏史
        List<PersonalDetailInfoResult.PersonalDetail> fh = info.fh;//家族史
        List<PersonalDetailInfoResult.PersonalDetail> habit = info.habit;//个人习惯
        StringBuilder builder = new StringBuilder();

        if (null != pmh) {
            for (PersonalDetailInfoResult.PersonalDetail personalDetail : pmh) {
                builder.append(personalDetail.name);
                builder.append("、");
            }
        }
        if (!TextUtils.isEmpty(info.pmhValue) && !TextUtils.equals("null", info.pmhValue)) {
            builder.append(info.pmhValue);
        }
        pastString = builder.toString();
        mViewBinding.docInforLayout.pastTv.setText(pastString);
        builder.delete(0, builder.length());

        if (null != ph) {
            for (PersonalDetailInfoResult.PersonalDetail personalDetail : ph) {
                builder.append(personalDetail.name);
                builder.append("、");
            }
        }
        if (!TextUtils.isEmpty(info.phValue) && !TextUtils.equals("null", info.phValue)) {
            builder.append(info.phValue);
        }
        marriageString = builder.toString();

        mViewBinding.docInforLayout.marriageTv.setText(marriageString);
        builder.delete(0, builder.length());

        if (null != ah) {
            for (PersonalDetailInfoResult.PersonalDetail personalDetail : ah) {
                builder.append(personalDetail.name);
                builder.append("、");
            }
        }
        if (!TextUtils.isEmpty(info.ahValue) && !TextUtils.equals("null", info.ahValue)) {
            builder.append(info.ahValue);
        }
        allergyString = builder.toString();

        mViewBinding.docInforLayout.allergyTv.setText(allergyString);
        builder.delete(0, builder.length());

        if (null != fh) {
            for (PersonalDetailInfoResult.PersonalDetail personalDetail : fh) {
                builder.append(personalDetail.name);
                builder.append("、");
            }
        }
        if (!TextUtils.isEmpty(info.fhValue) && !TextUtils.equals("null", info.fhValue)) {
            builder.append(info.fhValue);
        }
        familyString = builder.toString();

        mViewBinding.docInforLayout.familyTv.setText(familyString);
        builder.delete(0, builder.length());

        if (null != habit) {
            for (PersonalDetailInfoResult.PersonalDetail personalDetail : habit) {
                builder.append(personalDetail.name);
                builder.append("、");
            }
        }
        if (!TextUtils.isEmpty(info.habitValue) && !TextUtils.equals("null", info.habitValue)) {
            builder.append(info.habitValue);
        }
        personalString = builder.toString();

        mViewBinding.docInforLayout.personalTv.setText(personalString);
        builder.delete(0, builder.length());

    }


    /**
     * Looks the link up by id instead of through the binding. Tapping it opens
     * ServiceOptionActivity.
     */
    private void serviceClause() {
        TextView tv = (TextView) findViewById(R.id.look_service_clause);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(ServiceOptionActivity.class);
            }
        });
    }

    //清除微信和支付宝的选中状态
    private void setDefaultCheck() {
        mViewBinding.payLayout.wechatCheck.setChecked(false);
        mViewBinding.payLayout.alipayCheck.setChecked(false);
    }

    /**
     * When files are queued, they are uploaded first and the order is saved only if the upload
     * returns at least one entry. With no files, the order is saved straight away. WeChat is used
     * only when its box is checked, and everything else, including neither box being checked, goes
     * to Alipay.
     */
    private void uploadFile() {
        if (null != mFilesList && mFilesList.size() > 0) {

            //文件提交
            HttpUtil.uploadImagesAltTwo(mFilesList, mKeysList, InquiryMedicalInformationActivity.this, new SimpleResponseListener(mToaster) {
                @Override
                public void onErrorResponse(String url, RequestError error) {
                    DialogHelper.dismissProgressDialog();
                    super.onErrorResponse(url, error);
                }

                @Override
                public void onResponse(String url, String strResult) {
                    DialogHelper.dismissProgressDialog();

                    // Assigned to the list field, so a later order save in this screen reuses
                    // these image ids.
                    UploadFileResultInfoTwo resultData = new JsonParser(strResult).parse(UploadFileResultInfoTwo.class);
                    list = resultData.getUploadResponseData();
                    if (null != list && list.size() > 0) {
                        //网络门诊支付
                        if (mViewBinding.payLayout.wechatCheck.isChecked()) {
                            // WeChat also needs the installed client to report an API level at or
                            // above this fixed value. Otherwise the user is told and no order is
                            // created.
                            if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= 570425345) {
                                InquiryMedicalInformationActivity.this.method_OrderSave(1);
                            } else {
                                showToast("您未有安装微信或当前微信版本不支持支付");
                            }
                        } else {
                            InquiryMedicalInformationActivity.this.method_OrderSave(2);
                        }
                    } else {
                        // An upload with no returned entries stops here, so no order is saved.
                        ToastHelper2.showString(InquiryMedicalInformationActivity.this, "上传图片," + resultData.getMessage());
                    }

                }
            });

        } else {
            //网络门诊支付
            if (mViewBinding.payLayout.wechatCheck.isChecked()) {
                if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= 570425345) {
                    InquiryMedicalInformationActivity.this.method_OrderSave(1);
                } else {
                    showToast("您未有安装微信或当前微信版本不支持支付");
                }
            } else {
                InquiryMedicalInformationActivity.this.method_OrderSave(2);
            }
        }
    }

    @Override
    public void SuccessDelete(int position) {
        mAddImageCount--;
        mFilesList.remove(position);
        mKeysList.remove(position);
        photoList.remove(position);
        if (mAddImageCount == 8) {
            photoList.add(mImageBean);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CHOOSE_SEE_DOCTOR_REQUST_CODE) {
            if (null != data) {
                // 0 means a patient record and 1 means a medical card. Both arrive as a Parcelable
                // under "text", and a missing flag defaults to 0.
                int aId = data.getIntExtra(AppConstants.keyFlag, 0);
                mViewBinding.docSeeLayout.modifyTv.setText("修改");
                mViewBinding.docSeeLayout.modifyTv.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_modify);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mViewBinding.docSeeLayout.modifyTv.setCompoundDrawables(drawable, null, null, null);

                switch (aId) {
                    case 0:
                        // Shows the patient panel and stores that patient's name, birth date and
                        // gender. EXT.patientsex becomes "2" for "female" and "1" for anything
                        // else, and EXT.cardNo gets the patient id.
                        mViewBinding.docSeeLayout.patientInfoLayout.patientContainer.setVisibility(View.VISIBLE);
                        mViewBinding.docSeeLayout.medicalCardLayout.cardContainer.setVisibility(View.GONE);
                        InquirySeeDoctorListResult.SeeDoctorData seeDoctorData = data.getParcelableExtra("text");
                        String seeId = seeDoctorData.id;
                        String name = seeDoctorData.patientName;
                        String birthday = seeDoctorData.patientBirthday;
                        String sex = seeDoctorData.patientGender;
                        mSix = sex;
                        mName = name;
                        mBirth = birthday;
                        seeDoctorId = seeId;
                        mViewBinding.docSeeLayout.patientInfoLayout.patientNameTv.setText(name);
                        String age = CommonUtil.birthdayToAge(seeDoctorData.patientBirthday);

                        if (TextUtils.equals(seeDoctorData.patientGender, "female")) {
                            mViewBinding.docSeeLayout.patientInfoLayout.patientGenderAgeTv.setText("女    " + age);
                            EXT.patientsex = "2";
                        } else {
                            mViewBinding.docSeeLayout.patientInfoLayout.patientGenderAgeTv.setText("男    " + age);
                            EXT.patientsex = "1";
                        }
                        seeDoctorId = seeDoctorData.id;
                        EXT.cardNo = seeDoctorData.id;
                        EXT.patientName = seeDoctorData.patientName;
                        EXT.patientname = seeDoctorData.patientName;

                        break;
                    case 1:
                        // For a card, seeDoctorId takes medicalCardId while EXT.cardNo takes the
                        // printed cardNo, so the two ids differ.
                        mViewBinding.docSeeLayout.medicalCardLayout.cardContainer.setVisibility(View.VISIBLE);
                        mViewBinding.docSeeLayout.patientInfoLayout.patientContainer.setVisibility(View.GONE);
                        PartientCardResultInfo.CardInfo cardInfo = data.getParcelableExtra("text");
                        String medicalCardId = cardInfo.medicalCardId;
                        String patientName = cardInfo.patientName;
                        String bornDate = cardInfo.bornDate;
                        String gender = cardInfo.gender;
                        this.mName = patientName;
                        this.mBirth = bornDate;
                        this.mSix = gender;
                        seeDoctorId = medicalCardId;

                        mViewBinding.docSeeLayout.medicalCardLayout.cardPatientNameTv.setText(patientName);
                        mViewBinding.docSeeLayout.medicalCardLayout.cardNoTv.setText(cardInfo.cardNo);
                        mViewBinding.docSeeLayout.medicalCardLayout.cardExtTv.setText(cardInfo.ext2);
                        EXT.patientName = cardInfo.patientName;
                        EXT.cardNo = cardInfo.cardNo;
                        break;
                }
            }
        } else if (requestCode == 188) {
            // Code 188 comes from the camera and gallery launches in onItemClick. Each item
            // prefers the compressed path and falls back to the original path.
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            if (null != mediaList && mediaList.size() > 0) {
                for (int i = 0, len = mediaList.size(); i < len; i++) {
                    LocalMedia localMedia = mediaList.get(i);
                    imageBean = new ImageBean();
                    imageBean.photoUrl = "";
                    File file;
                    if (null != localMedia) {
                        if (localMedia.getCompressPath() != null) {
                            imageBean.photoUrl = "file://" + localMedia.getCompressPath();
                            file = new File(localMedia.getCompressPath());
                        } else if (localMedia.getPath() != null) {
                            imageBean.photoUrl = "file://" + localMedia.getPath();
                            file = new File(localMedia.getPath());
                        } else {
                            // With neither path, a null file is still queued so the three lists
                            // stay aligned.
                            file = null;
                        }

                        mAddImageCount++;
                        photoList.add(photoList.size() - 1, imageBean);
                        // The 9th image removes the placeholder. The gallery cap of photoLimit -
                        // mAddImageCount keeps the total from going past 9.
                        if (mAddImageCount == 9) {
                            photoList.remove(photoList.size() - 1);
                        }
                        mFilesList.add(file);
                        // The key is the original path text, which becomes "null" when that path
                        // is null.
                        mKeysList.add(localMedia.getPath() + "");
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // Lets ImageGetter finish its own capture flow, which ends in onGetImageSuccess.
            mImageGetter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            isWalletPay = true;
            if (amount > walletMoney) {
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                nf.setGroupingUsed(false);
                nf.setMaximumFractionDigits(2);
                mPrice = Double.parseDouble(nf.format(amount - walletMoney));
                walletPayMoney = walletMoney;
                mViewBinding.bottomLayout.priceTv.setText("¥" + mPrice);
            } else {
                // The balance covers everything, so nothing is left for the external channel.
                mPrice = 0;
                walletPayMoney = amount;
                mViewBinding.bottomLayout.priceTv.setText("¥" + 0);
            }
        } else {
            // Turning the wallet off restores the full amount as the external charge.
            isWalletPay = false;
            mPrice = amount;
            mViewBinding.bottomLayout.priceTv.setText("¥" + amount);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("KEY_ID_AND_VALUE", formatCodeIdAndValueList);
        if (v == mViewBinding.docSeeLayout.AddPersonLL) {//就诊人
            //选择就诊人信息
            launchActivityForResult(InquiryAskForWhoActivity.class, CHOOSE_SEE_DOCTOR_REQUST_CODE);
        } else if (v == mViewBinding.docInforLayout.pastRl) {
            bundle.putString("enable_category_id", "1");
            bundle.putString("title", "既往史");
            bundle.putInt("key_index", 0);
            launchActivity(SelectedPersonalActivity.class, bundle);
        } else if (v == mViewBinding.docInforLayout.marriageRl) {
            bundle.putString("enable_category_id", "2");
            bundle.putString("title", "婚育史");
            bundle.putInt("key_index", 1);
            launchActivity(SelectedPersonalActivity.class, bundle);
        } else if (v == mViewBinding.docInforLayout.allergyRl) {
            bundle.putString("enable_category_id", "3");
            bundle.putString("title", "过敏史");
            bundle.putInt("key_index", 2);
            launchActivity(SelectedPersonalActivity.class, bundle);
        } else if (v == mViewBinding.docInforLayout.familyRl) {
            bundle.putString("enable_category_id", "4");
            bundle.putString("title", "家族史");
            bundle.putInt("key_index", 3);
            launchActivity(SelectedPersonalActivity.class, bundle);
        } else if (v == mViewBinding.docInforLayout.personalRl) {
            bundle.putString("enable_category_id", "5");
            bundle.putString("title", "个人习惯");
            bundle.putInt("key_index", 4);
            launchActivity(SelectedPersonalActivity.class, bundle);
        } else if (v == mViewBinding.bottomLayout.consultBtn) {//立即问诊
            // With no patient chosen yet, the chooser opens instead of submitting.
            if (seeDoctorId == null) {
                showToast("选择就诊人");
                launchActivityForResult(InquiryAskForWhoActivity.class, CHOOSE_SEE_DOCTOR_REQUST_CODE);
                return;
            }
            // A missing or literal "null" birth date sends the user to that patient's detail
            // screen under "id" before anything is submitted.
            if (TextUtils.isEmpty(mBirth) || TextUtils.equals("null", mBirth)) {
                bundle.putString("id", seeDoctorId);
                launchActivity(InquirySeeDoctorPersonDetailsActivity.class, bundle);
                showToast("请填写就诊人出生日期");
                return;
            }
            if (CheckoutMustFields()) {//信息填写完整后跳转
                uploadFile();
            }
        } else if (v == mViewBinding.payLayout.wechatLayout) {//选择微信
            // The two channel boxes are mutually exclusive: both are cleared, then one is set.
            setDefaultCheck();
            mViewBinding.payLayout.wechatCheck.setChecked(true);
        } else if (v == mViewBinding.payLayout.alipayLayout) {//选择支付宝
            setDefaultCheck();
            mViewBinding.payLayout.alipayCheck.setChecked(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = InquiryMedicalInformationBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        setCommonBackListener(mViewBinding.headLayout.backView);
        mViewBinding.headLayout.titleTv.setText("就诊资料");
        mViewBinding.readCheckBox.setChecked(true);
        // Registration lets updataList receive "PayCallBack". onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mViewBinding.docSeeLayout.patientInfoLayout.patientContainer.setVisibility(View.GONE);
        mViewBinding.docSeeLayout.medicalCardLayout.cardContainer.setVisibility(View.GONE);
        mViewBinding.docSeeLayout.medicalCardLayout.cardExtraView.setVisibility(View.GONE);
        mPrice = amount = Double.parseDouble(getIntent().getStringExtra(AppConstants.keyPrice));
        mDoctorId = getIntent().getStringExtra(AppConstants.keyDoctorId);
        mDoctorName = getIntent().getStringExtra(AppConstants.keyDoctorName);
        yuyueDate = getIntent().getStringExtra("key_yu_yue_date");
        dayPart = getIntent().getStringExtra("key_day_part");
        department = getIntent().getStringExtra("key_department");
        hospitalName = getIntent().getStringExtra(AppConstants.keyHospitalName);
        startTime = getIntent().getStringExtra(AppConstants.keyStartTime);
        String doctorOffice = getIntent().getStringExtra(AppConstants.keyDoctorOffice);
        hosptialId = getIntent().getStringExtra("hospitalId");

        mViewBinding.bottomLayout.priceTv.setText("" + mPrice);

        // Prefills the phone only when a login exists, the mobile is non-null, the name is not the
        // literal "null", and the mobile is shorter than 12 characters.
        LoginResultInfo info = CommonUtil.getLoginInfo();
        if (info != null) {
            if (info.getMobile() != null) {
                if (!"null".equals(info.getName())) {
                    if (info.getMobile().length() < 12) {
                        mViewBinding.docMedicalLayout.phoneEt.setText(info.getMobile());
                    }
                }
            }
        }

        // The "key_day_part" extra must be present, because a switch on a null String throws
        // NullPointerException.
        switch (dayPart) {
            case "am":
                Part = "上午";
                break;
            case "pm":
                Part = "下午";
                break;
            case "nt":
                Part = "晚上";
                break;
        }

        String date = DateFormatTool.parseStr(yuyueDate, "yyyy-MM-dd", "yyyy年MM月dd日");

        // Created after the extras are read. It has to exist before onActivityResult writes
        // patient fields into it.
        EXT = new ExtBean();
        EXT.doctorName = mDoctorName;
        EXT.unitsName = department;
        EXT.department = department;
        EXT.hospitalName = hospitalName;
        EXT.hospitalId = hosptialId;
        initView();
        initEvent();
        // Resolved here so that later compression writes into the app's files directory.
        cacheFilePath = CommonUtil.getFilesDirPath(this, AppConstants.cacheFileDir);


        serviceClause();
    }

    @Override
    public void onItemClick(Object item, int position) {

        switch (position) {
            case 0:
                //相机
                PermissionManager.getInstance().requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (photoLimit - mAddImageCount > 0) {
                            PictureSelector.create(InquiryMedicalInformationActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .previewImage(true)
                                    .compress(true)
                                    .imageSpanCount(3)
                                    .isCamera(true)
                                    .previewEggs(true)
                                    .maxSelectNum(1)
                                    .selectionMode(PictureConfig.MULTIPLE).minimumCompressSize(100)
                                    .previewEggs(true)
                                    .forResult(188);
                        } else {
                            ToastHelper2.showString(MinoVioApplication.getInstance(), "图片数量已是最大");
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        Log.i("demo", "onDenied: Write Storage: " + permission);
                        showToast("相机被拒绝访问， 请检查是否已拒绝相关权限");
                    }
                });
                break;
            case 1:
                PermissionManager.getInstance().requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        PictureSelector.create(InquiryMedicalInformationActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(true)
                                .compress(true)
                                .imageSpanCount(3)
                                .isCamera(true)
                                .previewEggs(true)
                                .maxSelectNum(photoLimit - mAddImageCount)
                                .selectionMode(PictureConfig.MULTIPLE).minimumCompressSize(100)
                                .previewEggs(true)
                                .forResult(188);

                    }

                    @Override
                    public void onDenied(String permission) {
                        Log.i("demo", "onDenied: Write Storage: " + permission);
                        showToast("内存图片被拒绝访问， 请检查是否已拒绝相关权限");
                    }
                });

                break;
        }

    }

    @Override
    public void onDismiss(Object item) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
        //查询就诊人资料
        if (CommonUtil.getUserInfo() == null) {
            launchActivity(LoginActivity.class);
            finish();
            return;
        }
        if (CommonUtil.getUserInfo().getMothersData() == null) {
            launchActivity(LoginActivity.class);
            finish();
            return;
        }
        getPersonalInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "PayCallBack")
    public void updataList(String data) {

        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.keyOrderId, saveBean.data.orderId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * Set only by the wallet switch. It decides whether walletMoney is sent and whether
     * wallet-only completion is checked.
     */
    private boolean isWalletPay = false;//默认不开启余额支付
}
