/*
 * Shows a swipeable gallery of the pictures passed in the launching Intent, one PicDetailFragment
 * per picture, with a "current/total" counter. onCreate reads the start index ("position") and a
 * serializable "img_list", builds the fragment list, and hands that list to ImagePagerAdapter. It
 * then jumps to the start page and keeps the counter in step through a page-change listener. The
 * back key closes the top activity through ActivityStackManager.
 */
package com.velraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velraria.bean.WeightPicBean;
import com.velraria.fragment.PicDetailFragment;
import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.widget.basetools.ActivityStackManager;

import java.util.ArrayList;
import java.util.List;

public class PicDetailActivity extends BaseActivity {
	private List<Fragment> list;
	private TextView pageshows;
	private List<WeightPicBean> imagelist;
	private ImagePagerAdapter mAdapter;
	private ViewPager mViewpager;
	private int selectid=0;

	/**
	 * getItem returns the prebuilt instance from the list it was given, so the page count and page
	 * order follow that list exactly.
	 */
	public class ImagePagerAdapter extends FragmentStatePagerAdapter {

		private List<Fragment> list;

		public ImagePagerAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
			this.list = list;

		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpage_detail);
		 list = new ArrayList<>();
		 Intent i = getIntent();
		selectid = i.getIntExtra("position", 0);
		// Only the container type is checked before the unchecked cast; the element type is not
		// checked.
		if (i.getSerializableExtra("img_list") instanceof List) {
			imagelist = (List<WeightPicBean>) i.getSerializableExtra("img_list");
		}else{
			ActivityStackManager.getInstance().finishActivity(this);
		}
		// When no list arrives, a finish is requested and the fragment list stays empty, so the
		// pager below is set up with zero pages.
		if(imagelist==null){
			ActivityStackManager.getInstance().finishActivity(this);
		}else{
		// at most 9 pictures are shown
		for (int x=0;x< imagelist.size();x++) {
			if(x<9) {
				// Each fragment gets its picture in its arguments under the key "item".
				PicDetailFragment fragment = new PicDetailFragment();
				Bundle b = new Bundle();
				b.putSerializable("item", imagelist.get(x));
				fragment.setArguments(b);
				list.add(fragment);
			}
		}
	}
		pageshows=(TextView) findViewById(R.id.current_pages);
		mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), list);
		mViewpager = (ViewPager) findViewById(R.id.my_img_viewpager);
		mViewpager.setAdapter(mAdapter);
		// Passing false jumps without a scroll animation. ViewPager clamps an index past the last
		// page, so a "position" of 12 with 9 pages lands on index 8.
		mViewpager.setCurrentItem(selectid, false);
		// The counter is 1-based and follows the page the pager settled on: 0 with 5 pages shows "1/5".
		pageshows.setText((mViewpager.getCurrentItem()+1)+ "/" + list.size());
		mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int state)
			{
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageSelected(int position)
			{
				// Recomputed on every selection: position 2 of 9 pages shows "3/9".
				pageshows.setText((position+1)+ "/" + list.size());
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key closes the top activity through the stack manager and returns true, so the
		// default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			ActivityStackManager.getInstance().finishTopActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
