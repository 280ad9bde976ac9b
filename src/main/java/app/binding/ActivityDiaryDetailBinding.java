/*
 * Binds the diary-detail layout, whose RelativeLayout root holds an HtmlEditText, two ImageViews,
 * three LinearLayouts, a ScrollView and an included title bar. inflate creates the view tree and
 * passes its root to bind. bind fetches the eight children in a fixed order, wraps the included
 * header in TitleBarBinding2, and throws a NullPointerException naming the first ID it cannot
 * find. IDs are read from two different R classes, so the constant a lookup uses depends on
 * whether its R is fully qualified.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.R;
import com.minovio.health.widget.htmledittext.HtmlEditText;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

public final class ActivityDiaryDetailBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final LinearLayout bottom;

	@NonNull
	public final ImageView btAddImage;

	@NonNull
	public final ImageView closeKeyboard;

	@NonNull
	public final LinearLayout containerLl;

	@NonNull
	public final HtmlEditText etContent;

	@NonNull
	public final TitleBarBinding2 titleBar;

	@NonNull
	public final LinearLayout lookMore;

	@NonNull
	public final ScrollView scrollView;

	/**
	 * Arguments are matched by position, in the same order that bind looks the views up.
	 * btAddImage and closeKeyboard are both ImageViews, and bottom, containerLl and lookMore are
	 * all LinearLayouts, so swapping two of these still compiles and binds the wrong view.
	 */
	private ActivityDiaryDetailBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
	                                   @NonNull ImageView btAddImage, @NonNull ImageView closeKeyboard,
	                                   @NonNull LinearLayout containerLl,
	                                       @NonNull HtmlEditText etContent,
	                                   @NonNull TitleBarBinding2 titleBar,
	                                       @NonNull LinearLayout lookMore,
	                                   @NonNull ScrollView scrollView) {
		this.rootView = rootView;
		this.bottom = bottom;
		this.btAddImage = btAddImage;
		this.closeKeyboard = closeKeyboard;
		this.containerLl = containerLl;
		this.etContent = etContent;
		this.titleBar = titleBar;
		this.lookMore = lookMore;
		this.scrollView = scrollView;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityDiaryDetailBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent and attaches nothing, so the caller decides where getRoot() is
		// placed.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityDiaryDetailBinding inflate(@NonNull LayoutInflater inflater,
	    @Nullable ViewGroup parent,
	                                                 boolean attachToParent) {
		// The layout and most IDs are qualified with com.minovio.health.R because the imported R
		// is com.lxj.xpopup.R.
		View root = inflater.inflate(com.minovio.health.R.layout.activity_diary_detail, parent, false);
		// A true attachToParent needs a non-null parent for addView. The inflater itself never
		// attaches, so bind always sees the layout root.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityDiaryDetailBinding bind(@NonNull View rootView) {
		// id is overwritten before every lookup, so after a break it holds the ID of the child
		// that was missing.
		int id;
		missingId:
		{
			// This ID and scrollView below resolve through the imported com.lxj.xpopup.R, while
			// the others use com.minovio.health.R. Changing the import changes which constants
			// these two lookups read.
			id = R.id.bottom;
			LinearLayout bottom = (LinearLayout) ViewFinder.findChildById(rootView, id);
			if (bottom == null) {
				break missingId;
			}

			id = com.minovio.health.R.id.bt_add_image;
			ImageView btAddImage = (ImageView) ViewFinder.findChildById(rootView, id);
			if (btAddImage == null) {
				break missingId;
			}

			id = com.minovio.health.R.id.close_keyboard;
			ImageView closeKeyboard = (ImageView) ViewFinder.findChildById(rootView, id);
			if (closeKeyboard == null) {
				break missingId;
			}

			id = com.minovio.health.R.id.container_ll;
			LinearLayout containerLl = (LinearLayout) ViewFinder.findChildById(rootView, id);
			if (containerLl == null) {
				break missingId;
			}

			id = com.minovio.health.R.id.et_content;
			HtmlEditText etContent = (HtmlEditText) ViewFinder.findChildById(rootView, id);
			if (etContent == null) {
				break missingId;
			}

			id = com.minovio.health.R.id.head;
			View _head = ViewFinder.findChildById(rootView, id);
			if (_head == null) {
				break missingId;
			}
			// titleBar is an included layout. It is found as a plain View and bound by
			// TitleBarBinding2, which may throw for its own missing children.
			TitleBarBinding2 titleBar = TitleBarBinding2.bind(_head);

			id = com.minovio.health.R.id.look_more;
			LinearLayout lookMore = (LinearLayout) ViewFinder.findChildById(rootView, id);
			if (lookMore == null) {
				break missingId;
			}

			id = R.id.scrollView;
			ScrollView scrollView = (ScrollView) ViewFinder.findChildById(rootView, id);
			if (scrollView == null) {
				break missingId;
			}

			// The cast assumes the layout root is a RelativeLayout. Any other root type throws
			// ClassCastException instead of the missing-view error below, and only after every
			// lookup has succeeded.
			return new ActivityDiaryDetailBinding((RelativeLayout) rootView, bottom, btAddImage,
			    closeKeyboard,
					containerLl, etContent, titleBar, lookMore, scrollView);
		}
		// Reached only through a break. The name is resolved through the root's Resources, so the
		// message shows the entry name rather than the integer ID.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
