/*
 * Shows the user's saved items in ten pages of a ViewPager, one MyCollectFragment per category,
 * switched by the checkable buttons in rgMyCollect. onCreate registers six broadcast receivers and
 * inflates the binding. initWeight then wires the buttons, maps each button ID to its child
 * position, and builds the fragment list and adapter, so it needs mViewBinding already set.
 * Checking a button moves the pager to the matching position. A receiver that gets its action
 * makes the fragment at a fixed list index reload page 1, and onDestroy unregisters the same six
 * receivers.
 */
package com.minovio.health.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.CompoundButton;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.binding.MyCollectBinding;

import com.minovio.health.fragment.MyCollectFragment;
import com.minovio.health.widget.basetools.FinalActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends FinalActivity implements CompoundButton.OnCheckedChangeListener {
	private MyCollectBinding mViewBinding;
	/**
	 * Fragments in pager order; the receivers and the adapter address them by index, so the order
	 * set in initWeight cannot change without updating those indices.
	 */
	private List<MyCollectFragment> list;
	/**
	 * Filled in initWeight from the children of rgMyCollect: the key is a child's view ID and the
	 * value is its child index, used directly as the pager position.
	 */
	private ArrayMap<Integer, Integer> collectClassifys = new ArrayMap<>();// 分类按钮ID对应的ViewPager位置;

	/**
	 * Only attaches this activity as the check listener of ten buttons in the binding, so
	 * mViewBinding must already be inflated.
	 */
	private void findViews() {
		mViewBinding.tvMycollectCard.setOnCheckedChangeListener(this);
		mViewBinding.tvMycollectQa.setOnCheckedChangeListener(this);
		mViewBinding.tvMycollectKnow.setOnCheckedChangeListener(this);
		mViewBinding.tvMycollectWiki.setOnCheckedChangeListener(this);
		mViewBinding.tvMycollectPatient.setOnCheckedChangeListener(this);
		mViewBinding.tvMycollectVideo.setOnCheckedChangeListener(this);
		mViewBinding.tvMycollectAdvisory.setOnCheckedChangeListener(this);
		mViewBinding.expertsSay.setOnCheckedChangeListener(this);
		mViewBinding.shareAnswer.setOnCheckedChangeListener(this);
		mViewBinding.telberex.setOnCheckedChangeListener(this);
	}

	/**
	 * Reloads page 1 of the fragment at index 0 (created with "post") when its action arrives; the
	 * five receivers below follow the same pattern for indices 1 to 4 and 7.
	 */
	private final BroadcastReceiver postReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("action_finsih_post_activity")) {
				list.get(0).requestNet(1, true);
			}
		}
	};
	private final BroadcastReceiver questionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("action_finsih_question_activity")) {
				list.get(1).requestNet(1, true);
			}
		}
	};
	private final BroadcastReceiver knowledgeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("action_finsih_knowledge_activity")) {
				list.get(2).requestNet(1, true);
			}
		}
	};
	private final BroadcastReceiver wikiReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("action_finsih_wiki_activity")) {
				list.get(3).requestNet(1, true);
			}
		}
	};

	private final BroadcastReceiver patientReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("action_finsih_patient_activity")) {
				list.get(4).requestNet(1, true);
			}
		}
	};

	/**
	 * Unlike the others, this one targets index 7, the fragment created with "zjs", not the next
	 * index in order.
	 */
	private final BroadcastReceiver expertsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("action_refresh_experts_activity")) {
				list.get(7).requestNet(1, true);
			}
		}
	};

	@Override
	public void initWeight() {
		findViews();
		// Records each child's position, e.g. the third child's ID maps to 2, which
		// onCheckedChanged turns into pager position 2.
		for (int i = 0; i < mViewBinding.rgMyCollect.getChildCount(); i++) {
			collectClassifys.put(mViewBinding.rgMyCollect.getChildAt(i).getId(), i);
		}
		list = new ArrayList<>();
		MyCollectFragment collectPost = MyCollectFragment.newInstance("post");
		MyCollectFragment collectQUestion = MyCollectFragment.newInstance("question");
		MyCollectFragment collectKnow = MyCollectFragment.newInstance("knowledge,hotKnowledge");
		MyCollectFragment collectWiki = MyCollectFragment.newInstance("cyclopedia");
		MyCollectFragment collectPatient = MyCollectFragment.newInstance("patient");
		MyCollectFragment zhuanjiaInteract = MyCollectFragment.newInstance("zhuanjia_interact");
		MyCollectFragment video = MyCollectFragment.newInstance("video");
		MyCollectFragment zjs = MyCollectFragment.newInstance("zjs");
		MyCollectFragment quickInterrogation = MyCollectFragment.newInstance("quickInterrogation");
		MyCollectFragment motherCourse = MyCollectFragment.newInstance("motherCourse");
		list.add(collectPost);
		list.add(collectQUestion);
		list.add(collectKnow);
		list.add(collectWiki);
		list.add(collectPatient);
		list.add(zhuanjiaInteract);
		list.add(video);
		list.add(zjs);
		list.add(quickInterrogation);
		list.add(motherCourse);
		mViewBinding.vpMyCollect.setScanScroll(false);
		// getItem calls requestNet(1, true) on the fragment before handing it over, so each page
		// asks for its first page of data when the adapter creates it.
		mViewBinding.vpMyCollect.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			
			@Override
			public Fragment getItem(int position) {
				list.get(position).requestNet(1, true);
				return list.get(position);
			}
			
			@Override
			public int getCount() {
				return list.size();
			}
		});
		mViewBinding.vpMyCollect.setCurrentItem(0);
		// The limit equals the page count (10), so the pager creates every page up front and keeps
		// them all, which means all ten fragments send their first request right away.
		mViewBinding.vpMyCollect.setOffscreenPageLimit(mViewBinding.vpMyCollect.getAdapter().getCount());
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Calls with isChecked false are ignored; only the button being checked moves the pager.
		if (isChecked) {
			int nextPager = collectClassifys.get(buttonView.getId());
			// 检测当前所选ViewPager位置是否过大;
			nextPager = nextPager >= mViewBinding.vpMyCollect.getAdapter().getCount() ? 0 : nextPager;
			// Passing false switches pages without the scroll animation.
			mViewBinding.vpMyCollect.setCurrentItem(nextPager, false);
			// 控制Tab;
			mViewBinding.rgMyCollect.check(mViewBinding.rgMyCollect.getChildAt(nextPager).getId());
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each receiver gets its own single-action filter, and all are registered before the
		// layout is inflated.
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_finsih_post_activity");
		// From TIRAMISU up, the receivers are registered as not exported, so only broadcasts from this
		// app reach them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(postReceiver, filter, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(postReceiver, filter);
		}

		IntentFilter filterQuestion = new IntentFilter();
		filterQuestion.addAction("action_finsih_question_activity");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(questionReceiver, filterQuestion, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(questionReceiver, filterQuestion);
		}
		
		IntentFilter filterKnw = new IntentFilter();
		filterKnw.addAction("action_finsih_knowledge_activity");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(knowledgeReceiver, filterKnw, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(knowledgeReceiver, filterKnw);
		}

		IntentFilter filterWiki = new IntentFilter();
		filterWiki.addAction("action_finsih_wiki_activity");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(wikiReceiver, filterWiki, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(wikiReceiver, filterWiki);
		}

		IntentFilter filterPat = new IntentFilter();
		filterPat.addAction("action_finsih_patient_activity");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(patientReceiver, filterPat, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(patientReceiver, filterPat);
		}
		IntentFilter filterExperts = new IntentFilter();
		filterExperts.addAction("action_refresh_experts_activity");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(expertsReceiver, filterExperts, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(expertsReceiver, filterExperts);
		}

		// initWeight and findViews read mViewBinding, so they need this assignment to have run
		// first.
		mViewBinding = MyCollectBinding.inflate(LayoutInflater.from(MyCollectActivity.this));
		setContentView(mViewBinding.getRoot());
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters the six receivers that onCreate registered once each; the set here must
		// match that registration.
		unregisterReceiver(postReceiver);
		unregisterReceiver(questionReceiver);
		unregisterReceiver(knowledgeReceiver);
		unregisterReceiver(patientReceiver);
		unregisterReceiver(wikiReceiver);
		unregisterReceiver(expertsReceiver);
		super.onDestroy();		
	}
}
