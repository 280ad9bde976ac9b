// Stands in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry serves: a footer view that implements
// this is told when loading more starts.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
