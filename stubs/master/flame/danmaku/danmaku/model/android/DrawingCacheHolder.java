// Stands in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a bitmap of the asked size
// and density with a canvas drawing on it. splitWith cuts the bitmap into tiles no larger than the displayer can
// draw in one piece (its maximum cache size, or its own size when that is not known); one that fits is not cut.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class DrawingCacheHolder {

    public Canvas canvas;

    private Bitmap bitmap;
    private Bitmap[][] tiles;

    DrawingCacheHolder(int width, int height, int densityDpi) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setDensity(densityDpi);
        canvas = new Canvas(bitmap);
    }

    /** Whether this holder can serve a cache of that size: the same size, or when not exact, one no larger. */
    boolean fits(int width, int height, boolean exact) {
        if (exact) {
            return bitmap.getWidth() == width && bitmap.getHeight() == height;
        }
        return bitmap.getWidth() >= width && bitmap.getHeight() >= height;
    }

    /** Clears the bitmap for a new drawing; earlier tiles go. */
    void erase(int densityDpi) {
        bitmap.eraseColor(Color.TRANSPARENT);
        bitmap.setDensity(densityDpi);
        recycleTiles();
    }

    void recycle() {
        recycleTiles();
        bitmap.recycle();
    }

    private void recycleTiles() {
        if (tiles != null) {
            for (Bitmap[] row : tiles) {
                for (Bitmap tile : row) {
                    tile.recycle();
                }
            }
            tiles = null;
        }
    }

    public void splitWith(int dispWidth, int dispHeight, int maximumCacheWidth, int maximumCacheHeight) {
        recycleTiles();
        int tileWidth = maximumCacheWidth > 0 ? maximumCacheWidth : dispWidth;
        int tileHeight = maximumCacheHeight > 0 ? maximumCacheHeight : dispHeight;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (tileWidth <= 0 || tileHeight <= 0 || (width <= tileWidth && height <= tileHeight)) {
            return;
        }
        int columns = (width + tileWidth - 1) / tileWidth;
        int rows = (height + tileHeight - 1) / tileHeight;
        tiles = new Bitmap[rows][columns];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                int x = c * tileWidth;
                int y = r * tileHeight;
                tiles[r][c] = Bitmap.createBitmap(bitmap, x, y, Math.min(tileWidth, width - x),
                        Math.min(tileHeight, height - y));
            }
        }
    }
}
