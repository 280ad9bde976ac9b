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

/**
 * View binding for fragment_class_info.xml.
 */
public final class ClassInfoBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root view of the layout, also returned by getRoot(). bind() casts rootView to
     * ConstraintLayout only at its last step, so a root of another type surfaces only after every
     * child id was found.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView JoinTv;

    @NonNull
    public final ConstraintLayout LaydocInfo;

    @NonNull
    public final TextView beVip;

    @NonNull
    public final ImageView classCollect;

    @NonNull
    public final TextView classCurrent;

    @NonNull
    public final TextView classJoinNum;

    @NonNull
    public final RecyclerView classList;

    @NonNull
    public final TextView className;

    @NonNull
    public final TextView classPrive;

    @NonNull
    public final ImageView classShare;

    @NonNull
    public final TextView classSummary;

    @NonNull
    public final LinearLayout collectAndShareLin;

    @NonNull
    public final ImageView docAvatar;

    @NonNull
    public final TextView docHospital;

    @NonNull
    public final TextView docName;

    @NonNull
    public final TextView docOffice;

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
     * Private, so instances come only from bind(), which passes views already checked as non-null.
     * The argument order here must match the constructor call at the end of bind().
     */
    private ClassInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView JoinTv,
            @NonNull ConstraintLayout LaydocInfo, @NonNull TextView beVip,
            @NonNull ImageView classCollect, @NonNull TextView classCurrent,
            @NonNull TextView classJoinNum, @NonNull RecyclerView classList,
            @NonNull TextView className, @NonNull TextView classPrive,
            @NonNull ImageView classShare, @NonNull TextView classSummary,
            @NonNull LinearLayout collectAndShareLin, @NonNull ImageView docAvatar,
            @NonNull TextView docHospital, @NonNull TextView docName, @NonNull TextView docOffice,
            @NonNull Guideline guideline, @NonNull TextView itemPrivilege,
            @NonNull NestedScrollView mScrollView, @NonNull ImageView moreDocInfo,
            @NonNull ConstraintLayout nameLay) {
        this.root = rootView;
        this.JoinTv = JoinTv;
        this.LaydocInfo = LaydocInfo;
        this.beVip = beVip;
        this.classCollect = classCollect;
        this.classCurrent = classCurrent;
        this.classJoinNum = classJoinNum;
        this.classList = classList;
        this.className = className;
        this.classPrive = classPrive;
        this.classShare = classShare;
        this.classSummary = classSummary;
        this.collectAndShareLin = collectAndShareLin;
        this.docAvatar = docAvatar;
        this.docHospital = docHospital;
        this.docName = docName;
        this.docOffice = docOffice;
        this.guideline = guideline;
        this.itemPrivilege = itemPrivilege;
        this.mScrollView = mScrollView;
        this.moreDocInfo = moreDocInfo;
        this.nameLay = nameLay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Every one of the 21 child ids is required; there are no optional views. Lookups run in the
     * order written and stop at the first null. Each cast assumes the layout gives that id to that
     * view class or a subclass; otherwise a ClassCastException is thrown instead of the missing-id
     * error.
     */
    @NonNull
    public static ClassInfoBinding bind(@NonNull View rootView) {
        // id is set before each lookup and never reset, so after a break it still holds the id
        // whose lookup returned null. That is the id named in the exception below.
        int id;
        // Breaking out of this labeled block is the only way to reach the throw after it; the
        // success path returns from inside the block.
        missingId: {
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

            id = R.id.classJoinNum;
            TextView classJoinNum = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (classJoinNum == null) {
                break missingId;
            }

            id = R.id.classList;
            RecyclerView classList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (classList == null) {
                break missingId;
            }

            id = R.id.className;
            TextView className = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (className == null) {
                break missingId;
            }

            id = R.id.classPrive;
            TextView classPrive = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (classPrive == null) {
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
            ImageView docAvatar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (docAvatar == null) {
                break missingId;
            }

            id = R.id.docHospital;
            TextView docHospital = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (docHospital == null) {
                break missingId;
            }

            id = R.id.docName;
            TextView docName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (docName == null) {
                break missingId;
            }

            id = R.id.docOffice;
            TextView docOffice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (docOffice == null) {
                break missingId;
            }

            // This id constant comes from com.lxj.xpopup.R instead of the app's R. The lookup
            // finds the Guideline only if the layout uses the same id value.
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

            // The cast of rootView happens only here, after all children were found.
            return new ClassInfoBinding((ConstraintLayout) rootView, JoinTv, LaydocInfo, beVip,
                    classCollect, classCurrent, classJoinNum, classList, className, classPrive,
                    classShare, classSummary, collectAndShareLin, docAvatar, docHospital, docName,
                    docOffice, guideline, itemPrivilege, mScrollView, moreDocInfo, nameLay);
        }
        // getResourceName turns the int id into its full resource name for the message. The
        // unchecked NullPointerException lets callers skip a catch block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ClassInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the inflater build the root's
        // layout params from parent without adding it. The root is attached below only when asked.
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_class_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if an id is missing, the exception is thrown with the root
        // already attached to parent.
        return bind(root);
    }
}
