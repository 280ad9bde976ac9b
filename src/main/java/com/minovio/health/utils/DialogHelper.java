/*
 * Builds the app's dialogs and popup windows from layouts, and reports which button was tapped as
 * a small integer through CommonCompleteListener or StringIntHandler. Methods that return a
 * PercentDialogFragment do not call show on it here. TipDialog, AlertDialog, NoticeDialog3 and the
 * edit dialogs are shown inside the call. The static progressDialog and alertDialog fields each
 * track one shared dialog, so a show call and its dismiss call must come from the same family:
 * showLoadingAlert with dismissAlertDialog, and the progress methods with dismissProgressDialog.
 * The methods near the end forward under other names to these builders or to DialogUtil; all of
 * this works on views and dialogs and belongs on the main thread.
 */
package com.minovio.health.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.util.NoticeDialog3;
import com.minovio.health.R;
import com.minovio.health.activity.JifenZhuyeActivity;
import com.minovio.health.mInterface.AgreementInterface;
import com.minovio.health.mInterface.StringIntHandler;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.dialogs.PercentDialogFragment;
import com.minovio.health.widget.webview.ProgressBarView;

import app.ui.dialog.LimitedEditDialog;
import app.ui.dialog.SimpleEditDialog2;
import network.ApiUrls;
import network.HttpUtil;
import qrcode.QrCodeUtil;

/**
 * Every member is static apart from the nested ConfirmDialogBuilder, so all dialog state lives in
 * the three static fields below and is shared by every caller in the process.
 */
public class DialogHelper {

    /**
     * The single tracked progress dialog shared by showProgressDialogWithMessage,
     * showCancellableProgressDialog, showProgressDialogWithButton and dismissProgressDialog. Each
     * new dialog replaces the one held here. The field goes back to null when
     * dismissProgressDialog closes a showing dialog, or when the user cancels a dialog from
     * showProgressDialogWithMessage.
     */
    private static ProgressDialog progressDialog;
    /**
     * Loading alert owned by showLoadingAlert. dismissAlertDialog closes it and resets the field
     * only while it is showing.
     */
    private static AlertDialog alertDialog;
    /**
     * Scratch builder that showAlertDialog and showJifenDialog each reassign at the start of the
     * call. It is read only inside the call that set it, so nothing carries over between calls.
     */
    private static AlertDialog.Builder alertBuilder;

