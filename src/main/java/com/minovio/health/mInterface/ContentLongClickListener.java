/*
 * Base class pairing click and long-click handlers that each receive the content item and its
 * view.
 */
package com.minovio.health.mInterface;

import android.view.View;

public abstract class ContentLongClickListener<T> {

    public abstract void onContentClick(T content, View view);

    public abstract void onContentLongClick(T content, View view);
}
