/*
 * Callback for a setup step that is passed an int request code.
 */
package com.minovio.health.widget.basetools;

/**
 * 控件的初始化监听
 */
public interface WeightInitListener {
    void initWeight(int requestCode);
}
