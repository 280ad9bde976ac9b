/*
 * Drives a row of text tabs and a sliding indicator image from ViewPager page events. The window
 * width is split evenly into tabWidth, which sizes the indicator and each tab. onPageScrolled
 * moves the indicator with a drag, and onPageSelected jumps it to the chosen tab, scrolls the
 * strip and recolours the titles. previousX, currentX and selectedIndex carry the position between
 * callbacks.
 */
package com.minovio.health.widget.basetools;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;
import com.minovio.health.protocol.model.Category;
import com.minovio.health.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class TabIndicator implements ViewPager.OnPageChangeListener{

	private int previousX;
	private ImageView indicatorView;
	private int currentX;
	private int selectedIndex;
	private HorizontalScrollView scrollView;
	private int tabWidth;
	private ArrayList<TextView> tabViews=new ArrayList<TextView>();
	private int tabCount;
	private int screenWidth;
	private LinearLayout tabContainer;
	private ViewPager viewPager;
	private Context context;
	private boolean isScrolling;

	public TabIndicator(Context context,int tabCount,ViewPager viewPager,HorizontalScrollView svTitleBarScrollerView,LinearLayout lyTitleBar,ImageView imgTitleIndicator) {
		this.context=context;
		this.tabCount=tabCount;
		scrollView=svTitleBarScrollerView;
		this.viewPager=viewPager;
		tabContainer=lyTitleBar;
		indicatorView=imgTitleIndicator;
		screenWidth =viewPager.getLayoutParams().width;
		screenWidth= CommonUtil.getWindowWidth(context);
		// tabCount must be non-zero; for example, a 1080-pixel window with 4 tabs gives a tabWidth
		// of 270.
		tabWidth=screenWidth/tabCount;
		indicatorView.getLayoutParams().width=tabWidth;
	}


	//动态添加tab条目，参数为标题
	public void addStringTabs(List<String> froms){
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tab layout's tag is its index, so a click selects the matching page.
				viewPager.setCurrentItem((Integer) v.getTag());
			}
		};
		if(froms==null||froms.size()<=0){
			return;
		}
		for(int i=0;i<froms.size();i++){
			RelativeLayout layout = new RelativeLayout(context);
			TextView textView=new TextView(context);
			// Only the first tab starts in the theme colour, which matches selectedIndex 0 before
			// any page event.
			if(i!=0){
				textView.setTextColor(Color.rgb(128, 128, 128));
			}else {
				textView.setTextColor(context.getResources().getColor(R.color.theme_red));
			}
	    	textView.setText(froms.get(i));
			tabViews.add(textView);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	    	layout.addView(textView, layoutParams);
			// The integer division runs before 0.5f is added, so the width equals tabWidth (1080/4
			// gives 270); -1 makes the tab fill the strip's height.
			tabContainer.addView(layout, (int)((screenWidth /tabCount)+0.5f), -1);
			layout.setOnClickListener(onClickListener);
			layout.setTag(i);
		}
	}

	//动态添加tab条目，参数为标题
	public void addCategoryTabs(List<Category> froms){
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem((Integer) v.getTag());
			}
		};
		if(froms==null||froms.size()<=0){
			return;
		}
		for(int i=0;i<froms.size();i++){
			RelativeLayout layout = new RelativeLayout(context);
			TextView textView=new TextView(context);
			textView.setGravity(Gravity.CENTER);
			if(i!=0){
				textView.setTextColor(Color.rgb(128, 128, 128));
			}else {
				textView.setTextColor(context.getResources().getColor(R.color.theme_red));
			}
	    	textView.setText(froms.get(i).name);
			tabViews.add(textView);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.addView(textView, layoutParams);
			tabContainer.addView(layout, (int)((screenWidth /tabCount)+0.5f), -1);
			layout.setOnClickListener(onClickListener);
			layout.setTag(i);
		}
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		// State 1 (dragging) turns indicator tracking on, and state 2 (settling) turns it off.
		if (state == 1) {
			isScrolling = false;
		}
		if (state == 2) {
			isScrolling = true;
			previousX = selectedIndex * tabWidth;
	        
	        // When the pager settles back on the same page, the indicator snaps to that tab.
	        if (viewPager.getCurrentItem() == selectedIndex) {  
	        	indicatorView.clearAnimation();
	        	Animation translateAnimation = new TranslateAnimation(currentX, selectedIndex * tabWidth, 0.0F, 0.0F);
	        	translateAnimation.setFillAfter(true);  
	        	translateAnimation.setDuration(1);  
	        	indicatorView.startAnimation(translateAnimation);
	        	scrollView.invalidate();
	        	currentX=selectedIndex* tabWidth;
	        } 
	        
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (!isScrolling) {
	        // Swiping toward the next page: with tabWidth 270, selectedIndex 1 and offset 0.5,
	        // currentX = 270 + 135 = 405.
	        if (selectedIndex == position) {  
	        	currentX=selectedIndex * tabWidth+(int)(tabWidth * positionOffset);
	        }  
	        // Swiping toward the previous page: selectedIndex 2, position 1 and offset 0.25 give
	        // 540 − (int)(270 × 0.75) = 540 − 202 = 338.
	        if (selectedIndex == position + 1) {  
	        	currentX=selectedIndex * tabWidth-(int)(tabWidth * (1.0F - positionOffset));
	        }
			// A fill-after animation with zero duration moves the image at once; previousX is then
			// updated so the next frame starts from here.
			Animation translateAnimation = new TranslateAnimation(previousX, currentX, 0.0F, 0.0F);
        	translateAnimation.setFillAfter(true);  
        	translateAnimation.setDuration(0);  
        	indicatorView.startAnimation(translateAnimation);
	        scrollView.invalidate();
	        previousX=currentX;
		}
		
	}

	@Override
	public void onPageSelected(int position) {
		Animation translateAnimation = new TranslateAnimation(currentX, tabWidth * position, 0.0F, 0.0F);
		previousX = (tabWidth * position);  
		selectedIndex=position;
    	translateAnimation.setFillAfter(true);  
    	translateAnimation.setDuration(0);  
    	indicatorView.startAnimation(translateAnimation);
    	// Scrolls so that the tab before the selected one sits at the left edge; for position 0
    	// the target is -tabWidth.
    	scrollView.smoothScrollTo((selectedIndex-1)*tabWidth, 0);
    	
		for (TextView textView : tabViews) {
			textView.setTextColor(Color.rgb(128, 128, 128));
		}
		// Needs a tab added for every page index; otherwise get throws IndexOutOfBoundsException.
		tabViews.get(position).setTextColor(context.getResources().getColor(R.color.theme_red));

		
	}
}
