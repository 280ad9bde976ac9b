/*
 * Base for download bodies that copy an InputStream from a subclass into an OutputStream and
 * report start, progress, error, finish and cancel to a ProgressListener. Subclasses supply
 * openStream and computeLength. Call setListener before writeTo or cancel, because each event
 * captures the listener and task id at the moment it is posted. writeTo copies in 4 KB chunks
 * until the stream ends or the task is canceled, and wraps each event in a ProgressEvent runnable
 * posted through MainHandler. The canceled flag is shared between the thread that calls cancel and
 * the copying thread.
 */
package net.zendezo;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

import app.download.LogUtil;

import task.Finishable;
import task.Startable;
import util.IOUtils;

public abstract class DownloadTask implements Downloadable, Startable, Finishable {
    private ProgressListener listener;
    private int taskId;

    private String contentType;
    private String fileName;

    private boolean started = false;
    /**
     * volatile so the copy loop in writeTo sees a cancel made from another thread.
     */
    private volatile boolean canceled = false;
    private boolean finished = false;

    public DownloadTask(String fileName, String contentType){
        this.fileName = fileName;
        this.contentType = contentType;
    }

    public void cancel() {
        // Checking and setting under the lock means concurrent cancels post only one cancel event.
        synchronized (this) {
            if(canceled) return;
            canceled = true;
        }
        postCancel();
    }

    public abstract long computeLength();

    @Override
    public String getContentType() {
        String fileName = getFileName();
        // An explicit content type wins; otherwise the type is guessed from the file name, e.g.
        // photo.png gives image/png, with octet-stream as the last resort. The result is stored in
        // the field, so later calls skip the guess.
        if(TextUtils.isEmpty(contentType) && !TextUtils.isEmpty(fileName)){
            contentType = URLConnection.guessContentTypeFromName(getFileName());
        }
        if(TextUtils.isEmpty(contentType)){
            contentType = "application/octet-stream";
        }
        return contentType;
    }

    @Override
    public void writeTo(OutputStream out) {
        // A task canceled before writing opens no stream and posts no start or finish event.
        if(isCanceled()) {
            finish();
            return;
        }
        InputStream stream = null;
        try{
            stream = IOUtils.wrapStream(openStream());
            start();
            postStart();
            // getLength returns 0 if cancel happened in the meantime, which turns off progress
            // reporting below.
            long length = getLength();
            byte[] buf = new byte[4*1024];
            int n = 0;
            long size = 0;
            int last = 0;
            // Cancel is checked before each read, so a cancel that lands after the check lets one
            // more chunk be written.
            for(;!isCanceled() && (n = stream.read(buf)) != -1; ){
                out.write(buf, 0, n);

                // With a zero length or no listener, the progress math is skipped but copying
                // continues.
                if(length == 0 || listener == null) continue;

                size += n;
                // size*100 is computed in long to avoid int overflow. Example: with length 100000
                // and full 4096-byte reads, progress goes 4, 8, 12; only 12 passes the divisor
                // test and is posted.
                int progress = (int)((size * 100) / length);
                // only report progress values divisible by 3, 5 or 7, and each value once
                if((progress % 3 == 0 || progress % 5 == 0 || progress % 7 == 0)
                        && last != progress) {
                    last = progress;
                    postProgress(progress);
                }
            }
        }catch(IOException exp){
            LogUtil.error(exp);
            postError(exp);
        }finally{
            // Finish is posted even after an IOException, so listeners see onError and then
            // onFinish.
            IOUtils.closeQuietly(stream);
            postFinish();
        }

        finish();
    }

    protected abstract InputStream openStream();

    @Override
    public void finish() {
        finished = true;
    }

    @Override
    public String getFileName() {
        // An empty name becomes the current time in milliseconds and is kept, so repeated calls
        // return the same name.
        if(TextUtils.isEmpty(fileName)) fileName = Long.toString(System.currentTimeMillis());
        return fileName;
    }

    @Override
    public final long getLength() {
        // final, so subclasses only supply computeLength, and a canceled task reports 0 whatever
        // the subclass computes.
        return isCanceled() ? 0 : computeLength();
    }

    protected void postCancel() {
        ProgressEvent progressEvent = new ProgressEvent(taskId, listener);
        progressEvent.markCancel();
        MainHandler.getInstance().post(progressEvent);
    }

    protected void postError(Exception e) {
        ProgressEvent progressEvent = new ProgressEvent(taskId, listener);
        progressEvent.markError(e);
        MainHandler.getInstance().post(progressEvent);
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    protected void postFinish() {
        ProgressEvent progressEvent = new ProgressEvent(taskId, listener);
        progressEvent.markFinish();
        MainHandler.getInstance().post(progressEvent);
    }

    protected void postProgress(int progress) {
        ProgressEvent progressEvent = new ProgressEvent(taskId, listener);
        progressEvent.markProgress(progress);
        MainHandler.getInstance().post(progressEvent);
    }

    protected void postStart() {
        ProgressEvent progressEvent = new ProgressEvent(taskId, listener);
        progressEvent.markStart();
        MainHandler.getInstance().post(progressEvent);
    }

    public void setListener(int taskId, ProgressListener progressListener) {
        this.taskId = taskId;
        this.listener = progressListener;
    }

    @Override
    public void start() {
        started = true;
    }

    /**
     * Snapshot of one event. The state codes 0 start, 1 cancel, 2 progress, 3 finish and 4 error
     * select the listener callback in run.
     */
    private class ProgressEvent implements Runnable {
        private final int taskId;
        private final ProgressListener listener;
        private int progress;
        private int state;
        private Exception error;

        public ProgressEvent(int taskId, ProgressListener progressListener) {
            this.taskId = taskId;
            this.listener = progressListener;
        }

        public void markCancel(){
            this.state = 1;
        }

        public void markError(Exception e) {
            this.state = 4;
            this.error = e;
        }

        public void markFinish() {
            this.state = 3;
        }

        public void markProgress(int progress) {
            this.state = 2;
            this.progress = progress;
        }

        public void markStart(){
            this.state = 0;
        }

        @Override
        public void run() {
            // An event posted while no listener was set is dropped here.
            if(listener == null) return;

            if(state == 0) {
                listener.onStart(taskId);
            }else if(state == 3){
                listener.onFinish(taskId);
            }else if(state == 2){
                listener.onProgress(taskId, progress);
            }else if(state == 1){
                listener.onCancel(taskId);
            }else if(state == 4){
                listener.onError(taskId, error);
            }
        }
    }
}
