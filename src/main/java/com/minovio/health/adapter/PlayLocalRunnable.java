/*
 * Posted to the main handler when a tapped video already exists locally, and opens that file, with
 * its path trimmed, in the adapter's video preview.
 */
package com.minovio.health.adapter;

/** @noinspection ALL*/
class PlayLocalRunnable implements Runnable {
    final VideoClickListener outer;
    final String localPath;

    PlayLocalRunnable(VideoClickListener outer, String localPath) {
        this.outer = outer;
        this.localPath = localPath;
    }

    @Override public void run() {
        SessionGroupChatAdapter.previewVideoFor(outer.adapter, localPath.trim());
    }
}
