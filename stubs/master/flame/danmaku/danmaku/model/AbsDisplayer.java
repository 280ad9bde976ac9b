// Stands in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a displayer that draws a
// danmaku's text, line by line, in white at its top-left corner, each line as tall as the danmaku's measured
// height shared among its lines. Drawing from a worker thread uses a paint of its own.
package master.flame.danmaku.danmaku.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class AbsDisplayer implements IDisplayer {

    private final Paint paint = newPaint();
    private final Paint workerPaint = newPaint();

    private static Paint newPaint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.WHITE);
        return p;
    }

    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread) {
        String[] lines = danmaku.lines;
        if (lines == null) {
            if (danmaku.text == null) {
                return;
            }
            lines = new String[] {danmaku.text.toString()};
        }
        Paint p = fromWorkerThread ? workerPaint : paint;
        synchronized (p) {
            float lineHeight = danmaku.paintHeight / lines.length;
            if (lineHeight > 0) {
                p.setTextSize(lineHeight);
            }
            Paint.FontMetrics fm = p.getFontMetrics();
            float step = lineHeight > 0 ? lineHeight : fm.descent - fm.ascent;
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], left, top + i * step - fm.ascent, p);
            }
        }
    }
}
