/*
 * Binds the inquiry order-confirmation layout under a RelativeLayout root. The layout holds six
 * TextViews, two layouts, a ScrollView and a plain View, plus five includes, each wrapped in its
 * own binding (PayWayBinding, CurrentCardBinding, TitleBarBinding2, WalletPayWaysBinding,
 * ChildSelectItemBinding). inflate builds the view tree and passes its root to bind. bind fetches
 * fifteen children in a fixed order and throws a NullPointerException naming the first missing ID.
 * A child missing inside an include is detected by that include's own bind, so the error can come
 * from a nested binding instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class ActivityInquiryDoctorOrderConfirmationBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final LinearLayout addPersonLayout;

	@NonNull
	public final TextView addPersonText;

	/**
	 * Binding for the include with ID bottom, so the field name does not match the ID.
	 */
	@NonNull
	public final PayWayBinding bottomBar;

	@NonNull
	public final TextView changeTextShowTV;

	@NonNull
	public final CurrentCardBinding currentCard;

	@NonNull
	public final TextView doctorAnswerTime;

	@NonNull
	public final ScrollView hScrollView;

	@NonNull
	public final TitleBarBinding2 titleBar;

	@NonNull
	public final TextView inquiryNotice;

	@NonNull
	public final TextView orderVerifyNoticeTv;

	@NonNull
	public final WalletPayWaysBinding payLayout;

	@NonNull
	public final RelativeLayout relativeLayout3;

	/**
	 * Holds the binding for the see_doc include, not the included view itself.
	 */
	@NonNull
	public final ChildSelectItemBinding seeDoc;

	@NonNull
	public final TextView whoAdvisoryTV;

	/**
	 * Typed only as View because bind applies no cast to it.
	 */
	@NonNull
	public final View view3;

	/**
	 * Parameter order differs from field declaration order, and bind passes arguments by position.
	 * changeTextShowTV, doctorAnswerTime, whoAdvisoryTV and addPersonText are adjacent TextViews,
	 * so swapping two of them still compiles and silently binds the wrong view.
	 */
	private ActivityInquiryDoctorOrderConfirmationBinding(@NonNull RelativeLayout rootView,
	                                                      @NonNull LinearLayout addPersonLayout,
	                                                      @NonNull TextView changeTextShowTV,
	                                                      @NonNull TextView doctorAnswerTime,
	                                                      @NonNull TextView whoAdvisoryTV,
	                                                      @NonNull TextView addPersonText,
	                                                          @NonNull PayWayBinding bottomBar,
	                                                      @NonNull CurrentCardBinding currentCard,
	                                                      @NonNull ScrollView hScrollView,
	                                                      @NonNull TitleBarBinding2 titleBar,
	                                                      @NonNull TextView inquiryNotice,
	                                                      @NonNull TextView orderVerifyNoticeTv,
	                                                      @NonNull WalletPayWaysBinding payLayout,
	                                                      @NonNull RelativeLayout relativeLayout3,
	                                                      @NonNull ChildSelectItemBinding seeDoc,
	                                                          @NonNull View view3) {
		this.rootView = rootView;
		this.addPersonLayout = addPersonLayout;
		this.changeTextShowTV = changeTextShowTV;
		this.doctorAnswerTime = doctorAnswerTime;
		this.whoAdvisoryTV = whoAdvisoryTV;
		this.addPersonText = addPersonText;
		this.bottomBar = bottomBar;
		this.currentCard = currentCard;
		this.hScrollView = hScrollView;
		this.titleBar = titleBar;
		this.inquiryNotice = inquiryNotice;
		this.orderVerifyNoticeTv = orderVerifyNoticeTv;
		this.payLayout = payLayout;
		this.relativeLayout3 = relativeLayout3;
		this.seeDoc = seeDoc;
		this.view3 = view3;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityInquiryDoctorOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityInquiryDoctorOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
	                                                                    @Nullable ViewGroup parent,
	                                                                    boolean attachToParent) {
		// The parent supplies layout params only. Attaching is done by addView below, so bind
		// receives the layout root and never the parent.
		View root = inflater.inflate(R.layout.activity_inquiry_doctor_order_confirmation, parent, false);
		// attachToParent true needs a non-null parent, since addView is called on it directly.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityInquiryDoctorOrderConfirmationBinding bind(@NonNull View rootView) {
		// Every lookup first stores its ID here, so a break leaves the missing child's ID for the
		// message below.
		int id;
		missingId:
		{
			id = R.id.AddPerson_LL;
			LinearLayout addPersonLayout = (LinearLayout) ViewFinder.findChildById(rootView, id);
			if (addPersonLayout == null) {
				break missingId;
			}

			id = R.id.ChangeTextShow_TV;
			TextView changeTextShowTV = (TextView) ViewFinder.findChildById(rootView, id);
			if (changeTextShowTV == null) {
				break missingId;
			}

			id = R.id.DoctorAnswerTime_TV;
			TextView doctorAnswerTime = (TextView) ViewFinder.findChildById(rootView, id);
			if (doctorAnswerTime == null) {
				break missingId;
			}

			id = R.id.WhoAdvisory_TV;
			TextView whoAdvisoryTV = (TextView) ViewFinder.findChildById(rootView, id);
			if (whoAdvisoryTV == null) {
				break missingId;
			}

			id = R.id.addPersonTv;
			TextView addPersonText = (TextView) ViewFinder.findChildById(rootView, id);
			if (addPersonText == null) {
				break missingId;
			}

			// Only this ID is read from com.lxj.xpopup.R. Every other ID here comes from
			// com.minovio.health.R.
			id = com.lxj.xpopup.R.id.bottom;
			View _bottom = ViewFinder.findChildById(rootView, id);
			if (_bottom == null) {
				break missingId;
			}
			// The include is bound immediately after its lookup, so an error inside PayWayBinding
			// is thrown before later IDs such as current_card are checked.
			PayWayBinding bottomBar = PayWayBinding.bind(_bottom);

			id = R.id.current_card;
			View _currentCard = ViewFinder.findChildById(rootView, id);
			if (_currentCard == null) {
				break missingId;
			}
			// Like the other includes, current_card only has to be present here. Its inner views
			// are checked by CurrentCardBinding.bind.
			CurrentCardBinding currentCard = CurrentCardBinding.bind(_currentCard);

			id = R.id.hScrollView;
			ScrollView hScrollView = (ScrollView) ViewFinder.findChildById(rootView, id);
			if (hScrollView == null) {
				break missingId;
			}

			id = R.id.head;
			View _head = ViewFinder.findChildById(rootView, id);
			if (_head == null) {
				break missingId;
			}
			TitleBarBinding2 titleBar = TitleBarBinding2.bind(_head);

			id = R.id.inquiry_notice;
			TextView inquiryNotice = (TextView) ViewFinder.findChildById(rootView, id);
			if (inquiryNotice == null) {
				break missingId;
			}

			id = R.id.orderVerifyNoticeTv;
			TextView orderVerifyNoticeTv = (TextView) ViewFinder.findChildById(rootView, id);
			if (orderVerifyNoticeTv == null) {
				break missingId;
			}

			id = R.id.pay_lay;
			View _payLay = ViewFinder.findChildById(rootView, id);
			if (_payLay == null) {
				break missingId;
			}
			WalletPayWaysBinding payLayout = WalletPayWaysBinding.bind(_payLay);

			id = R.id.relativeLayout3;
			RelativeLayout relativeLayout3 = (RelativeLayout) ViewFinder.findChildById(rootView, id);
			if (relativeLayout3 == null) {
				break missingId;
			}

			id = R.id.see_doc;
			View _seeDoc = ViewFinder.findChildById(rootView, id);
			if (_seeDoc == null) {
				break missingId;
			}
			ChildSelectItemBinding seeDoc = ChildSelectItemBinding.bind(_seeDoc);

			id = R.id.view3;
			// No cast, so a view of any type with this ID is accepted. Only its presence is
			// required.
			View view3 = ViewFinder.findChildById(rootView, id);
			if (view3 == null) {
				break missingId;
			}

			// Arguments follow the constructor's parameter order, not the field order. For
			// example, whoAdvisoryTV is the fifth argument but the second-to-last field declared.
			return new ActivityInquiryDoctorOrderConfirmationBinding((RelativeLayout) rootView,
			    addPersonLayout,
					changeTextShowTV, doctorAnswerTime, whoAdvisoryTV, addPersonText, bottomBar, currentCard,
					hScrollView, titleBar, inquiryNotice, orderVerifyNoticeTv, payLayout, relativeLayout3, seeDoc,
					    view3);
		}
		// Resolves the integer ID to its resource name, so the exception names the layout entry
		// that was not found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
