/*
 * Base activity for professor screens. It locks portrait orientation, calls the subclass init
 * after the superclass onCreate, and routes clicks on the back and filter views. Titles given as a
 * resource or as text are written into the professor_title TextView, so a subclass layout needs
 * that view once init has set the content.
 */
package com.minovio.health.ui.otherpersonprfile;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;

public abstract class ProfessorBaseAcitivity extends BaseActivity {

	@Override
	public void onClick(View v) {
		// Back delegates to onBackPressed; filter calls the hook, which does nothing unless a
		// subclass overrides it.
		if (v.getId() == R.id.professor_back) {
			onBackPressed();
		}else if(v.getId() == R.id.professor_filter){
			filter();
		}
		
	}

	@Override
	public void setTitle(int titleId) {
		// Resolves the string so both overloads end in the same TextView.
		setTitle(getString(titleId));
	}
	
	@Override
	public void setTitle(CharSequence title) {
		((TextView)findViewById(R.id.professor_title)).setText(title);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Orientation is fixed before init runs, so subclasses build their views already in
		// portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		init();
	}
	
	/**
	 *进行初始化操作 
	 */
	@Override
	protected abstract void init();
	
	protected void setViewVisibility(View v,boolean visible){
		v.setVisibility(visible ? View.VISIBLE : View.GONE);	
	}
	/**
	 * 顶部文筛选 所对应的筛选操作
	 */
	protected void filter() {
		
	}
}
