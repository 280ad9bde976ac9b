/*
 * Binds a LinearLayout-rooted layout that holds an included title bar, a search row with an
 * EditText, a ListView and a SideBar. inflate creates the tree from the layout resource and hands
 * the root to bind. bind looks up the five children in order, binds the included base_title
 * through TitleBarBinding2, and throws a NullPointerException naming the first ID that is not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.SideBar;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class ActivityGuaHaoServiceListBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TitleBarBinding2 titleBar;

	@NonNull
	public final EditText searchEdit;

	@NonNull
	public final LinearLayout linSearch;

	@NonNull
	public final ListView servicesList;

	@NonNull
	public final SideBar sidrbar;

	/**
	 * Only bind calls this constructor. rootView and linSearch are both LinearLayouts, so those
	 * two could be swapped unnoticed. Every other parameter has a distinct type, so misplacing one
	 * of them fails to compile.
	 */
	private ActivityGuaHaoServiceListBinding(@NonNull LinearLayout rootView,
	    @NonNull TitleBarBinding2 titleBar,
	                                         @NonNull EditText searchEdit,
	                                             @NonNull LinearLayout linSearch,
	                                         @NonNull ListView servicesList,
	                                             @NonNull SideBar sidrbar) {
		this.rootView = rootView;
		this.titleBar = titleBar;
		this.searchEdit = searchEdit;
		this.linSearch = linSearch;
		this.servicesList = servicesList;
		this.sidrbar = sidrbar;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityGuaHaoServiceListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityGuaHaoServiceListBinding inflate(@NonNull LayoutInflater inflater,
	                                                       @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is used only for layout params and is never attached by the inflater, so the
		// root handed to bind is always the layout's own root.
		View root = inflater.inflate(R.layout.activity_gua_hao_service_list, parent, false);
		// attachToParent true requires a non-null parent, because addView is called on it.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityGuaHaoServiceListBinding bind(@NonNull View rootView) {
		int id;
		missingId:
		{
			// The field is named titleBar but the ID is base_title. TitleBarBinding2.bind checks
			// the children inside the include.
			id = R.id.base_title;
			View _baseTitle = ViewFinder.findChildById(rootView, id);
			if (_baseTitle == null) {
				break missingId;
			}
			TitleBarBinding2 titleBar = TitleBarBinding2.bind(_baseTitle);

			id = R.id.edit_search;
			EditText searchEdit = (EditText) ViewFinder.findChildById(rootView, id);
			if (searchEdit == null) {
				break missingId;
			}

			id = R.id.lin_search;
			LinearLayout linSearch = (LinearLayout) ViewFinder.findChildById(rootView, id);
			if (linSearch == null) {
				break missingId;
			}

			id = R.id.services_list_view;
			ListView servicesList = (ListView) ViewFinder.findChildById(rootView, id);
			if (servicesList == null) {
				break missingId;
			}

			id = R.id.sidrbar;
			SideBar sidrbar = (SideBar) ViewFinder.findChildById(rootView, id);
			if (sidrbar == null) {
				break missingId;
			}

			// The cast to LinearLayout assumes the layout's root type and happens only after all
			// five lookups succeed.
			return new ActivityGuaHaoServiceListBinding((LinearLayout) rootView, titleBar, searchEdit,
			    linSearch,
					servicesList, sidrbar);
		}
		// id still holds the last ID tried, which is the one whose lookup returned null.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