    /**
     * Builds a bottom-anchored sheet with up to three rows: the camera row reports 1, the album
     * row 2 and the cancel row 3, and each tap then dismisses the dialog. A row whose flag is
     * false is hidden and gets no click listener, so its code can never be reported. The listener
     * is called without a null check, so callers that enable a row must pass one.
     */
    public static PercentDialogFragment showPhotoDialog(FragmentActivity activity, final CharSequence openCamera,
                                                        final CharSequence album, final CharSequence cancel,
                                                        boolean photo, boolean album1, boolean cancel1,
                                                        final CommonCompleteListener listener) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_photo_layout, null);
        Bundle bundle = new Bundle();
        // Gravity.BOTTOM goes into the options bundle under the key held in R.string.gravity.
        // showQrCodeDialog uses the same key with NO_GRAVITY.
        bundle.putInt(activity.getString(R.string.gravity), Gravity.BOTTOM);
        final PercentDialogFragment dialog = PercentDialogFragment.newInstance(activity, view, bundle);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialogPhotoOpenCamera1:
                        listener.onCommonComplete(1);
                        break;
                    case R.id.dialogPhotoAlbum2:
                        listener.onCommonComplete(2);
                        break;
                    case R.id.dialogPhotoCancel3:
                        listener.onCommonComplete(3);
                        break;
                }
                // dismiss follows the listener call, so the callback runs while the sheet is still
                // on screen.
                dialog.dismiss();
            }
        };
        View photoV = view.findViewById(R.id.dialogPhotoV);
        TextView openCamera1 = view.findViewById(R.id.dialogPhotoOpenCamera1);
        if (photo) {
            openCamera1.setText(openCamera);
            openCamera1.setTextColor(activity.getResources().getColor(R.color.black));
            openCamera1.setOnClickListener(onClickListener);
        } else {
            // When the camera row is hidden, the dialogPhotoV view is hidden with it. The album
            // and cancel rows hide only themselves.
            openCamera1.setVisibility(View.GONE);
            photoV.setVisibility(View.GONE);
        }
        TextView album2 = view.findViewById(R.id.dialogPhotoAlbum2);
        if (album1) {
            album2.setText(album);
            album2.setTextColor(activity.getResources().getColor(R.color.black));
            album2.setOnClickListener(onClickListener);
        } else {
            album2.setVisibility(View.GONE);
        }
        TextView cancel2 = view.findViewById(R.id.dialogPhotoCancel3);
        if (cancel1) {
            cancel2.setText(cancel);
            cancel2.setTextColor(activity.getResources().getColor(R.color.black));
            cancel2.setOnClickListener(onClickListener);
        } else {
            cancel2.setVisibility(View.GONE);
        }
        return dialog;
    }

    /**
     * html标签处理字符串
     */
    public static PercentDialogFragment showHtmlCommonDialog(FragmentActivity activity, String title, String content,
                                                             String content2, CharSequence confirmText, CharSequence cancel,
                                                             final CommonCompleteListener completeListener) {
        // Each text that is null or empty hides its own view, so one layout covers any mix of
        // title, content, notice and buttons. Only content goes through Html.fromHtml, so tags
        // such as <b> are rendered; content2 is set as plain text and any tags in it show
        // literally.
        View view = activity.getLayoutInflater().inflate(R.layout.common_dialogfragment3, null);
        TextView titleTv = view.findViewById(R.id.commonDialogTitleTv);
        TextView contentTv = view.findViewById(R.id.contentTv);
        TextView notice = view.findViewById(R.id.noticeTv);
        TextView confirmTv = view.findViewById(R.id.commonDialogTv1);
        TextView cancelTv = view.findViewById(R.id.commonDialogTv2);
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(Html.fromHtml(content));
        }
        if (TextUtils.isEmpty(content2)) {
            notice.setVisibility(View.GONE);
        } else {
            notice.setVisibility(View.VISIBLE);
            notice.setText(content2);
        }
        // Button backgrounds follow which buttons remain. With confirmText empty and cancel "OK",
        // confirm is hidden and cancel takes theme2. With both present, cancel takes theme1. With
        // only confirm, cancel is hidden and confirm keeps the background the layout gives it.
        if (TextUtils.isEmpty(confirmText)) {
            confirmTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(cancel)) {
                cancelTv.setBackgroundResource(R.drawable.dialog_bg_btn2_theme2);
            }
        } else {
            confirmTv.setVisibility(View.VISIBLE);
            confirmTv.setText(confirmText);
        }
        if (TextUtils.isEmpty(cancel)) {
            cancelTv.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(confirmText)) {
                cancelTv.setBackgroundResource(R.drawable.dialog_bg_btn2_theme1);
            }
            cancelTv.setVisibility(View.VISIBLE);
            cancelTv.setText(cancel);
        }
        // Built without an options bundle, unlike showTouchCloseCommonDialog, which passes
        // isTouchClose.
        final PercentDialogFragment dialog = PercentDialogFragment.newInstance(activity, view);
        // The close icon, cancel and confirm all go through handleNoticeClick. Confirm reports 1,
        // cancel reports 2, and the close icon only dismisses.
        View.OnClickListener onClickListener = v -> handleNoticeClick(completeListener, dialog, v);
        view.findViewById(R.id.commonDialogCloseIv).setOnClickListener(onClickListener);
        view.findViewById(R.id.commonDialogTv2).setOnClickListener(onClickListener);
        view.findViewById(R.id.commonDialogTv1).setOnClickListener(onClickListener);
        return dialog;
    }

    public static PercentDialogFragment showTouchCloseCommonDialog(FragmentActivity activity, String title, String content,
                                                                   String content2, CharSequence confirmText,
                                                                   CharSequence cancel, boolean isTouchClose,
                                                                   final CommonCompleteListener completeListener) {
        // Same layout and visibility rules as showHtmlCommonDialog, with two differences. content
        // is shown as plain text, and isTouchClose travels in the options bundle under the key
        // from R.string.isTouchClose.
        View view = activity.getLayoutInflater().inflate(R.layout.common_dialogfragment3, null);
        TextView titleTv = view.findViewById(R.id.commonDialogTitleTv);
        TextView contentTv = view.findViewById(R.id.contentTv);
        TextView notice = view.findViewById(R.id.noticeTv);
        TextView confirmTv = view.findViewById(R.id.commonDialogTv1);
        TextView cancelTv = view.findViewById(R.id.commonDialogTv2);
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(content);
        }
        if (TextUtils.isEmpty(content2)) {
            notice.setVisibility(View.GONE);
        } else {
            notice.setVisibility(View.VISIBLE);
            notice.setText(content2);
        }
        // The background rules here also cover the confirm-only case. With cancel empty, confirm
        // takes theme2, the same as a lone cancel button. With both buttons, cancel takes theme1.
        // For example, confirmText "OK" with a null cancel hides cancel and paints confirm theme2.
        if (TextUtils.isEmpty(confirmText)) {
            confirmTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(cancel)) {
                cancelTv.setText(cancel);
                cancelTv.setVisibility(View.VISIBLE);
                cancelTv.setBackgroundResource(R.drawable.dialog_bg_btn2_theme2);
            } else {
                cancelTv.setVisibility(View.GONE);
            }
        } else {
            confirmTv.setVisibility(View.VISIBLE);
            confirmTv.setText(confirmText);
            if (TextUtils.isEmpty(cancel)) {
                cancelTv.setVisibility(View.GONE);
                confirmTv.setBackgroundResource(R.drawable.dialog_bg_btn2_theme2);
            } else {
                cancelTv.setBackgroundResource(R.drawable.dialog_bg_btn2_theme1);
                cancelTv.setVisibility(View.VISIBLE);
                cancelTv.setText(cancel);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(activity.getString(R.string.isTouchClose), isTouchClose);
        final PercentDialogFragment dialog = PercentDialogFragment.newInstance(activity, view, bundle);
        // Goes through handleTouchCloseClick, which maps confirm to 1 and cancel to 2, and has the
        // close icon only dismiss.
        View.OnClickListener onClickListener = v -> handleTouchCloseClick(completeListener, dialog, v);
        view.findViewById(R.id.commonDialogCloseIv).setOnClickListener(onClickListener);
        view.findViewById(R.id.commonDialogTv2).setOnClickListener(onClickListener);
        view.findViewById(R.id.commonDialogTv1).setOnClickListener(onClickListener);
        return dialog;
    }

    /**
     * 二维码展示
     */
    public static PercentDialogFragment showQrCodeDialog(FragmentActivity activity, String qrStr) {
        // Encodes qrStr with QrCodeUtil.createQrCode into the image view. NO_GRAVITY goes into the
        // bundle in place of the BOTTOM that showPhotoDialog uses.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_img_layout, null);
        Bundle bundle = new Bundle();
        bundle.putInt(activity.getString(R.string.gravity), Gravity.NO_GRAVITY);
        final PercentDialogFragment dialog = PercentDialogFragment.newInstance(activity, view, bundle);
        ImageView qrImg = view.findViewById(R.id.qr_img);
        // The close icon is the only view wired here. It dismisses without any callback, and
        // nothing reports back to the caller.
        view.findViewById(R.id.close_img).setOnClickListener(v -> dialog.dismiss());
        Bitmap bitmapIs = QrCodeUtil.createQrCode(qrStr);
        // A null bitmap leaves qr_img with whatever the layout gives it, and the dialog is still
        // returned.
        if (bitmapIs != null) {
            qrImg.setImageBitmap(bitmapIs);
        }
        return dialog;
    }

    /**
     * 标题默认温馨提示
     */
    public static void showConfirmDialog(Context context, String title, String message, String lText, String rText,
                                         final CommonCompleteListener listener) {
        // The TipDialog is shown first and then filled in. The left button reports 1 and the right
        // button 2. Each tap dismisses first and then calls the listener, which may be null, so a
        // callback that opens another dialog does not stack on this one.
        final TipDialog confirmDialog = new TipDialog(context);
        confirmDialog.show();
        confirmDialog.setTitleText(TextUtils.isEmpty(title) ? "温馨提示" : title);
        confirmDialog.setMessageText(message);
        confirmDialog.setLeftButton(lText, new TipDialog.ButtonClickListener() {
            @Override
            public void Onclick(int which) {
                confirmDialog.dismiss();
                if (listener != null) {
                    listener.onCommonComplete(1);
                }
            }
        });
        confirmDialog.setRightButton(rText, new TipDialog.ButtonClickListener() {
            @Override
            public void Onclick(int which) {
                confirmDialog.dismiss();
                if (listener != null) {
                    listener.onCommonComplete(2);
                }
            }
        });
    }

    /**
     * 系统样式
     */
    public static void showAlertDialog(Context context, String title, String message, String positiveLabel) {
        // Uses the platform AlertDialog with the default cancelable setting. A null positiveLabel
        // leaves no button at all, so the back key becomes the way the user closes it.
        alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle(title);
        alertBuilder.setMessage(message);
        if (positiveLabel != null) {
            alertBuilder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // cancel() also fires any cancel listener. None is set on this builder, so
                    // here it closes the dialog just as dismiss() would.
                    dialog.cancel();
                }
            });
        }
        alertBuilder.create().show();
    }

    /**
     * 跳到积分
     */
    public static void showJifenDialog(final Context context, String title, String message, String positiveLabel,
                                       String negativeLabel, final int point) {
        // The positive button opens JifenZhuyeActivity with point as an extra. The negative button
        // is added only together with the positive one, so a null positiveLabel gives a dialog
        // with no buttons even when negativeLabel is set.
        alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle(title);
        alertBuilder.setMessage(message);
        if (positiveLabel != null) {
            alertBuilder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent intent = new Intent(context, JifenZhuyeActivity.class);
                    Bundle bundle = new Bundle();
                    // point is stored as text under the key from R.string.jifen, so the receiving
                    // screen reads it with getString. For example, 120 becomes "120".
                    bundle.putString(context.getString(R.string.jifen), point + "");
                    intent.putExtras(bundle);
                    // AlertDialog buttons close the dialog by themselves after the click, so no
                    // dismiss call is needed before the activity starts.
                    context.startActivity(intent);
                }
            });
            alertBuilder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // This closes the tracked progress dialog through dismissProgressDialog. The
                    // alert itself closes the way any AlertDialog button tap does.
                    DialogHelper.dismissProgressDialog();
                }
            });
        }
        alertBuilder.create().show();
    }

    /**
     * 有输入框的dialog
     */
    public static void showEditInputDialog(FragmentActivity activity, boolean showTitle, String title,
                                           String hintStr, String cancelStr, String confirmStr, boolean hiddenCancel,
                                           final int limit, final StringIntHandler handler) {
        // Chains the setters on SimpleEditDialog2 and shows the dialog at once. The handler
        // receives ("", 0) on cancel and (value, 1) on confirm, and a null handler just skips the
        // reports.
        final SimpleEditDialog2 simpleInputDialog2 = new SimpleEditDialog2(activity, R.style.AlertDialogCustom)
                .setTitle(title)
                .setHint(hintStr)
                .setConfirmText(confirmStr, hiddenCancel)
                .setCancelText(cancelStr)
                .setTitleVisible(showTitle)
                .setLimit(limit);
        simpleInputDialog2.setListener(new SimpleEditDialog2.DialogActionListener() {
            @Override
            public void cancle(androidx.appcompat.app.AlertDialog dialog) {
                dialog.dismiss();
                if (handler != null) {
                    handler.onTextEdited("", 0);
                }
            }

            @Override
            public void enter(androidx.appcompat.app.AlertDialog dialog, String value) {
                // When limit is 30, a confirmed value must have at least 6 characters after
                // trimming for the dialog to close. Shorter input still reaches the handler with
                // code 1, but the dialog stays open. For example, "  abc " trims to 3, so the
                // handler is called and the user stays in the dialog. For any other limit, confirm
                // always closes it.
                if (limit == 30 && value.trim().length() < 6) {
                    if (handler != null) {
                        handler.onTextEdited(value, 1);
                    }
                } else {
                    dialog.dismiss();
                    if (handler != null) {
                        handler.onTextEdited(value, 1);
                    }
                }
            }
        });
        simpleInputDialog2.setView(new EditText(activity));
        simpleInputDialog2.show();
    }

    public static void showSimpleInputDialog(FragmentActivity activity, boolean showTitle, String title,
                                             String hintStr, String cancelStr, String confirmStr, boolean hiddenCancel,
                                             final int limit, final StringIntHandler handler) {
        // Takes the same inputs and reports the same codes as showEditInputDialog, but uses
        // LimitedEditDialog. Here confirm always closes the dialog whatever the limit or the
        // length of the text.
        final LimitedEditDialog simpleInputDialog2 = new LimitedEditDialog(activity, R.style.AlertDialogCustom)
                .setTitle(title)
                .setHint(hintStr)
                .setConfirmText(confirmStr, hiddenCancel)
                .setCancelText(cancelStr)
                .setTitleVisible(showTitle)
                .setLimit(limit);
        simpleInputDialog2.setListener(new LimitedEditDialog.LimitedDialogActionListener() {
            @Override
            public void cancle(androidx.appcompat.app.AlertDialog dialog) {
                dialog.dismiss();
                if (handler != null) {
                    handler.onTextEdited("", 0);
                }
            }

            @Override
            public void enter(androidx.appcompat.app.AlertDialog dialog, String value) {
                dialog.dismiss();
                if (handler != null) {
                    handler.onTextEdited(value, 1);
                }
            }
        });
        simpleInputDialog2.setView(new EditText(activity));
        simpleInputDialog2.show();
    }

    /**
     * The loading dialog is built with the context passed and reused while it is showing.
     * The background, cancel settings and key listener are applied again on every call. Closing it
     * by back, search or an outside touch keeps the instance in the field, but the next call builds
     * a new one for the given context.
     */
    public static void showLoadingAlert(Activity context) {
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new AlertDialog.Builder(context).create();
        }
        // The transparent window background means only the views of loading_alert appear, with no
        // dialog frame or dimmed card drawn behind them.
        alertDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
        alertDialog.setCancelable(true);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back and search dismiss the dialog and consume the key. Returning false for
                // every other key lets it take its normal path.
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        alertDialog.show();
        // setContentView comes after show(). AlertDialog installs its own layout when it is first
        // created during show(), so loading_alert set any earlier would be replaced by the default
        // alert layout.
        alertDialog.setContentView(R.layout.loading_alert);
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 标题可选的dialog，不显示取消button
     */
    public static void showOptionalTitleDialog(Context context, boolean hiddenTitle, String title, String content, String button, final CommonCompleteListener listener) {
        // When hiddenTitle is true the title is shown, with an empty title falling back to "温馨提示".
        // When it is false the title is hidden. The left button is hidden, so the only report is 2
        // from the right button, made after dismissal and only for a non-null listener.
        final TipDialog confirmDialog = new TipDialog(context);
        confirmDialog.show();
        if (hiddenTitle) {
            confirmDialog.setTitleText(TextUtils.isEmpty(title) ? "温馨提示" : title);
        } else {
            confirmDialog.hideTitle();
        }
        confirmDialog.setMessageText(content);
        confirmDialog.hideLeftButton();
        confirmDialog.setRightButton(button, new TipDialog.ButtonClickListener() {
            @Override
            public void Onclick(int which) {
                confirmDialog.dismiss();
                if (listener != null) {
                    listener.onCommonComplete(2);
                }
            }
        });
    }

    public static void showNoticeAlert(Context context, boolean hiddenTitle, String title, String message,
                                       String confirmText, final CommonCompleteListener listener) {
        // Sets the message, title and confirm text, shows the dialog, then hides the title when
        // hiddenTitle is false and always hides the cancel button. With a listener, enter reports
        // 2 and cancel reports 1, each after dismissing. With a null listener, no click listener
        // is registered on the notice.
        NoticeDialog3 notice = new NoticeDialog3(context);
        notice.setMessage(message);
        notice.setTitle(TextUtils.isEmpty(title) ? "温馨提示" : title);
        notice.setComfirmMessage(confirmText);
        notice.show();
        if (!hiddenTitle) {
            //隐藏消息标题
            notice.setTitleGone();
        }
        //隐藏取消按钮
        notice.setCancleVisiable(View.GONE);
        if (listener != null) {
            notice.setOnClickAlertListener(new NoticeDialog3.OnClickAlertListener() {
                @Override
                public void cancle(androidx.appcompat.app.AlertDialog alertDialog) {
                    alertDialog.dismiss();
                    listener.onCommonComplete(1);
                }

                @Override
                public void enter(androidx.appcompat.app.AlertDialog alertDialog) {
                    alertDialog.dismiss();
                    listener.onCommonComplete(2);
                }
            });
        }
    }

    /**
     * 带有圆圈loading
     */
    public static void showProgressDialog2(Activity context, CharSequence content) {
        // Passes an empty title and follows the same single-instance rules as
        // showProgressDialogWithMessage.
        showProgressDialogWithMessage(context, "", content);
    }

    /**
     * 圆圈loading
     */
    public static void showProgressDialogWithMessage(Activity context, CharSequence title, CharSequence message) {
        // A null field or a tracked dialog that is not showing creates a new dialog. A tracked
        // dialog that is showing is left as it is, and its message is not updated.
        // ProgressDialog.show displays the dialog before the field is assigned, so if it throws,
        // the field keeps its previous value.
        try {
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = ProgressDialog.show(context, title, message);
                // Outside taps are ignored, but back cancels the dialog, which runs the cancel
                // listener set next.
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(true);
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Clearing the field on cancel makes the next call build a fresh dialog
                        // instead of finding a closed one.
                        setProgressDialog(null);
                    }
                });
            } else {
                if (progressDialog.isShowing()) {
                    Log.w("showProgressDialog()", "dialog is showing...check?");
                    return;
                }
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * 可取消请求
     */
    public static void showCancellableProgressDialog(Context context, String title, String message, final Object tag) {
        // Always replaces the tracked dialog. Any previous one is closed through
        // dismissDialogSafely, and the field is then pointed at a new spinner dialog built with
        // the given context.
        try {
            if (progressDialog != null) {
                dismissDialogSafely(progressDialog);
            }
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Back and outside taps are turned off below, so this "取消" button is the user's only
            // way out. Tapping it cancels the HttpUtil requests registered under tag, skipped for
            // a null tag. It then dismisses whatever dialog the field holds at that moment, which
            // is a newer one if another show call has replaced this dialog.
            progressDialog.setButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (tag != null) {
                        HttpUtil.cancelRequests(tag);
                    }
                    if (getProgressDialog() != null) {
                        // The field is not cleared after this dismiss. Later calls test isShowing,
                        // so they treat the closed dialog as gone.
                        getProgressDialog().dismiss();
                    }
                }
            });
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * 可定制button 显示进度
     */
    public static void showProgressDialogWithButton(Context context, String title, String message, final Object tag,
                                                    String buttonLabel) {
        try {
            // Closes the tracked dialog through dismissProgressDialog first. It then builds the
            // same non-cancelable spinner as showCancellableProgressDialog, but with a button
            // label chosen by the caller.
            dismissProgressDialog();
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setButton(buttonLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (tag != null) {
                        HttpUtil.cancelRequests(tag);
                    }
                    // Dismisses the dialog that owns this button, not whatever the field holds,
                    // and leaves the field unchanged.
                    dialog.dismiss();
                }
            });
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public static PercentDialogFragment showWebDialog(FragmentActivity activity, CharSequence title, CharSequence cancel,
                                                      CharSequence confirm, String content,
                                                      final CommonCompleteListener completeListener, float persent, float heightPercent) {
        // Renders HTML supplied by the caller in a WebView with JavaScript and DOM storage on, and
        // shows load progress in a ProgressBarView. Confirm reports 2 and cancel reports 1, the
        // reverse of the common text dialogs, where the first button reports 1. persent and
        // heightPercent go into the bundle under the keys "persent" and "heightPersent".
        View view = activity.getLayoutInflater().inflate(R.layout.web_dialogfragment, null);
        TextView titleTv = view.findViewById(R.id.dialog_title);
        titleTv.setText(title);
        TextView cancelTv = view.findViewById(R.id.dialog_cancel);
        cancelTv.setText(cancel);
        TextView confirmTv = view.findViewById(R.id.dialog_confirm);
        confirmTv.setText(confirm);
        final WebView payWebView = view.findViewById(R.id.dialog_web);
        final ProgressBarView progress = view.findViewById(R.id.progress);
        // The page comes from the content string rather than a fetch. Relative URLs inside content
        // resolve against ApiUrls.BASE_URL.
        payWebView.loadDataWithBaseURL(ApiUrls.BASE_URL, content, "text/html",
                "utf-8", null);
        WebSettings webSettings = payWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        payWebView.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
        // Page scripts reach the methods of AgreementInterface that are marked for JavaScript
        // through the global name AndroidWebView.
        payWebView.addJavascriptInterface(new AgreementInterface(activity), "AndroidWebView");
        payWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (view != null) {
                    // 8 is the value of View.GONE, so a bar hidden by an earlier 100 comes back
                    // when a new load reports progress. For example, 30 shows the bar at 30, 100
                    // hides it, and a later 10 makes it visible again at 10.
                    if (8 == progress.getVisibility()) {
                        progress.setVisibility(View.VISIBLE);
                    }
                    if (newProgress == 100) {
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setNormalProgress(newProgress);
                    }
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putBoolean(activity.getResources().getString(R.string.isTouchClose), false);
        bundle.putFloat("persent", persent);
        bundle.putFloat("heightPersent", heightPercent);
        final PercentDialogFragment dialog = PercentDialogFragment.newInstance(activity, view, bundle);
        // Goes through handleWebClick, which reports and then dismisses for both buttons.
        View.OnClickListener onClickListener = v -> handleWebClick(completeListener, dialog, v);
        // setCancelable(false) on the fragment turns off back and outside-touch dismissal, so the
        // user closes the dialog with the two buttons.
        dialog.setCancelable(false);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(onClickListener);
        view.findViewById(R.id.dialog_confirm).setOnClickListener(onClickListener);
        return dialog;
    }

    public static PercentDialogFragment showWebDialogWithAgreement(FragmentActivity activity, CharSequence title,
                                                                   CharSequence cancel,
                                                                   CharSequence confirm, String content,
                                                                   final CommonCompleteListener completeListener, float persent, float heightPercent) {
        // Same page loading and progress bar as showWebDialog, but on web_dialogfragment2. A user
        // agreement checkbox takes the place of the cancel button, and its label comes from the
        // cancel argument. DOM storage is off, and JsBridge is the object exposed as
        // AndroidWebView.
        View view = activity.getLayoutInflater().inflate(R.layout.web_dialogfragment2, null);
        TextView titleTv = view.findViewById(R.id.dialog_title);
        titleTv.setText(title);
        final CheckBox selectBox = view.findViewById(R.id.cbUserAgreement);
        selectBox.setText(cancel);
        TextView confirmTv = view.findViewById(R.id.dialog_confirm);
        confirmTv.setText(confirm);
        final WebView payWebView = view.findViewById(R.id.dialog_web);
        final ProgressBarView progress = view.findViewById(R.id.progress);
        payWebView.loadDataWithBaseURL(ApiUrls.BASE_URL, content, "text/html",
                "utf-8", null);
        WebSettings webSettings = payWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(false);
        payWebView.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
        payWebView.addJavascriptInterface(new JsBridge(activity), "AndroidWebView");
        payWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (view != null) {
                    if (8 == progress.getVisibility()) {
                        progress.setVisibility(View.VISIBLE);
                    }

                    if (newProgress == 100) {
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setNormalProgress(newProgress);
                    }
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putBoolean(activity.getResources().getString(R.string.isTouchClose), false);
        bundle.putFloat("persent", persent);
        bundle.putFloat("heightPersent", heightPercent);
        final PercentDialogFragment dialog = PercentDialogFragment.newInstance(activity, view, bundle);
        // Only the confirm button is wired. handleAgreementConfirm reports 2 and closes the dialog
        // only when the box is checked.
        View.OnClickListener onClickListener = v -> handleAgreementConfirm(selectBox, completeListener, dialog, activity, v);
        dialog.setCancelable(false);
        view.findViewById(R.id.dialog_confirm).setOnClickListener(onClickListener);
        return dialog;
    }

    /**
     * 取消等待窗口
     */
    public static void dismissAlertDialog() {
        // Closes and clears the loading alert only when it is showing. An exception thrown by
        // dismiss is swallowed before the field is reset, so the field then keeps the dialog.
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 权限提示
     */
    public static void showPermissionDialog(final Context context, String message) {
        // Fixed title and buttons. "取消" only dismisses, through dismissTipDialog. "去设置" dismisses
        // and opens this app's page in system settings, through openAppSettings. No callback
        // reaches the caller.
        final TipDialog confirmDialog = new TipDialog(context);
        confirmDialog.show();
        confirmDialog.setTitleText("温馨提示");
        confirmDialog.setMessageText(message);
        confirmDialog.setLeftButton("取消", which -> dismissTipDialog(confirmDialog, which));
        confirmDialog.setRightButton("去设置", which -> openAppSettings(confirmDialog, context, which));
    }

    public static void dismissProgressDialog() {
        // Clears the field only when the tracked dialog is showing. A dialog closed some other
        // way, such as by its own button, is left in the field. An exception from dismiss is
        // printed, and the field then keeps its value.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Try to dismiss the Dialog safely.
     */
    public static void dismissDialogSafely(Dialog dialog) {
        // Does nothing for null or for a dialog that is not showing. BadTokenException,
        // IllegalArgumentException and any other exception from dismiss are caught and printed. No
        // static field is read or changed, so callers reset their own references.
        if (null != dialog && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Package-level read of the tracked dialog. The cancel button in showCancellableProgressDialog
     * calls it when tapped, not when the dialog is built.
     */
    static ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * Package-level write of the tracked dialog. The cancel listener in
     * showProgressDialogWithMessage uses it to clear the field.
     */
    static void setProgressDialog(ProgressDialog dialog) {
        progressDialog = dialog;
    }

    /**
     * Used by showThreeTextDialog. commonDialogTv1 reports 1, commonDialogTv2 reports 2, and any
     * other view, such as the close icon, only dismisses. completeListener is called without a
     * null check, so a button tap needs a non-null listener.
     */
    private static void handleCommonClick(CommonCompleteListener completeListener, PercentDialogFragment dialog, View v) {
        switch (v.getId()) {
            case R.id.commonDialogTv1:
                completeListener.onCommonComplete(1);
                break;
            case R.id.commonDialogTv2:
                completeListener.onCommonComplete(2);
                break;
        }
        dialog.dismiss();
    }

    /**
     * Same mapping as handleCommonClick, used by showHtmlCommonDialog. The close icon falls
     * through the switch and only dismisses.
     */
    private static void handleNoticeClick(CommonCompleteListener completeListener, PercentDialogFragment dialog, View v) {
        switch (v.getId()) {
            case R.id.commonDialogTv1:
                completeListener.onCommonComplete(1);
                break;
            case R.id.commonDialogTv2:
                completeListener.onCommonComplete(2);
                break;
        }
        dialog.dismiss();
    }

    /**
     * Same mapping again, used by showTouchCloseCommonDialog. The dismiss runs after the listener
     * returns in every case.
     */
    private static void handleTouchCloseClick(CommonCompleteListener completeListener, PercentDialogFragment dialog, View v) {
        switch (v.getId()) {
            case R.id.commonDialogTv1:
                completeListener.onCommonComplete(1);
                break;
            case R.id.commonDialogTv2:
                completeListener.onCommonComplete(2);
                break;
        }
        dialog.dismiss();
    }

    /**
     * Used by showWebDialog. Confirm reports 2 and cancel 1, and both then dismiss. Other ids fall
     * through to a silent dismiss.
     */
    private static void handleWebClick(CommonCompleteListener completeListener, PercentDialogFragment dialog, View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm:
                completeListener.onCommonComplete(2);
                break;
            case R.id.dialog_cancel:
                completeListener.onCommonComplete(1);
                break;
        }
        dialog.dismiss();
    }

    /**
     * With the box unchecked, nothing is reported and the dialog stays open while a toast asks the
     * user to read and confirm first. With it checked, the listener gets 2 before the dismiss.
     */
    private static void handleAgreementConfirm(CheckBox selectBox, CommonCompleteListener completeListener, PercentDialogFragment dialog, FragmentActivity activity, View view) {
        if (selectBox.isChecked()) {
            completeListener.onCommonComplete(2);
            dialog.dismiss();
        } else {
            ToastUtil.showString(activity, "请先阅读并确认知晓");
        }
    }

    /**
     * Left-button action of showPermissionDialog. It closes the dialog and reports nothing.
     */
    private static void dismissTipDialog(TipDialog dialog, int which) {
        dialog.dismiss();
    }

    /**
     * 跳去设置应用，方便开启权限
     */
    private static void openAppSettings(TipDialog dialog, Context context, int which) {
        // Dismisses the tip first, then opens the system page for this package.
        dialog.dismiss();
        Intent intent = new Intent();
        // NEW_TASK lets startActivity run from a Context that is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two branches cover every SDK level, since anything below GINGERBREAD is at most
        // FROYO. From GINGERBREAD on, the details screen takes a URI built from the package name
        // with the "package" scheme. Older releases take the package name as an extra to
        // InstalledAppDetails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }


    /**
     * Create and set content for a popup window using pre-defined layout,
     * supporting ListView adapter.
     */
    public static PopupWindow createListPopup(Activity activity, int width, int backResId, BaseAdapter adapter,
                                              final AdapterView.OnItemClickListener... onItemClickListener) {
        // Returns null when the inflated layout has no popupviewListView. The popup is returned
        // unshown, so the caller picks the anchor.
        View view = activity.getLayoutInflater().inflate(R.layout.popupview_defalut, null);
        ListView lv = (ListView) view.findViewById(R.id.popupviewListView);
        if (null == lv) {
            return null;
        }

        lv.setAdapter(adapter);
        // Only the first of the varargs listeners is attached, and any others are ignored. An
        // empty or null array leaves the list with no item click listener.
        if (null != onItemClickListener && onItemClickListener.length > 0) {
            lv.setOnItemClickListener(onItemClickListener[0]);
        }

        PopupWindow popupWindow = new PopupWindow(view);
        // backResId must name a drawable; unlike createRecyclerPopup there is no fallback for 0.
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(backResId));
        // width is in pixels, and the height wraps the list's content.
        popupWindow.setWidth(width);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable together with focusable lets a tap outside, or the back key, close the
        // popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A view can have only one parent, so it is detached from any parent before it becomes the
        // popup's content.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        popupWindow.setContentView(view);
        return popupWindow;
    }

    public static PopupWindow createRecyclerPopup(Activity activity, int width, int backResId,
                                                  RecyclerView.Adapter adapter) {
        // Same popup settings as createListPopup, but on popupview_defalut1, whose
        // popupviewListView is a RecyclerView given a vertical LinearLayoutManager. There is no
        // item click parameter, so item taps are handled inside the adapter.
        View view = activity.getLayoutInflater().inflate(R.layout.popupview_defalut1, null);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.popupviewListView);
        if (null == mRecyclerView) {
            return null;
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);

        PopupWindow popupWindow = new PopupWindow(view);
        // A backResId of 0 selects custom_bg27 as the default background. Any other value is used
        // as a drawable id.
        if (0 != backResId)
            popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(backResId));
        else
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.custom_bg27));
        popupWindow.setWidth(width);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        popupWindow.setContentView(view);
        return popupWindow;

    }

    /**
     * 4个textView 分别是标题、内容、左、右
     */
    public static PercentDialogFragment showFourTextDialog(FragmentActivity activity, CharSequence title,
                                                            CharSequence content,
                                                            CharSequence confirm,
                                                            CharSequence cancel,
                                                            final CommonCompleteListener completeListener,
                                                            Bundle... bundles) {

        // Only bundles[0] is used as options when given; extra bundles are ignored. Tv1 reports 1,
        // Tv2 reports 2, and the close icon only dismisses. The cancel button always gets the
        // white background, whatever its text.
        View view = activity.getLayoutInflater().inflate(R.layout.common_dialogfragment1, null);
        ((TextView) view.findViewById(R.id.commonDialogTitleTv)).setText(title);
        ((TextView) view.findViewById(R.id.commonDialogContentTv)).setText(content);
        ((TextView) view.findViewById(R.id.commonDialogTv1)).setText(confirm);
        TextView cancelTv = view.findViewById(R.id.commonDialogTv2);
        cancelTv.setText(cancel);
        cancelTv.setBackgroundResource(R.drawable.dialog_bg_btn2_white);
        final PercentDialogFragment dialog;
        if (null != bundles && 0 < bundles.length) {
            dialog = PercentDialogFragment.newInstance(activity, view, bundles[0]);
        } else {
            dialog = PercentDialogFragment.newInstance(activity, view);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.commonDialogTv1:
                        completeListener.onCommonComplete(1);
                        break;
                    case R.id.commonDialogTv2:
                        completeListener.onCommonComplete(2);
                        break;
                }
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        };
        view.findViewById(R.id.commonDialogCloseIv).setOnClickListener(onClickListener);
        view.findViewById(R.id.commonDialogTv2).setOnClickListener(onClickListener);
        view.findViewById(R.id.commonDialogTv1).setOnClickListener(onClickListener);
        return dialog;
    }

    /**
     * 3个textView 分别是标题、左、右
     */
    public static PercentDialogFragment showThreeTextDialog(FragmentActivity activity, CharSequence title,
                                                            CharSequence confirmText, CharSequence cancel,
                                                            final CommonCompleteListener completeListener, Bundle... bundles) {
        PercentDialogFragment dialog;
        // Title and two buttons on common_dialogfragment, with the cancel button painted theme1.
        // Clicks go through handleCommonClick, so Tv1 reports 1, Tv2 reports 2 and the close icon
        // only dismisses.
        View view = activity.getLayoutInflater().inflate(R.layout.common_dialogfragment, null);
        ((TextView) view.findViewById(R.id.commonDialogTitleTv)).setText(title);
        ((TextView) view.findViewById(R.id.commonDialogTv1)).setText(confirmText);
        TextView buttonTv = view.findViewById(R.id.commonDialogTv2);
        buttonTv.setText(cancel);
        buttonTv.setBackgroundResource(R.drawable.dialog_bg_btn2_theme1);
        if (null != bundles && 0 < bundles.length) {
            dialog = PercentDialogFragment.newInstance(activity, view, bundles[0]);
        } else {
            dialog = PercentDialogFragment.newInstance(activity, view);
        }
        View.OnClickListener onClickListener = view1 -> handleCommonClick(completeListener, dialog, view1);
        view.findViewById(R.id.commonDialogCloseIv).setOnClickListener(onClickListener);
        view.findViewById(R.id.commonDialogTv2).setOnClickListener(onClickListener);
        view.findViewById(R.id.commonDialogTv1).setOnClickListener(onClickListener);
        return dialog;
    }

    /**
     * 只显示一个TextView 背景为theme2
     */
    public static PercentDialogFragment showSingleButtonDialog(FragmentActivity activity, CharSequence title,
                                                               CharSequence buttonText, boolean isTouchClose,
                                                               final CommonCompleteListener completeListener) {
        PercentDialogFragment dialog;
        // Hides Tv1 and leaves Tv2 as the single button, painted theme2. Only Tv2 reports, with
        // code 2 and only for a non-null listener. The close icon and the hidden Tv1 just dismiss.
        View view = activity.getLayoutInflater().inflate(R.layout.common_dialogfragment, null);
        ((TextView) view.findViewById(R.id.commonDialogTitleTv)).setText(title);
        view.findViewById(R.id.commonDialogTv1).setVisibility(View.GONE);
        TextView buttonTv = view.findViewById(R.id.commonDialogTv2);
        buttonTv.setText(buttonText);
        buttonTv.setBackgroundResource(R.drawable.dialog_bg_btn2_theme2);
        // isTouchClose goes in the bundle under the same R.string.isTouchClose key as in
        // showTouchCloseCommonDialog.
        Bundle bundle = new Bundle();
        bundle.putBoolean(activity.getString(R.string.isTouchClose), isTouchClose);
        dialog = PercentDialogFragment.newInstance(activity, view, bundle);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.commonDialogTv2) {
                    if (null != completeListener) {
                        completeListener.onCommonComplete(2);
                    }
                }
                dialog.dismiss();
            }
        };

        view.findViewById(R.id.commonDialogCloseIv).setOnClickListener(onClickListener);
        view.findViewById(R.id.commonDialogTv2).setOnClickListener(onClickListener);
        view.findViewById(R.id.commonDialogTv1).setOnClickListener(onClickListener);
        return dialog;
    }

    /**
     * 标题、内容和3个button
     */
    public static PercentDialogFragment showFiveTextDialog(FragmentActivity activity, CharSequence title,
                                                           CharSequence content,
                                                           CharSequence text1,
                                                           CharSequence text2,
                                                           CharSequence text3,
                                                           final CommonCompleteListener completeListener,
                                                           Bundle... bundles) {

        // commonDialogTv, Tv2 and Tv3 report 1, 2 and 3, and the close icon dismisses without a
        // report. completeListener is called without a null check, so it must be non-null for the
        // three buttons. Only bundles[0] is used as options.
        View view = activity.getLayoutInflater().inflate(R.layout.common_dialogfragment2, null);
        ((TextView) view.findViewById(R.id.commonDialogTitleTv)).setText(title);
        ((TextView) view.findViewById(R.id.commonDialogContentTv)).setText(content);
        ((TextView) view.findViewById(R.id.commonDialogTv)).setText(text1);
        ((TextView) view.findViewById(R.id.commonDialogTv2)).setText(text2);
        ((TextView) view.findViewById(R.id.commonDialogTv3)).setText(text3);
        final PercentDialogFragment dialog;
        if (null != bundles && 0 < bundles.length) {
            dialog = PercentDialogFragment.newInstance(activity, view, bundles[0]);
        } else {
            dialog = PercentDialogFragment.newInstance(activity, view);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.commonDialogTv:
                        completeListener.onCommonComplete(1);
                        break;
                    case R.id.commonDialogTv2:
                        completeListener.onCommonComplete(2);
                        break;
                    case R.id.commonDialogTv3:
                        completeListener.onCommonComplete(3);
                        break;
                }
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.commonDialogCloseIv).setOnClickListener(onClickListener);
        view.findViewById(R.id.commonDialogTv3).setOnClickListener(onClickListener);
        view.findViewById(R.id.commonDialogTv2).setOnClickListener(onClickListener);
        view.findViewById(R.id.commonDialogTv).setOnClickListener(onClickListener);
        return dialog;
    }



    // ---- The same dialogs under the names other screens call them by (see DialogUtil). ----

    public static void dismissLoading() {
        // Closes the progress dialog field, so it pairs with showLoading. A dialog from
        // showLoadingAlert needs dismissAlertDialog instead.
        dismissProgressDialog();
    }

    public static void dismissProgress() {
        // Pairs with showProgress and the other progress show methods, all of which share the one
        // tracked dialog.
        dismissProgressDialog();
    }

    public static void showPermissionSettingDialog(Context context, String message) {
        // This and the next two names all end in showPermissionDialog, with its fixed title and
        // buttons.
        showPermissionDialog(context, message);
    }

    public static void showPermissionDeniedDialog(Context context, String message) {
        // Same dialog as showPermissionSettingDialog.
        showPermissionDialog(context, message);
    }

    public static void showPermissionDenied(Context context, String message) {
        // Same dialog as showPermissionSettingDialog.
        showPermissionDialog(context, message);
    }

    public static void showLoading(Activity activity, CharSequence message) {
        // Goes through showProgressDialog2. A call while the progress dialog is showing keeps the
        // old dialog and its old message.
        showProgressDialog2(activity, message);
    }

    public static void showProgress(Context context, String title, String message, Object tag) {
        // A spinner with a "取消" button that cancels requests for tag. Any earlier tracked dialog
        // is closed first.
        showCancellableProgressDialog(context, title, message, tag);
    }

    public static void showProgressDialog(Context context, String title, String message, Object tag) {
        // Same as showProgress: a non-cancelable spinner with a "取消" button.
        showCancellableProgressDialog(context, title, message, tag);
    }

    public static void showProgressDialog(Context context, String title, String message, Object tag, String button) {
        // The overload with a fifth argument uses it as the button label, through
        // showProgressDialogWithButton.
        showProgressDialogWithButton(context, title, message, tag, button);
    }

    public static void showLoadingDialog(Context context, String title, String message, Object tag, String button) {
        // Same as the five-argument showProgressDialog.
        showProgressDialogWithButton(context, title, message, tag, button);
    }

    /** Two buttons, shown at once: left reports 1, right 2. */
    public static void showChoiceDialog(Context context, String title, String message, String lText, String rText,
                                        CommonCompleteListener listener) {
        // Straight pass-through, so an empty title falls back to "温馨提示" and a null listener is
        // allowed.
        showConfirmDialog(context, title, message, lText, rText, listener);
    }

    /** As showChoiceDialog; a null left text leaves only the right button. */
    public static void showTipDialog(Context context, String title, String message, String lText, String rText,
                                     CommonCompleteListener listener) {
        // Builds through DialogUtil.confirm and calls show() on the returned handle at once.
        DialogUtil.confirm(context, title, message, lText, rText, listener).show();
    }

    /** A confirm dialog with the default title, shown by show(). */
    public static DialogUtil.DialogHandle createConfirmDialog(Context context, String message, String lText, String rText,
                                                              CommonCompleteListener listener) {
        // Returns the handle without showing it. There is no title parameter here.
        return DialogUtil.createConfirmDialog(context, message, lText, rText, listener);
    }

    public static DialogUtil.DialogHandle createTipDialog(Context context, String message, String lText, String rText,
                                                          CommonCompleteListener listener) {
        // Same call as createConfirmDialog, so the two are interchangeable.
        return DialogUtil.createConfirmDialog(context, message, lText, rText, listener);
    }

    public static DialogUtil.DialogHandle createTitleDialog(Context context, String title, String message, String lText,
                                                            String rText, CommonCompleteListener listener) {
        // Same DialogUtil.confirm call as showTipDialog, but the handle is returned unshown.
        return DialogUtil.confirm(context, title, message, lText, rText, listener);
    }

    /** Title, text and two buttons (1, 2), shown by show() / display(). */
    public static DialogUtil.DialogHandle showConfirm(FragmentActivity activity, CharSequence title, CharSequence content,
                                                      CharSequence first, CharSequence second,
                                                      CommonCompleteListener listener, Bundle... bundles) {
        // This and the next three names forward the same arguments, bundles included, to
        // DialogUtil.showFourTextDialog.
        return DialogUtil.showFourTextDialog(activity, title, content, first, second, listener, bundles);
    }

    public static DialogUtil.DialogHandle showTwoButtonDialog(FragmentActivity activity, CharSequence title, CharSequence content,
                                                              CharSequence first, CharSequence second,
                                                              CommonCompleteListener listener, Bundle... bundles) {
        // Same forward as showConfirm.
        return DialogUtil.showFourTextDialog(activity, title, content, first, second, listener, bundles);
    }

    public static DialogUtil.DialogHandle showTwoChoiceDialog(FragmentActivity activity, CharSequence title, CharSequence content,
                                                              CharSequence first, CharSequence second,
                                                              CommonCompleteListener listener, Bundle... bundles) {
        // Same forward as showConfirm.
        return DialogUtil.showFourTextDialog(activity, title, content, first, second, listener, bundles);
    }

    public static DialogUtil.DialogHandle createTwoChoiceDialog(FragmentActivity activity, CharSequence title, CharSequence content,
                                                                CharSequence first, CharSequence second,
                                                                CommonCompleteListener listener, Bundle... bundles) {
        // Same forward as showConfirm.
        return DialogUtil.showFourTextDialog(activity, title, content, first, second, listener, bundles);
    }

    /** Title, text and three buttons (1, 2, 3), shown by show(). */
    public static DialogUtil.DialogHandle showThreeButtonDialog(FragmentActivity activity, CharSequence title, CharSequence content,
                                                                CharSequence text1, CharSequence text2, CharSequence text3,
                                                                CommonCompleteListener listener, Bundle... bundles) {
        // This and the next two names forward unchanged to DialogUtil.showFiveTextDialog.
        return DialogUtil.showFiveTextDialog(activity, title, content, text1, text2, text3, listener, bundles);
    }

    public static DialogUtil.DialogHandle showThreeChoiceDialog(FragmentActivity activity, CharSequence title, CharSequence content,
                                                                CharSequence text1, CharSequence text2, CharSequence text3,
                                                                CommonCompleteListener listener, Bundle... bundles) {
        // Same forward as showThreeButtonDialog.
        return DialogUtil.showFiveTextDialog(activity, title, content, text1, text2, text3, listener, bundles);
    }

    public static DialogUtil.DialogHandle createThreeChoiceDialog(FragmentActivity activity, CharSequence title, CharSequence content,
                                                                  CharSequence text1, CharSequence text2, CharSequence text3,
                                                                  CommonCompleteListener listener, Bundle... bundles) {
        // Same forward as showThreeButtonDialog.
        return DialogUtil.showFiveTextDialog(activity, title, content, text1, text2, text3, listener, bundles);
    }

    /** Up to three actions (each shown when its flag is set), reported 1, 2, 3; shown by show(). */
    public static DialogUtil.DialogHandle showActionDialog(FragmentActivity activity, CharSequence first, CharSequence second,
                                                           CharSequence cancel, boolean showFirst, boolean showSecond,
                                                           boolean showCancel, CommonCompleteListener listener) {
        // The three flags pass through in order as the show flags for the first, second and cancel
        // actions.
        return DialogUtil.showPhotoDialog(activity, first, second, cancel, showFirst, showSecond, showCancel, listener);
    }

    /** A web page (e.g. the filing notes) with two buttons; shown by display(). */
    public static DialogUtil.DialogHandle showNoticeDialog(FragmentActivity activity, CharSequence title, CharSequence cancel,
                                                           CharSequence confirm, String content, CommonCompleteListener listener,
                                                           float widthPercent, float heightPercent) {
        // widthPercent fills the position of the persent argument in DialogUtil.showWebDialog.
        return DialogUtil.showWebDialog(activity, title, cancel, confirm, content, listener, widthPercent, heightPercent);
    }

    /** An input dialog (see showEditInputDialog), shown at once. */
    public static void createInputDialog(FragmentActivity activity, boolean showTitle, String title, String hint,
                                         String cancel, String confirm, boolean hiddenCancel, int limit,
                                         StringIntHandler handler) {
        // Runs showEditInputDialog, so a limit of 30 keeps the dialog open for confirmed input
        // shorter than 6 trimmed characters.
        showEditInputDialog(activity, showTitle, title, hint, cancel, confirm, hiddenCancel, limit, handler);
    }

    /** Not enough points: "go and learn" opens the points page (see showJifenDialog). */
    public static void showScoreDialog(Context context, String title, String message, String cancel, String confirm, int point) {
        // The argument order differs from showJifenDialog: confirm becomes the positive label and
        // cancel the negative one. For example, cancel "A", confirm "B" and point 50 give a "B"
        // button that opens the points page with "50".
        showJifenDialog(context, title, message, confirm, cancel, point);
    }

    public static void showScoreShortageDialog(Context context, String title, String message, String cancel, String confirm, int point) {
        // Same mapping as showScoreDialog.
        showJifenDialog(context, title, message, confirm, cancel, point);
    }

    /** The visit card's number, large, to show at the hospital; shown by show(). */
    public static DialogUtil.DialogHandle createCardNumberDialog(Context context, String cardNo) {
        // The "关闭" button has a null listener but still closes the dialog, since AlertDialog
        // buttons dismiss on tap. The dialog is created but not shown here.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("就诊卡号")
                .setMessage(cardNo)
                .setPositiveButton("关闭", null)
                .create();
        return new DialogUtil.DialogHandle(dialog);
    }

    /** As showConfirmDialog with the default title "温馨提示". */
    public static void showConfirmDialog(Context context, String message, String lText, String rText,
                                         CommonCompleteListener listener) {
        // A null title reaches the TextUtils.isEmpty check in the six-argument overload.
        showConfirmDialog(context, null, message, lText, rText, listener);
    }

    /**
     * A system dialog with a title, a message and up to two buttons: create / configure(title,
     * message, negative text, positive text, on positive, on negative, cancelable). An empty
     * negative text leaves that button out; a null action just closes the dialog.
     */
    public static class ConfirmDialogBuilder {
        /**
         * Context used for every AlertDialog.Builder this instance creates.
         */
        private final Context context;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Builds a new dialog on each call and returns it unshown. cancelable decides whether the
         * back key can close it. After either button's Runnable runs, the dialog closes itself as
         * any AlertDialog does.
         */
        public AlertDialog create(String title, String message, String negativeText, String positiveText,
                                  final Runnable onPositive, final Runnable onNegative, boolean cancelable) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveText, (dialog, which) -> {
                        if (onPositive != null) {
                            onPositive.run();
                        }
                    });
            if (!TextUtils.isEmpty(negativeText)) {
                builder.setNegativeButton(negativeText, (dialog, which) -> {
                    if (onNegative != null) {
                        onNegative.run();
                    }
                });
            }
            return builder.create();
        }

        /**
         * Identical to create: the same arguments, and a new dialog on each call.
         */
        public AlertDialog configure(String title, String message, String negativeText, String positiveText,
                                     Runnable onPositive, Runnable onNegative, boolean cancelable) {
            return create(title, message, negativeText, positiveText, onPositive, onNegative, cancelable);
        }
    }
}
