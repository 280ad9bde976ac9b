package com.minovio.health.widget.basetools;

import android.app.Activity;
import android.content.Intent;

/**
 * Dispatches an activity result to the matching callback.
 */
public abstract class ActivityResultHandler implements OnActivityResultListener {

// ------------------------- instance members -------------------------

/**
 * Decides which method to call based on resultCode:
 * if resultCode is RESULT_CANCELED it calls onResultCancelled only,
 * otherwise it calls onResult with the resultCode and the data intent.
 */
public void dispatchResult(Integer resultCode, Intent data) {
    // resultCode is an Integer and is unboxed here, so a null resultCode throws
    // NullPointerException instead of reaching either callback.
    if (resultCode == Activity.RESULT_CANCELED) {
        onResultCancelled();
    } else {
        this.onResult(resultCode, data);
    }
}

/**
 * Called when the result was cancelled.
 */
public void onResultCancelled() {
}

}
