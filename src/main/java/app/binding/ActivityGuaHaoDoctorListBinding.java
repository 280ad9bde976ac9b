/*
 * Wraps the activity_gua_hao_doctor_list layout, whose root is a RelativeLayout, in an object
 * exposing sixteen required child views, one of them as a nested DoctorSearchTitleBinding. inflate
 * builds the tree detached, attaches it only when asked, and passes its root to bind. bind checks
 * the children one at a time through nested null tests, each setting i first. The innermost block
 * calls the private constructor; any null drops straight through to a single throw that names the
 * id held in i.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;

public final class ActivityGuaHaoDoctorListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Field names drop the capitals and underscores of their ids. This one is filled from
     * InquiryChooseHospital_LL, so search the layout for that spelling.
     */
    @NonNull
    public final LinearLayout inquiryChooseHospitalLL;

    @NonNull
    public final LinearLayout inquiryChooseSmartSortLL;

    @NonNull
    public final ImageView inquiryChooseSmartSortNameIV;

    @NonNull
    public final TextView inquiryChooseSmartSortNameTV;

    @NonNull
    public final LinearLayout inquiryDoctorEmpty;

    @NonNull
    public final ImageView inquiryHospitalNameIV;

    @NonNull
    public final TextView inquiryHospitalNameTV;

    /**
     * Holds the DoctorSearchTitleBinding built from the view under base_title; that view itself is
     * not kept as a field.
     */
    @NonNull
    public final DoctorSearchTitleBinding baseTitle;

    /**
     * Typed CheckBox even though its id and name end in Iv. The view under havePicketChooseIv must
     * be a CheckBox, or the cast in bind throws.
     */
    @NonNull
    public final CheckBox havePicketChooseIv;

    @NonNull
    public final LinearLayout havePicketChooseLL;

    @NonNull
    public final TextView havePicketChooseTv;

    @NonNull
    public final HorizontalScrollView hsv;

    @NonNull
    public final ImageView ivTitleBg;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * An androidx RecyclerView, so the view under the recyclerView id must be that class or a
     * subclass; a view of any other class fails the cast in bind.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The last constructor argument. A field added after it must be appended at the same position
     * in both the constructor and the call in bind.
     */
    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * Arguments are matched purely by position, and several neighbours share a type, such as the
     * two LinearLayouts at positions 2 and 3 (counting the root as the first). Swapping two views
     * of the same type still compiles but wires the wrong view to a field, so keep this order
     * identical to the call in bind.
     */
    private ActivityGuaHaoDoctorListBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout inquiryChooseHospitalLL, @NonNull LinearLayout inquiryChooseSmartSortLL,
            @NonNull ImageView inquiryChooseSmartSortNameIV, @NonNull TextView inquiryChooseSmartSortNameTV,
            @NonNull LinearLayout inquiryDoctorEmpty, @NonNull ImageView inquiryHospitalNameIV,
            @NonNull TextView inquiryHospitalNameTV, @NonNull DoctorSearchTitleBinding baseTitle,
            @NonNull CheckBox havePicketChooseIv, @NonNull LinearLayout havePicketChooseLL,
            @NonNull TextView havePicketChooseTv, @NonNull HorizontalScrollView hsv,
            @NonNull ImageView ivTitleBg, @NonNull LinearLayout llTitle, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout rlTitle) {
        this.rootView = rootView;
        this.inquiryChooseHospitalLL = inquiryChooseHospitalLL;
        this.inquiryChooseSmartSortLL = inquiryChooseSmartSortLL;
        this.inquiryChooseSmartSortNameIV = inquiryChooseSmartSortNameIV;
        this.inquiryChooseSmartSortNameTV = inquiryChooseSmartSortNameTV;
        this.inquiryDoctorEmpty = inquiryDoctorEmpty;
        this.inquiryHospitalNameIV = inquiryHospitalNameIV;
        this.inquiryHospitalNameTV = inquiryHospitalNameTV;
        this.baseTitle = baseTitle;
        this.havePicketChooseIv = havePicketChooseIv;
        this.havePicketChooseLL = havePicketChooseLL;
        this.havePicketChooseTv = havePicketChooseTv;
        this.hsv = hsv;
        this.ivTitleBg = ivTitleBg;
        this.llTitle = llTitle;
        this.recyclerView = recyclerView;
        this.rlTitle = rlTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that bind received, which is the layout's own top view and
        // never the parent it may have been added to.
        return rootView;
    }

    /**
     * Inflates the view from activity_gua_hao_doctor_list.xml
     */
    @NonNull
    public static ActivityGuaHaoDoctorListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the caller gets a detached root whose layout
        // parameters were not resolved against any parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the view from activity_gua_hao_doctor_list.xml
     */
    @NonNull
    public static ActivityGuaHaoDoctorListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps root as the layout's top view; the addView
        // below is what honours attachToParent. With true, the parent must be non-null.
        View root = inflater.inflate(R.layout.activity_gua_hao_doctor_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child view; the id of the first missing one is reported.
     */
    @NonNull
    public static ActivityGuaHaoDoctorListBinding bind(@NonNull View rootView) {
        // i always holds the id of the lookup in progress. It starts at InquiryChooseHospital_LL,
        // so a root without that view throws with a message ending in id/InquiryChooseHospital_LL
        // before any other id is tried.
        int i = R.id.InquiryChooseHospital_LL;
        LinearLayout inquiryChooseHospitalLL = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (inquiryChooseHospitalLL != null) {
            i = R.id.InquiryChooseSmartSort_LL;
            LinearLayout inquiryChooseSmartSortLL = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (inquiryChooseSmartSortLL != null) {
                i = R.id.InquiryChooseSmartSortName_IV;
                ImageView inquiryChooseSmartSortNameIV = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (inquiryChooseSmartSortNameIV != null) {
                    i = R.id.InquiryChooseSmartSortName_TV;
                    TextView inquiryChooseSmartSortNameTV = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (inquiryChooseSmartSortNameTV != null) {
                        // Required like every other child: the layout must contain a LinearLayout
                        // under InquiryDoctorEmpty whatever its visibility, because the lookup
                        // matches by id only.
                        i = R.id.InquiryDoctorEmpty;
                        LinearLayout inquiryDoctorEmpty = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                        if (inquiryDoctorEmpty != null) {
                            i = R.id.InquiryHospitalName_IV;
                            ImageView inquiryHospitalNameIV = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                            if (inquiryHospitalNameIV != null) {
                                i = R.id.InquiryHospitalName_TV;
                                TextView inquiryHospitalNameTV = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                if (inquiryHospitalNameTV != null) {
                                    // The title lookup is eighth in the chain, so a missing
                                    // base_title is reported only if the seven Inquiry ids before
                                    // it were all found.
                                    i = R.id.base_title;
                                    View baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                    if (baseTitle != null) {
                                        // DoctorSearchTitleBinding.bind runs on the found title
                                        // view before the remaining lookups. Its result becomes
                                        // the ninth constructor argument, counting the root as the
                                        // first.
                                        DoctorSearchTitleBinding baseTitleBinding = DoctorSearchTitleBinding.bind(baseTitle);
                                        i = R.id.havePicketChooseIv;
                                        CheckBox havePicketChooseIv = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                        if (havePicketChooseIv != null) {
                                            i = R.id.havePicketChoose_LL;
                                            LinearLayout havePicketChooseLL = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                            if (havePicketChooseLL != null) {
                                                i = R.id.havePicketChooseTv;
                                                TextView havePicketChooseTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                if (havePicketChooseTv != null) {
                                                    // hsv must be a HorizontalScrollView. A vertical
                                                    // ScrollView is not a subclass of it, so one under
                                                    // this id throws ClassCastException.
                                                    i = R.id.hsv;
                                                    HorizontalScrollView hsv = (HorizontalScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                    if (hsv != null) {
                                                        i = R.id.iv_title_bg;
                                                        ImageView ivTitleBg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                        if (ivTitleBg != null) {
                                                            i = R.id.ll_title;
                                                            LinearLayout llTitle = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                            if (llTitle != null) {
                                                                // rl_title is read from the picture
                                                                // library's R class, not the app's. The layout's
                                                                // views must carry those ids, and a failure reports
                                                                // that id's name.
                                                                i = R.id.recyclerView;
                                                                // Example: if every id up to ll_title is present but
                                                                // recyclerView is not, i equals R.id.recyclerView
                                                                // when control leaves the nested blocks, and the
                                                                // message ends in id/recyclerView.
                                                                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                if (recyclerView != null) {
                                                                    i = com.luck.picture.lib.R.id.rl_title;
                                                                    RelativeLayout rlTitle = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                    if (rlTitle != null) {
                                                                        // Reached only when all sixteen lookups succeeded.
                                                                        // The root cast here is checked after every child,
                                                                        // so a top view that is not a RelativeLayout throws
                                                                        // ClassCastException at this point.
                                                                        return new ActivityGuaHaoDoctorListBinding((RelativeLayout) rootView,
                                                                                inquiryChooseHospitalLL, inquiryChooseSmartSortLL,
                                                                                inquiryChooseSmartSortNameIV, inquiryChooseSmartSortNameTV,
                                                                                inquiryDoctorEmpty, inquiryHospitalNameIV, inquiryHospitalNameTV,
                                                                                baseTitleBinding, havePicketChooseIv, havePicketChooseLL,
                                                                                havePicketChooseTv, hsv, ivTitleBg, llTitle, recyclerView,
                                                                                rlTitle);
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
        // Reached only when some lookup returned null, since the innermost block returns.
        // getResourceName turns i into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(i);
        // NullPointerException is unchecked, so inflate passes it to its own caller without
        // declaring or catching it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
