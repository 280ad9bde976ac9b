package com.minovio.health.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.dialogs.PercentDialogFragment;

/**
 * The app's dialogs under the names the screens call them by. They are DialogHelper's: the
 * confirm dialogs report 1 for the left (cancel) button and 2 for the right one, the loading
 * dialogs are one progress dialog closed by any of the dismiss methods, and a permission message
 * is an alert that leads to the app's settings.
 */
public class DialogUtil {
    private static final String LOADING_TEXT = "正在加载，请稍候...";

    /** A dialog made but not yet shown; show(), showDialog() and display() show it. */
    public static class DialogHandle {
        private final PercentDialogFragment fragment;
        private final android.app.Dialog tipDialog;

        DialogHandle(PercentDialogFragment fragment) {
            this.fragment = fragment;
            this.tipDialog = null;
        }

        DialogHandle(android.app.Dialog tipDialog) {
            this.fragment = null;
            this.tipDialog = tipDialog;
        }

        public void show() {
            if (fragment != null) {
                fragment.show();
            } else if (tipDialog != null) {
                tipDialog.show();
            }
        }

        public void showDialog() {
            show();
        }

        public void display() {
            show();
        }

        public void dismiss() {
            if (fragment != null) {
                fragment.dismiss();
            } else if (tipDialog != null) {
                tipDialog.dismiss();
            }
        }
    }

    // ---------------------------------------------------------------- confirm dialogs

    /**
     * A two-button dialog with the default title; left reports 1, right 2. Shown by the
     * handle's show().
     */
    public static DialogHandle createConfirmDialog(Context context, String message, String leftText, String rightText,
                                                   final CommonCompleteListener listener) {
        return confirm(context, null, message, leftText, rightText, listener);
    }

