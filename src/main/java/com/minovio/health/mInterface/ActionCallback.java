/*
 * Callback with one method for a confirmed outcome and one for a cancelled one.
 */
package com.minovio.health.mInterface;

public interface ActionCallback {
    void onConfirm();
    void onCancel();

}
