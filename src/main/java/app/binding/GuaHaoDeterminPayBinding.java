/*
 * Binds the activity_gua_hao_determin_pay layout's views to final fields: a LinearLayout, a nested
 * TitleBarBinding2 and a set of TextViews under a RelativeLayout root. The inflate overloads
 * create the root and pass it to bind, which looks up each id in a fixed order and constructs the
 * instance only after every lookup succeeds. The first id that yields no view ends the lookups and
 * becomes the subject of a NullPointerException, so a caller either gets all fields filled or no
 * binding at all. Instances share no state; each holds references into one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class GuaHaoDeterminPayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Looked up by the id Lin_pay, with a capital L, so the id and field differ in case.
     */
    @NonNull
    public final LinearLayout linPay;

    /**
     * Built from the view with id base_titile, not base_title; the two are distinct R.id fields,
     * so a layout that only declares base_title fails here.
     */
    @NonNull
    public final TitleBarBinding2 baseTitle;

    @NonNull
    public final TextView doctorNameTv;

    @NonNull
    public final TextView goToPay;

    @NonNull
    public final TextView minTime;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView payNotice;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final TextView secTime;

    @NonNull
    public final TextView seeDoctorTimeTv;

    @NonNull
    public final TextView serviceTv;

    /**
     * Parameter order follows the lookup order in bind, with linPay before baseTitle, and the call
     * in bind must keep the same order since most parameters share a type.
     */
    private GuaHaoDeterminPayBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout linPay,
            @NonNull TitleBarBinding2 baseTitle, @NonNull TextView doctorNameTv,
            @NonNull TextView goToPay, @NonNull TextView minTime, @NonNull TextView nameTv,
            @NonNull TextView payNotice, @NonNull TextView priceTv, @NonNull TextView secTime,
            @NonNull TextView seeDoctorTimeTv, @NonNull TextView serviceTv) {
        this.root = rootView;
        this.linPay = linPay;
        this.baseTitle = baseTitle;
        this.doctorNameTv = doctorNameTv;
        this.goToPay = goToPay;
        this.minTime = minTime;
        this.nameTv = nameTv;
        this.payNotice = payNotice;
        this.priceTv = priceTv;
        this.secTime = secTime;
        this.seeDoctorTimeTv = seeDoctorTimeTv;
        this.serviceTv = serviceTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static GuaHaoDeterminPayBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, which yields a detached root without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuaHaoDeterminPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the layout's own root reaches bind; passing parent still lets the
        // inflater pick layout params from it.
        View root = inflater.inflate(R.layout.activity_gua_hao_determin_pay, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuaHaoDeterminPayBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error message.
        int id;
        missingId: {
            // Lookups run top to bottom, so with both Lin_pay and serviceTv absent the exception
            // names only Lin_pay.
            id = R.id.Lin_pay;
            LinearLayout linPay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linPay == null) {
                break missingId;
            }

            id = R.id.base_titile;
            View baseTitile = ViewBindings.findChildViewById(rootView, id);
            if (baseTitile == null) {
                break missingId;
            }
            // Exceptions from the nested bind propagate out before doctorNameTv is checked.
            TitleBarBinding2 binding_baseTitle = TitleBarBinding2.bind(baseTitile);

            id = R.id.doctorNameTv;
            // A view under this id that is not a TextView throws ClassCastException here rather
            // than the missing-view error.
            TextView doctorNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (doctorNameTv == null) {
                break missingId;
            }

            id = R.id.goToPay;
            TextView goToPay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (goToPay == null) {
                break missingId;
            }

            id = R.id.minTime;
            TextView minTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minTime == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.payNotice;
            TextView payNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (payNotice == null) {
                break missingId;
            }

            id = R.id.priceTv;
            TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.secTime;
            TextView secTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secTime == null) {
                break missingId;
            }

            id = R.id.seeDoctorTimeTv;
            TextView seeDoctorTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (seeDoctorTimeTv == null) {
                break missingId;
            }

            id = R.id.serviceTv;
            TextView serviceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (serviceTv == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; the cast throws ClassCastException
            // if the root is not a RelativeLayout.
            return new GuaHaoDeterminPayBinding((RelativeLayout) rootView, linPay, binding_baseTitle,
                    doctorNameTv, goToPay, minTime, nameTv, payNotice, priceTv, secTime,
                    seeDoctorTimeTv, serviceTv);
        }
        // Example: if payNotice is absent, id still holds R.id.payNotice, getResourceName returns
        // a name of the form package:id/payNotice, and the message ends with it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
