/*
 * Binds a ConstraintLayout-rooted layout of text views, images, a RecyclerView, a scroll view, a
 * guideline and nested layouts, exposing 25 views as final fields. inflate builds the tree and
 * passes it to bind, which makes 21 lookups with distinct ids and then four more that reuse ids
 * already resolved: JoinTv, item_privilege, classCurrent and docOffice. So four pairs of fields
 * end up pointing at the same views. The first id not found ends bind with a NullPointerException
 * that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for fragment_class_info.xml.
 */
public final class ClassInfoBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * JoinTv and joinTv differ only in case, and both are filled from R.id.JoinTv.
     */
    @NonNull
    public final TextView JoinTv;

    /**
     * A ConstraintLayout nested under the root and found by id, distinct from root.
     */
    @NonNull
    public final ConstraintLayout LaydocInfo;

    @NonNull
    public final TextView beVip;

    @NonNull
    public final ImageView classCollect;

    @NonNull
    public final TextView classCurrent;

    @NonNull
    public final TextView joinNum;

    /**
     * Several field names differ from their ids: classHourList comes from classList, classTitle
     * from className, classPrice from classPrive.
     */
    @NonNull
    public final RecyclerView classHourList;

    @NonNull
    public final TextView classTitle;

    @NonNull
    public final TextView classPrice;

    @NonNull
    public final ImageView classShare;

    @NonNull
    public final TextView classSummary;

    @NonNull
    public final LinearLayout collectAndShareLin;

    @NonNull
    public final ImageView doctorAvatar;

    @NonNull
    public final TextView doctorHospital;

    @NonNull
    public final TextView doctorName;

    @NonNull
    public final TextView docOffice;

    /**
     * Its id comes from the popup library's R class, not the app's.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView itemPrivilege;

    @NonNull
    public final NestedScrollView mScrollView;

    @NonNull
    public final ImageView moreDocInfo;

    @NonNull
    public final ConstraintLayout nameLay;

    /**
     * Same view as JoinTv, because bind resolves R.id.JoinTv again for this field.
     */
    @NonNull
    public final TextView joinTv;

    /**
     * Typed as a plain View but resolved from R.id.item_privilege, the same view that
     * itemPrivilege holds as a TextView.
     */
    @NonNull
    public final View vipOnlyTag;

    /**
     * Resolved from R.id.classCurrent, so it is the same TextView as classCurrent.
     */
    @NonNull
    public final TextView priceUnit;

    /**
     * Resolved from R.id.docOffice, so it is the same TextView as docOffice.
     */
    @NonNull
    public final TextView doctorPosition;

    /**
     * Parameters follow the field order, and bind passes them by position; because many are
     * TextViews, reordering one side without the other compiles but swaps views.
     */
    private ClassInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView JoinTv,
            @NonNull ConstraintLayout LaydocInfo, @NonNull TextView beVip,
            @NonNull ImageView classCollect, @NonNull TextView classCurrent,
            @NonNull TextView joinNum, @NonNull RecyclerView classHourList,
            @NonNull TextView classTitle, @NonNull TextView classPrice,
            @NonNull ImageView classShare, @NonNull TextView classSummary,
            @NonNull LinearLayout collectAndShareLin, @NonNull ImageView doctorAvatar,
            @NonNull TextView doctorHospital, @NonNull TextView doctorName,
                @NonNull TextView docOffice,
            @NonNull Guideline guideline, @NonNull TextView itemPrivilege,
            @NonNull NestedScrollView mScrollView, @NonNull ImageView moreDocInfo,
            @NonNull ConstraintLayout nameLay, @NonNull TextView joinTv, @NonNull View vipOnlyTag,
                @NonNull TextView priceUnit, @NonNull TextView doctorPosition) {
        this.root = rootView;
        this.JoinTv = JoinTv;
        this.LaydocInfo = LaydocInfo;
        this.beVip = beVip;
        this.classCollect = classCollect;
        this.classCurrent = classCurrent;
        this.joinNum = joinNum;
        this.classHourList = classHourList;
        this.classTitle = classTitle;
        this.classPrice = classPrice;
        this.classShare = classShare;
        this.classSummary = classSummary;
        this.collectAndShareLin = collectAndShareLin;
        this.doctorAvatar = doctorAvatar;
        this.doctorHospital = doctorHospital;
        this.doctorName = doctorName;
        this.docOffice = docOffice;
        this.guideline = guideline;
        this.itemPrivilege = itemPrivilege;
        this.mScrollView = mScrollView;
        this.moreDocInfo = moreDocInfo;
        this.nameLay = nameLay;
      this.joinTv = joinTv;
      this.vipOnlyTag = vipOnlyTag;
      this.priceUnit = priceUnit;
      this.doctorPosition = doctorPosition;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ClassInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup searches below the root with ViewBindings.findChildViewById, casts to
            // the expected type, and breaks out at the first null.
            id = R.id.JoinTv;
            TextView JoinTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (JoinTv == null) {
                break missingId;
            }

            id = R.id.LaydocInfo;
            ConstraintLayout LaydocInfo = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (LaydocInfo == null) {
                break missingId;
            }

            id = R.id.beVip;
            TextView beVip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (beVip == null) {
                break missingId;
            }

            id = R.id.classCollect;
            ImageView classCollect = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (classCollect == null) {
                break missingId;
            }

            id = R.id.classCurrent;
            TextView classCurrent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (classCurrent == null) {
                break missingId;
            }

            // Field joinNum comes from R.id.classJoinNum; the doc* ids below are renamed in the
            // same way, as docAvatar becomes doctorAvatar.
            id = R.id.classJoinNum;
            TextView joinNum = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (joinNum == null) {
                break missingId;
            }

            id = R.id.classList;
            RecyclerView classHourList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (classHourList == null) {
                break missingId;
            }

            id = R.id.className;
            TextView classTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (classTitle == null) {
                break missingId;
            }

            id = R.id.classPrive;
            TextView classPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (classPrice == null) {
                break missingId;
            }

            id = R.id.classShare;
            ImageView classShare = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (classShare == null) {
                break missingId;
            }

            id = R.id.classSummary;
            TextView classSummary = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (classSummary == null) {
                break missingId;
            }

            id = R.id.collectAndShareLin;
            LinearLayout collectAndShareLin = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (collectAndShareLin == null) {
                break missingId;
            }

            id = R.id.docAvatar;
            ImageView doctorAvatar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (doctorAvatar == null) {
                break missingId;
            }

            id = R.id.docHospital;
            TextView doctorHospital = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (doctorHospital == null) {
                break missingId;
            }

            id = R.id.docName;
            TextView doctorName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (doctorName == null) {
                break missingId;
            }

            id = R.id.docOffice;
            TextView docOffice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (docOffice == null) {
                break missingId;
            }

            // Uses the popup library's id, so the Guideline in the layout must carry that id.
            id = com.lxj.xpopup.R.id.guideline;
            Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.item_privilege;
            TextView itemPrivilege = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemPrivilege == null) {
                break missingId;
            }

            id = R.id.mScrollView;
            NestedScrollView mScrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mScrollView == null) {
                break missingId;
            }

            id = R.id.moreDocInfo;
            ImageView moreDocInfo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (moreDocInfo == null) {
                break missingId;
            }

            id = R.id.nameLay;
            ConstraintLayout nameLay = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameLay == null) {
                break missingId;
            }

        // From here the lookups repeat ids already resolved above; on an unchanged tree they
        // return the views found earlier.
        id = R.id.JoinTv;
        // No cast is written because findChildViewById is generic and takes its type from the
        // target variable; a view of another type still throws ClassCastException here.
        TextView joinTv = ViewBindings.findChildViewById(rootView, id);
        if (joinTv == null) {
          break missingId;
        }

        id = R.id.item_privilege;
        // Typed as View, so this lookup accepts whatever type the item_privilege view has.
        View vipOnlyTag = ViewBindings.findChildViewById(rootView, id);
        if (vipOnlyTag == null) {
          break missingId;
        }

        id = R.id.classCurrent;
        TextView priceUnit = ViewBindings.findChildViewById(rootView, id);
        if (priceUnit == null) {
          break missingId;
        }

        id = R.id.docOffice;
        TextView doctorPosition = ViewBindings.findChildViewById(rootView, id);
        if (doctorPosition == null) {
          break missingId;
        }

            // Argument order must match the constructor; joinTv, vipOnlyTag, priceUnit and
            // doctorPosition come last and are the repeated lookups.
            return new ClassInfoBinding((ConstraintLayout) rootView, JoinTv, LaydocInfo, beVip,
                    classCollect, classCurrent, joinNum, classHourList, classTitle, classPrice,
                    classShare, classSummary, collectAndShareLin, doctorAvatar, doctorHospital, doctorName,
                    docOffice, guideline, itemPrivilege, mScrollView, moreDocInfo, nameLay, joinTv,
                        vipOnlyTag, priceUnit, doctorPosition);
        }
        // The message names only the first missing id in lookup order; a later missing id is
        // reported only once the earlier one is present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ClassInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so inflate returns this layout's own root; attachToParent true
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_class_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
