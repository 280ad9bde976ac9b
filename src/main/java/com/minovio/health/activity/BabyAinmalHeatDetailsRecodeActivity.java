/*
 * Shows two record tabs for one date, switching a single container between the handler-record and
 * smart-record fragments. onCreate reads the date from the "text" extra before initView, because
 * both fragments are built with it there. The handler tab starts selected. Clicking a tab resets
 * both tabs' styles, highlights the clicked one and puts its fragment in the container.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.fragment.BabyHandlerTempFragment;
import com.minovio.health.fragment.BabySmartTempFragment;
import com.minovio.health.fragment.RefreshFragment;

import app.binding.ActivityBabyHeatDetailsRecodeBinding;

public class BabyAinmalHeatDetailsRecodeActivity extends BaseActivity{


    private ActivityBabyHeatDetailsRecodeBinding fViewBinding;

    BabyHandlerTempFragment mHFragment;
    BabySmartTempFragment mSFragment;
    /**
     * Fragment currently shown; replaceFragments updates it on every switch.
     */
    private RefreshFragment currentFragment;
    String date;


    private void initView() {
        setCommonBackListener(fViewBinding.idBackImg);
        setTextViewDefault();
        fViewBinding.handlerRecodeTv.setBackgroundResource(R.drawable.shape_border_with_white_background);
        fViewBinding.handlerRecodeTv.setTextColor (ContextCompat.getColor(this, R.color.theme_red));
        // Both tabs use this activity as their click listener, so clicks reach the onClick
        // override below.
        fViewBinding.handlerRecodeTv.setOnClickListener(this);
        fViewBinding.smartRecodeTv.setOnClickListener(this);
        // Each fragment is created once here and reused on every switch, so both keep the same
        // instance for this date.
        mHFragment = BabyHandlerTempFragment.getInstance(date);
        mSFragment = BabySmartTempFragment.getInstance(date);
        replaceFragments(currentFragment = mHFragment);
    }

    /**
     * Resets both tabs to the unselected style; callers then restyle the selected tab, so the
     * reset has to come first.
     */
    private void setTextViewDefault() {
        fViewBinding.handlerRecodeTv.setBackgroundResource(R.drawable.shape_border_no_stroke);
        fViewBinding.handlerRecodeTv.setTextColor (ContextCompat.getColor(this, R.color.white));
        fViewBinding.smartRecodeTv.setBackgroundResource(R.drawable.shape_border_no_stroke);
        fViewBinding.smartRecodeTv.setTextColor (ContextCompat.getColor(this, R.color.white));
    }
    @Override
    public void onClick(View v) {
        // BaseActivity's handling runs first; clicks on anything other than the two tabs go no
        // further here.
        super.onClick(v);
        if (v == fViewBinding.handlerRecodeTv) {
            currentFragment = mHFragment;
            setTextViewDefault();
            fViewBinding.handlerRecodeTv.setBackgroundResource(R.drawable.shape_border_with_white_background);
            fViewBinding.handlerRecodeTv.setTextColor (ContextCompat.getColor(this,R.color.theme_red));
            replaceFragments(currentFragment);
        } else if(v == fViewBinding.smartRecodeTv) {
            currentFragment = mSFragment;
            setTextViewDefault();
            fViewBinding.smartRecodeTv.setBackgroundResource(R.drawable.shape_border_with_white_background);
            fViewBinding.smartRecodeTv.setTextColor (ContextCompat.getColor(this,R.color.theme_red));
            replaceFragments(currentFragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fViewBinding = ActivityBabyHeatDetailsRecodeBinding.inflate(LayoutInflater.from(this));
        setContentView(fViewBinding.getRoot());
        setStatusBar(-1);
        // Must be read before initView, which passes it to both fragment factories.
        date = getIntent().getStringExtra("text");
        initView();
    }

    /**
     * Shows the given fragment in recodeContainer. A null argument is still recorded as current
     * but leaves the container unchanged.
     */
    public void replaceFragments(RefreshFragment fragment) {
        this.currentFragment = fragment;
        if (fragment != null) {
            replaceFragment(R.id.recodeContainer, fragment, false);
        }
    }


}
