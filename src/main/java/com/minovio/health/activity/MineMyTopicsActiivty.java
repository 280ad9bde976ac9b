/*
 * Hosts two fragments in one container, the user's published letters and the alternate letter
 * list, and switches between them from a two-button radio group. The checked button's text turns
 * red, and switchContent hides the old fragment and shows the new one, adding it on first use.
 * currentFragment tracks which fragment is visible, so it must be updated on every switch. On each
 * resume, two stored preference strings decide whether a red dot appears over each tab.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.fragment.MyPublishLetterAltFragment;
import com.minovio.health.fragment.MyPublishLetterFragment;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.FinalActivity;

import app.binding.MyTopicsBinding;

public class MineMyTopicsActiivty extends FinalActivity {

    private MyTopicsBinding mViewBinding;

    /**
     * Set in initWeight and used by switchContent, so no tab switch can run before initWeight has
     * assigned it.
     */
    private FragmentManager fm;
    MyPublishLetterFragment fragment1;
    MyPublishLetterAltFragment fragment2;
    /**
     * The fragment now visible in the container; switchContent compares against it and updates it.
     */
    public Fragment currentFragment;

    private void findViews() {
        mViewBinding.titleBar.backButton.setOnClickListener(view -> ActivityStackManager.getInstance().finishTopActivity());
    }

    /**
     * Resets both tab labels to white so that only the one the listener colors afterwards stays
     * red.
     */
    private void setDefaultValue() {
        mViewBinding.rbLeft.setTextColor(ContextCompat.getColor(this, R.color.white));
        mViewBinding.rbRight.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initWeight() {
        findViews();
        mViewBinding.titleBar.titleText.setVisibility(View.GONE);
        // The listener is set before the fragments exist; it only reads fragment1 and fragment2
        // when the checked button changes, which happens after they are created below.
        mViewBinding.radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_left:
                    setDefaultValue();
                    mViewBinding.rbLeft.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
                    switchContent(currentFragment, fragment1);
                    break;
                case R.id.rb_right:
                    setDefaultValue();
                    mViewBinding.rbRight.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
                    switchContent(currentFragment, fragment2);
                    break;
            }
        });

        fragment1 = new MyPublishLetterFragment();
        fragment2 = new MyPublishLetterAltFragment();

        fm = getSupportFragmentManager();
        // fragment1 is added directly as the starting content, so currentFragment must already
        // point at it.
        currentFragment = fragment1;
        fm.beginTransaction().add(R.id.mtopic_contents, fragment1).commit();
        // If checking rbLeft changes the group's selection, the listener colors the left label red
        // and calls switchContent(fragment1, fragment1), which does nothing because the target is
        // already current.
        mViewBinding.rbLeft.setChecked(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = MyTopicsBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        // setStatusBar is only called on API levels above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(Color.WHITE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both values default to "" when the key is absent and are cast to String.
        String replyletter = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_REPLY_LETTER", "");
        String letter = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_PUBLIC_LETTER", "");
        Log.e("SP_REPLY_LETTER", replyletter);
        Log.e("SP_PUBLIC_LETTER", letter);
        // Both dots are hidden first so a dot from an earlier resume goes away once its stored
        // value is cleared.
        mViewBinding.leftRedDot.setVisibility(View.GONE);
        mViewBinding.rightRedDot.setVisibility(View.GONE);
        // A dot appears only for content other than blank or "[]" after trimming. For example "[]"
        // keeps the right dot hidden, while "[{...}]" shows it.
        if (!"".equals(replyletter.trim()) && !"[]".equals(replyletter.trim())) {
            mViewBinding.rightRedDot.setVisibility(View.VISIBLE);
        }
        if (!"".equals(letter.trim()) && !"[]".equals(letter.trim())) {
            mViewBinding.leftRedDot.setVisibility(View.VISIBLE);
        }
    }

    public void switchContent(Fragment from, Fragment to) {
        // A request for the fragment that is already current is ignored. Otherwise currentFragment
        // moves to the target before the transaction is committed.
        if (currentFragment != to) {
            currentFragment = to;
            FragmentTransaction transaction = fm.beginTransaction();
            // The first visit to a fragment adds it to the container; later visits only show it
            // again, so each fragment is added once and keeps its state while hidden.
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(from).add(R.id.mtopic_contents, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }
}
