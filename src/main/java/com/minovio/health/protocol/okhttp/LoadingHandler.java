/*
 * Runs a loading dialog from messages: what 1 builds and shows it, what 2 dismisses it, and any
 * other value is ignored. The handler is created with the no-argument constructor, so messages are
 * handled on the Looper of the thread that constructed it, and a sender on another thread still
 * has the dialog work done on that thread. When the dialog is cancelable, a back press or cancel
 * reaches the CommonDialogCallback given at construction.
 */
package com.minovio.health.protocol.okhttp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.R;

public class LoadingHandler extends Handler {
    private Context context;
    private Dialog loadingDialog;
    private CommonDialogCallback callback;
    private boolean cancelable;

    public LoadingHandler(Context context, CommonDialogCallback callback, boolean cancelable) {
        this.context = context;
        this.callback = callback;
        this.cancelable =cancelable;
    }

    /**
     * The dialog is dismissed whenever it is showing, also while the Activity is finishing, so
     * its window does not outlive the Activity.
     */
    private void dismissDialog(){
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only a dismissed dialog is forgotten, which is what lets a later show message build
            // a new one.
            loadingDialog = null;
        }
    }

    /**
     * Does nothing while a dialog already exists. Showing also needs the context to be an Activity
     * that is not finishing; otherwise the dialog is built but not shown.
     */
    private void showDialog(){
        if (loadingDialog == null) {
                View view = LayoutInflater.from(context).inflate(R.layout.avloading_dialogfragment, null, false);
                loadingDialog = new Dialog(context, R.style.loading_dialog) {
                    @Override
                    public void onBackPressed() {
                        // A non-cancelable dialog swallows back presses; a cancelable one is
                        // cancelled, which fires the cancel listener set below.
                        if (!cancelable) return;
                        loadingDialog.cancel();
                    }
                };
                loadingDialog.setContentView(view);
                loadingDialog.setCancelable(cancelable);
                if (cancelable) {
                    loadingDialog.setOnCancelListener(dialogInterface -> onCancel(dialogInterface));
                }
                if (!loadingDialog.isShowing()) {
                    if (context instanceof Activity && !((Activity) context).isFinishing()) {
                        try {
                            loadingDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        }
    }

    private void onCancel(DialogInterface dialogInterface) {
        callback.onCancel();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                showDialog();
                break;
            case 2:
                dismissDialog();
                break;
            default:
                break;
        }
    }
}
