/*
 * Binds the activity_inquiry_order_detail layout: a RelativeLayout root plus twenty-eight required
 * views. Most of these are TextViews, with two ImageViews, two LinearLayouts and one nested
 * BaseTitleBinding for the view under base_title. inflate forwards to inflateAttached with a null
 * parent; inflateAttached inflates the layout without attaching, optionally adds it to the parent,
 * and calls bind. bind checks each id in a fixed sequence of nested null tests, so the first
 * absent view ends the search and its resource name goes into a NullPointerException. The
 * constructor only stores its arguments and every field is final, so all references come from the
 * one root passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;

public final class OrderDetailBinding implements androidx.viewbinding.ViewBinding {
	/**
	 * The same object that was passed to bind, cast to RelativeLayout just before the constructor
	 * call. getRoot returns it.
	 */
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final TextView blowTimeText;

	@NonNull
	public final TextView completeTimeText;

	@NonNull
	public final TextView doctorHospitalText;

	@NonNull
	public final TextView doctorNameText;

	@NonNull
	public final TextView doctorOfficeText;

	/**
	 * bind casts the view under OrderDoctorPhoto_ENIV to ImageView, so any ImageView subclass
	 * placed there fits this field.
	 */
	@NonNull
	public final ImageView doctorPhotoImage;

	@NonNull
	public final TextView doctorScoresText;

	@NonNull
	public final TextView goToCommentText;

	@NonNull
	public final TextView modelText;

	@NonNull
	public final TextView numberText;

	@NonNull
	public final TextView oncePayText;

	@NonNull
	public final TextView priceText;

	@NonNull
	public final TextView seeDoctorNameText;

	@NonNull
	public final TextView subjectText;

	/**
	 * Holds the result of BaseTitleBinding.bind applied to the view under base_title, not that
	 * view itself.
	 */
	@NonNull
	public final BaseTitleBinding baseTitle;

	/**
	 * A TextView, because bind casts the copyBtn lookup to TextView. No listener is set in this
	 * class.
	 */
	@NonNull
	public final TextView copyButton;

	@NonNull
	public final TextView isCompleteOrderText;

	@NonNull
	public final TextView notOverTimeText;

	@NonNull
	public final LinearLayout notPrivateDoctorLayout;

	@NonNull
	public final LinearLayout notPrivateDoctorOneLayout;

	@NonNull
	public final ImageView overTimeImage;

	/**
	 * Six TextViews bound from row2_tv1 through row4_tv2, looked up pairwise in row order.
	 */
	@NonNull
	public final TextView row2Text1;

	@NonNull
	public final TextView row2Text2;

	@NonNull
	public final TextView row3Text1;

	@NonNull
	public final TextView row3Text2;

	@NonNull
	public final TextView row4Text1;

	@NonNull
	public final TextView row4Text2;

	@NonNull
	public final TextView serviceLongTimeText;

	/**
	 * Private, so instances come only from bind. It assigns each of its twenty-nine arguments to
	 * the field of the same name without checks, relying on bind having already rejected nulls.
	 */
	private OrderDetailBinding(@NonNull RelativeLayout rootView,
			@NonNull TextView blowTimeText,
			@NonNull TextView completeTimeText,
			@NonNull TextView doctorHospitalText,
			@NonNull TextView doctorNameText,
			@NonNull TextView doctorOfficeText,
			@NonNull ImageView doctorPhotoImage,
			@NonNull TextView doctorScoresText,
			@NonNull TextView goToCommentText,
			@NonNull TextView modelText,
			@NonNull TextView numberText,
			@NonNull TextView oncePayText,
			@NonNull TextView priceText,
			@NonNull TextView seeDoctorNameText,
			@NonNull TextView subjectText,
			@NonNull BaseTitleBinding baseTitle,
			@NonNull TextView copyButton,
			@NonNull TextView isCompleteOrderText,
			@NonNull TextView notOverTimeText,
			@NonNull LinearLayout notPrivateDoctorLayout,
			@NonNull LinearLayout notPrivateDoctorOneLayout,
			@NonNull ImageView overTimeImage,
			@NonNull TextView row2Text1,
			@NonNull TextView row2Text2,
			@NonNull TextView row3Text1,
			@NonNull TextView row3Text2,
			@NonNull TextView row4Text1,
			@NonNull TextView row4Text2,
			@NonNull TextView serviceLongTimeText) {
		this.rootView = rootView;
		this.blowTimeText = blowTimeText;
		this.completeTimeText = completeTimeText;
		this.doctorHospitalText = doctorHospitalText;
		this.doctorNameText = doctorNameText;
		this.doctorOfficeText = doctorOfficeText;
		this.doctorPhotoImage = doctorPhotoImage;
		this.doctorScoresText = doctorScoresText;
		this.goToCommentText = goToCommentText;
		this.modelText = modelText;
		this.numberText = numberText;
		this.oncePayText = oncePayText;
		this.priceText = priceText;
		this.seeDoctorNameText = seeDoctorNameText;
		this.subjectText = subjectText;
		this.baseTitle = baseTitle;
		this.copyButton = copyButton;
		this.isCompleteOrderText = isCompleteOrderText;
		this.notOverTimeText = notOverTimeText;
		this.notPrivateDoctorLayout = notPrivateDoctorLayout;
		this.notPrivateDoctorOneLayout = notPrivateDoctorOneLayout;
		this.overTimeImage = overTimeImage;
		this.row2Text1 = row2Text1;
		this.row2Text2 = row2Text2;
		this.row3Text1 = row3Text1;
		this.row3Text2 = row3Text2;
		this.row4Text1 = row4Text1;
		this.row4Text2 = row4Text2;
		this.serviceLongTimeText = serviceLongTimeText;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	/**
	 * With no parent, the root element's layout_ attributes yield no layout parameters at
	 * inflation, and the caller must attach getRoot() itself.
	 */
	@NonNull
	public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateAttached(inflater, null, false);
	}

	@NonNull
	public static OrderDetailBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot is passed as false so that inflate returns the layout root and not the
		// parent; bind always receives that root. When attachToParent is true, the root is added
		// afterwards with addView.
		View root = inflater.inflate(R.layout.activity_inquiry_order_detail, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static OrderDetailBinding bind(@NonNull View rootView) {
		int id;
		// First of twenty-eight lookups. Each later one sits inside the previous null check and
		// sets id before searching, so id names the view being sought whenever the chain stops.
		id = R.id.OrderBlowTime_TV;
		// A view found under an id but of another class fails at its cast with ClassCastException,
		// not with the missing-view message.
		TextView blowTimeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
		if (blowTimeText != null) {
			id = R.id.OrderCompleteTime_TV;
			TextView completeTimeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (completeTimeText != null) {
				id = R.id.OrderDoctorHospitalName_TV;
				TextView doctorHospitalText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
				if (doctorHospitalText != null) {
					id = R.id.OrderDoctorName_TV;
					TextView doctorNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
					if (doctorNameText != null) {
						id = R.id.OrderDoctorOffice_TV;
						TextView doctorOfficeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
						if (doctorOfficeText != null) {
							id = R.id.OrderDoctorPhoto_ENIV;
							ImageView doctorPhotoImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
							if (doctorPhotoImage != null) {
								id = R.id.OrderDoctorSores_TV;
								TextView doctorScoresText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
								if (doctorScoresText != null) {
									id = R.id.OrderGoToComment_TV;
									TextView goToCommentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
									if (goToCommentText != null) {
										id = R.id.OrderModel_TV;
										TextView modelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
										if (modelText != null) {
											id = R.id.OrderNumber_TV;
											TextView numberText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
											if (numberText != null) {
												id = R.id.OrderOncePay_TV;
												TextView oncePayText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
												if (oncePayText != null) {
													id = R.id.OrderPrice_TV;
													TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
													if (priceText != null) {
														id = R.id.OrderSeeDoctorName_TV;
														TextView seeDoctorNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
														if (seeDoctorNameText != null) {
															id = R.id.Subject_TV;
															TextView subjectText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
															if (subjectText != null) {
																id = R.id.base_title;
																// Fetched as a plain View and then handed to
																// BaseTitleBinding.bind. An exception from that call
																// propagates out of this method and skips the
																// remaining thirteen lookups.
																View baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
																if (baseTitle != null) {
																	BaseTitleBinding binding_baseTitle = BaseTitleBinding.bind(baseTitle);
																	id = R.id.copyBtn;
																	TextView copyButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
																	if (copyButton != null) {
																		id = R.id.isCompleteOrder_TV;
																		TextView isCompleteOrderText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
																		if (isCompleteOrderText != null) {
																			id = R.id.not_over_time;
																			TextView notOverTimeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
																			if (notOverTimeText != null) {
																				id = R.id.not_private_doctor_ll;
																				// not_private_doctor_ll and
																				// not_private_doctor_one_ll are looked up separately
																				// and both are required; either one missing stops
																				// the chain.
																				LinearLayout notPrivateDoctorLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
																				if (notPrivateDoctorLayout != null) {
																					id = R.id.not_private_doctor_one_ll;
																					LinearLayout notPrivateDoctorOneLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
																					if (notPrivateDoctorOneLayout != null) {
																						id = R.id.over_time;
																						ImageView overTimeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
																						if (overTimeImage != null) {
																							id = R.id.row2_tv1;
																							TextView row2Text1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
																							if (row2Text1 != null) {
																								id = R.id.row2_tv2;
																								TextView row2Text2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
																								if (row2Text2 != null) {
																									id = R.id.row3_tv1;
																									TextView row3Text1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
																									if (row3Text1 != null) {
																										id = R.id.row3_tv2;
																										TextView row3Text2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
																										if (row3Text2 != null) {
																											id = R.id.row4_tv1;
																											TextView row4Text1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
																											if (row4Text1 != null) {
																												id = R.id.row4_tv2;
																												TextView row4Text2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
																												if (row4Text2 != null) {
																													id = R.id.service_long_time_tv;
																													TextView serviceLongTimeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
																													if (serviceLongTimeText != null) {
																														// Reached only when all twenty-eight views were
																														// found. The root cast here throws
																														// ClassCastException if the layout's root is not a
																														// RelativeLayout, and that happens only after every
																														// lookup has run.
																														return new OrderDetailBinding((RelativeLayout) rootView, blowTimeText, completeTimeText, doctorHospitalText, doctorNameText, doctorOfficeText, doctorPhotoImage, doctorScoresText, goToCommentText, modelText, numberText, oncePayText, priceText, seeDoctorNameText, subjectText, binding_baseTitle, copyButton, isCompleteOrderText, notOverTimeText, notPrivateDoctorLayout, notPrivateDoctorOneLayout, overTimeImage, row2Text1, row2Text2, row3Text1, row3Text2, row4Text1, row4Text2, serviceLongTimeText);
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
		// Example: if every view through OrderPrice_TV is found but OrderSeeDoctorName_TV is not,
		// id still holds R.id.OrderSeeDoctorName_TV and the message ends in
		// id/OrderSeeDoctorName_TV.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
