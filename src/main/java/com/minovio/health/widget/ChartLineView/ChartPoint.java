package com.minovio.health.widget.ChartLineView;

/**
 * 数据点参数
 */

public class ChartPoint {
    public float x;//坐标x
    public float y;//坐标y
    public String text;//点上显示的文字
    public boolean labelBelow;//文字是否显示在点的下方
    public float getX(){
        return x;
    }

}
