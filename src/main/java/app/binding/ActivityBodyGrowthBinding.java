/*
 * Binds the views of the body-growth layout. inflate builds the view tree from the layout resource
 * and hands its root to bind. bind looks up four required children by ID in a fixed order and
 * stops at the first one it cannot find, reporting that ID's resource name in a
 * NullPointerException. The root LinearLayout is stored twice: as the private root returned by
 * getRoot and as the public contentLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.minovio.health.R;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.strickylistheaders.StickyListHeadersListView;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;
import android.widget.ListView;
import androidx.viewbinding.ViewBindings;
import com.minovio.health.widget.zxlv.XListView;

public final class ActivityBodyGrowthBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final CardView adCard;

	@NonNull
	public final LinearLayout contentLayout;

	@NonNull
	public final BaseTitle baseTitle;

	@NonNull
	public final ADShowingView adShowing;

	@NonNull
	public final StickyListHeadersListView stickyListHeadersListView;

	/**
	 * Only bind calls this constructor, and it passes arguments by position, so contentLayout must
	 * stay the last argument even though its field is declared second.
	 */
	private ActivityBodyGrowthBinding(@NonNull LinearLayout rootView, @NonNull CardView adCard,
	                                  @NonNull BaseTitle baseTitle, @NonNull ADShowingView adShowing,
	                                  @NonNull StickyListHeadersListView stickyListHeadersListView,
	                                  @NonNull LinearLayout contentLayout) {
		this.rootView = rootView;
		this.adCard = adCard;
		this.baseTitle = baseTitle;
		this.adShowing = adShowing;
		this.stickyListHeadersListView = stickyListHeadersListView;
		this.contentLayout = contentLayout;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityBodyGrowthBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the inflater ignores the layout root's own layout params, and nothing is
		// attached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityBodyGrowthBinding inflate(@NonNull LayoutInflater inflater,
	    @Nullable ViewGroup parent,
	                                                boolean attachToParent) {
		// The parent is passed only so the inflater can build layout params for the root.
		// Attaching is left to addView below, so bind always receives the layout's own root and
		// never the parent.
		View root = inflater.inflate(R.layout.activity_body_growth, parent, false);
		// When attachToParent is true, parent must be non-null, because addView is called on it
		// directly.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityBodyGrowthBinding bind(@NonNull View rootView) {
		int id;
		// id is set before each lookup, so a break leaves id holding the first ID that was not
		// found. The block reaches its return only when all four lookups succeed.
		missingId:
		{
			id = R.id.adCard;
			CardView adCard = (CardView) ViewFinder.findChildById(rootView, id);
			if (adCard == null) {
				break missingId;
			}

			id = R.id.baseTitle;
			BaseTitle baseTitle = (BaseTitle) ViewFinder.findChildById(rootView, id);
			if (baseTitle == null) {
				break missingId;
			}

			id = R.id.mADShowing;
			ADShowingView adShowing = (ADShowingView) ViewFinder.findChildById(rootView, id);
			if (adShowing == null) {
				break missingId;
			}

			id = R.id.mStickyListHeadersListView;
			StickyListHeadersListView stickyListHeadersListView =
					(StickyListHeadersListView) ViewFinder.findChildById(rootView, id);
			if (stickyListHeadersListView == null) {
				break missingId;
			}

			// The root view is also the content layout.
			LinearLayout contentLayout = (LinearLayout) rootView;

			// The root is passed twice, once as the root and once as the content layout.
			// contentLayout has no lookup or null check of its own. A root that is not a
			// LinearLayout throws ClassCastException here.
			return new ActivityBodyGrowthBinding((LinearLayout) rootView, adCard, baseTitle, adShowing,
					stickyListHeadersListView, contentLayout);
		}
		// getResourceName turns the integer ID into its package:type/entry name. For example, a
		// missing baseTitle is reported by its entry name rather than by a number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