    static DialogHandle confirm(Context context, final String title, final String message, final String leftText,
                                        final String rightText, final CommonCompleteListener listener) {
        final TipDialog dialog = new TipDialog(context);
        dialog.setOnShowListener(d -> {
            dialog.setTitleText(TextUtils.isEmpty(title) ? "温馨提示" : title);
            dialog.setMessageText(message);
            if (leftText == null) {
                dialog.hideLeftButton();
            }
            dialog.setLeftButton(leftText, which -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCommonComplete(1);
                }
            });
            dialog.setRightButton(rightText, which -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCommonComplete(2);
                }
            });
        });
        return new DialogHandle(dialog);
    }

    public static DialogHandle createChoiceDialog(Context context, String message, String leftText, String rightText,
                                                  CommonCompleteListener listener) {
        return createConfirmDialog(context, message, leftText, rightText, listener);
    }

    public static DialogHandle showConfirm(Context context, String message, String leftText, String rightText,
                                           CommonCompleteListener listener) {
        return createConfirmDialog(context, message, leftText, rightText, listener);
    }

    /** Asks for a permission: left (cancel) reports 1, right (grant) 2. Shown by show(). */
    public static DialogHandle showPermissionDialog(Context context, String message, String leftText, String rightText,
                                                    CommonCompleteListener listener) {
        return createConfirmDialog(context, message, leftText, rightText, listener);
    }

    /**
     * Shown at once; an empty title is "温馨提示". Left reports 1, right 2. The handle's show()
     * only brings the shown dialog to the front.
     */
    public static DialogHandle showConfirmDialog(Context context, String title, String message, String leftText,
                                                 String rightText, CommonCompleteListener listener) {
        DialogHandle handle = confirm(context, title, message, leftText, rightText, listener);
        handle.show();
        return handle;
    }

    /** As above; the extra text is not shown. */
    public static void showConfirmDialog(Context context, String title, String message, String leftText,
                                         String rightText, String extra, CommonCompleteListener listener) {
        DialogHelper.showConfirmDialog(context, title, message, leftText, rightText, listener);
    }

    /** Title, text and two buttons (1 = confirm, 2 = cancel text); shown by show(). */
    public static DialogHandle showConfirmDialog(FragmentActivity activity, String title, String message,
                                                 String confirm, String cancel, CommonCompleteListener listener,
                                                 Bundle... bundles) {
        return new DialogHandle(DialogHelper.showFourTextDialog(activity, title, message, confirm, cancel, listener, bundles));
    }

    /** One button; the title is hidden when hiddenTitle. Shown at once. */
    public static void showConfirmDialog(Context context, boolean hiddenTitle, String title, String message,
                                         String button, CommonCompleteListener listener) {
        DialogHelper.showNoticeAlert(context, hiddenTitle, title, message, button, listener);
    }

    public static void showNoticeAlert(Context context, boolean hiddenTitle, String title, String message,
                                       String button, CommonCompleteListener listener) {
        DialogHelper.showNoticeAlert(context, hiddenTitle, title, message, button, listener);
    }

    public static void showOptionalTitleDialog(Context context, boolean hiddenTitle, String title, String content,
                                               String button, CommonCompleteListener listener) {
        DialogHelper.showOptionalTitleDialog(context, hiddenTitle, title, content, button, listener);
    }

    /** One button (reports 2). Shown by show(). */
    public static DialogHandle showSingleButtonDialog(FragmentActivity activity, CharSequence title, CharSequence buttonText,
                                                      boolean isTouchClose, CommonCompleteListener listener) {
        return new DialogHandle(DialogHelper.showSingleButtonDialog(activity, title, buttonText, isTouchClose, listener));
    }

    /** One button with a title; shown at once. */
    public static void showSingleButtonDialog(Context context, boolean hiddenTitle, String title, String message,
                                              String button, CommonCompleteListener listener) {
        DialogHelper.showNoticeAlert(context, hiddenTitle, title, message, button, listener);
    }

    /** An alert with a title and one button that closes it. */
    public static void showDialog(Context context, boolean hiddenTitle, String title, String message, String button,
                                  CommonCompleteListener listener) {
        DialogHelper.showNoticeAlert(context, hiddenTitle, title, message, button, listener);
    }

    public static DialogHandle showThreeTextDialog(FragmentActivity activity, CharSequence title, CharSequence confirmText,
                                                   CharSequence cancel, CommonCompleteListener listener, Bundle... bundles) {
        return new DialogHandle(DialogHelper.showThreeTextDialog(activity, title, confirmText, cancel, listener, bundles));
    }

    public static DialogHandle showFourTextDialog(FragmentActivity activity, CharSequence title, CharSequence content,
                                                  CharSequence confirm, CharSequence cancel,
                                                  CommonCompleteListener listener, Bundle... bundles) {
        return new DialogHandle(DialogHelper.showFourTextDialog(activity, title, content, confirm, cancel, listener, bundles));
    }

    /** Title, text and two buttons: 1 for the first, 2 for the second. */
    public static DialogHandle showWarningDialog(FragmentActivity activity, CharSequence title, CharSequence content,
                                                 CharSequence first, CharSequence second,
                                                 CommonCompleteListener listener, Bundle... bundles) {
        return showFourTextDialog(activity, title, content, first, second, listener, bundles);
    }

    public static DialogHandle showFiveTextDialog(FragmentActivity activity, CharSequence title, CharSequence content,
                                                  CharSequence text1, CharSequence text2, CharSequence text3,
                                                  CommonCompleteListener listener, Bundle... bundles) {
        return new DialogHandle(DialogHelper.showFiveTextDialog(activity, title, content, text1, text2, text3, listener, bundles));
    }

    public static DialogHandle showThreeButtonDialog(FragmentActivity activity, CharSequence title, CharSequence content,
                                                     CharSequence text1, CharSequence text2, CharSequence text3,
                                                     CommonCompleteListener listener, Bundle... bundles) {
        return showFiveTextDialog(activity, title, content, text1, text2, text3, listener, bundles);
    }

    public static DialogHandle showServiceDialog(FragmentActivity activity, CharSequence title, CharSequence content,
                                                 CharSequence text1, CharSequence text2, CharSequence text3,
                                                 CommonCompleteListener listener, Bundle... bundles) {
        return showFiveTextDialog(activity, title, content, text1, text2, text3, listener, bundles);
    }

    public static DialogHandle showHtmlCommonDialog(FragmentActivity activity, String title, String content, String content2,
                                                    CharSequence confirmText, CharSequence cancel,
                                                    CommonCompleteListener listener) {
        return new DialogHandle(DialogHelper.showHtmlCommonDialog(activity, title, content, content2, confirmText, cancel, listener));
    }

    public static DialogHandle showTouchCloseCommonDialog(FragmentActivity activity, String title, String content,
                                                          String content2, CharSequence confirmText, CharSequence cancel,
                                                          boolean isTouchClose, CommonCompleteListener listener) {
        return new DialogHandle(DialogHelper.showTouchCloseCommonDialog(activity, title, content, content2, confirmText,
                cancel, isTouchClose, listener));
    }

    public static DialogHandle showPhotoDialog(FragmentActivity activity, CharSequence openCamera, CharSequence album,
                                               CharSequence cancel, boolean photo, boolean album1, boolean cancel1,
                                               CommonCompleteListener listener) {
        return new DialogHandle(DialogHelper.showPhotoDialog(activity, openCamera, album, cancel, photo, album1, cancel1, listener));
    }

    public static DialogHandle showQrCodeDialog(FragmentActivity activity, String qrStr) {
        return new DialogHandle(DialogHelper.showQrCodeDialog(activity, qrStr));
    }

    /** A web page (the privacy policy) with cancel (1) and agree (2). Shown by show(). */
    public static DialogHandle showWebDialog(FragmentActivity activity, CharSequence title, CharSequence cancel,
                                             CharSequence confirm, String content, CommonCompleteListener listener,
                                             float widthPercent, float heightPercent) {
        return new DialogHandle(DialogHelper.showWebDialog(activity, title, cancel, confirm, content, listener,
                widthPercent, heightPercent));
    }

    // ---------------------------------------------------------------- alerts

    /** A system alert with a title, a message and one button that closes it. */
    public static void showAlertDialog(Context context, String title, String message, String button) {
        DialogHelper.showAlertDialog(context, title, message, button);
    }

    public static void showTipDialog(Context context, String title, String message, String button) {
        DialogHelper.showAlertDialog(context, title, message, button);
    }

    /** A permission was refused: the message, and confirm leads to the app's settings. */
    public static void showPermissionDialog(Context context, String message) {
        DialogHelper.showPermissionDialog(context, message);
    }

    public static void showPermissionDeniedDialog(Context context, String message) {
        DialogHelper.showPermissionDialog(context, message);
    }

    public static void showAlertDialog(Context context, String message) {
        DialogHelper.showPermissionDialog(context, message);
    }

    public static void showAlert(Context context, String message) {
        DialogHelper.showPermissionDialog(context, message);
    }

    public static void showDialog(Context context, String message) {
        DialogHelper.showPermissionDialog(context, message);
    }

    public static void showMessage(Context context, String message) {
        DialogHelper.showPermissionDialog(context, message);
    }

    // ---------------------------------------------------------------- loading

    /** A progress dialog whose cancel button stops the HTTP requests of tag. */
    public static void showCancellableProgressDialog(Context context, String title, String message, Object tag) {
        DialogHelper.showCancellableProgressDialog(context, title, message, tag);
    }

    public static void showLoading(Context context, String title, String message, Object tag) {
        DialogHelper.showCancellableProgressDialog(context, title, message, tag);
    }

    public static void showProgress(Context context, String title, String message, Object tag) {
        DialogHelper.showCancellableProgressDialog(context, title, message, tag);
    }

    public static void showProgressDialog(Context context, String title, String message, Object tag) {
        DialogHelper.showCancellableProgressDialog(context, title, message, tag);
    }

    /** A progress dialog with one button (label) that stops the HTTP requests of tag. */
    public static void showLoading(Context context, String title, String message, Object tag, String button) {
        DialogHelper.showProgressDialogWithButton(context, title, message, tag, button);
    }

    public static void showTipDialog(Context context, String title, String message, Object tag, String button) {
        DialogHelper.showProgressDialogWithButton(context, title, message, tag, button);
    }

    public static void showUploadDialog(Context context, String title, String message, Object tag, String button) {
        DialogHelper.showProgressDialogWithButton(context, title, message, tag, button);
    }

    public static void showMessageDialog(Context context, String title, String message, Object tag, String button) {
        DialogHelper.showProgressDialogWithButton(context, title, message, tag, button);
    }

    /** A plain loading circle. */
    public static void showLoading(Activity activity) {
        DialogHelper.showProgressDialogWithMessage(activity, "", LOADING_TEXT);
    }

    public static void showLoadingDialog(Activity activity) {
        showLoading(activity);
    }

    public static void showProgressDialog(Activity activity) {
        showLoading(activity);
    }

    public static void showProgressDialog2(Activity activity, CharSequence content) {
        DialogHelper.showProgressDialog2(activity, TextUtils.isEmpty(content) ? LOADING_TEXT : content);
    }

    /** Closes the loading dialog, whichever method showed it. */
    public static void dismissProgressDialog() {
        DialogHelper.dismissProgressDialog();
    }

    public static void dismiss() {
        dismissProgressDialog();
    }

    public static void dismissLoading() {
        dismissProgressDialog();
    }

    public static void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    public static void dismissMessageDialog() {
        dismissProgressDialog();
    }

    public static void dismissProgress() {
        dismissProgressDialog();
    }

    public static void dismissTipDialog() {
        dismissProgressDialog();
    }

    public static void dismissUploadDialog() {
        dismissProgressDialog();
    }

    public static void hideLoading() {
        dismissProgressDialog();
    }

    // ---------------------------------------------------------------- popups

    public static PopupWindow createListPopup(Activity activity, int width, int backResId, BaseAdapter adapter,
                                              AdapterView.OnItemClickListener... onItemClickListener) {
        return DialogHelper.createListPopup(activity, width, backResId, adapter, onItemClickListener);
    }

    public static PopupWindow createRecyclerPopup(Activity activity, int width, int backResId, RecyclerView.Adapter adapter) {
        return DialogHelper.createRecyclerPopup(activity, width, backResId, adapter);
    }
}
