package com.minovio.health.widget.basetools;

import android.view.View;

/**
 * description：通用的执行动作通知
 */
public interface OnItemActionListener {
    /**
     * 控件被点击
     * @param view 控件View
     */
    void onViewClicked(View view);

    /**
     * 某个位置被选中
     * @param position 位置
     */
    void onPositionSelected(int position);
}
