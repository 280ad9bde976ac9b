/*
 * Computes a point on a cubic Bézier curve for an animator. From the fraction t it weights the
 * start value, two fixed control points and the end value, and it returns a new PointF on each
 * call.
 */
package com.minovio.health.utils;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvluater implements TypeEvaluator<PointF> {

    private PointF control1;//控制点1
    private PointF control2;//控制点2

    public BezierEvluater(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {



        //此处是根据三阶贝塞尔曲线公式推算得到
        PointF value = new PointF();
        // Weights at t=0.5 are 0.125, 0.375, 0.375 and 0.125; with start x 0, both control x 100
        // and end x 0 this gives 37.5+37.5=75, so the curve peaks toward the controls without
        // reaching them.
        value.x = startValue.x * (1 - t) * (1 - t) * (1 - t) +3 * control1.x * (1 - t) * (1 - t) * t + 3 * control2.x * (1 - t) * t * t + endValue.x * t * t * t;

        value.y = startValue.y * (1 - t) * (1 - t) * (1 - t) +3 * control1.y * (1 - t) * (1 - t) * t + 3 * control2.y * (1 - t) * t * t + endValue.y * t * t * t;
        return value;

    }

}
