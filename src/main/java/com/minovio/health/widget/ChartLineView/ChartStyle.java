/*
 * Default colours, text sizes and spacing shared by the chart views. Only stroke width, X-axis
 * text size, curve text size and Y-axis colour have getters. The Y-axis colour is the only value
 * that can be changed.
 */
package com.minovio.health.widget.ChartLineView;

import android.graphics.Color;

public class ChartStyle {
    private int gridColor = Color.LTGRAY;
    /**
     * 线条宽度
     */
    private int strokeWidth = 2;
    private float yTextSize = 20;
    private int padding = 20;
    private int curveColor = Color.WHITE;
    private float horizontalTextSize = 24;
    private float curveTextSize = 24;



    private int spacing = 10;
    private int yAxisColor = Color.WHITE;

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public float getHorizontalTextSize(){
        return horizontalTextSize;
    }

    public int getYAxisColor() {
        return yAxisColor;
    }

    public float getCurveTextSize() {
        return curveTextSize;
    }

    /**
     * ChartYCoordinateAxesView writes here and reads the value back in each onDraw, so a new
     * colour shows on its next redraw.
     */
    public void setYAxisColor(int YAxisColor) {
        this.yAxisColor = YAxisColor;
    }
}
