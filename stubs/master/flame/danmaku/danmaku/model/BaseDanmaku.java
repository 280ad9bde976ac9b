// Stands in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: one danmaku, with its text,
// measured size and index, shown for a duration from its time. Type 1 scrolls from the right edge to the left, 6
// from the left to the right, 4 stays at the bottom and 5 at the top (others stay at the top too); scrolling ones
// run on the first row, as this stand-in lays out no rows. The player sets the play time with setPlayTime; no
// time offset is kept, so the actual time is the time.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public CharSequence text;
    public String[] lines;
    public float paintWidth;
    public float paintHeight;
    public int index;

    private final int type;
    private final long time;
    private final long duration;
    private long playTime;

    public BaseDanmaku(int type, long time, long duration) {
        this.type = type;
        this.time = time;
        this.duration = duration;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public long getActualTime() {
        return time;
    }

    public long getDuration() {
        return duration;
    }

    /** Whether the play time has run past this danmaku's end. */
    public boolean isTimeOut() {
        return playTime - getActualTime() >= duration;
    }

    /** Whether the play time lies outside the span this danmaku is shown in. */
    public boolean isOutside() {
        return playTime < getActualTime() || isTimeOut();
    }

    /** left, top, right, bottom on the displayer at currTime; null when it isn't shown then. */
    public float[] getRectAtTime(IDisplayer disp, long currTime) {
        long elapsed = currTime - getActualTime();
        if (elapsed < 0 || elapsed > duration) {
            return null;
        }
        float w = disp.getWidth();
        float progress = duration > 0 ? (float) elapsed / duration : 1f;
        float left;
        float top = 0;
        if (type == 1) {
            left = w - progress * (w + paintWidth);
        } else if (type == 6) {
            left = progress * (w + paintWidth) - paintWidth;
        } else {
            left = (w - paintWidth) / 2;
            if (type == 4) {
                top = disp.getHeight() - paintHeight;
            }
        }
        return new float[] {left, top, left + paintWidth, top + paintHeight};
    }
}
