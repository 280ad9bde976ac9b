/*
 * Abstract base for dialog fragments that inflate a layout by ID or fall back to a view from
 * getRootView, then hand the view to subclass hooks. The host activity is captured on attach, and
 * show() uses it to add the fragment. onCreateView builds a DialogDismissTask for the dialog, and
 * onDismiss cancels it and removes it from the shared SafeHandler, so a queued dismissal does
 * nothing once the dialog is gone. The showing flag is set by show() and cleared by dismiss() and
 * onDestroyView().
 */
package com.minovio.health.widget.basetools.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.widget.basetools.SafeHandler;
import com.minovio.health.widget.basetools.ViewInitializer;

public abstract class BaseDialogFragment extends androidx.fragment.app.DialogFragment implements ViewInitializer {
    public androidx.fragment.app.FragmentActivity host;
    private View rootView;
    /**
     * Replaced on every onCreateView; onDismiss cancels whichever task is current and removes it
     * from callbacks.
     */
    public DialogDismissTask dismissTask = null;
    public SafeHandler callbacks = new SafeHandler();
    private boolean showing = false;

    public View getRootView() {
        return rootView;
    }

    public void show() {
        // Adds this dialog to a transaction of the host's fragment manager under a fixed tag.
        androidx.fragment.app.FragmentTransaction ft = host.getSupportFragmentManager().beginTransaction();
        ft.add(this, "CommonDialogFragment");
        ft.show(this);
        ft.commitAllowingStateLoss();
        showing = true;
    }

    @Override
    public void dismiss() {
        // With no host nothing happens and showing keeps its value.
        if (host == null) return;
        showing = false;
        // Any exception raised while dismissing is printed rather than thrown to the caller.
        try {
            setShowsDialog(false);
            // dismissAllowingStateLoss lets dismissal go ahead after the host has saved its state,
            // where a plain dismiss would throw.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                dismissAllowingStateLoss();
            } else {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the type of the activity is checked here; host is assigned in onAttach(Context).
        androidx.fragment.app.FragmentActivity attachedActivity = (androidx.fragment.app.FragmentActivity) activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which
        // happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A layout ID of 0 means there is no resource; the root then comes from getRootView(),
        // which subclasses such as PercentDialogFragment override to return a prebuilt view.
        if (getLayoutID() != 0) {
            rootView = inflater.inflate(getLayoutID(), container, false);
        } else {
            rootView = getRootView();
        }
        dismissTask = new DialogDismissTask(this, getDialog());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        showing = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancel the pending dismiss task and remove it from the handler.
        if (dismissTask != null) {
            dismissTask.cancel();
            callbacks.removeCallbacks(dismissTask);//if failed to remove the task, also can cancel it self in the 'run' method.
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews runs before initWeight, so initWeight can rely on views that are already
        // bound.
        bindViews(view);
        initWeight();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the context is not a FragmentActivity.
        host = (androidx.fragment.app.FragmentActivity) context;
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void bindViews(View view);
}
