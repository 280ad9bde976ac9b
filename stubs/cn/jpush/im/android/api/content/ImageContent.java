/* Stand-in for the JMessage IM SDK (cn.jpush.im): an in-process replacement; nothing reaches a remote server. */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.model.LocalIm;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import java.io.File;

/** An image kept as a local file; the thumbnail is the image itself, and nothing is downloaded. */
public class ImageContent extends MessageContent {
    private final String localPath;

    public ImageContent(File image) {
        this.localPath = image.getAbsolutePath();
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getLocalThumbnailPath() {
        return localPath;
    }

    /** The image's address on the IM server: none, the image stays local. */
    public String getImg_link() {
        return null;
    }

    public void downloadThumbnailImage(Message message, DownloadCompletionCallback callback) {
        deliverLocalFile(callback);
    }

    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) {
        deliverLocalFile(callback);
    }

    /** The file is already here when it exists; otherwise there is no server to fetch it from. */
    private void deliverLocalFile(final DownloadCompletionCallback callback) {
        final File file = new File(localPath);
        LocalIm.post(new Runnable() {
            @Override
            public void run() {
                if (file.exists()) {
                    callback.onComplete(0, "", file);
                } else {
                    callback.onComplete(LocalIm.CODE_NOT_FOUND, "image file not found", null);
                }
            }
        });
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }
}
