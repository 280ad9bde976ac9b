/*
 * Wraps the activity_main layout: a RelativeLayout root and fifteen required child views, among
 * them a RadioGroup with several RadioButtons, a FrameLayout, and a few ImageViews and TextViews.
 * inflate delegates to inflateAttached with no parent, which inflates the layout and passes its
 * root to bind. bind resolves each child by id one after another and stops at the first one not
 * found, throwing with that id's resource name. Only a complete set of views produces an instance.
 * The fields are public and final, so callers read views directly and never reassign them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;

public final class MainActivityBinding implements androidx.viewbinding.ViewBinding {
	/**
	 * Returned by getRoot. It is the view that bind received, cast to RelativeLayout.
	 */
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final ImageView arrowImage;

	@NonNull
	public final RadioButton circleRadio;

	@NonNull
	public final RadioButton classesRadio;

	@NonNull
	public final FrameLayout contentFrame;

	@NonNull
	public final TextView fetalClickTimesText;

	@NonNull
	public final LinearLayout fetalHomeLayout;

	@NonNull
	public final RadioButton homeRadio;

	@NonNull
	public final RadioButton inquiryRadio;

	@NonNull
	public final ImageView redDot1Image;

	@NonNull
	public final ImageView redDot2Image;

	/**
	 * Declared as plain View because bind does not cast this lookup, so any view type found under
	 * mainLineV is accepted.
	 */
	@NonNull
	public final View mainLineView;

	@NonNull
	public final RadioGroup mainRadioGroup;

	@NonNull
	public final ImageView middleImage;

	@NonNull
	public final TextView leftTimeText;

	@NonNull
	public final RadioButton userRadio;

	private MainActivityBinding(@NonNull RelativeLayout rootView,
			@NonNull ImageView arrowImage,
			@NonNull RadioButton circleRadio,
			@NonNull RadioButton classesRadio,
			@NonNull FrameLayout contentFrame,
			@NonNull TextView fetalClickTimesText,
			@NonNull LinearLayout fetalHomeLayout,
			@NonNull RadioButton homeRadio,
			@NonNull RadioButton inquiryRadio,
			@NonNull ImageView redDot1Image,
			@NonNull ImageView redDot2Image,
			@NonNull View mainLineView,
			@NonNull RadioGroup mainRadioGroup,
			@NonNull ImageView middleImage,
			@NonNull TextView leftTimeText,
			@NonNull RadioButton userRadio) {
		this.rootView = rootView;
		this.arrowImage = arrowImage;
		this.circleRadio = circleRadio;
		this.classesRadio = classesRadio;
		this.contentFrame = contentFrame;
		this.fetalClickTimesText = fetalClickTimesText;
		this.fetalHomeLayout = fetalHomeLayout;
		this.homeRadio = homeRadio;
		this.inquiryRadio = inquiryRadio;
		this.redDot1Image = redDot1Image;
		this.redDot2Image = redDot2Image;
		this.mainLineView = mainLineView;
		this.mainRadioGroup = mainRadioGroup;
		this.middleImage = middleImage;
		this.leftTimeText = leftTimeText;
		this.userRadio = userRadio;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	/**
	 * With a null parent, the layout_ attributes on the root element are not turned into layout
	 * parameters at inflation time, and nothing is attached. The caller places getRoot() itself.
	 */
	@NonNull
	public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateAttached(inflater, null, false);
	}

	@NonNull
	public static MainActivityBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot is always false here, so inflate returns the inflated root itself. When
		// attachToParent is true, the root is added afterwards with addView.
		View root = inflater.inflate(R.layout.activity_main, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static MainActivityBinding bind(@NonNull View rootView) {
		int id;
		// Lookups run in a fixed order, each nested inside the previous null check, so id ends up
		// holding the first id that was not found. For example, with arrow and circle present and
		// classes absent, the method falls through with id equal to R.id.classes.
		id = R.id.arrow;
		// A view that exists under an id but has another class fails at its cast with
		// ClassCastException, not with the missing-view message.
		ImageView arrowImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
		if (arrowImage != null) {
			id = R.id.circle;
			RadioButton circleRadio = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (circleRadio != null) {
				id = R.id.classes;
				RadioButton classesRadio = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
				if (classesRadio != null) {
					// This id, like home and middle further down, is read from the com.lxj.xpopup
					// R class rather than the app's own R class. The lookup succeeds only when
					// that constant equals the id used in activity_main.
					id = com.lxj.xpopup.R.id.content;
					FrameLayout contentFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
					if (contentFrame != null) {
						id = R.id.fetal_click_times;
						TextView fetalClickTimesText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
						if (fetalClickTimesText != null) {
							id = R.id.fetal_lin_home;
							LinearLayout fetalHomeLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
							if (fetalHomeLayout != null) {
								id = com.lxj.xpopup.R.id.home;
								RadioButton homeRadio = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
								if (homeRadio != null) {
									id = R.id.inquiry;
									RadioButton inquiryRadio = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
									if (inquiryRadio != null) {
										id = R.id.iv_reddot1;
										ImageView redDot1Image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
										if (redDot1Image != null) {
											id = R.id.iv_reddot2;
											ImageView redDot2Image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
											if (redDot2Image != null) {
												id = R.id.mainLineV;
												View mainLineView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
												if (mainLineView != null) {
													id = R.id.mainRg;
													RadioGroup mainRadioGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
													if (mainRadioGroup != null) {
														id = com.lxj.xpopup.R.id.middle;
														ImageView middleImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
														if (middleImage != null) {
															id = R.id.tv_left_time;
															TextView leftTimeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
															if (leftTimeText != null) {
																id = R.id.user;
																RadioButton userRadio = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
																if (userRadio != null) {
																	// The root is cast only after all fifteen lookups
																	// succeed. A root of the wrong type therefore
																	// surfaces as ClassCastException here, after every
																	// child was already found.
																	return new MainActivityBinding((RelativeLayout) rootView, arrowImage, circleRadio, classesRadio, contentFrame, fetalClickTimesText, fetalHomeLayout, homeRadio, inquiryRadio, redDot1Image, redDot2Image, mainLineView, mainRadioGroup, middleImage, leftTimeText, userRadio);
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null. The message uses the resource name of the id
		// held at that point, such as a name ending in id/classes in the example above.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
