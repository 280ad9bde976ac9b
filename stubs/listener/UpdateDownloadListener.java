// Stands in for UpdateAppUtils (update.UpdateAppUtils, model.*, listener.UpdateDownloadListener), which no registry
// serves: the progress of the apk download, called on the main thread.
package listener;

public interface UpdateDownloadListener {

    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
