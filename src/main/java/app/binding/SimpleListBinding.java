/*
 * Binds a reusable list layout under a ConstraintLayout root. The layout holds two Buttons, an
 * included empty view, a SwipeToLoadLayout, and views with the swipe_refresh_header, swipe_target
 * and swipe_load_more_footer IDs. inflate builds the tree from the layout resource and hands the
 * root to bind. bind looks up all seven children in order, wraps the empty-view include in
 * EmptyViewBinding, and throws a NullPointerException naming the first missing ID. Callers always
 * go through the three-argument inflate, passing a parent (possibly null) and an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovio.health.R;
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class SimpleListBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final Button bottomBtn1;

	@NonNull
	public final Button bottomBtn2;

	@NonNull
	public final EmptyViewBinding emptyView;

	@NonNull
	public final SwipeToLoadLayout mRefresh;

	@NonNull
	public final LoadMoreFooterView swipeLoadMoreFooter;

	@NonNull
	public final RefreshHeaderView swipeRefreshHeader;

	@NonNull
	public final RecyclerView swipeTarget;

	/**
	 * Parameters follow bind's lookup order. bottomBtn1 and bottomBtn2 share the Button type, so
	 * swapping them still compiles and silently exchanges the two buttons.
	 */
	private SimpleListBinding(@NonNull ConstraintLayout rootView, @NonNull Button bottomBtn1,
	                          @NonNull Button bottomBtn2, @NonNull EmptyViewBinding emptyView,
	                          @NonNull SwipeToLoadLayout mRefresh, @NonNull LoadMoreFooterView swipeLoadMoreFooter,
	                          @NonNull RefreshHeaderView swipeRefreshHeader, @NonNull RecyclerView swipeTarget) {
		this.rootView = rootView;
		this.bottomBtn1 = bottomBtn1;
		this.bottomBtn2 = bottomBtn2;
		this.emptyView = emptyView;
		this.mRefresh = mRefresh;
		this.swipeLoadMoreFooter = swipeLoadMoreFooter;
		this.swipeRefreshHeader = swipeRefreshHeader;
		this.swipeTarget = swipeTarget;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SimpleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
	                                        boolean attachToParent) {
		// The parent is used only for layout params. Attaching, if requested, is done by addView,
		// so bind gets the list layout's own root.
		View root = inflater.inflate(R.layout.layout_simple_listv, parent, false);
		// A true attachToParent requires a non-null parent, because addView is called on it.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SimpleListBinding bind(@NonNull View rootView) {
		// id is reassigned before each lookup, so a break leaves it naming the child that was not
		// found.
		int id;
		missingId:
		{
			id = R.id.bottomBtn1;
			Button bottomBtn1 = (Button) ViewFinder.findChildById(rootView, id);
			if (bottomBtn1 == null) {
				break missingId;
			}

			id = R.id.bottomBtn2;
			Button bottomBtn2 = (Button) ViewFinder.findChildById(rootView, id);
			if (bottomBtn2 == null) {
				break missingId;
			}

			id = R.id.emptyView;
			View _emptyView = ViewFinder.findChildById(rootView, id);
			if (_emptyView == null) {
				break missingId;
			}
			// emptyView is the binding for the include, not the view. A child missing inside the
			// include is reported by EmptyViewBinding.bind.
			EmptyViewBinding emptyView = EmptyViewBinding.bind(_emptyView);

			id = R.id.mRefresh;
			SwipeToLoadLayout mRefresh = (SwipeToLoadLayout) ViewFinder.findChildById(rootView, id);
			if (mRefresh == null) {
				break missingId;
			}

			// The swipe_* views are searched from rootView like every other child, not from
			// mRefresh.
			id = R.id.swipe_load_more_footer;
			LoadMoreFooterView swipeLoadMoreFooter = (LoadMoreFooterView) ViewFinder.findChildById(rootView, id);
			if (swipeLoadMoreFooter == null) {
				break missingId;
			}

			id = R.id.swipe_refresh_header;
			RefreshHeaderView swipeRefreshHeader = (RefreshHeaderView) ViewFinder.findChildById(rootView, id);
			if (swipeRefreshHeader == null) {
				break missingId;
			}

			id = R.id.swipe_target;
			RecyclerView swipeTarget = (RecyclerView) ViewFinder.findChildById(rootView, id);
			if (swipeTarget == null) {
				break missingId;
			}

			// The cast to ConstraintLayout assumes the layout's root type and runs only after all
			// seven lookups succeed.
			return new SimpleListBinding((ConstraintLayout) rootView, bottomBtn1, bottomBtn2, emptyView, mRefresh,
					swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget);
		}
		// Reached only through a break. For example, if swipe_target is absent, the first six
		// lookups pass and the message names swipe_target.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
