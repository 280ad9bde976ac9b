// Stands in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: keeps one drawing cache
// holder. build makes one of the asked size, or clears and reuses the one it has when that fits (the same size
// when checkSizeEquals, else one no smaller). An empty size, or a width past maximumCacheWidth (when above 0),
// leaves no holder, so get() gives null and the caller draws without a cache.
package master.flame.danmaku.danmaku.model.android;

public class DrawingCache {

    private DrawingCacheHolder holder;

    public void build(int width, int height, int densityDpi, boolean checkSizeEquals, int maximumCacheWidth) {
        if (width <= 0 || height <= 0 || (maximumCacheWidth > 0 && width > maximumCacheWidth)) {
            release();
            return;
        }
        if (holder != null && holder.fits(width, height, checkSizeEquals)) {
            holder.erase(densityDpi);
            return;
        }
        release();
        holder = new DrawingCacheHolder(width, height, densityDpi);
    }

    private void release() {
        if (holder != null) {
            holder.recycle();
            holder = null;
        }
    }

    public DrawingCacheHolder get() {
        return holder;
    }
}
