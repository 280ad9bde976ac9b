package com.minovio.health.widget;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;

/**
 * The short-video recorder of ViderRecorderActivity: a camera preview that records while the
 * button is held. record() starts a new mp4 file and counts the seconds (getTimeCount); after
 * MAX_TIME seconds the recording stops by itself and the RecordFinishListener hears it. stop()
 * ends a recording early; getmVecordFile() is the file of the last recording. When the camera
 * cannot be opened the CameraOpenListener hears it.
 */
public class MovieRecorderView extends FrameLayout implements SurfaceHolder.Callback {

    public interface RecordFinishListener {
        void onRecordFinished();
    }

    public interface CameraOpenListener {
        void onCameraOpenFailed();
    }

    /** Longest recording, in seconds. */
    private static final int MAX_TIME = 10;

    private final SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private File mVecordFile;
    private int mTimeCount;
    private boolean recording = false;
    private RecordFinishListener mRecordFinishListener;
    private CameraOpenListener mOpenListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            mTimeCount++;
            if (mTimeCount >= MAX_TIME) {
                stop();
                if (mRecordFinishListener != null) {
                    mRecordFinishListener.onRecordFinished();
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public MovieRecorderView(Context context) {
        this(context, null);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
    }

    public void setOpenListener(CameraOpenListener listener) {
        this.mOpenListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        initCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stop();
        freeCamera();
    }

    private void initCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            freeCamera();
            if (mOpenListener != null) {
                mOpenListener.onCameraOpenFailed();
            }
        }
    }

    private void freeCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCamera = null;
        }
    }

    /** Starts a new recording; listener hears when it stops by itself at the time limit. */
    public void record(RecordFinishListener listener) {
        if (recording) {
            return;
        }
        this.mRecordFinishListener = listener;
        File dir = new File(getContext().getCacheDir(), "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mVecordFile = new File(dir, "recording" + System.currentTimeMillis() + ".mp4");
        mTimeCount = 0;
        try {
            initCamera();
            if (mCamera == null) {
                return;
            }
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setVideoSize(640, 480);
            mMediaRecorder.setVideoEncodingBitRate(1024 * 1024);
            mMediaRecorder.setOrientationHint(90);
            mMediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            recording = true;
            handler.postDelayed(tick, 1000);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            releaseRecorder();
        }
    }

    /** Ends the recording, if one runs; the file stays. */
    public void stop() {
        handler.removeCallbacks(tick);
        if (recording && mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        recording = false;
        releaseRecorder();
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.setOnErrorListener(null);
            try {
                mMediaRecorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaRecorder = null;
        }
        if (mCamera != null) {
            try {
                mCamera.lock();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** Whole seconds recorded so far. */
    public int getTimeCount() {
        return mTimeCount;
    }

    public File getmVecordFile() {
        return mVecordFile;
    }
}
