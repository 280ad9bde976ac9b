/*
 * Binds the create-order layout, whose RelativeLayout root is bound through three included layouts
 * and nothing else. bind looks up each include by ID and requires it to be non-null. It then wraps
 * the include in its own binding class (PayWayBinding, TitleBarBinding2 or WalletPayWaysBinding),
 * so a child missing inside an include is reported by that class rather than here. inflate builds
 * the tree and defers to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.R;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class ActivityExpertsSayCreateOrderBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final PayWayBinding bottomLayout;

	@NonNull
	public final TitleBarBinding2 headLayout;

	@NonNull
	public final WalletPayWaysBinding payLayout;

	/**
	 * Field names differ from the include IDs: bottomLayout wraps the bottom view, headLayout
	 * wraps head, and payLayout wraps pay_lay.
	 */
	private ActivityExpertsSayCreateOrderBinding(@NonNull RelativeLayout rootView,
	    @NonNull PayWayBinding bottomLayout,
	                                             @NonNull TitleBarBinding2 headLayout,
	                                             @NonNull WalletPayWaysBinding payLayout) {
		this.rootView = rootView;
		this.bottomLayout = bottomLayout;
		this.headLayout = headLayout;
		this.payLayout = payLayout;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityExpertsSayCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityExpertsSayCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
	                                                           @Nullable ViewGroup parent, boolean attachToParent) {
		// The layout constant is fully qualified because the imported R is not the one that
		// declares this layout.
		View root = inflater.inflate(com.minovio.health.R.layout.activity_experts_say_create_order, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityExpertsSayCreateOrderBinding bind(@NonNull View rootView) {
		int id;
		missingId:
		{
			// bottomLayout resolves through the imported com.lxj.xpopup.R. headLayout and pay_lay use
			// com.minovio.health.R.
			id = R.id.bottom;
			View _bottom = ViewFinder.findChildById(rootView, id);
			if (_bottom == null) {
				break missingId;
			}
			// Each nested binding is created right after its lookup, so a failure inside
			// PayWayBinding.bind is thrown before head or pay_lay are checked.
			PayWayBinding bottomLayout = PayWayBinding.bind(_bottom);

			id = com.minovio.health.R.id.head;
			View _head = ViewFinder.findChildById(rootView, id);
			if (_head == null) {
				break missingId;
			}
			TitleBarBinding2 headLayout = TitleBarBinding2.bind(_head);

			id = com.minovio.health.R.id.pay_lay;
			View _payLay = ViewFinder.findChildById(rootView, id);
			if (_payLay == null) {
				break missingId;
			}
			WalletPayWaysBinding payLayout = WalletPayWaysBinding.bind(_payLay);

			// The root is cast to RelativeLayout only after all three includes are bound.
			return new ActivityExpertsSayCreateOrderBinding((RelativeLayout) rootView, bottomLayout,
			    headLayout, payLayout);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
