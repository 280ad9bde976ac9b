/*
 * Binds the views of the activity_create_quick_inquiry layout to typed final fields so callers
 * reach each one without a lookup of their own. Either inflate overload produces the layout's root
 * and hands it to bind. bind looks up each required child by id in a fixed order, wraps the title
 * and person sections in their own binding classes, and only then builds the instance through the
 * private constructor. A null lookup stops bind at the first gap and throws with that id's
 * resource name, so an instance never exists with a field unset. The object holds nothing beyond
 * these view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.CustomGridView;

/**
 * Implements ViewBinding so generic code can accept any binding and call getRoot; instances come
 * only from bind, because the constructor is private.
 */
public final class CreateQuickInquiryBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, whose override narrows the ViewBinding return type
     * to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * A binding object for the view found under base_title, not the view itself, so that section's
     * children are reached through this nested binding.
     */
    @NonNull
    public final TitleBarBinding4 baseTitle;

    /**
     * Built from the view whose id is choose_pationt; the field is spelled choosePatient, so
     * searching for the id by field name will not find it.
     */
    @NonNull
    public final AddPersonBinding choosePatient;

    @NonNull
    public final ImageView cqInqImg;

    @NonNull
    public final TextView cqInquiryChoseOffice;

    @NonNull
    public final EditText cqInquiryEdit;

    @NonNull
    public final TextView cqInquiryPrice;

    @NonNull
    public final TextView cqInquiryShareNote;

    /**
     * Looked up by the id lin_office, so the field name and the id do not match.
     */
    @NonNull
    public final LinearLayout officeOptionsLayout;

    @NonNull
    public final ImageView moreList;

    @NonNull
    public final TextView orderVerifyNoticeTv;

    @NonNull
    public final CustomGridView picGridv;

    @NonNull
    public final CheckBox radioHid;

    @NonNull
    public final CheckBox radioShare;

    @NonNull
    public final CheckBox rbtn1;

    @NonNull
    public final CheckBox rbtn2;

    @NonNull
    public final CheckBox rbtnSelected;

    @NonNull
    public final RelativeLayout relChoseOffice;

    @NonNull
    public final RelativeLayout relIsHid;

    @NonNull
    public final RelativeLayout relIsShare;

    /**
     * Called only from bind after every lookup has passed, so no argument is null; it stores
     * references and performs no lookup or validation of its own.
     */
    private CreateQuickInquiryBinding(@NonNull RelativeLayout rootView,
            @NonNull TitleBarBinding4 baseTitle, @NonNull AddPersonBinding choosePatient,
            @NonNull ImageView cqInqImg, @NonNull TextView cqInquiryChoseOffice,
            @NonNull EditText cqInquiryEdit, @NonNull TextView cqInquiryPrice,
            @NonNull TextView cqInquiryShareNote, @NonNull LinearLayout officeOptionsLayout,
            @NonNull ImageView moreList, @NonNull TextView orderVerifyNoticeTv,
            @NonNull CustomGridView picGridv, @NonNull CheckBox radioHid,
            @NonNull CheckBox radioShare, @NonNull CheckBox rbtn1, @NonNull CheckBox rbtn2,
            @NonNull CheckBox rbtnSelected, @NonNull RelativeLayout relChoseOffice,
            @NonNull RelativeLayout relIsHid, @NonNull RelativeLayout relIsShare) {
        this.root = rootView;
        this.baseTitle = baseTitle;
        this.choosePatient = choosePatient;
        this.cqInqImg = cqInqImg;
        this.cqInquiryChoseOffice = cqInquiryChoseOffice;
        this.cqInquiryEdit = cqInquiryEdit;
        this.cqInquiryPrice = cqInquiryPrice;
        this.cqInquiryShareNote = cqInquiryShareNote;
        this.officeOptionsLayout = officeOptionsLayout;
        this.moreList = moreList;
        this.orderVerifyNoticeTv = orderVerifyNoticeTv;
        this.picGridv = picGridv;
        this.radioHid = radioHid;
        this.radioShare = radioShare;
        this.rbtn1 = rbtn1;
        this.rbtn2 = rbtn2;
        this.rbtnSelected = rbtnSelected;
        this.relChoseOffice = relChoseOffice;
        this.relIsHid = relIsHid;
        this.relIsShare = relIsShare;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Same as the three-argument form with a null parent and attachToParent false, so the root
     * gets no layout params from a parent and is left unattached.
     */
    @NonNull
    public static CreateQuickInquiryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateQuickInquiryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching, because inflating with true
        // returns the parent rather than this layout's root, and bind needs the root; parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_create_quick_inquiry, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated tree of this layout; rootView must be the layout's
     * RelativeLayout root or the cast in the final constructor call throws ClassCastException.
     */
    @NonNull
    public static CreateQuickInquiryBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error message.
        int id;
        missingId: {
            id = R.id.base_title;
            // findChildViewById returns null when no view under rootView carries this id; the
            // nested binding is built only after this check passes.
            View baseTitle = ViewBindings.findChildViewById(rootView, id);
            if (baseTitle == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind leaves this method before the later ids are
            // checked.
            TitleBarBinding4 binding_baseTitle = TitleBarBinding4.bind(baseTitle);

            id = R.id.choose_pationt;
            View choosePationt = ViewBindings.findChildViewById(rootView, id);
            if (choosePationt == null) {
                break missingId;
            }
            AddPersonBinding binding_choosePatient = AddPersonBinding.bind(choosePationt);

            id = R.id.cq_inq_img;
            // Each cast assumes the layout gives this id a view of the matching class; a different
            // class throws ClassCastException instead of the missing-view error.
            ImageView cqInqImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cqInqImg == null) {
                break missingId;
            }

            id = R.id.cq_inquiry_chose_office;
            TextView cqInquiryChoseOffice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cqInquiryChoseOffice == null) {
                break missingId;
            }

            id = R.id.cq_inquiry_edit;
            EditText cqInquiryEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (cqInquiryEdit == null) {
                break missingId;
            }

            id = R.id.cq_inquiry_price;
            TextView cqInquiryPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cqInquiryPrice == null) {
                break missingId;
            }

            id = R.id.cq_inquiry_share_note;
            TextView cqInquiryShareNote = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cqInquiryShareNote == null) {
                break missingId;
            }

            id = R.id.lin_office;
            LinearLayout officeOptionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (officeOptionsLayout == null) {
                break missingId;
            }

            id = R.id.more_list;
            ImageView moreList = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (moreList == null) {
                break missingId;
            }

            id = R.id.orderVerifyNoticeTv;
            TextView orderVerifyNoticeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (orderVerifyNoticeTv == null) {
                break missingId;
            }

            id = R.id.pic_gridv;
            CustomGridView picGridv = (CustomGridView) ViewBindings.findChildViewById(rootView, id);
            if (picGridv == null) {
                break missingId;
            }

            id = R.id.radio_hid;
            CheckBox radioHid = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (radioHid == null) {
                break missingId;
            }

            id = R.id.radio_share;
            CheckBox radioShare = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (radioShare == null) {
                break missingId;
            }

            id = R.id.rbtn_1;
            CheckBox rbtn1 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (rbtn1 == null) {
                break missingId;
            }

            id = R.id.rbtn_2;
            CheckBox rbtn2 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (rbtn2 == null) {
                break missingId;
            }

            id = R.id.rbtn_selected;
            CheckBox rbtnSelected = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (rbtnSelected == null) {
                break missingId;
            }

            id = R.id.rel_chose_office;
            RelativeLayout relChoseOffice = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relChoseOffice == null) {
                break missingId;
            }

            id = R.id.rel_is_hid;
            RelativeLayout relIsHid = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relIsHid == null) {
                break missingId;
            }

            id = R.id.rel_is_share;
            RelativeLayout relIsShare = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relIsShare == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view, which is what lets every field
            // be marked NonNull.
            return new CreateQuickInquiryBinding((RelativeLayout) rootView, binding_baseTitle,
                    binding_choosePatient, cqInqImg, cqInquiryChoseOffice, cqInquiryEdit,
                    cqInquiryPrice, cqInquiryShareNote, officeOptionsLayout, moreList, orderVerifyNoticeTv,
                    picGridv, radioHid, radioShare, rbtn1, rbtn2, rbtnSelected, relChoseOffice,
                    relIsHid, relIsShare);
        }
        // Example: if cq_inquiry_edit is absent, id still holds R.id.cq_inquiry_edit,
        // getResourceName yields a name of the form package:id/cq_inquiry_edit, and the message
        // ends with it. Only the first missing id in lookup order is reported, even when several
        // are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
