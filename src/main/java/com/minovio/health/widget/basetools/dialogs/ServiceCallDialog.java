package com.minovio.health.widget.basetools.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the hospital's numbers (emergency, contact); the chosen one opens the
 * phone's dialer. The listener hears 1 or 2 for the number chosen, 0 for cancel.
 */
public class ServiceCallDialog {
    public static AlertDialog create(final Context context, String emergencyTel, String contactTel,
                                     final CommonCompleteListener listener) {
        final List<String> numbers = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (!TextUtils.isEmpty(emergencyTel)) {
            numbers.add(emergencyTel);
            labels.add("急诊电话：" + emergencyTel);
        }
        if (!TextUtils.isEmpty(contactTel)) {
            numbers.add(contactTel);
            labels.add("联系电话：" + contactTel);
        }
        return new AlertDialog.Builder(context)
                .setTitle("联系客服")
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + numbers.get(which)));
                    dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(dial);
                    if (listener != null) {
                        listener.onCommonComplete(TextUtils.isEmpty(emergencyTel) ? which + 2 : which + 1);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (listener != null) {
                        listener.onCommonComplete(0);
                    }
                })
                .create();
    }
}
