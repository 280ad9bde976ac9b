/*
 * Shows a two-tab screen that swaps two fragments in one container and uses the selected tab to
 * decide which add screen the title bar's right icon opens. Both fragments are built once in
 * onCreate and reused on every switch, with the see-doctor tab shown first. flagInt holds the
 * selected tab: onClick sets it on a tab click and reads it on an icon click. Each tab click first
 * resets both tabs to the unselected style, then highlights the chosen one.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.fragment.SeeDoctorCardFragment;
import com.minovio.health.fragment.SeeDoctorFragment;

import app.binding.InquiryAskForWhoBinding;

public class InquiryAskForWhoActivity extends BaseActivity {
    // 0: the see-doctor tab is selected, 1: the see-doctor-card tab is selected
    int flagInt = 0;
    /**
     * Created once in onCreate and passed to replaceFragment again on each tab switch, so
     * switching reuses these instances instead of building new ones.
     */
    SeeDoctorFragment seeDoctorFragment;
    SeeDoctorCardFragment seeDoctorCardFragment;
    private InquiryAskForWhoBinding mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding= InquiryAskForWhoBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        initView();
        seeDoctorFragment = new SeeDoctorFragment();
        seeDoctorCardFragment = new SeeDoctorCardFragment();
        replaceFragment(R.id.container,seeDoctorFragment);
    }

    private void initView() {
        setCommonBackListener(mViewBinding.baseTitle.back);
        mViewBinding.baseTitle.title.setText("为谁提问");
        mViewBinding.seeDoctorRL.setOnClickListener(this);
        mViewBinding.seeDoctorCardRL.setOnClickListener(this);
        mViewBinding.baseTitle.rightImage.setImageResource(R.drawable.guanzhu);
        mViewBinding.baseTitle.rightImage.setVisibility(View.VISIBLE);
        mViewBinding.baseTitle.rightImage.setOnClickListener(this);
        // Reset both tabs, then highlight the first, which matches flagInt's starting value of 0
        // and the fragment onCreate shows first.
        setDefaultColorAndVisibility();
        mViewBinding.typeOneLine.setVisibility(View.VISIBLE);
        mViewBinding.seeDoctorTv.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
    }

    private void setDefaultColorAndVisibility() {
        mViewBinding.typeOneLine.setVisibility(View.GONE);
        mViewBinding.typeTwoLine.setVisibility(View.GONE);
        mViewBinding.seeDoctorTv.setTextColor(ContextCompat.getColor(this, R.color.tips_color));
        mViewBinding.seeDoctorCardTv.setTextColor(ContextCompat.getColor(this, R.color.tips_color));
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishCurrentactivity instead of the default back handling.
        finishCurrentactivity();
    }
    @Override
    public void onClick(View v) {
        // Base-class click handling runs first for every click; the branches below react only to
        // this screen's icon and two tab rows.
        super.onClick(v);
        if(v== mViewBinding.baseTitle.rightImage){
            // With flagInt at 0 the icon opens the see-doctor add screen; any other value opens
            // the card add screen.
            if(flagInt ==0) {
                launchActivity(InquiryAddSeeDoctorActivity.class);
            }
            else {
                launchActivity(AddSeeDoctorCardActivity.class);
            }
        }else if(v== mViewBinding.seeDoctorRL){
            // The reset must come before the highlight, or the other tab's underline and red text
            // would stay on.
            setDefaultColorAndVisibility();
            flagInt=0;
            mViewBinding.typeOneLine.setVisibility(View.VISIBLE);
            mViewBinding.seeDoctorTv.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
            replaceFragment(R.id.container, seeDoctorFragment);

        }else if(v== mViewBinding.seeDoctorCardRL){
            flagInt=1;
            setDefaultColorAndVisibility();
            mViewBinding.typeTwoLine.setVisibility(View.VISIBLE);

            mViewBinding.seeDoctorCardTv.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
            replaceFragment(R.id.container, seeDoctorCardFragment);
        }
    }
}
