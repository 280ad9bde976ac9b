/*
 * Abstract base activity that attaches a PullToRefreshScrollView in both pull directions, with the
 * activity itself as the refresh listener. Subclasses must call setPullToRefreshScrollView before
 * super.onCreate, because onCreate reads psv. They override the empty onRefresh to react to pulls.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public abstract class PullToRefreshScrollViewBaseActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ScrollView> {
	private PullToRefreshScrollView psv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		psv.setMode(PullToRefreshBase.Mode.BOTH);
		psv.setOnRefreshListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public PullToRefreshScrollView getPullToRefreshScrollView() {
		return psv;
	}

	protected void setPullToRefreshScrollView(
			PullToRefreshScrollView pullToRefreshScrollView) {
		this.psv = pullToRefreshScrollView;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
	}
}
