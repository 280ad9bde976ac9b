package com.minovio.health.mInterface;

import com.minovio.health.protocol.model.CircleDataResult;

/** What the circle list tells its screen. */
public interface CircleListener {
    /** A post was deleted or changed; the list should be loaded again. */
    void onPostChanged();

    /** A subscribed circle was tapped. */
    void onSubscriItemClick(CircleDataResult.CircleRealData circle);

    /** "More circles" was tapped. */
    void onMoreClick();

    /** The list should show the posts of that kind (tab) from now on. */
    void upDataSourceListData(int type);

    /** "Publish a post" was tapped. */
    void onPublishClick();
}
