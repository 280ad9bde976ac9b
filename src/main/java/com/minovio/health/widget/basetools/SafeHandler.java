/*
 * Posts runnables to a Handler on the constructing thread's Looper, wrapping each one in a
 * WeakRunnable that refers to the runnable and its bookkeeping node only weakly. Every posted
 * runnable is also linked, after a sentinel, into a doubly linked list guarded by a lock; the list
 * keeps it reachable until it runs or removeCallbacks unlinks it. removeCallbacks finds the node
 * by identity and cancels the matching wrapper on the handler.
 */
package com.minovio.health.widget.basetools;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 对于消息中{@link Message#callback}的引用采用弱引用或者直接手动清理即可保证用于延迟调用的Handler不造成Activity泄露
 * @see Runnable
 * @see Handler.Callback
 */
public class SafeHandler {

    /**
     * The sentinel and every node share this one lock, so all list edits in an instance are
     * serialized.
     */
    private Lock lock = new ReentrantLock();

    /** 链表头哨兵结点 */
    @VisibleForTesting
    final RunnableNode sentinel = new RunnableNode(lock, null);

    final private Handler.Callback callback = null;
    private final WeakCallbackHandler handler;

    public SafeHandler() {
        handler = new WeakCallbackHandler();
    }

    /**
     * The new node goes right after the sentinel, so the list runs newest-first; the handler gets
     * the wrapper, never the caller's runnable.
     */
    private WeakRunnable wrapRunnable(@NonNull Runnable runnable) {
        Objects.requireNonNull(runnable, "Runnable can't be null");
        RunnableNode node = new RunnableNode(lock, runnable);
        sentinel.insertAfter(node);
        return node.wrapper;
    }

    public final boolean post(@NonNull Runnable runnable) {
        return handler.post(wrapRunnable(runnable));
    }

    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(wrapRunnable(runnable), delayMillis);
    }

    /**
     * Matches by ==, starting from the newest post, and removes only one entry, so a runnable
     * posted twice needs two calls; if nothing matches, the handler is left alone.
     */
    public final void removeCallbacks(Runnable runnable) {
        WeakRunnable wrapper = sentinel.unlinkRunnable(runnable);
        if (wrapper != null) {
            handler.removeCallbacks(wrapper);
        }
    }

    public boolean sendAtTime(Message msg, long uptimeMillis) {
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }
    /**
     * Handler whose callback reference is always null, so messages are ignored.
     */
    private static class WeakCallbackHandler extends Handler {
        private final WeakReference<Callback> callbackRef = null;

        WeakCallbackHandler() {

        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) {
                return;
            }
            Callback wrappedCallback = callbackRef.get();
            if (wrappedCallback == null) {
                return;
            }
            wrappedCallback.handleMessage(msg);
        }
    }

    /**
     * Unlinks its node before running, so the list no longer holds this entry while the runnable
     * runs; any cleared reference just skips its step.
     */
    static class WeakRunnable implements Runnable {
        private final java.lang.ref.WeakReference<Runnable> runnableRef;
        private final java.lang.ref.WeakReference<RunnableNode> nodeRef;

        WeakRunnable(java.lang.ref.WeakReference<Runnable> runnableRef,
                     java.lang.ref.WeakReference<RunnableNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            RunnableNode node = nodeRef.get();
            if (node != null) {
                node.unlink();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * List entry: holds the caller's runnable strongly and owns the one WeakRunnable that is
     * posted for it.
     */
    static class RunnableNode {
        /** 后继结点 */
        @Nullable RunnableNode next;
        @Nullable RunnableNode previous;
        @NonNull final Runnable runnable;
        @NonNull final WeakRunnable wrapper;
        @NonNull Lock lock;

        public RunnableNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            wrapper = new WeakRunnable(
                    new WeakReference<>(runnable),
                    new java.lang.ref.WeakReference<>(this));
        }

        /**
         * Splices newNode between this node and its old successor, setting all four links under
         * the lock: sentinel S with list S→A becomes S→N→A.
         */
        public void insertAfter(@NonNull RunnableNode newNode) {
            lock.lock();
            try {
                RunnableNode oldNext = this.next;
                if (oldNext != null) {
                    oldNext.previous = newNode;
                }
                newNode.next = oldNext;
                this.next = newNode;
                newNode.previous = this;
            } finally {
                lock.unlock();
            }
        }

        /** 将当前结点从链表中移除，并返回其包装的Runnable */
        public WeakRunnable unlink() {
            lock.lock();
            try {
                // A node that is already detached has both links null, so unlinking it again
                // changes nothing.
                if (previous != null) {
                    previous.next = next;
                }
                if (next != null) {
                    next.previous = previous;
                }
                this.previous = null;
                this.next = null;
            } finally {
                lock.unlock();
            }
            return wrapper;
        }


        @Nullable
        public WeakRunnable unlinkRunnable(Runnable runnable) {
            // ReentrantLock lets the nested unlink() call take the lock this thread already holds.
            lock.lock();
            try {
                // Iterate over the rest of the list, starting at the first real Node.
                RunnableNode node = this.next;
                while (true) {
                    if (node == null) {
                        // This Runnable wasn't currently scheduled on this handler.
                        return null;
                    }
                    if (node.runnable == runnable) {
                        return node.unlink();
                    }
                    node = node.next;
                }
            } finally {
                lock.unlock();
            }
        }
    }

}
