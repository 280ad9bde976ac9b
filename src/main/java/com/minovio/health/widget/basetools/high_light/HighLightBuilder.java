package com.minovio.health.widget.basetools.high_light;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

/**
 * A first-use guide: a mask over a part of the page with the target view left clear and a tip
 * layout placed where the callback says (HighLightGuide's). Tapping the mask closes it and tells
 * the click listener.
 */
public class HighLightBuilder {
    /** Where the tip layout goes: its left (x) and top (y) in the page part. */
    public static class Offset {
        public float x;
        public float y;
    }

    public interface PositionCallback {
        /** left, top: the target's gaps to the right and bottom edges; rect: the target. */
        void setPosition(float left, float top, RectF rectF, Offset position);
    }

    public interface ClickListener {
        void onClick();
    }

    private final HighLightGuide guide;

    public HighLightBuilder(Context context) {
        guide = new HighLightGuide(context);
    }

    /** The part of the page the mask covers (by default the whole content view). */
    public HighLightBuilder setParentView(View parent) {
        guide.setRootView(parent);
        return this;
    }

    public HighLightBuilder addTargetById(int targetId, int tipLayoutId, PositionCallback callback) {
        guide.addHighLightById(targetId, tipLayoutId, adapt(callback));
        return this;
    }

    public HighLightBuilder addTargetView(View target, int tipLayoutId, PositionCallback callback) {
        guide.addHighLight(target, tipLayoutId, adapt(callback));
        return this;
    }

    private static HighLightGuide.PositionCallback adapt(final PositionCallback callback) {
        return (marginRight, marginBottom, rectF, position) -> {
            Offset offset = new Offset();
            callback.setPosition(marginRight, marginBottom, rectF, offset);
            position.marginX = offset.x;
            position.marginY = offset.y;
        };
    }

    public HighLightBuilder setClickListener(final ClickListener listener) {
        guide.setClickListener(listener == null ? null : listener::onClick);
        return this;
    }

    public void show() {
        guide.show();
    }

    public void remove() {
        guide.remove();
    }
}
