package com.minovio.health.widget.basetools.dialogs;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import logging.Logger2;


/**
 * A runnable task for a handler that dismisses the dialog.<br>
 * This runnable can be cancelled, the dismissal only will be performed while the host dialog is
 * not null and showing, the fragment is resumed, and the cancelled flag is false.
 */
public class DialogDismissTask implements Runnable {
    private Dialog dialog;
    private DialogFragment fragment;
    private boolean cancelled = false;

    public DialogDismissTask(DialogFragment fragment, Dialog dialog) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    /**
     * Marks this task as cancelled so that {@link #run()} does nothing.
     */
    public void cancel() {
        this.cancelled = true;
    }

    @Override
    public void run() {
        if (cancelled) return;
        // isResumed() keeps the dismissal from running while the fragment is paused or stopped.
        // Only dialog is null-checked, so fragment must be non-null.
        if (dialog != null && dialog.isShowing() && fragment.isResumed()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ex) {
                // Logged instead of rethrown, so the exception does not propagate out of the
                // handler callback.
                Logger2.error("Error dismissing");
            }
        }
    }

}
