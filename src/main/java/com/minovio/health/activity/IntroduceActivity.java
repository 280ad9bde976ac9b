/*
 * Shows five full-screen intro images in a ViewPager; tapping the last one leaves for the next
 * screen. onCreate stores false under the isFirstEnter key, then builds the images and then the
 * pager adapter that serves them. The tap opens the baby-state setup when no key_babe_state value
 * is stored, and home otherwise, then finishes the activity.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import com.minovio.health.R;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.home.HomeActivity;

import app.binding.IntroduceBinding;

import java.util.ArrayList;
import java.util.List;

public class IntroduceActivity extends BaseActivity {
	private IntroduceBinding mViewBinding;
	private List<ImageView> introViews = new ArrayList<ImageView>();

	private ImageView getPagerImage() {
		ImageView view = new ImageView(this);
		ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setLayoutParams(mParams);
		return view;
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// An empty or absent key_babe_state value means setup has not been done, so the setup
			// screen comes first.
			if (TextUtils.isEmpty(PreferenceHelper.getPrefs().getString("key_babe_state", "")))
				startActivity(new Intent(IntroduceActivity.this,BabyState1Activity.class));
			else
				startActivity(new Intent(IntroduceActivity.this, HomeActivity.class));
			finish();
		}
	};

	private void initData() {
		// Creates exactly five pages, each tagged 0, and loads a drawable resource id offset by
		// the page index into each one.
		for (int i = 0; i < 5; i++) {
			introViews.add(getPagerImage());
			introViews.get(i).setTag(0);
			// the intro images are consecutive drawable resources
			ViewHelper.displayImageRes(this, 2131231854 + i,
					introViews.get(i));
		}
	}

	private void initView() {

		mViewBinding.introPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return introViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				((ViewPager) container).removeView((View) object);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = introViews.get(position);
				// Only the last page gets the click listener, so taps on earlier pages do nothing.
				if (position == introViews.size() - 1) {
					view.setOnClickListener(clickListener);
				}
				((ViewPager) container).addView(view);
				return view;
			}
		});
		// Setting the limit to the page count keeps every page within range of any other, so all
		// views stay attached while swiping.
		mViewBinding.introPager.setOffscreenPageLimit(introViews.size());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = IntroduceBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		// The flag is written as soon as the screen opens, so it is already stored even if the
		// user leaves before the last page.
		PreferenceHelper.putValue(this, getString(R.string.isFirstEnter),
				false);
		initData();
		initView();

	}

}
