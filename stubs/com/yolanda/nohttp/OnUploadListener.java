// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: progress of one file sent in a request,
// called on the main thread. Every callback does nothing unless overridden, as callers pass empty listeners.
package com.yolanda.nohttp;

public interface OnUploadListener {

	default void onStart(int what) {
	}

	default void onCancel(int what) {
	}

	default void onProgress(int what, int progress) {
	}

	default void onFinish(int what) {
	}

	default void onError(int what, Exception exception) {
	}
}
