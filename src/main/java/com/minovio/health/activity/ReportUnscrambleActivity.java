/*
 * Shows report-interpretation pages as one of four fragments in a single container. initWeight
 * picks the first page from the "fmTag" extra, builds its arguments from other intent extras and
 * opens it through switchFragment. switchFragment adds the fragment for a tag unless that tag is
 * already current, and can record the step on the back stack. setSelectedFragment stores the
 * current fragment, which onActivityResult and onBackPressed both depend on. The back key lets the
 * current fragment decide first, then either pops the back stack or leaves the activity.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.minovio.health.R;
import com.minovio.health.fragment.report_unscramble.FragmentSwitcher;
import com.minovio.health.fragment.report_unscramble.ReportBaseFragment;
import com.minovio.health.fragment.report_unscramble.ReportCommitFragment2;
import com.minovio.health.fragment.report_unscramble.ReportListDetailsFragment4;
import com.minovio.health.fragment.report_unscramble.ReportListFragment3;
import com.minovio.health.fragment.report_unscramble.ReportStatisticsFragment1;
import com.minovio.health.widget.basetools.FinalActivity;

import app.download.LogUtil;

/**
 * 报告解读
 *************/
public class ReportUnscrambleActivity extends FinalActivity implements
		FragmentSwitcher<ReportBaseFragment> {
	/**
	 * Arguments for the first fragment; it stays null when the chosen case builds none, and the
	 * fragment is then created without arguments.
	 */
	private Bundle bundle;
	/**
	 * Set only through setSelectedFragment; it stays null until that is called.
	 */
	private ReportBaseFragment currentFragment;
	private String fristTitle;
	/**
	 * Default start page, replaced only by a non-null, non-empty "fmTag" extra.
	 */
	private String fmTag = "ReportStatisticsFragment1";
	private String hospitalId; // 医院ID
	private String checkReportDetailId; // 检查报告详情ID
	private String requseationText;
	private String pageName = ReportUnscrambleActivity.class.getName();

	@Override
	public void initWeight() {
		fristTitle = getIntent().getStringExtra(getString(R.string.moduleName));
		if (getIntent().getStringExtra("fmTag") != null
				&& !"".equals(getIntent().getStringExtra("fmTag"))) {
			fmTag = getIntent().getStringExtra("fmTag");
		}
		hospitalId = getIntent().getStringExtra(getString(R.string.hospitalId));
		checkReportDetailId = getIntent().getStringExtra(
				getString(R.string.checkReportDetailId));
		// ReportCommitFragment2 gets a bundle only when the isSwitch1 extra is true.
		// ReportListFragment3 gets all intent extras only when both ids are present.
		// ReportListDetailsFragment4 always gets the extras. ReportStatisticsFragment1 gets just
		// the title. Any other tag leaves bundle null.
		switch (fmTag) { // 根据类型进入不同页面
		case "ReportCommitFragment2":
			if (getIntent().getBooleanExtra(getString(R.string.isSwitch1),
					false)) {
				bundle = new Bundle();
				bundle.putBoolean(getString(R.string.isSwitch1), true);
			}
			break;
		case "ReportListFragment3":
			if (hospitalId != null && checkReportDetailId != null) {
				bundle = getIntent().getExtras();
			}
			break;
		case "ReportStatisticsFragment1":
			bundle = new Bundle();
			bundle.putString(getString(R.string.title), fristTitle);
			break;
		case "ReportListDetailsFragment4":
			bundle = getIntent().getExtras();
			break;
		}
		if (bundle != null) {
			switchFragment(fmTag, true, bundle);
		} else {
			switchFragment(fmTag, true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands the result straight to the current fragment without calling super.
		currentFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// If the fragment's onBackPressed returns false, the activity finishes at once. If it
		// returns true, or no fragment is current, the back stack is handled below.
		if (currentFragment != null && !currentFragment.onBackPressed()) {
			finish();
		} else {
			if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
				// Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so with a null name every
				// entry is popped before the default back action runs.
				getSupportFragmentManager().popBackStack(null, 1);
				super.onBackPressed();
			} else {
				// Flag 0 with a null name pops only the top entry. popBackStack is asynchronous,
				// so the logged count can still include that entry.
				getSupportFragmentManager().popBackStack(null, 0);
				LogUtil.log(TAG, getSupportFragmentManager().getBackStackEntryCount());
			}
		}


	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_unscramble);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for delete and back. The delete key is ignored, back goes to onBackPressed,
		// and other keys go to super.onKeyDown. For back, super.onKeyDown runs first under the same n0() check that
		// onBackPressed uses.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DEL:
			break;
		case KeyEvent.KEYCODE_BACK:
			if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
				super.onKeyDown(keyCode, event);
			}
			onBackPressed();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void switchFragment(String tag, boolean isBackStack,
			Bundle... bundles) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.push_right_out, R.anim.push_right_in);
		switch (tag) {
		case "ReportStatisticsFragment1":
			// Adding is skipped when this tag is already current. Fragments are added, not
			// replaced, so earlier ones stay in the container beneath the new one.
			if (currentFragment == null
					|| !tag.equals(currentFragment.getTag())) {
				if (bundles.length > 0)
					ft.add(R.id.activityReportUnscrambleLay,
							ReportStatisticsFragment1.newInstance(bundles[0]),
							"ReportStatisticsFragment1");
				else
					ft.add(R.id.activityReportUnscrambleLay,
							ReportStatisticsFragment1.newInstance(),
							"ReportStatisticsFragment1");
			}
			break;
		case "ReportCommitFragment2":
			if (currentFragment == null
					|| !tag.equals(currentFragment.getTag())) {
				if (bundles.length > 0)
					ft.add(R.id.activityReportUnscrambleLay,
							ReportCommitFragment2.newInstance(bundles[0]),
							"ReportCommitFragment2");
				else
					ft.add(R.id.activityReportUnscrambleLay,
							ReportCommitFragment2.newInstance(),
							"ReportCommitFragment2");
			}
			break;
		case "ReportListFragment3":
			if (currentFragment == null
					|| !tag.equals(currentFragment.getTag())) {
				if (bundles.length > 0)
					ft.add(R.id.activityReportUnscrambleLay,
							ReportListFragment3.newInstance(bundles[0]),
							"ReportListFragment3");
				else
					ft.add(R.id.activityReportUnscrambleLay,
							ReportListFragment3.newInstance(),
							"ReportListFragment3");
			}
			break;
		case "ReportListDetailsFragment4":
			if (currentFragment == null
					|| !tag.equals(currentFragment.getTag())) {
				if (bundles.length > 0)
					ft.add(R.id.activityReportUnscrambleLay,
							ReportListDetailsFragment4.newInstance(bundles[0]),
							"ReportListDetailsFragment4");
				else
					ft.add(R.id.activityReportUnscrambleLay,
							ReportListDetailsFragment4.newInstance(),
							"ReportListDetailsFragment4");
			}
			break;
		}
		// Each call with isBackStack true pushes one entry named by the tag, even when no fragment
		// was added. onBackPressed and onKeyDown count these entries.
		if (isBackStack) {
			ft.addToBackStack(tag);
		}
		ft.setTransition(4097);
		// Allowing state loss lets a switch commit after the activity's state is saved, but that
		// step may be dropped if the activity is later restored.
		ft.commitAllowingStateLoss();
	}

	@Override
	public void setSelectedFragment(ReportBaseFragment selectedFragment) {
		this.currentFragment = selectedFragment;
	}
}
