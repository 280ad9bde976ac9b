/*
 * Binds the activity_at_line_create_card layout, whose root is a RelativeLayout, to a class of
 * typed, final view references. inflate builds the view tree from the layout, optionally adds it
 * to a parent, and hands the root to bind. bind looks up each required child by id, builds nested
 * bindings for the head and noteTips views, and only then calls the private constructor. A lookup
 * that fails stops the search and throws with the resource name of the missing id, so a caller
 * never gets an instance with a null field. Instances keep no state beyond the view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Every field is final and set once in the private constructor, so the references stay tied to the
 * view tree that bind was given.
 */
public final class AtLineCreateCardBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot; kept private so callers reach it through the
     * ViewBinding interface.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout chooseManLayout;
    @NonNull
    public final LinearLayout chooseWomanLayout;
    /**
     * manChecked and womanChecked are CheckedTextViews found by their own ids, separately from the
     * chooseManLayout and chooseWomanLayout rows; bind does not link a check view to a row.
     */
    @NonNull
    public final CheckedTextView manChecked;
    @NonNull
    public final CheckedTextView womanChecked;
    /**
     * barthDayTv and birthdayTv come from two distinct ids, barth_day_tv and birthday_tv, and are
     * separate views.
     */
    @NonNull
    public final TextView barthDayTv;
    @NonNull
    public final TextView birthdayTv;
    /**
     * chooseDoWorkTv is bound to id choice_do_work_tv, so the field name does not match the id;
     * search the layout by the id used in bind.
     */
    @NonNull
    public final TextView chooseDoWorkTv;
    @NonNull
    public final TextView chooseHospitalTv;
    @NonNull
    public final EditText contractAddressEt;
    @NonNull
    public final TextView contractAddressTv;
    @NonNull
    public final EditText contractPersonEt;
    @NonNull
    public final TextView contractPersonTv;
    @NonNull
    public final TextView guanXiTv;
    @NonNull
    public final TextView guanxi;
    /**
     * head is a nested binding, not a View; the views under it are reached through that binding's
     * own fields and its getRoot.
     */
    @NonNull
    public final BaseTitleBinding head;
    /**
     * idCardTv is bound to id id_card and idPhoneNumberTv to id_phone_number, while
     * idPhoneNumberEt keeps the id name id_phone_number_et.
     */
    @NonNull
    public final TextView idCardTv;
    @NonNull
    public final TextView idPhoneNumberTv;
    @NonNull
    public final EditText idPhoneNumberEt;
    @NonNull
    public final EditText identityEt;
    @NonNull
    public final TextView kahao;
    @NonNull
    public final TextView name;
    /**
     * noteTips is likewise a nested binding, built from the view with id noteTips rather than
     * stored as that view.
     */
    @NonNull
    public final LinearRootBinding2 noteTips;
    @NonNull
    public final TextView officeTv;
    @NonNull
    public final EditText patientNameEt;
    @NonNull
    public final TextView registerTv;
    @NonNull
    public final TextView sex;
    @NonNull
    public final TextView tvNative;
    @NonNull
    public final TextView yiyuan;

    /**
     * Only bind calls this constructor, after every lookup has succeeded, so no argument reaches
     * it as null; many arguments share a type, so a swap between two TextViews would still compile
     * but wire the wrong view to a field.
     */
    private AtLineCreateCardBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout chooseManLayout, @NonNull LinearLayout chooseWomanLayout,
            @NonNull CheckedTextView manChecked, @NonNull CheckedTextView womanChecked,
            @NonNull TextView barthDayTv, @NonNull TextView birthdayTv,
            @NonNull TextView chooseDoWorkTv, @NonNull TextView chooseHospitalTv,
            @NonNull EditText contractAddressEt, @NonNull TextView contractAddressTv,
            @NonNull EditText contractPersonEt, @NonNull TextView contractPersonTv,
            @NonNull TextView guanXiTv, @NonNull TextView guanxi, @NonNull BaseTitleBinding head,
            @NonNull TextView idCardTv, @NonNull TextView idPhoneNumberTv,
            @NonNull EditText idPhoneNumberEt, @NonNull EditText identityEt,
            @NonNull TextView kahao, @NonNull TextView name, @NonNull LinearRootBinding2 noteTips,
            @NonNull TextView officeTv, @NonNull EditText patientNameEt,
            @NonNull TextView registerTv, @NonNull TextView sex, @NonNull TextView tvNative,
            @NonNull TextView yiyuan) {
        this.rootView = rootView;
        this.chooseManLayout = chooseManLayout;
        this.chooseWomanLayout = chooseWomanLayout;
        this.manChecked = manChecked;
        this.womanChecked = womanChecked;
        this.barthDayTv = barthDayTv;
        this.birthdayTv = birthdayTv;
        this.chooseDoWorkTv = chooseDoWorkTv;
        this.chooseHospitalTv = chooseHospitalTv;
        this.contractAddressEt = contractAddressEt;
        this.contractAddressTv = contractAddressTv;
        this.contractPersonEt = contractPersonEt;
        this.contractPersonTv = contractPersonTv;
        this.guanXiTv = guanXiTv;
        this.guanxi = guanxi;
        this.head = head;
        this.idCardTv = idCardTv;
        this.idPhoneNumberTv = idPhoneNumberTv;
        this.idPhoneNumberEt = idPhoneNumberEt;
        this.identityEt = identityEt;
        this.kahao = kahao;
        this.name = name;
        this.noteTips = noteTips;
        this.officeTv = officeTv;
        this.patientNameEt = patientNameEt;
        this.registerTv = registerTv;
        this.sex = sex;
        this.tvNative = tvNative;
        this.yiyuan = yiyuan;
    }

    /**
     * Returns the same RelativeLayout passed to bind, whether or not inflate attached it to a
     * parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is not added to any container and the caller must
     * place it.
     */
    @NonNull
    public static AtLineCreateCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used by the inflater only to build layout params for the root; the tree is
     * attached, if at all, by the explicit addView below.
     */
    @NonNull
    public static AtLineCreateCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterward keeps the returned view equal to the layout
        // root; with attach set to true, LayoutInflater would return parent instead, and bind
        // would search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_at_line_create_card, parent, false);
        // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Does not inflate anything; it works on a root already built from this layout, and that root
     * must be a RelativeLayout because of the cast at the end.
     */
    @NonNull
    public static AtLineCreateCardBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // A break from this labeled block skips the return and lands on the error code with id
        // still holding the id that failed.
        missingId: {
            id = R.id.ChooseMan_LL;
            LinearLayout chooseManLayout = ViewBindings.findChildViewById(rootView, id);
            if (chooseManLayout == null) {
                break missingId;
            }

            id = R.id.ChooseWoman_LL;
            LinearLayout chooseWomanLayout = ViewBindings.findChildViewById(rootView, id);
            if (chooseWomanLayout == null) {
                break missingId;
            }

            id = R.id.ManChecked;
            CheckedTextView manChecked = ViewBindings.findChildViewById(rootView, id);
            if (manChecked == null) {
                break missingId;
            }

            id = R.id.WomanChecked;
            CheckedTextView womanChecked = ViewBindings.findChildViewById(rootView, id);
            if (womanChecked == null) {
                break missingId;
            }

            id = R.id.barth_day_tv;
            TextView barthDayTv = ViewBindings.findChildViewById(rootView, id);
            if (barthDayTv == null) {
                break missingId;
            }

            id = R.id.birthday_tv;
            TextView birthdayTv = ViewBindings.findChildViewById(rootView, id);
            if (birthdayTv == null) {
                break missingId;
            }

            id = R.id.choice_do_work_tv;
            TextView chooseDoWorkTv = ViewBindings.findChildViewById(rootView, id);
            if (chooseDoWorkTv == null) {
                break missingId;
            }

            id = R.id.chooseHospital_tv;
            TextView chooseHospitalTv = ViewBindings.findChildViewById(rootView, id);
            if (chooseHospitalTv == null) {
                break missingId;
            }

            id = R.id.contract_address_et;
            EditText contractAddressEt = ViewBindings.findChildViewById(rootView, id);
            if (contractAddressEt == null) {
                break missingId;
            }

            id = R.id.contract_address_tv;
            TextView contractAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (contractAddressTv == null) {
                break missingId;
            }

            id = R.id.contract_person_et;
            EditText contractPersonEt = ViewBindings.findChildViewById(rootView, id);
            if (contractPersonEt == null) {
                break missingId;
            }

            id = R.id.contract_person_tv;
            TextView contractPersonTv = ViewBindings.findChildViewById(rootView, id);
            if (contractPersonTv == null) {
                break missingId;
            }

            id = R.id.guan_xi_tv;
            TextView guanXiTv = ViewBindings.findChildViewById(rootView, id);
            if (guanXiTv == null) {
                break missingId;
            }

            id = R.id.guanxi;
            TextView guanxi = ViewBindings.findChildViewById(rootView, id);
            if (guanxi == null) {
                break missingId;
            }

            id = R.id.head;
            // Fetched as a plain View because the nested binding is made from it;
            // BaseTitleBinding.bind turns it into the object stored in head.
            View head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }
            // Built only after the null check above, so BaseTitleBinding.bind is never handed a
            // null view.
            BaseTitleBinding binding_head = BaseTitleBinding.bind(head);

            id = R.id.id_card;
            TextView idCardTv = ViewBindings.findChildViewById(rootView, id);
            if (idCardTv == null) {
                break missingId;
            }

            id = R.id.id_phone_number;
            TextView idPhoneNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (idPhoneNumberTv == null) {
                break missingId;
            }

            id = R.id.id_phone_number_et;
            EditText idPhoneNumberEt = ViewBindings.findChildViewById(rootView, id);
            if (idPhoneNumberEt == null) {
                break missingId;
            }

            id = R.id.identity_et;
            EditText identityEt = ViewBindings.findChildViewById(rootView, id);
            if (identityEt == null) {
                break missingId;
            }

            id = R.id.kahao;
            TextView kahao = ViewBindings.findChildViewById(rootView, id);
            if (kahao == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.noteTips;
            View noteTips = ViewBindings.findChildViewById(rootView, id);
            if (noteTips == null) {
                break missingId;
            }
            // Same pattern as head: the noteTips view is checked for null first, then wrapped by
            // LinearRootBinding2.bind.
            LinearRootBinding2 binding_noteTips = LinearRootBinding2.bind(noteTips);

            id = R.id.office_tv;
            TextView officeTv = ViewBindings.findChildViewById(rootView, id);
            if (officeTv == null) {
                break missingId;
            }

            id = R.id.patientName_et;
            EditText patientNameEt = ViewBindings.findChildViewById(rootView, id);
            if (patientNameEt == null) {
                break missingId;
            }

            id = R.id.register_tv;
            TextView registerTv = ViewBindings.findChildViewById(rootView, id);
            if (registerTv == null) {
                break missingId;
            }

            id = R.id.sex;
            TextView sex = ViewBindings.findChildViewById(rootView, id);
            if (sex == null) {
                break missingId;
            }

            id = R.id.tv_native;
            TextView tvNative = ViewBindings.findChildViewById(rootView, id);
            if (tvNative == null) {
                break missingId;
            }

            id = R.id.yiyuan;
            TextView yiyuan = ViewBindings.findChildViewById(rootView, id);
            if (yiyuan == null) {
                break missingId;
            }

            // Reached only when all 28 lookups succeeded; the cast still throws ClassCastException
            // if rootView is not a RelativeLayout.
            return new AtLineCreateCardBinding((RelativeLayout) rootView, chooseManLayout,
                    chooseWomanLayout, manChecked, womanChecked, barthDayTv, birthdayTv,
                    chooseDoWorkTv, chooseHospitalTv, contractAddressEt, contractAddressTv,
                    contractPersonEt, contractPersonTv, guanXiTv, guanxi, binding_head, idCardTv,
                    idPhoneNumberTv, idPhoneNumberEt, identityEt, kahao, name, binding_noteTips,
                    officeTv, patientNameEt, registerTv, sex, tvNative, yiyuan);
        }
        // id holds the value assigned just before the failed lookup, so the message names that
        // view; for example, if ChooseWoman_LL is absent, id is R.id.ChooseWoman_LL and
        // getResourceName gives a name of the form package:id/ChooseWoman_LL.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers get either a full binding or an
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
