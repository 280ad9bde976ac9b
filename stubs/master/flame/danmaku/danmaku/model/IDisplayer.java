// Stands in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: the screen danmaku are shown
// on, with its size and density and the largest bitmap it can draw in one piece.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {

    int getWidth();

    int getHeight();

    int getDensityDpi();

    boolean isHardwareAccelerated();

    int getMaximumCacheWidth();

    int getMaximumCacheHeight();
}
