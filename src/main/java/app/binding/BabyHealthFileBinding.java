/*
 * Builds a typed view holder for the baby health file screen by inflating its layout and then
 * finding eight included sections by id. Each section is wrapped in its own nested binding, and
 * all of them are kept next to the ConstraintLayout root. Callers go through inflate, which passes
 * the new view to bind, or call bind on a view that is already inflated. Finding all views and
 * failing on the first missing id both happen in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * All fields are final and are set once in the private constructor, so an instance exists only
 * after bind has found all eight sections.
 */
public final class BabyHealthFileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BabyAnimalBinding babyAnimal;

    @NonNull
    public final BabyHeightBinding babyHeight;

    @NonNull
    public final BabyInfroBinding babyInfro;

    @NonNull
    public final BabyWeightBinding babyWeight;

    @NonNull
    public final HeadLayBinding headLay;

    @NonNull
    public final BaseTitleBinding headLayout;

    @NonNull
    public final InquiryRecodelBinding inquiryRecode;

    @NonNull
    public final ManagerLayBinding managerLay;

    /**
     * Takes the root and the eight nested bindings in the same order that bind resolves them, and
     * stores them without any checks.
     */
    private BabyHealthFileBinding(@NonNull ConstraintLayout rootView,
            @NonNull BabyAnimalBinding babyAnimal, @NonNull BabyHeightBinding babyHeight,
            @NonNull BabyInfroBinding babyInfro, @NonNull BabyWeightBinding babyWeight,
            @NonNull HeadLayBinding headLay, @NonNull BaseTitleBinding headLayout,
            @NonNull InquiryRecodelBinding inquiryRecode, @NonNull ManagerLayBinding managerLay) {
        this.rootView = rootView;
        this.babyAnimal = babyAnimal;
        this.babyHeight = babyHeight;
        this.babyInfro = babyInfro;
        this.babyWeight = babyWeight;
        this.headLay = headLay;
        this.headLayout = headLayout;
        this.inquiryRecode = inquiryRecode;
        this.managerLay = managerLay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout with parent only for layout params and attachToParent false, attaches it
     * by hand if asked, and then binds it; passing attachToParent as true needs a non-null parent.
     */
    @NonNull
    public static BabyHealthFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes the inflater return the layout's own root instead of parent,
        // and bind needs that root.
        View root = inflater.inflate(R.layout.activity_baby_health_file_mangement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each section as a descendant of rootView in a fixed order: baby_animal,
     * baby_height, babyInfro, baby_weight, headLay, head_layout, inquiry_recode, managerLay. Each
     * view that is found is wrapped in its nested binding before the next lookup, so only the
     * first missing id is ever reported.
     */
    @NonNull
    public static BabyHealthFileBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // Each failed lookup leaves id holding the id that could not be found. For example, if
        // baby_animal and baby_height exist but babyInfro does not, the break happens with id set
        // to R.id.babyInfro.
        missingId: {
            id = R.id.baby_animal;
            View babyAnimal = ViewBindings.findChildViewById(rootView, id);
            if (babyAnimal == null) {
                break missingId;
            }
            BabyAnimalBinding binding_babyAnimal = BabyAnimalBinding.bind(babyAnimal);

            id = R.id.baby_height;
            View babyHeight = ViewBindings.findChildViewById(rootView, id);
            if (babyHeight == null) {
                break missingId;
            }
            BabyHeightBinding binding_babyHeight = BabyHeightBinding.bind(babyHeight);

            id = R.id.babyInfro;
            View babyInfro = ViewBindings.findChildViewById(rootView, id);
            if (babyInfro == null) {
                break missingId;
            }
            BabyInfroBinding binding_babyInfro = BabyInfroBinding.bind(babyInfro);

            id = R.id.baby_weight;
            View babyWeight = ViewBindings.findChildViewById(rootView, id);
            if (babyWeight == null) {
                break missingId;
            }
            BabyWeightBinding binding_babyWeight = BabyWeightBinding.bind(babyWeight);

            id = R.id.headLay;
            View headLay = ViewBindings.findChildViewById(rootView, id);
            if (headLay == null) {
                break missingId;
            }
            HeadLayBinding binding_headLay = HeadLayBinding.bind(headLay);

            id = R.id.head_layout;
            View headLayout = ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) {
                break missingId;
            }
            BaseTitleBinding binding_headLayout = BaseTitleBinding.bind(headLayout);

            id = R.id.inquiry_recode;
            View inquiryRecode = ViewBindings.findChildViewById(rootView, id);
            if (inquiryRecode == null) {
                break missingId;
            }
            InquiryRecodelBinding binding_inquiryRecode = InquiryRecodelBinding.bind(inquiryRecode);

            id = R.id.managerLay;
            View managerLay = ViewBindings.findChildViewById(rootView, id);
            if (managerLay == null) {
                break missingId;
            }
            ManagerLayBinding binding_managerLay = ManagerLayBinding.bind(managerLay);

            // This is reached only when all eight lookups succeed; a root that is not a
            // ConstraintLayout fails here with a ClassCastException.
            return new BabyHealthFileBinding((ConstraintLayout) rootView, binding_babyAnimal,
                binding_babyHeight, binding_babyInfro, binding_babyWeight, binding_headLay,
                binding_headLayout, binding_inquiryRecode, binding_managerLay);
        }
        // Turns the missing numeric id into its full resource name, in the package:id/entry form,
        // so the exception message names the view and not a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
