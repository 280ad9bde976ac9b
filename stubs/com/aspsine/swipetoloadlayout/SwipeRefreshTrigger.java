// Stands in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry serves: a header view that implements
// this is told when refreshing starts.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
