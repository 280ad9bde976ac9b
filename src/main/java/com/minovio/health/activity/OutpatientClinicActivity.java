/*
 * Shows a strip of 31 day tabs starting today, each labelled with its weekday and its yyyy-MM-dd
 * date. Below the strip a ViewPager holds one outpatient fragment per day for the hospital id from
 * the intent. onCreate measures the screen so each tab is a third of its width, then initTittle
 * builds the tabs and the date list, and only after that calls initViewPager, whose adapter reads
 * that list by position. PageChangeListener keeps the underline image and the horizontal scroll in
 * step with paging, sharing mBeginPosition, mEndPosition, mCurrentFragmentIndex and mIsEnd across
 * its callbacks. The search icon opens a search screen with the same hospital id.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;
import com.minovio.health.FragmentCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class OutpatientClinicActivity extends BaseActivity  {
	private ImageView mIv_back,iv_search;
	private TextView mTv_title, view2;

	private int id;

	private String titleName;

	private RelativeLayout mRl_title;// 标题父布局
	private HorizontalScrollView mHsv;
	private ImageView mIv_TitleBg;// 标题中的背景布局
	private LinearLayout mLl_title;
	private ViewPager mViewPager;
	/**
	 * Start and end x offsets of the underline animation in pixels, each a multiple or fraction of
	 * mItemWidth.
	 */
	private int mBeginPosition;// 一开始的位置
	private int mEndPosition;// 后来的位置
	private int mItemWidth;// 每个节点的宽
	private boolean mIsEnd;// 动画是否滑到最后
	private int mScreenWidth;// 屏幕的宽度
	private int mCurrentFragmentIndex;// 当前的fragment索引
	private int mOffest;

	/**
	 * Number of tabs and of pager pages.
	 */
	private int wrokDay = 31;// 显示的天数
	private int num;// 标题的位置索引
	private int weekday;// 标题中的星期的增量
	private String netTime;// 标题中的日期
	private String mWay = "";// 标题中的星期

    private String mCurrentWay;
	private Animation pcanimation;
    private String hospitalId="";
    /**
     * Tab dates in order, index i being today plus i days. The pager adapter reads it by position,
     * so it must be filled before initViewPager.
     */
    private ArrayList<String> list = new ArrayList<String>();
    /**
     * True until the first window focus change, which scrolls the tab strip to mOffest once.
     */
    boolean isFrist = true;

	private void findViews() {
		mTv_title = (TextView) findViewById(R.id.tv_title);
		mIv_back = (ImageView) findViewById(R.id.leftImage);
		iv_search = (ImageView) findViewById(R.id.iv_search);
		mRl_title = (RelativeLayout) findViewById(R.id.rl_title);
		mHsv = (HorizontalScrollView) findViewById(R.id.hsv);
		mIv_TitleBg = (ImageView) findViewById(R.id.iv_title_bg);
		mLl_title = (LinearLayout) findViewById(R.id.ll_title);
		mViewPager = (ViewPager) findViewById(R.id.vp);
		iv_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle=new Bundle();
				bundle.putString("hospitalId",hospitalId);
				launchActivity(OutpatientClinicSearchActivity.class,bundle);
			}
		});
	}


	/**
	 * Walks one Calendar forward a day per tab. The first pass adds 0 and later passes add
	 * -weekday, which is +1 because weekday is -1. DAY_OF_WEEK values 1 to 7, Sunday first, map to
	 * Chinese weekday names; for example 2 gives 一 for Monday.
	 */
	private void initTittle() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar now = Calendar.getInstance();
		View.OnClickListener onTabClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem((Integer) v.getTag());
			}
		};
		mOffest = 0;
		for (int i = 0; i < wrokDay; i++) {
			num = i;
			weekday = -1;
			if (i == 0) {// 如果i=0表示用当前日期
				now.add(Calendar.DAY_OF_WEEK, 0);
			} else {
				now.add(Calendar.DAY_OF_WEEK, -weekday);
			}
			int mweek = now.get(Calendar.DAY_OF_WEEK);
			// 用日历取得星期几
			mWay = String.valueOf(mweek);
			if ("1".equals(mWay)) {
				mWay = "天";
			} else if ("2".equals(mWay)) {
				mWay = "一";
			} else if ("3".equals(mWay)) {
				mWay = "二";
			} else if ("4".equals(mWay)) {
				mWay = "三";
			} else if ("5".equals(mWay)) {
				mWay = "四";
			} else if ("6".equals(mWay)) {
				mWay = "五";
			} else if ("7".equals(mWay)) {
				mWay = "六";
			}
			netTime = sdf.format(now.getTime());
            list.add(netTime);

			LinearLayout tabLayout = new LinearLayout(this);
			tabLayout.setOrientation(LinearLayout.VERTICAL);
			tabLayout.setGravity(Gravity.CENTER);
			TextView textView = new TextView(this);
			view2 = new TextView(this);
			textView.setText("星期" + mWay);
			textView.setTextColor(getResources().getColor(R.color.white));
			textView.setTextSize(15);
			textView.setGravity(Gravity.CENTER);
			view2.setText(netTime);
			view2.setTextColor(getResources().getColor(R.color.white));
			view2.setTextSize(10);
			view2.setGravity(Gravity.CENTER);
			tabLayout.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			tabLayout.addView(view2, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each tab is a third of the screen wide, close to mItemWidth, so underline offsets
            // line up with tab positions.
            mLl_title.addView(tabLayout, mScreenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);

            tabLayout.setOnClickListener(onTabClickListener);
            // The tag holds the boxed index that the shared click listener casts back to Integer.
            tabLayout.setTag(num);
		}

        // mOffest is 0 here, so the pager opens on today.
        initViewPager(mOffest);
	}

    private void initViewPager(int offest) {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return wrokDay;
            }

            @Override
            public Fragment getItem(int position) {
                Log.v("link", "postion=" + position);
                // Each page gets its index, the hospital id and the date stored at the same index
                // of list.
                return FragmentCache.getOutpatientFragment( position,hospitalId,list.get(position));
            }
        });
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        mViewPager.setCurrentItem(offest);
        // A limit equal to the page count keeps all 31 fragments alive once they are created.
        mViewPager.setOffscreenPageLimit(wrokDay);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_growth);

		// 获取屏幕的宽度
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		findViews();

		mScreenWidth = metrics.widthPixels;// 获取当前屏幕的宽度
		// A 1080-pixel screen, for example, gives 360-pixel tabs.
		mItemWidth = (int) (mScreenWidth / 3.0);// 获取每个节点的宽度
		String title = getIntent().getStringExtra(" ");
		mTv_title.setText(title);

		setCommonBackListener(mIv_back);

		// Pads the title row by one tab width on each side.
		mRl_title.setPadding(mItemWidth, 0, mItemWidth, 0);//标题的左右边距离父布局的边距

		iv_search.setVisibility(View.VISIBLE);
		// The underline is 80 px narrower than a tab, so 360-px tabs give a 280-px line.
		mIv_TitleBg.getLayoutParams().width = mItemWidth - 80;//标题下面那个横线
        if (getIntent() != null) {
            // The module-name extra replaces the title set from the blank key above.
            hospitalId = getIntent().getStringExtra("hospitalId");
            String title2 = getIntent().getStringExtra(
                    getString(R.string.moduleName));
            titleName = title2;
            mTv_title.setText(title2);
        }
		// Must run after mScreenWidth and mItemWidth are set, because the tab widths are derived
		// from them.
		initTittle();
	}

	/**
	 * fragment默认选中的那个fragment
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (isFrist) {
			// 让水平滚动的标题滚动到正确位置
			mHsv.smoothScrollTo(mOffest * mItemWidth, 0);
			isFrist = false;
		}
	}



    public class PageChangeListener implements ViewPager.OnPageChangeListener {

		// 当状态改变的时候回调的方法
		@Override
		public void onPageScrollStateChanged(int arg0) {
			// ViewPager state 1 is SCROLL_STATE_DRAGGING and 2 is SCROLL_STATE_SETTLING. While
			// mIsEnd is false, onPageScrolled moves the underline.
			if (arg0 == 1) {// 当页面开始滑动的时候
				mIsEnd = false;
			} else if (arg0 == 2) {// 当页面滑动结束的时候
				mIsEnd = true;
				mBeginPosition = mCurrentFragmentIndex * mItemWidth;// 滑动界面改变时重新定位开始位置
				// When the pager rests on the tracked page, the underline jumps to that tab with a
				// zero-length animation and the end position is recorded there.
				if (mViewPager.getCurrentItem() == mCurrentFragmentIndex) {// 如果当前的页面合适viewpager显示的页面相同，就不必滑动HorizontalScrollView
					mIv_TitleBg.clearAnimation();
					Animation animation = new TranslateAnimation(
							mEndPosition,
							mCurrentFragmentIndex
									* mItemWidth, 0, 0);
					animation.setFillAfter(true);// True:图片停在动画结束位置
					animation.setDuration(0);
					mIv_TitleBg.startAnimation(animation);
					mHsv.invalidate();// 重画界面
					mEndPosition = mCurrentFragmentIndex * mItemWidth;
				}
			}
		}

		// position:当前页面，偏移的百分比
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// With 360-px tabs and index 2: position 2 at offset 0.25 gives 720 + 90 = 810, while
			// position 1 at offset 0.75 gives 720 - 90 = 630.
			if (!mIsEnd) {// 当页面滑动还没结束的时候
				// 手指从左向右滑动，position是当前页面，positionOffset是偏移的百分比
				if (mCurrentFragmentIndex == position) {
					mEndPosition = mItemWidth * mCurrentFragmentIndex
							+ (int) (mItemWidth * positionOffset);
				}
				// 手指从右向左滑动
				if (mCurrentFragmentIndex == (position + 1)) {
					mEndPosition = mItemWidth * mCurrentFragmentIndex
							- (int) (mItemWidth * (1 - positionOffset));
				}
				Animation animation = new TranslateAnimation(mBeginPosition,
						mEndPosition, 0, 0);
				animation.setFillAfter(true);// True:图片停在动画结束位置
				animation.setDuration(1);
				mIv_TitleBg.startAnimation(animation);
				mHsv.invalidate();
				mBeginPosition = mEndPosition;// 滚动界面改变时重新定位开始位置
			}
		}

		// 页面选中的时候
		@Override
		public void onPageSelected(int position) {
			// Moves the underline from the last tracked end to the selected tab at once, and
			// scrolls the strip by index times tab width.
			pcanimation = new TranslateAnimation(mEndPosition, mItemWidth
					* position, 0, 0);
			pcanimation.setFillAfter(true);// True:图片停在动画结束位置
			pcanimation.setDuration(0);
			mBeginPosition = mItemWidth * position;
			mCurrentFragmentIndex = position;
			mIv_TitleBg.startAnimation(pcanimation);
			mHsv.smoothScrollTo(mCurrentFragmentIndex * mItemWidth, 0);
		}

	}

}
