/*
 * Shows a horizontally scrolled strip of 259 day tabs, gestation days 21 through 279, above a
 * ViewPager holding one fragment per day, and keeps the two in step. onCreate works out how far
 * past day 21 the user is, builds the tabs with labels and calendar dates, then opens the pager on
 * that day. A highlight view under the tabs is moved by zero- or one-millisecond
 * TranslateAnimations between the shared begin and end pixel fields, which the page listener
 * updates while the user drags, while the pager settles and when a page is selected. The strip is
 * scrolled to today's tab on the first focus change.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.GrowthFragmentFactory;
import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.SharedPrefUtils;

import app.binding.GrowthBinding2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class GrowthActivity extends BaseActivity {
    private int id;

    private int mItemWidth;//每一项的宽度

    private int mScreenWidth;

    private int mBeginPosition;//动画起始位置

    private int mEndPosition;//动画结束位置

    /**
     * Also the tab index, because tab i and page i share the same position.
     */
    private int mCurrentFragmentIndex;//当前Fragment

    /**
     * True once the pager is settling; onPageScrolled stops moving the highlight until the next
     * drag starts.
     */
    private boolean mIsEnd;

    /**
     * Offset of today's page from page 0, that is gestation day minus 21, never below 0; it stays
     * 0 unless the stored baby state is "1".
     */
    private int preDaynum;
    private GrowthBinding2 mViewBinding;
    private Animation pcanimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding= GrowthBinding2.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        preDaynum=0;
        // The cached state wins; the shared preference is read only when the cached value is null
        // or empty.
        String babyState = (String) ConfigCache.getObject("key_babe_state");
        if (TextUtils.equals("1", TextUtils.isEmpty(babyState)?SharedPrefUtils.getPrefs().getString("key_babe_state",""):babyState)) {
            // Example: gestation day 100 gives preDaynum 79, the page whose fragment argument is
            // "100" and whose tab reads 14周2天.
            preDaynum=CommonUtil.getUserGestationDayNum()-21;
            if(preDaynum < 0){
                preDaynum = 0;
            }
        }
        Log.e("preDaynum",preDaynum+"");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        // Three tabs fill the screen width; for example 1080 px gives 360 px per tab, which is
        // also one page step of the highlight.
        mItemWidth=(int)(mScreenWidth/3.0);

        setCommonBackListener(mViewBinding.titleBar.backButton);
        // The same extra is used twice: as the id passed to each fragment (default 0) and as a
        // string resource for the title (default app_name).
        id=getIntent().getIntExtra("title_id", 0);
        mViewBinding.titleBar.titleText.setText(getIntent().getIntExtra("title_id", R.string.app_name));
        // Padding of one tab width on each side lets the first and last tabs scroll into the
        // middle third.
        mViewBinding.rlTitle.setPadding(mItemWidth,0,mItemWidth,0);//设置标题栏左右边距一致
        mViewBinding.ivTitleBg.getLayoutParams().width=mItemWidth-80;//标题栏高亮框的宽度
        initTitle(); //添加标题天数

    }


    private void initTitle() {
        //初始化标题
        int totalSpacingWeek =2;

        int totalWeek = 40;//总周

        SimpleDateFormat spd = new SimpleDateFormat("yyyy年MM月dd日");
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Starts the calendar preDaynum days before now, so tab 0 shows that date and tab
        // preDaynum shows today; the arithmetic is done in seconds and turned back into
        // milliseconds.
        calendar.setTimeInMillis((System.currentTimeMillis()/1000-preDaynum*24*60*60) * 1000);
        View.OnClickListener titleClickListener = v -> mViewBinding.vp.setCurrentItem((Integer) v.getTag());
        String date = spd.format(calendar.getTime());
        Log.e("instance",date+"");
        // Weeks 4 to 40 with 7 days each give 259 tabs, matching the adapter count.
        for(int weekLabel=4;weekLabel<totalWeek+1;weekLabel++){
            for(int index=1;index<1+7;index++){
                int pos=(weekLabel-1)*7+index-1;
                // The first tab keeps the start date; every later tab adds one day, and the
                // lenient Calendar carries day-of-month overflow into the next month.
                if(weekLabel==4&&index==1){
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                }else{
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)+1);
                }
                 date = spd.format(calendar.getTime());
                LinearLayout llTitleView = new LinearLayout(GrowthActivity.this);
                llTitleView.setOrientation(LinearLayout.VERTICAL);
                llTitleView.setGravity(Gravity.CENTER);
                TextView textView = new TextView(GrowthActivity.this);
                TextView dateView = new TextView(GrowthActivity.this);
                // With totalSpacingWeek 2 this reads (week-1) weeks and (index-1) days, which is
                // pos split into weeks and days; the first tab reads 3周0天.
                textView.setText((weekLabel-1) + "周" + (index-totalSpacingWeek+1) + "天");
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setTextSize(15);
                textView.setGravity(Gravity.CENTER);
                dateView.setText(date);
                dateView.setTextColor(getResources().getColor(R.color.white));
                dateView.setTextSize(10);
                dateView.setGravity(Gravity.CENTER);
                llTitleView.addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                llTitleView.addView(dateView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                mViewBinding.llTitle.addView(llTitleView, mScreenWidth / 3, LayoutParams.WRAP_CONTENT);
                llTitleView.setOnClickListener(titleClickListener);
                // pos starts at 21, so subtracting 21 turns the tag into the 0-based page index
                // that the click listener passes to the pager.
                llTitleView.setTag(pos-21);
            }
        }
        initViewPager(preDaynum);

    }


    private void initViewPager(int postion) {
        mViewBinding.vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            int count=259;
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Fragment getItem(int position) {
                Log.v("link","postion3="+position);

                // The second argument is the gestation day as text, 21 more than the page index,
                // which matches the tab label.
                return GrowthFragmentFactory.getGrowthFragment(position, (21+position)+"", id);
            }

        });
        mViewBinding.vp.setOnPageChangeListener(new PageChangeListener());
        mViewBinding.vp.setCurrentItem(postion);
    }

    boolean isFirst=true;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Scrolls once, on the first focus change whether gained or lost, so tab preDaynum sits
        // just past the left padding in the middle third.
        if(isFirst) {
            mViewBinding.hsv.smoothScrollTo(preDaynum * mItemWidth, 0);
            isFirst=false;
        }
    }
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            /**拖动ViewPager时mIsEnd为false，ViewPager自动滑向目标页时设置mIsEnd为true*/
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                mIsEnd = false;
            } else if (state == ViewPager.SCROLL_STATE_SETTLING) {

                mIsEnd = true;
                mBeginPosition = mCurrentFragmentIndex * mItemWidth;/*重新获取当前Fragment位置*/
                // An unchanged item means the drag fell back to the page it started from, so the
                // highlight snaps back to that tab with a zero-length animation.
                if (mViewBinding.vp.getCurrentItem() == mCurrentFragmentIndex){

                    mViewBinding.ivTitleBg.clearAnimation();
                    Animation animation = new TranslateAnimation(mEndPosition, mCurrentFragmentIndex * mItemWidth
                            , 0, 0);

                    animation.setFillAfter(true);/*True:图片停在动画结束位置*/
                    animation.setDuration(0);
                    mViewBinding.ivTitleBg.startAnimation(animation);
                    mViewBinding.hsv.invalidate();
                    mEndPosition = mCurrentFragmentIndex * mItemWidth;
                }
            }

        }

        // 当前的位置 当前位置偏移的百分比 当前位置偏移的像素位置
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // While dragging, the highlight follows the finger by the scrolled fraction of one tab
            // width.
            if (!mIsEnd) {
                // 当前下标的position为pos是，它的前一个position为pos-1
                if (mCurrentFragmentIndex == position) {
                    // Example: with a tab width of 360, current page 5 and offset 0.25, the end is
                    // 1800 + 90 = 1890.
                    mEndPosition = mItemWidth * mCurrentFragmentIndex + (int) (mItemWidth * positionOffset);
                }
                // 当前下标的position为pos是，它的后一个position为pos+1
                if (mCurrentFragmentIndex == position + 1) {
                    // Dragging back toward page 4 with offset 0.75 gives 1800 - 90 = 1710.
                    mEndPosition = mItemWidth * mCurrentFragmentIndex - (int) (mItemWidth * (1 - positionOffset));
                }
                /*TranslateAnimation当设置了fillAfter后，fillBefore属性无效，也就是说动画的结束位置就已经等于结束时候的位置*/
                TranslateAnimation animation = new TranslateAnimation(mBeginPosition, mEndPosition, 0, 0);
                animation.setFillAfter(true);/*True:图片停在动画结束位置*/
                animation.setDuration(1);
                mViewBinding.ivTitleBg.startAnimation(animation);
                mViewBinding.hsv.invalidate();
                mBeginPosition = mEndPosition;//当前图片移动停止前的位置。下一次起始位置
            }

        }

        @Override
        public void onPageSelected(int position) {
            // Jumps from wherever the highlight last stopped straight to the selected tab, and
            // records that spot as the start of the next drag.
            pcanimation = new TranslateAnimation(mEndPosition, mItemWidth * position,
                    0, 0);
            pcanimation.setFillAfter(true);/*True:图片停在动画结束位置*/
            pcanimation.setDuration(0);
            mBeginPosition = mItemWidth * position;
            mCurrentFragmentIndex = position;
            mViewBinding.ivTitleBg.startAnimation(pcanimation);
            // Scrolling to index times tab width keeps the selected tab in the middle third,
            // because of the one-tab left padding.
            mViewBinding.hsv.smoothScrollTo(
                    mCurrentFragmentIndex * mItemWidth, 0);
        }
    }

}
