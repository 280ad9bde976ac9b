/*
 * Listener for a data load cycle: start and end signals, an int flag for refreshing list data, and
 * real-time CircleRealData arrivals and refreshes.
 */
package com.minovio.health.mInterface;

import com.minovio.health.protocol.model.CircleDataResult;

public interface CircleDataListener {
    void onDataLoadStart();
    void onDataLoadEnd();
    void upDataSourceListData(int flag);

    void onRealDataReceived(CircleDataResult.CircleRealData data);

    void onRealDataRefreshed();
}
