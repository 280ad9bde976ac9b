/*
 * Declares a callback that receives an integer index on completion.
 */
package com.minovio.health.widget.basetools.dialogs;

public interface CommonCompleteListener {
    void onCommonComplete(int index);
}
