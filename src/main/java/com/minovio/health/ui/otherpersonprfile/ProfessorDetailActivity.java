/*
 * Shows the professor passed in the intent: a header with name, title, major and photo, and a
 * ViewPager holding a single introduction tab. That tab is a ProfessorFragment given the professor
 * id and the INTRODUCE type as arguments, and it loads the introduction text itself.
 */
package com.minovio.health.ui.otherpersonprfile;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;
import com.minovio.health.utils.ImageUtils;

public class ProfessorDetailActivity extends ProfessorBaseAcitivity{
	private Professor mProfessor;
	RadioGroup group;
	
	@Override
	protected void init() {
		setContentView(R.layout.professor_detail);
		setTitle(R.string.professor_info);
		// Precondition: the intent carries a Serializable Professor under this key, since
		// mProfessor is used below without a null check.
		mProfessor = (Professor) getIntent().getSerializableExtra("professor");
		RadioGroup group =(RadioGroup) findViewById(R.id.professor_radiogroup);
		ViewPager vp = (ViewPager) findViewById(R.id.professor_viewpager);
		
		// The tab is added here, before the adapter is attached to the pager.
		TabPagerAdapter adapter = new TabPagerAdapter(this, group, vp);
		Bundle data = new Bundle();
		data.putString("professor_id", mProfessor.getSpecialistId());
		data.putInt("professor_type", ProfessorFragment.INTRODUCE);
		adapter.addTab(ProfessorFragment.class,data);
		
		vp.setAdapter(adapter);
		
		TextView nameView = (TextView) findViewById(R.id.professor_name);
		TextView dutyView = (TextView) findViewById(R.id.professor_duty);
		TextView majorView = (TextView) findViewById(R.id.professor_major);
		ImageView iconView = (ImageView) findViewById(R.id.professor_icon);
		// The name is drawn bold through its paint, as in the list rows.
		nameView.getPaint().setFakeBoldText(true);
		ImageUtils.loadBlurCenterCrop(this,ImageUtils.getFullUrl(mProfessor.getHeadUrl()),iconView,R.drawable.placeholder);
		nameView.setText(mProfessor.getName());
		dutyView.setText(mProfessor.getProfessionalTitle());
		majorView.setText(mProfessor.getMajor());
	}
	
	@Deprecated
	private void getProfessorDetail() {
	}
	
}
