/*
 * Lets the user pick one of three states (pregnant, baby born or preparing) and open the matching
 * setup screen. onCreate only inflates the binding; initWeight wires the clicks and loads the
 * three image selectors. onResume restores the selection from the saved "key_babe_state" value,
 * and it shows the login button and hint only when no token is stored. Setup screens are opened
 * with request code 16 and login with 1000. onActivityResult goes to HomeActivity after result 16
 * or 32 from a setup screen, and otherwise closes this screen only when checkIdentitySaved reports
 * a saved identity.
 */
package com.minovio.health.activity;

import com.minovio.health.activity.splash.LoginActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.BabyStateBinding;

import com.minovio.health.R;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.home.HomeActivity;

public class BabyState2Activity extends FinalActivity {
    private BabyStateBinding mViewBinding;
	/**
	 * 选择身份
	 */
	private String id="";
	MothersResultInfo mri;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = BabyStateBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
	}

	/**
	 * Registers this activity as the click listener on the two title bar buttons, the hint close
	 * image and the three state images, all routed through onClick.
	 */
	private void findViews(){
		mViewBinding.titleBar.getLeftImage().setOnClickListener(this);
		mViewBinding.titleBar.getRightBtn().setOnClickListener(this);
		mViewBinding.closeHintImage.setOnClickListener(this);
		mViewBinding.pregnantImage.setOnClickListener(this);
		mViewBinding.babyBirthImage.setOnClickListener(this);
		mViewBinding.preparingImage.setOnClickListener(this);
	}

	@Override
	public void initWeight() {
		findViews();
		mViewBinding.titleBar.getLeftImage().setVisibility(View.VISIBLE);
		setCommonBackListener(mViewBinding.titleBar.getLeftImage());

		// Each state image starts with tag 0; which one is chosen is kept with setSelected, and
		// the selector drawables loaded below draw that state.
		mViewBinding.pregnantImage.setTag(0);
		mViewBinding.babyBirthImage.setTag(0);
		mViewBinding.preparingImage.setTag(0);

		ViewHelper.displayImageRes(BabyState2Activity.this,R.drawable.selector_babe_state_two, mViewBinding.pregnantImage);
		ViewHelper.displayImageRes(BabyState2Activity.this,R.drawable.selector_babe_state, mViewBinding.babyBirthImage);
		ViewHelper.displayImageRes(BabyState2Activity.this,R.drawable.selector_babe_state_beiyun, mViewBinding.preparingImage);
	}
	private long backTime;
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from login (code 1000) does nothing here; onResume then checks the token again
		// to hide or show the login button.
		if(requestCode==1000){
			return;
		}
		// Results 16 and 32 from a setup screen lead home the same way, and finish removes this
		// screen from the back stack.
		if(requestCode==16&&resultCode==16){
			
			launchActivity(HomeActivity.class);
			this.finish();
			return;
		}else if(requestCode==16&&resultCode==32){
            
            launchActivity(HomeActivity.class);
            this.finish();
            
            return;
            }
	   // Any other result closes this screen without opening home, but only once an identity has
	   // been saved.
	   if(ViewHelper.getInstance().checkIdentitySaved(BabyState2Activity.this)){
		   this.finish();
	   }
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftImage:
			// Back closes the screen only once an identity has been saved; otherwise the tap is
			// ignored.
			if(ViewHelper.getInstance().checkIdentitySaved(BabyState2Activity.this)){
				BabyState2Activity.this.finish();
			}
			break;
		case R.id.Iv_pregnant_ing:
			// Selection is exclusive: each state tap clears the other two before selecting itself,
			// then opens its setup screen with request code 16 so onActivityResult can route home.
			mViewBinding.babyBirthImage.setSelected(false);
			mViewBinding.preparingImage.setSelected(false);
			mViewBinding.pregnantImage.setSelected(true);
			Bundle bundle = new Bundle();
			// Only the pregnancy screen receives a flag saying it was opened from here.
			bundle.putBoolean(getString(R.string.isFormBabyState2), true);
			launchActivityForResult(SetPregTimeActivity.class, bundle, 16);
			break;
		case R.id.Iv_babe_barth:
			mViewBinding.preparingImage.setSelected(false);
			mViewBinding.pregnantImage.setSelected(false);
			mViewBinding.babyBirthImage.setSelected(true);
			launchActivityForResult(BabyBirthInformationActivity.class, 16);
			break;
		case R.id.Iv_beiyun_ing:
			mViewBinding.pregnantImage.setSelected(false);
			mViewBinding.babyBirthImage.setSelected(false);
			mViewBinding.preparingImage.setSelected(true);
			launchActivityForResult(MenstrualCycleSet1Activity.class, 16);
			break;
		case R.id.rightBtn:
			// The bundle variable declared in the pregnancy case is reused, but a fresh Bundle is
			// made so the login screen gets only its own flag.
			bundle = new Bundle();
			bundle.putBoolean(getString(R.string.isFromBabyState2), true);
			launchActivityForResult(LoginActivity.class,bundle,1000);
			break;
		case R.id.babyState2HintCloseIv:
			mViewBinding.hintLayout.setVisibility(View.GONE);

			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mri = CommonUtil.getUserInfo();
		// A missing value yields the empty string, which skips the switch and leaves the current
		// selection untouched; any value other than "1", "2" or "3" does the same.
		id = SharedPrefUtils.getPrefs().getString(
				"key_babe_state", "");
		if(!TextUtils.isEmpty(id)){
			switch (id) {
			case "1":
				mViewBinding.pregnantImage.setSelected(true);
				mViewBinding.babyBirthImage.setSelected(false);
				mViewBinding.preparingImage.setSelected(false);
				break;
			case "2":
				mViewBinding.pregnantImage.setSelected(false);
				mViewBinding.babyBirthImage.setSelected(true);
				mViewBinding.preparingImage.setSelected(false);
				break;
			case "3":
				mViewBinding.pregnantImage.setSelected(false);
				mViewBinding.babyBirthImage.setSelected(false);
				mViewBinding.preparingImage.setSelected(true);
				break;
			default:
				break;
			}
		}
		// Checked on every resume, so a token stored by the login screen hides the login button
		// and hint as soon as this screen returns.
		if(CommonUtil.getToken()!=null){
			mViewBinding.titleBar.getRightBtn().setVisibility(View.GONE);
			mViewBinding.hintLayout.setVisibility(View.GONE);
		}else{
			mViewBinding.titleBar.getRightBtn().setVisibility(View.VISIBLE);
			mViewBinding.hintLayout.setVisibility(View.VISIBLE);
		}
	}

}
