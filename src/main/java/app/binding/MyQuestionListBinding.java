/*
 * Holds the views of activity_my_question_list: a LinearLayout root, a nested header binding, an
 * XListView and a ProgressBar. inflate forwards to inflateAttached, which inflates the layout
 * unattached, optionally adds it to a parent and hands the root to bind. bind resolves the header
 * first, then the list and the progress bar, and throws with the first missing id's name.
 * contentLayout and the root refer to the same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;
import androidx.viewbinding.ViewBindings;

public final class MyQuestionListBinding implements androidx.viewbinding.ViewBinding {
	@NonNull
	private final LinearLayout rootLayout;

	/**
	 * Holds the result of HeadBinding2.bind applied to the view under R.id.head, not that view
	 * itself.
	 */
	@NonNull
	public final HeadBinding2 titleBar;

	@NonNull
	public final LinearLayout contentLayout;

	@NonNull
	public final XListView listView;

	@NonNull
	public final ProgressBar progressBar;

	private MyQuestionListBinding(@NonNull LinearLayout rootLayout,
			@NonNull HeadBinding2 titleBar,
			@NonNull LinearLayout contentLayout,
			@NonNull XListView listView,
			@NonNull ProgressBar progressBar) {
		this.rootLayout = rootLayout;
		this.titleBar = titleBar;
		this.contentLayout = contentLayout;
		this.listView = listView;
		this.progressBar = progressBar;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static MyQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateAttached(inflater, null, false);
	}

	@NonNull
	public static MyQuestionListBinding inflateAttached(@NonNull LayoutInflater inflater,
	    @Nullable ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot false makes inflate return the layout root, which bind casts to
		// LinearLayout. Attaching, when asked for, happens afterwards via addView.
		View root = inflater.inflate(R.layout.activity_my_question_list, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static MyQuestionListBinding bind(@NonNull View rootView) {
		int id;
		id = R.id.head;
		View head = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
		if (head != null) {
			// HeadBinding2.bind runs before the list and the progress bar are looked up. Any
			// exception it throws ends this bind early.
			HeadBinding2 binding_head = HeadBinding2.bind(head);
			// The root is cast only after the header is found. A missing head is therefore
			// reported before a wrong root type would be.
			LinearLayout rootLayout = (LinearLayout) rootView;
			id = R.id.lv;
			XListView listView = (XListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (listView != null) {
				id = R.id.progressBar1;
				ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
				if (progressBar != null) {

					// rootLayout fills both the root slot and the contentLayout slot.
					return new MyQuestionListBinding(rootLayout, binding_head, rootLayout, listView, progressBar);
				}
			}
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
