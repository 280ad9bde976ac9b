/*
 * Full-screen pager of images with an "n/total" page indicator. In chat mode, when the chatfrom
 * extra equals "1", it builds one ImageDetailFragment from the uri and remotepath extras.
 * Otherwise it builds one fragment per UserQuestionItemImageBean from the img_list extra, at most
 * nine, and opens at the position extra. ImagePagerAdapter serves these prebuilt fragments from
 * the same list that the indicator counts.
 */
package com.minovio.health.activity.lss;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.protocol.model.UserQuestionItemImageBean;
import com.minovio.health.widget.basetools.ActivityStackManager;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivity extends BaseActivity{
	private ViewPager mViewpager;
	private int selectid;
	private List<Fragment> list;
	private ImagePagerAdapter mAdapter;
	private TextView pageshows;
	private List<UserQuestionItemImageBean> imagelist;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpage_detail);
		list=new ArrayList<Fragment>();
		if("1".equals(getIntent().getStringExtra("chatfrom"))){
			Fragment mFragment= new ImageDetailFragment();
			Bundle bundle =new Bundle();
			bundle.putParcelable("uri", getIntent().getParcelableExtra("uri"));
			bundle.putString("remotepath", getIntent().getStringExtra("remotepath"));
			bundle.putString("chatfrom", "1");
			mFragment.setArguments(bundle);
			list.add(mFragment);
		}else{
			Intent intent = getIntent();
			// Index of the page to open first, defaulting to 0. In chat mode it stays 0.
			selectid = intent.getIntExtra("position", 0);
			// A missing or non-list extra leaves imagelist null, and the stack manager is asked to
			// finish the activity.
			if(intent.getSerializableExtra("img_list") instanceof List)
				imagelist =(List<UserQuestionItemImageBean>) intent.getSerializableExtra("img_list");
			else
				ActivityStackManager.getInstance().finishActivity(ImageDetailActivity.this);
			if(imagelist==null) ActivityStackManager.getInstance().finishActivity(ImageDetailActivity.this);
			else {
				// At most nine images are shown.
				for (int i = 0 ; i < imagelist.size() && i<9 ; i++){
	                	Fragment mFragment1= new ImageDetailFragment();
			        	Bundle bundle = new Bundle();
			        	bundle.putSerializable("item",imagelist.get(i));
			        	mFragment1.setArguments(bundle);
			        	list.add(mFragment1);
				}
			}
		}
		pageshows=(TextView) findViewById(R.id.current_pages);
		mAdapter=new ImagePagerAdapter(getSupportFragmentManager(),list);
		mViewpager = (ViewPager) findViewById(R.id.my_img_viewpager);
		mViewpager.setAdapter(mAdapter);
		// Jumps without animation. Example: position 2 with five images opens the third page, and
		// the indicator reads 3/5.
		mViewpager.setCurrentItem(selectid, false);
        pageshows.setText((mViewpager.getCurrentItem()+1)+"/"+list.size());
		mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

	        @Override
	        public void onPageScrollStateChanged(int state) {}

	        @Override
	        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	        }

			@Override
			public void onPageSelected(int position) {
				// position is zero-based, hence the +1 in the displayed page number.
				pageshows.setText((position+1)+"/"+list.size());
			}
	    });
	}

    /**
     * Keeps the activity's own fragment list rather than a copy, so getCount and the indicator
     * agree on the total.
     */
    public class ImagePagerAdapter extends FragmentStatePagerAdapter {
		private List<Fragment> fragments;

		public ImagePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}
		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt fragment for the page instead of creating a new one.
			return fragments.get(position);
		}

    }

	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Back closes the top activity through the stack manager. Other keys reach the default
	        // handling.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	ActivityStackManager.getInstance().finishTopActivity();
	        	return true;
	        }
	        return super.onKeyDown(keyCode, event);
	    }
}
