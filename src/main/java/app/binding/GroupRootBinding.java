/*
 * Holds typed references to the views of the fragment_group_root layout so callers reach them
 * without repeated lookups. inflate builds the view tree and hands its root to bind, which looks
 * up five required children by id in a fixed order and builds the holder only when all of them are
 * found. If one is absent, bind throws an exception naming the first id that was not found. Every
 * field is final and set once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;

public final class GroupRootBinding implements androidx.viewbinding.ViewBinding {
	@NonNull
	private final LinearLayout rootLayout;

	/**
	 * Same object as the root: bind passes the root LinearLayout both for this field and for
	 * rootLayout.
	 */
	@NonNull
	public final LinearLayout contentLayout;

	@NonNull
	public final RelativeLayout groupContentLayout;

	@NonNull
	public final ViewPager viewPager;

	@NonNull
	public final ImageButton rightImageButton;

	@NonNull
	public final TextView title1Text;

	@NonNull
	public final TextView title2Text;

	private GroupRootBinding(@NonNull LinearLayout rootLayout,
			@NonNull LinearLayout contentLayout,
			@NonNull RelativeLayout groupContentLayout,
			@NonNull ViewPager viewPager,
			@NonNull ImageButton rightImageButton,
			@NonNull TextView title1Text,
			@NonNull TextView title2Text) {
		this.rootLayout = rootLayout;
		this.contentLayout = contentLayout;
		this.groupContentLayout = groupContentLayout;
		this.viewPager = viewPager;
		this.rightImageButton = rightImageButton;
		this.title1Text = title1Text;
		this.title2Text = title2Text;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static GroupRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflating with attachToRoot false makes inflate return the layout's own root rather than
		// the parent, which is the view bind expects. The parent still supplies layout parameters,
		// and attaching is done by hand just below.
		View root = inflater.inflate(R.layout.fragment_group_root, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static GroupRootBinding bind(@NonNull View rootView) {
		int id;
		// The root is cast before any lookup. A root that is not a LinearLayout therefore fails
		// with ClassCastException rather than with the missing-view error.
		LinearLayout rootLayout = (LinearLayout) rootView;
		// id always holds the id tried last. When a lookup returns null and the nesting falls
		// through, the error below reports that id, and later ids are never looked up.
		id = R.id.m_group_content;
		RelativeLayout groupContentLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
		if (groupContentLayout != null) {
			id = R.id.m_group_viewpager;
			ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (viewPager != null) {
				id = R.id.rightImage1;
				ImageButton rightImageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
				if (rightImageButton != null) {
					id = R.id.tv_title1;
					TextView title1Text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
					if (title1Text != null) {
						id = R.id.tv_title2;
						TextView title2Text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
						if (title2Text != null) {
							return new GroupRootBinding(rootLayout, rootLayout, groupContentLayout, viewPager, rightImageButton, title1Text, title2Text);
						}
					}
				}
			}
		}
		// getResourceName turns the int id into its package:type/entry name. For example, if
		// tv_title1 is found but tv_title2 is not, the message ends in id/tv_title2.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
