// Stands in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry serves: what a header or footer view
// may implement to follow the drag: the layout calls these as the view is pulled, released and put back.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
