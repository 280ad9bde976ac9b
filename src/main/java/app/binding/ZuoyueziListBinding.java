/*
 * Binds activity_zuoyuezi_list, whose LinearLayout root holds a BaseTitle widget and a ListView.
 * inflate builds the tree, optionally adds it to a parent, and calls bind. bind looks up the title
 * first and then the list, throwing with the first missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

public final class ZuoyueziListBinding implements androidx.viewbinding.ViewBinding {
	@NonNull
	private final LinearLayout rootLayout;

	/**
	 * The BaseTitle widget itself, cast directly from the lookup, rather than a nested binding
	 * object.
	 */
	@NonNull
	public final BaseTitle baseTitle;

	@NonNull
	public final ListView listView;

	private ZuoyueziListBinding(@NonNull LinearLayout rootLayout,
			@NonNull BaseTitle baseTitle,
			@NonNull ListView listView) {
		this.rootLayout = rootLayout;
		this.baseTitle = baseTitle;
		this.listView = listView;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static ZuoyueziListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflated unattached, so the returned view is the layout root that bind later casts to
		// LinearLayout. With attachToParent true, it is added to the parent afterwards.
		View root = inflater.inflate(R.layout.activity_zuoyuezi_list, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ZuoyueziListBinding bind(@NonNull View rootView) {
		int id;
		// If baseTitle is missing, id still holds R.id.baseTitle when the method falls through, so
		// the message ends in id/baseTitle and listView is never searched for.
		id = R.id.baseTitle;
		BaseTitle baseTitle = (BaseTitle) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
		if (baseTitle != null) {
			id = R.id.listView;
			ListView listView = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (listView != null) {
				// The root is cast only here, after both lookups succeed, so a wrong root type
				// surfaces as ClassCastException rather than as a missing-view error.
				return new ZuoyueziListBinding((LinearLayout) rootView, baseTitle, listView);
			}
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
