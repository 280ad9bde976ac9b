package com.minovio.health.widget.basetools;

/** 界面初始化器
 */
public interface ViewInitializer {
    //获取布局ID
    int getLayoutID();

    //初始化界面
    void initWeight();
}
