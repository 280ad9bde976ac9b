/*
 * Hosts a weight record screen with two tabs, one for the mother's weight and one for fetal
 * weight, each shown as a fragment swapped into the container. The launching Intent supplies the
 * pregnancy weight text, the current date and a flag that opens the fetal tab first. onNewIntent
 * reads these again and rebuilds both fragments. The right title image follows the visible tab: on
 * the mother tab it opens an image introduction, and on the fetal tab it opens FetusRecodeWeight.
 * Activity results are forwarded to the mother fragment only.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.velraria.activity.ImagesIntroActivity;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.fragment.FetusWeightFragment;
import com.minovio.health.fragment.MotherWeightFragment;
import com.minovio.health.fragment.RefreshFragment;

import app.binding.YunQiWeightRecordBinding;

public class YunQiWeightRecodeActivity extends BaseActivity {
    MotherWeightFragment mwf;
    FetusWeightFragment fwf;
    String pregnancyWeight;
    String currentDate;
    private YunQiWeightRecordBinding fViewBinding;
    /**
     * When true, the screen starts on the fetal weight tab instead of the mother tab.
     */
    boolean isPWR = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fViewBinding = YunQiWeightRecordBinding.inflate(LayoutInflater.from(this));
        setContentView(fViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        pregnancyWeight = getIntent().getStringExtra("text");
        currentDate = getIntent().getStringExtra(AppConstants.keyCurrentDate);
        isPWR = getIntent().getBooleanExtra(AppConstants.keyComeFromRg, false);
        // initView runs before the empty check below, so the mother fragment receives the raw
        // extra, which may be null or empty, rather than 0.
        initView();
        if(TextUtils.isEmpty(pregnancyWeight)){
            pregnancyWeight="0";
        }
        // A second status bar call, limited to versions above KitKat; the call above has already
        // run on every version.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(Color.WHITE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new Intent, so the reads below see its extras and
        // not those of the Intent that first started the screen.
        setIntent(intent);
        pregnancyWeight = getIntent().getStringExtra("text");
        currentDate = getIntent().getStringExtra(AppConstants.keyCurrentDate);
        isPWR = getIntent().getBooleanExtra(AppConstants.keyComeFromRg, false);
        // Updates the current mother fragment, which initView then replaces with a new instance
        // built from the same value.
        mwf.setPregnancyWeight(pregnancyWeight);
        initView();
        if(TextUtils.isEmpty(pregnancyWeight)){
            pregnancyWeight="0";
        }
    }

    private void initView() {
        setCommonBackListener(fViewBinding.titleBinding.leftImage);
        fViewBinding.titleBinding.tvTitle.setText("体重记录");
        fViewBinding.motherWeightLayout.setOnClickListener(this);
        fViewBinding.fetusWeightLayout.setOnClickListener(this);
        fViewBinding.titleBinding.rightImage.setOnClickListener(this);
        // Each call creates new fragment instances and drops the earlier ones. The title icon and
        // the oneView and twoView markers are then set to match the tab shown.
        mwf = MotherWeightFragment.getInstance(pregnancyWeight, currentDate);
        fwf=new FetusWeightFragment();
        if(isPWR){
            fViewBinding.titleBinding.rightImage.setImageResource(R.drawable.guanzhu);
            fViewBinding.oneView.setVisibility(View.GONE);
            fViewBinding.twoView.setVisibility(View.VISIBLE);
            fViewBinding.titleBinding.rightImage.setVisibility(View.VISIBLE);
            replaceFragments(fwf);
        }else{
            fViewBinding.titleBinding.rightImage.setImageResource(R.mipmap.btn_help);
            fViewBinding.oneView.setVisibility(View.VISIBLE);
            fViewBinding.twoView.setVisibility(View.GONE);
            fViewBinding.titleBinding.rightImage.setVisibility(View.VISIBLE);
            replaceFragments(mwf);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach only the mother fragment; the fetal fragment receives none here.
        if (mwf != null) {
            mwf.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == fViewBinding.motherWeightLayout) {
            fViewBinding.titleBinding.rightImage.setImageResource(R.mipmap.btn_help);
            fViewBinding.oneView.setVisibility(View.VISIBLE);
            fViewBinding.twoView.setVisibility(View.GONE);
            fViewBinding.titleBinding.rightImage.setVisibility(View.VISIBLE);
            replaceFragments(mwf);
        }
        if (v == fViewBinding.fetusWeightLayout) {
            fViewBinding.titleBinding.rightImage.setImageResource(R.drawable.guanzhu);
            fViewBinding.oneView.setVisibility(View.GONE);
            fViewBinding.twoView.setVisibility(View.VISIBLE);
            fViewBinding.titleBinding.rightImage.setVisibility(View.VISIBLE);
            replaceFragments(fwf);
        }
        if (v == fViewBinding.titleBinding.rightImage) {
            // A visible oneView marks the mother tab, so it decides which screen the right image
            // opens.
            if(fViewBinding.oneView.getVisibility()==View.VISIBLE){
                Bundle bundle = new Bundle();
                bundle.putInt("size",4);
                bundle.putString("type","scal");
                launchActivity(ImagesIntroActivity.class, bundle);
            }else{
                launchActivity(FetusRecodeWeight.class);
            }
        }

    }

    public void replaceFragments(RefreshFragment fr) {
        // A null fragment is skipped rather than passed to replaceFragment.
        if (fr != null) {
            replaceFragment(R.id.container, fr, false);
        }
    }
}
