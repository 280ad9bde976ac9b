/*
 * Routes to the music screens. It reads a fragment index (default -1) and a story flag from the
 * intent, then checks the "isFisetMusic" preference, which defaults to true. While that is true it
 * opens the introduction screen and passes the index unchanged, possibly -1. Otherwise it opens
 * the training screen with the index, using 0 when none was given. It finishes itself in both
 * cases.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.minovio.health.R;
import com.minovio.health.utils.SharedPrefUtils;

import app.binding.MusicSplashBinding;

/**
 * 跳转音乐页面的Activity
 */
public class MusicSplashActivity extends BaseActivity {


    private MusicSplashBinding mViewBinding;
	/**
	 * -1 means the intent gave no index.
	 */
	private int ATFragmentIndex = -1;
	private boolean storyFlag = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = MusicSplashBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        initView();
    }

    private void initView() {
    	if(getIntent()!=null){
    		ATFragmentIndex = getIntent().getIntExtra(getString(R.string.ATFragmentIndex),-1);
    		storyFlag = getIntent().getBooleanExtra("storyFlag", false);
    	}
    	// The stored value is cast to Boolean, so a missing key counts as true and goes to the
    	// introduction screen.
    	boolean fisetMusic = (Boolean) SharedPrefUtils.getValue(this, "isFisetMusic",true);
    	Bundle bundle = new Bundle();
    	bundle.putBoolean("storyFlag", storyFlag);
    	if(fisetMusic){
    		bundle.putInt(getString(R.string.ATFragmentIndex), ATFragmentIndex);
    		launchActivity(IntroduceMusicActivity.class, bundle);
    		finish();
    	}else{
    		// A missing index (-1) becomes 0 for the training screen, while the introduction
    		// branch above passes -1 through.
    		if(ATFragmentIndex == -1){
    			bundle.putInt(getString(R.string.ATFragmentIndex), 0);
    		}else{
    			bundle.putInt(getString(R.string.ATFragmentIndex), ATFragmentIndex);
    		}
			launchActivity(AntenatalTrainingActivity.class, bundle);
			finish();
    	}
    }

}
