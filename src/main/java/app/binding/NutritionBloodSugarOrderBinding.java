/*
 * Binds the activity_nutrition_blood_sugar_order_create layout, whose root is a RelativeLayout, to
 * typed fields. They hold two EditText inputs, a LinearLayout row, a TextView, an ImageView, and
 * three included sections: title, pay ways and bottom bar, each wrapped in its own binding.
 * inflate builds the tree and hands it to bind. bind looks up the eight children in order and
 * returns the binding only when every one is present; otherwise it throws a NullPointerException
 * with the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.R;

public final class NutritionBloodSugarOrderBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BottomBarBinding bottom;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView longTime;

    @NonNull
    public final EditText nameEt;

    @NonNull
    public final EditText numberEt;

    @NonNull
    public final WalletPayWaysBinding payLay;

    @NonNull
    public final LinearLayout selectTimeLl;

    @NonNull
    public final BaseTitleBinding top;

    /**
     * Private; bind calls it only after each of the eight lookups has returned a non-null view.
     */
    private NutritionBloodSugarOrderBinding(@NonNull RelativeLayout rootView, @NonNull BottomBarBinding bottom,
            @NonNull ImageView icon, @NonNull TextView longTime, @NonNull EditText nameEt,
            @NonNull EditText numberEt, @NonNull WalletPayWaysBinding payLay, @NonNull LinearLayout selectTimeLl,
            @NonNull BaseTitleBinding top) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.icon = icon;
        this.longTime = longTime;
        this.nameEt = nameEt;
        this.numberEt = numberEt;
        this.payLay = payLay;
        this.selectTimeLl = selectTimeLl;
        this.top = top;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NutritionBloodSugarOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attach, so the caller decides where the returned root
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NutritionBloodSugarOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the layout root itself, which bind needs. A given parent
        // still supplies layout params.
        View root = inflater.inflate(com.minovio.health.R.layout.activity_nutrition_blood_sugar_order_create,
                parent, false);
        if (attachToParent) {
            // Only runs for attachToParent true and dereferences parent, so that case requires a
            // non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NutritionBloodSugarOrderBinding bind(@NonNull View rootView) {
        // Every lookup leaves its id behind, so a missing child can be named in the exception.
        int id;
        missingId: {
            // Ids here come from three R classes: this one and top come from the imported R, icon
            // comes from androidx.core's R, and the rest come from the app's R. The layout must
            // declare each view under the matching id value.
            id = R.id.bottom;
            View bottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }
            // Built as soon as its include is found. A required child missing inside the bottom
            // bar throws from that bind before the later ids here are tried.
            BottomBarBinding bindingBottom = BottomBarBinding.bind(bottom);

            id = androidx.core.R.id.icon;
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = com.minovio.health.R.id.long_time;
            TextView longTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (longTime == null) {
                break missingId;
            }

            id = com.minovio.health.R.id.name_et;
            // The cast assumes an EditText under this id; another view type throws
            // ClassCastException instead of the missing-view exception.
            EditText nameEt = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameEt == null) {
                break missingId;
            }

            id = com.minovio.health.R.id.number_et;
            EditText numberEt = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (numberEt == null) {
                break missingId;
            }

            id = com.minovio.health.R.id.pay_lay;
            View payLay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (payLay == null) {
                break missingId;
            }
            WalletPayWaysBinding bindingPayLay = WalletPayWaysBinding.bind(payLay);

            id = com.minovio.health.R.id.select_time_ll;
            LinearLayout selectTimeLl = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (selectTimeLl == null) {
                break missingId;
            }

            id = R.id.top;
            View top = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }
            BaseTitleBinding bindingTop = BaseTitleBinding.bind(top);

            // The arguments must follow the constructor order. nameEt and numberEt are both
            // EditText, so swapping them would compile but bind the wrong inputs.
            return new NutritionBloodSugarOrderBinding((RelativeLayout) rootView, bindingBottom, icon, longTime,
                    nameEt, numberEt, bindingPayLay, selectTimeLl, bindingTop);
        }
        // Reached only through a break. id still holds the failed lookup, so the message names the
        // one child that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
