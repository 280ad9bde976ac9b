/*
 * Static helpers for danmaku items: rendering one into a reusable DrawingCache, ordering items by
 * time and then index, splitting text into lines on the literal "/n" marker, and deciding whether
 * two items of the same type would overlap. canOverlap relies on collides, which reads each item's
 * rect at a given time and passes both rects to overlapsInLine.
 */
package app.danmaku;

import android.text.TextUtils;

import master.flame.danmaku.danmaku.model.AbsDisplayer;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;

import master.flame.danmaku.danmaku.model.android.DrawingCache;
import master.flame.danmaku.danmaku.model.android.DrawingCacheHolder;

public class DanmakuUtils {

    /**
     * 编译并缓存弹幕对象点阵数据
     * 
     * @param cache 如果传入cache则替换内部缓存，如果不传则重新生成
     */
    public static DrawingCache buildDrawingCache(BaseDanmaku danmaku, IDisplayer displayer, DrawingCache cache, int maximumCacheWidth) {
        if (cache == null) {
            cache = new DrawingCache();
        }
        // A cache that is passed in is rebuilt in place and returned. Paint sizes are rounded up,
        // so 10.2 by 20.0 builds an 11 by 20 cache.
        cache.build((int) Math.ceil(danmaku.paintWidth),
                (int) Math.ceil(danmaku.paintHeight),
                displayer.getDensityDpi(), false, maximumCacheWidth);
        DrawingCacheHolder drawingCache = cache.get();
        if (drawingCache != null) {
            ((AbsDisplayer) displayer).drawDanmaku(danmaku, drawingCache.canvas, 0, 0, true);
            if (displayer.isHardwareAccelerated()) {
                    drawingCache.splitWith(displayer.getWidth(), displayer.getHeight(), displayer.getMaximumCacheWidth(), displayer.getMaximumCacheHeight());
            }
        }
        return cache;
    }

    /**
     * 计算两个弹幕是否在同一行内
     */
    private static boolean overlapsInLine(int type1, int type2, float[] rect1, float[] rect2) {
        if (type1 != type2) {
            return false;
        }
        // Only types 1 and 6 can share a line, each comparing index 0 of one rect with index 2 of
        // the other. Other types and mixed types return false.
        if (type1 == 1) {
            return (rect2[0] < rect1[2]) ? true : false;
        } else if (type1 == 6) {
            return (rect2[2] > rect1[0]) ? true : false;
        }
        return false;
    }

    private static boolean collides(IDisplayer disp, BaseDanmaku danmaku1, BaseDanmaku danmaku2, long currTime) {
        float[] rect1 = danmaku1.getRectAtTime(disp, currTime);
        float[] rect2 = danmaku2.getRectAtTime(disp, currTime);
        if(rect1 != null && rect2 != null) {
            return overlapsInLine(danmaku1.getType(), danmaku2.getType(), rect1, rect2);
        }
        return false;
    }

    public static final int compareByTime(BaseDanmaku lhs, BaseDanmaku rhs) {
        if (lhs == rhs) {
            return 0;
        }
        // Null sorts before any item; equal getTime() values are then ordered by index.
        if (lhs == null) {
            return -1;
        }
        if (rhs == null) {
            return 1;
        }

        long lv = lhs.getTime() - rhs.getTime();
        if (lv > 0) {
            return 1;
        }
        if (lv < 0) {
            return -1;
        }
        // Only the sign of the index difference is returned. Equal time and index fall back to
        // hashCode order, so 0 results only when the hash codes also match.
        int index = lhs.index - rhs.index;
        if (index != 0) {
            return index >= 0 ? 1 : -1;
        }
        return lhs.hashCode() > rhs.hashCode() ? 1 : (lhs.hashCode() < rhs.hashCode() ? -1 : 0);
    }

    public static void setText(BaseDanmaku danmaku, CharSequence text) {
        danmaku.text = text;
        if (!TextUtils.isEmpty(text) && text.toString().contains("/n")) {
            // The limit -1 keeps trailing empty parts, so "a/nb/n" gives three lines: "a", "b" and
            // "".
            String[] lines = String.valueOf(danmaku.text).split("/n", -1);
            if (lines.length > 1) {
                danmaku.lines = lines;
            }
        }
    }

    public static final boolean isSameText(BaseDanmaku lhs, BaseDanmaku rhs) {
        if (lhs == rhs) {
            return false;
        }
        return lhs.text == rhs.text || (lhs.text != null && lhs.text.equals(rhs.text));
    }

    /**
     * 判断danmakus1和danmakus2是否会重叠
     * 
     * @param threshold 两条弹幕时间差的阈值
     * @param currTime 用于检测碰撞的时间
     */
    public static boolean canOverlap(IDisplayer disp, BaseDanmaku danmakus1, BaseDanmaku danmakus2, long threshold, long currTime) {
        int type = danmakus1.getType();
        if (type != danmakus2.getType()) {
            return false;
        }
        // When isOutside() is true the pair is never reported as overlapping.
        if (!danmakus1.isOutside()) {
            // A duration of zero or less means danmakus2 does not start after danmakus1, which
            // counts as overlap. With threshold 500, times 1000 and 1300 give 300, so types 4 and
            // 5 overlap outright and other types are tested at currTime and at danmakus1's end
            // time.
            long duration = danmakus2.getActualTime() - danmakus1.getActualTime();
            if (duration <= 0)
                return true;
            if (Math.abs(duration) < threshold && !danmakus1.isTimeOut() && !danmakus2.isTimeOut()) {
                // too close
                if (type == 5 || type == 4) {
                    return true;
                }
                return collides(disp, danmakus1, danmakus2, currTime) || collides(disp, danmakus1, danmakus2, danmakus1.getActualTime() + danmakus1.getDuration());
            }
        }
        return false;
    }

    public static int product(int a, int b, int c) {
        return a * b * c;
    }
}
