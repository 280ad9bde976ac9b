// Stands in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry serves: called when the user pushes the
// footer up far enough, or setLoadingMore(true) is called.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
