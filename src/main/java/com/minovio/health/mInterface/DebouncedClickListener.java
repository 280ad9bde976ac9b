package com.minovio.health.mInterface;

import android.view.View;

/**
 * 防抖点击监听类
 *
 * 核心功能：防止在指定时间间隔内重复触发点击事件
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    /** 默认防抖间隔时间（2000毫秒） */
    private long timeInterval = 2000;

    /** 上一次点击时间戳 */
    private long mLastClickTime;

    public DebouncedClickListener() {
    }

    /**
     * 自定义防抖间隔构造函数
     * @param timeInterval 防抖间隔时间（毫秒）
     */
    public DebouncedClickListener(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    /**
     * 点击事件重写方法
     * 实现原理：计算两次点击时间差，判断是否超过设定的防抖间隔
     * @param v 被点击的视图对象
     */
    @Override
    public void onClick(View v) {
        // 获取当前系统时间（毫秒）
        long currentTime = System.currentTimeMillis();
        // 计算与上次点击的时间差
        long deltaTime = currentTime - mLastClickTime;

        // The comparison is strict, so a gap exactly equal to timeInterval counts as a fast click.
        // mLastClickTime starts at 0, so for any realistic interval the first click passes.
        if (deltaTime > timeInterval) {
            // 有效点击：超过防抖间隔，执行业务逻辑并更新时间戳
            onSingleClick(v);
            mLastClickTime = currentTime;
        } else {
            // 快速点击：在防抖期内，更新时间戳并回调onFastClick
            mLastClickTime = currentTime;
            // Fast clicks also move the timestamp, so steady tapping keeps extending the window.
            // With 2000 ms, taps at 10000, 11500, 13000 and 15100 give single, fast, fast, single.
            onFastClick(v);

        }
    }

    /**
     * 有效点击回调抽象方法
     * 触发条件：距离上次点击时间超过设定的防抖间隔
     *
     * @param v 被点击的视图对象
     */
    protected abstract void onSingleClick(View v);

    /**
     * 无效点击（快速点击）回调抽象方法
     * 触发条件：距离上次点击时间小于等于设定的防抖间隔
     *
     * @param v 被点击的视图对象
     */
    protected abstract void onFastClick(View v);
}
