// Stands in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry serves: called when the user pulls the
// header far enough, or setRefreshing(true) is called.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
