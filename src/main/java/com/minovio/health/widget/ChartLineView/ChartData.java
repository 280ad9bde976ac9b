/*
 * Holds the lists a line chart draws from: X-axis labels, Y-axis labels and data points. The
 * getters return the live lists, not copies, so callers fill them and ChartView and the Y-axis
 * view read them when drawing.
 */
package com.minovio.health.widget.ChartLineView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据源
 */
public class ChartData {
    private List<ChartLabel> xLabels = new ArrayList<>();//X轴坐标数据
    private List<ChartLabel> yLabels = new ArrayList<>();//Y轴坐标数据
    private List<ChartPoint> points = new ArrayList<>();
    private List<Object> objects = new ArrayList<>();
    private ChartViewLayout layout;
    public ChartData(ChartViewLayout layout) {
        this.layout = layout;
    }

    public List<ChartPoint> getPoints() {
        return points;
    }
    public List<ChartLabel> getXLabels() {
        return xLabels;
    }
    public List<ChartLabel> getYLabels() {
        return yLabels;
    }


    /**
     * One axis label: its text plus the coordinates the views draw it at. x and y place X-axis
     * text, and textY places Y-axis text and ticks.
     */
    public static class ChartLabel {
        public String text;//文字内容
        public String description;//描述
        public int type;
        public float y;
        public float x;
        public float textY;
    }
}
