/*
 * Tracks whether the soft keyboard is open by comparing, on each global layout of a view, the root
 * view's height with the window's visible frame. The constructor registers the observer, a visible
 * flag makes each transition notify listeners once, and the last shown height is recorded.
 * Listeners are called in the order they were added.
 */
package com.minovio.health.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    private int keyboardHeight;
    private boolean keyboardVisible;
    private final List<KeyboardListener> listeners;
    private final View view;

    public KeyboardHeightObserver(View view) {
        this(view, false);
    }

    /**
     * visible sets the starting state, so a caller that knows the keyboard is already up gets no
     * shown event on the first layout.
     */
    public KeyboardHeightObserver(View view, boolean visible) {
        this.listeners = new LinkedList();
        this.keyboardVisible = false;
        this.view = view;
        this.keyboardVisible = visible;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void notifyHidden() {
        for (KeyboardListener keyboardListener : this.listeners) {
            // Null entries are skipped, and a listener added twice is notified twice.
            if (keyboardListener != null) {
                keyboardListener.onKeyboardHidden();
            }
        }
    }

    private void notifyShown(int i) {
        this.keyboardHeight = i;
        for (KeyboardListener keyboardListener : this.listeners) {
            if (keyboardListener != null) {
                keyboardListener.onKeyboardShown(i);
            }
        }
    }

    public void addListener(KeyboardListener keyboardListener) {
        this.listeners.add(keyboardListener);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        this.view.getWindowVisibleDisplayFrame(rect);
        // Height hidden from the visible window, treated as keyboard height
        int height = this.view.getRootView().getHeight() - (rect.bottom - rect.top);
        // The 100-pixel margin lets insets such as a status bar shrink the frame without counting
        // as a keyboard. Example: root 2000, frame top 60 and bottom 2000 give 60, no keyboard;
        // bottom 1200 gives 860, reported as shown with 860. A gap of exactly 100 changes nothing
        // either way.
        if (!this.keyboardVisible && height > 100) {
            this.keyboardVisible = true;
            notifyShown(height);
        } else if (this.keyboardVisible && height < 100) {
            this.keyboardVisible = false;
            notifyHidden();
        }
    }

    public interface KeyboardListener {
        void onKeyboardHidden();

        void onKeyboardShown(int i);
    }
}
