/*
 * Records a video while a button is held and returns the file path to the calling screen as a
 * result. A press starts the recorder view. When its finish callback fires, or the finger lifts
 * after a long enough hold, a message is posted to the handler, which calls returnRecordedVideo.
 * The isRecording flag lets only the first of those two events post. Saving instance state stops
 * recording and blocks any result until onResume sets shouldReturnResult again.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.minovio.health.R;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.MovieRecorderView;

public class ViderRecorderActivity extends BaseActivity2 {
    @ViewBindHelper.ViewID(R.id.MovieRecorderView)
    private MovieRecorderView recorderView;
    @ViewBindHelper.ViewID(R.id.mRecorder_BT)
    private Button recordButton;

    private boolean shouldReturnResult = true;
	private boolean isRecording = false;
	/**
	 * The message code 1 is never checked; any message returns the video as long as isRecording is
	 * still true when it is handled.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isRecording) {
				returnRecordedVideo();
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_vider_recorder);

		recordButton
				.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							recorderView
									.record(new MovieRecorderView.RecordFinishListener() {
										@Override
										public void onRecordFinished() {
											if (!isRecording) {
												isRecording = true;
												handler.sendEmptyMessage(1);
											}
										}
									});
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							// A time count above 1 keeps the recording. A count of 1 or less
							// deletes the file, stops the recorder, clears isRecording so the next
							// press can post again, and shows a too-short toast.
							if (recorderView.getTimeCount() > 1) {
								recorderView.stop();
								if (!isRecording) {
									isRecording = true;
									handler.sendEmptyMessage(1);
								}
							} else {
								isRecording = false;
								if (recorderView.getmVecordFile() != null) {
									recorderView.getmVecordFile().delete(); // 删除录制的视频
								}
								recorderView.stop();

								Toast.makeText(ViderRecorderActivity.this,
										"视频录制时间太短", Toast.LENGTH_SHORT).show();
							}
						}
						return true;
					}

				});

		// 设置打开摄像头回调
		recorderView.setOpenListener(new MovieRecorderView.CameraOpenListener() {
			@Override
			public void onCameraOpenFailed() {
				showToast("摄像头打开失败");
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
        shouldReturnResult = true;
		// Deletes any file left by an earlier recording each time the screen comes back.
		if (recorderView.getmVecordFile() != null) {
			recorderView.getmVecordFile().delete(); // 删除录制的视频
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

        shouldReturnResult = false;
		isRecording = false;
		recorderView.stop();
	}

    private void returnRecordedVideo() {
        if (shouldReturnResult) {
            recorderView.stop();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("videoUrl", recorderView.getmVecordFile().toString().trim());
            intent.putExtras(bundle);
            // Result code 500 carries the trimmed file path under "videoUrl".
            setResult(500, intent);
            finish();
        }
        // Set even when no result was returned, so later finish or release events post nothing
        // until a too-short hold or onSaveInstanceState clears it.
        isRecording = true;
    }
}
