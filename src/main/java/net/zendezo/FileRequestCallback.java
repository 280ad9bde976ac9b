package net.zendezo;

import com.yolanda.nohttp.OnUploadListener;

/**
 * Upload listener for HttpUtil.buildFileRequest; callers extend it and override only the
 * callbacks they need (every one does nothing by default).
 */
public abstract class FileRequestCallback implements OnUploadListener {
}
