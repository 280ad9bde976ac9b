/*
 * Plays the video whose URL arrives in the keyVideoUrl intent extra and closes itself when
 * playback completes; of the player's callbacks, only completion is acted on.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.minovio.health.AppConstants;
import com.minovio.health.widget.VideoPlayView;

import app.binding.InquirySessionVideoBinding;

public class InquirySessionVideoPlayActivity extends BaseActivity implements VideoPlayView.MediaPlayerListener {
	private InquirySessionVideoBinding mViewBinding;
	private String videoUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = InquirySessionVideoBinding.inflate(LayoutInflater.from(this));
		videoUrl = getIntent().getStringExtra(AppConstants.keyVideoUrl);
		setContentView(mViewBinding.getRoot());
		mViewBinding.videoPlayView.setMediaPlayerListenr(this);
		// Posting defers setUrl to a later run of the UI thread's message queue, after onCreate
		// has returned and the view is attached.
		mViewBinding.videoPlayView.post(new Runnable() {
            @Override
            public void run() {
		       mViewBinding.videoPlayView.setUrl(videoUrl);
            }
         });
	}


	@Override
	public void onExpend() {
		
	}

	@Override
	public void onShrik() {
		
	}

	@Override
	public void onComlept() {
		finish();
	}

	@Override
	public void onError() {
		
	}

}
