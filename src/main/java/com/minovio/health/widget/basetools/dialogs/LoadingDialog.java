package com.minovio.health.widget.basetools.dialogs;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/** The loading circle of the network calls (LoadingDialogFragment's) over a screen. */
public class LoadingDialog {
    private final LoadingDialogFragment fragment;

    private LoadingDialog(LoadingDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static LoadingDialog newInstance(FragmentActivity host, Bundle... args) {
        return new LoadingDialog(LoadingDialogFragment.newInstance(host, args));
    }

    public void showDialog() {
        fragment.showLoading();
    }

    public void dismiss() {
        fragment.dismiss();
    }
}
