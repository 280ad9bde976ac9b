/*
 * Runs one file download on an AsyncTask and updates the given text view and icon when it ends.
 * start() builds a fresh DownloadTask and executes it with the URL and save path taken in the
 * constructor. doInBackground creates a FileDownloader from those two values and blocks inside
 * download(callback). A non-null result makes onPostExecute show a toast, relabel the text view,
 * hide the icon, and report to the listener. stop() pauses the downloader, reports a stop, cancels
 * the task and drops the reference.
 */
package com.minovio.health.widget.zxmultipdownfile;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.utils.ToastUtil;
import app.download.DownloadListener;
import app.download.FileDownloader;

import java.io.File;

public class MuilDownloadFileMain {

    private TextView resultView;
    private String url;
    /**
     * Optional; every call site checks it for null before calling it.
     */
    private DownloadStateListener listener;
    private ImageView downloadIcon;
    private Context context;
    private String savePath;

    public MuilDownloadFileMain(ImageView downloadIcon, ProgressBar downloadProgres, Button viewBtn, TextView downloadTxt,
                          Context context,String url,String savePath) {
        this.resultView = downloadTxt;
        this.downloadIcon = downloadIcon;
        this.context = context;
        this.url = url;
        this.savePath = savePath;
    }

    /**
     * Holds only the task made by the last start(); stop() clears it, so calling stop() twice, or
     * before start(), does nothing.
     */
    private DownloadTask downloadTask = null;

    public void start() {

        downloadTask = new DownloadTask();
        // doInBackground reads params[0] as the URL and params[1] as the save path, so the order
        // here matters. An AsyncTask can execute only once, which is why start() always makes a
        // new task.
        downloadTask.execute(url,savePath);
    }

    public void setListener(DownloadStateListener listener) {
        this.listener = listener;
    }

    public void setDownloadTask(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    public void stop() {
        if (downloadTask != null){
            downloadTask.pause();
            downloadTask = null;
        }
    }

    public interface DownloadStateListener {
        void onSucceeded(boolean isSucceeded);

        void onStopped(boolean isStopped);
    }

    public class DownloadTask extends AsyncTask<String, Integer, String> {

        private FileDownloader mmDownloader = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Acts only once doInBackground has created the downloader; before that, this call does
         * nothing and the download still runs. After cancel(true), AsyncTask calls onCancelled
         * rather than onPostExecute, so the listener hears onStopped but never onSucceeded.
         */
        public void pause() {
            if (mmDownloader != null) {
                mmDownloader.pause();
                if (listener != null){
                    listener.onStopped(true);
                }
                cancel(true);
            }
        }
        /**
         * 在这里的String字符串参数值就是传递过来的Url && savePath
         */
        @Override
        protected String doInBackground(String... params) {
            mmDownloader = new FileDownloader(context, params[0], new File(params[1]), 1, true);
            //开始下载并且设置下载进度监听器
            DownloadListener callback = new DownloadListener() {

                @Override
                public void onDownloadSize(int progress, int fileLength) {
                    //当下载进度发生刷新时，调用此函数，发布下载进度信息
                    publishProgress(progress, fileLength);
                }

                @Override
                public void onDownloadFailure(String msg) {
                    ToastUtil.show(MinoVioApplication.instance, "下载失败!");
                }

                @Override
                public void onDownloadSuccess() {

                }
            };
            // Success means only that download returned without throwing. Any exception gives
            // null, and onDownloadFailure above shows a toast without changing this return value.
            try {
                mmDownloader.download(callback);
                return "下载成功";

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        /**
         * 从doInBackground方法中获得下载完成后返回的String信息，这里是下载的状态信息
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result shows no toast, leaves the views unchanged and calls no listener
            // method.
            if (result != null){
                Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                resultView.setText("查看");
                resultView.setVisibility(View.VISIBLE);
                downloadIcon.setVisibility(View.GONE);
                // The listener receives onStopped first, then onSucceeded.
                if (listener != null){
                    listener.onStopped(true);
                    listener.onSucceeded(true);
                }
            }
        }
        /**
         * 这里是当下载发生改变时,回调onProgress()然后发布的进度信息
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            values[1].intValue();
            values[0].intValue();
        }
    }
}
