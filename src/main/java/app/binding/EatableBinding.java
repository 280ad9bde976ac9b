/*
 * Collects the views of one inflated layout into a holder of typed final fields. inflate and
 * inflateAttached inflate the layout and hand its root to bind. bind looks up twenty-one child
 * views by ID in a fixed order, wraps the head view in a TitleBarBinding3 and passes everything
 * positionally to the private constructor. The first ID whose lookup returns null is reported in a
 * NullPointerException, and no binding is created. getRoot returns the inflated LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxscrollview.MyGridView;
import com.minovio.health.widget.zxscrollview.UserDefineScrollView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Only bind creates instances, because the constructor is private; every field is final, so the
 * set of views is fixed once bound.
 */
public final class EatableBinding implements ViewBinding {
    /**
     * The inflated root returned by getRoot; it is the same view that was given to bind.
     */
    @NonNull private final LinearLayout rootView;

    /**
     * Bound from et_serach; etSearch further down is a separate view, bound from et_search.
     */
    @NonNull
    public final EditText searchEditText;

    /**
     * Bound from gv_eateable and required; if it is missing, the exception is thrown before any
     * later view is looked up.
     */
    @NonNull
    public final MyGridView gridView;

    @NonNull
    public final TitleBarBinding3 headBar;

    @NonNull
    public final TitleBarBinding3 titleBar;

    /**
     * Bound from ll_search_frame; searchLayout further down is a different LinearLayout, bound
     * from search_layout.
     */
    @NonNull
    public final LinearLayout searchFrame;

    /**
     * selectLayout1 to selectLayout4 come from rl_sel_1 to rl_sel_4, and selectImage1 to
     * selectImage4 come from sel_img1 to sel_img4, matched by their number.
     */
    @NonNull
    public final RelativeLayout selectLayout1;

    @NonNull
    public final RelativeLayout selectLayout2;

    @NonNull
    public final RelativeLayout selectLayout3;

    @NonNull
    public final RelativeLayout selectLayout4;

    @NonNull
    public final ImageView selectImage1;

    @NonNull
    public final ImageView selectImage2;

    @NonNull
    public final ImageView selectImage3;

    @NonNull
    public final ImageView selectImage4;

    /**
     * Bound from set_scrollview; contentLayout below is a second UserDefineScrollView, bound from
     * content_layout.
     */
    @NonNull
    public final UserDefineScrollView setScrollView;

    @NonNull
    public final ListView categoryList;

    /**
     * These four fields are typed only as View, so any view class under pregnancy_view,
     * puerpera_view, lactation_view and baby_view is accepted.
     */
    @NonNull
    public final View pregnancyView;

    @NonNull
    public final View puerperaView;

    @NonNull
    public final View lactationView;

    @NonNull
    public final View babyView;

    @NonNull
    public final UserDefineScrollView contentLayout;

    @NonNull
    public final LinearLayout searchLayout;

    /**
     * Typed as TextView, so the view under et_search may be a TextView or any subclass of it, such
     * as EditText.
     */
    @NonNull
    public final TextView etSearch;

    /**
     * Arguments are positional, and several share a type. Swapping two RelativeLayouts, ImageViews
     * or Views here or at the call in bind still compiles but binds the wrong views.
     */
    private EatableBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEditText,
                           @NonNull MyGridView gridView, @NonNull TitleBarBinding3 headBar,
                           @NonNull LinearLayout searchFrame, @NonNull RelativeLayout selectLayout1,
                           @NonNull RelativeLayout selectLayout2,
                               @NonNull RelativeLayout selectLayout3,
                           @NonNull RelativeLayout selectLayout4, @NonNull ImageView selectImage1,
                           @NonNull ImageView selectImage2, @NonNull ImageView selectImage3,
                           @NonNull ImageView selectImage4,
                               @NonNull UserDefineScrollView setScrollView,
                               @NonNull ListView categoryList, @NonNull View pregnancyView,
                               @NonNull View puerperaView, @NonNull View lactationView,
                               @NonNull View babyView, @NonNull UserDefineScrollView contentLayout,
                               @NonNull LinearLayout searchLayout, @NonNull TextView etSearch) {
        // Plain assignments; the constructor checks nothing itself and relies on bind having
        // already rejected every null.
        this.rootView = rootView;
        this.searchEditText = searchEditText;
        this.gridView = gridView;
        this.headBar = headBar;
        // headBar and titleBar are both set from the single head binding, so they refer to the
        // same TitleBarBinding3 object.
        this.titleBar = headBar;
        this.searchFrame = searchFrame;
        this.selectLayout1 = selectLayout1;
        this.selectLayout2 = selectLayout2;
        this.selectLayout3 = selectLayout3;
        this.selectLayout4 = selectLayout4;
        this.selectImage1 = selectImage1;
        this.selectImage2 = selectImage2;
        this.selectImage3 = selectImage3;
        this.selectImage4 = selectImage4;
        this.setScrollView = setScrollView;
      this.categoryList = categoryList;
      this.pregnancyView = pregnancyView;
      this.puerperaView = puerperaView;
      this.lactationView = lactationView;
      this.babyView = babyView;
      this.contentLayout = contentLayout;
      this.searchLayout = searchLayout;
      this.etSearch = etSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EatableBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container and is never
        // attached.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static EatableBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The inflater gets the parent only to build the root's layout params; with attachToRoot
        // false it returns the inflated root itself, and attaching is left to the step below.
        View view = inflater.inflate(R.layout.activity_eatable, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(view);
        }
        // The view is already added to parent before bind runs, so a failed lookup leaves it
        // attached when attachToParent was true.
        return bind(view);
    }

    @NonNull
    public static EatableBinding bind(@NonNull View view) {
        int id;
        // id is reassigned before every lookup, so it still names the failing view when a lookup
        // returns null. With et_serach and gv_eateable both absent, only et_serach is reported,
        // because the chain stops at the first null.
        id = R.id.et_serach;
        // findChildViewById is generic, so a view of the wrong class under this ID fails with
        // ClassCastException at this assignment rather than with the missing-view message.
        EditText editText = ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = R.id.gv_eateable;
            MyGridView customGridView = ViewBindings.findChildViewById(view, id);
            if (customGridView != null) {
                id = R.id.head;
                View head = ViewBindings.findChildViewById(view, id);
                if (head != null) {
                    // The head view is wrapped in its TitleBarBinding3 as soon as it is found,
                    // before the remaining IDs are checked.
                    TitleBarBinding3 binding3 = TitleBarBinding3.bind(head);
                    id = R.id.ll_search_frame;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.rl_sel_1;
                        RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(view, id);
                        if (relativeLayout1 != null) {
                            id = R.id.rl_sel_2;
                            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(view, id);
                            if (relativeLayout2 != null) {
                                id = R.id.rl_sel_3;
                                RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(view, id);
                                if (relativeLayout3 != null) {
                                    id = R.id.rl_sel_4;
                                    RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(view, id);
                                    if (relativeLayout4 != null) {
                                        // The image lookups follow the four layout lookups, so a
                                        // missing rl_sel_ ID is reported ahead of any missing
                                        // sel_img ID.
                                        id = R.id.sel_img1;
                                        ImageView imageView1 = ViewBindings.findChildViewById(view, id);
                                        if (imageView1 != null) {
                                            id = R.id.sel_img2;
                                            ImageView imageView2 = ViewBindings.findChildViewById(view, id);
                                            if (imageView2 != null) {
                                                id = R.id.sel_img3;
                                                ImageView imageView3 = ViewBindings.findChildViewById(view, id);
                                                if (imageView3 != null) {
                                                    id = R.id.sel_img4;
                                                    ImageView imageView4 = ViewBindings.findChildViewById(view, id);
                                                    if (imageView4 != null) {
                                                        // This is the last lookup inside the nested chain; a
                                                        // null here falls through to the shared throw at the
                                                        // end of the method.
                                                        id = R.id.set_scrollview;
                                                        UserDefineScrollView scrollView = ViewBindings.findChildViewById(view, id);
                                                        if (scrollView != null) {
                                                            id = R.id.category_list;
                                                            ListView categoryList = ViewBindings.findChildViewById(view, id);
                                                            // From category_list on, each missing view throws on
                                                            // the spot instead of falling through to the end.
                                                            // The message format is the same, and id already
                                                            // holds the failing ID.
                                                            if (categoryList == null) {
                                                              String missingId = view.getResources().getResourceName(id);
                                                              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                            }

                                                            // Each of these checks runs only if every lookup
                                                            // before it succeeded, so lookup order still decides
                                                            // which ID is reported.
                                                            id = R.id.pregnancy_view;
                                                            View pregnancyView = ViewBindings.findChildViewById(view, id);
                                                            if (pregnancyView == null) {
                                                              String missingId = view.getResources().getResourceName(id);
                                                              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                            }

                                                            id = R.id.puerpera_view;
                                                            View puerperaView = ViewBindings.findChildViewById(view, id);
                                                            if (puerperaView == null) {
                                                              String missingId = view.getResources().getResourceName(id);
                                                              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                            }

                                                            id = R.id.lactation_view;
                                                            View lactationView = ViewBindings.findChildViewById(view, id);
                                                            if (lactationView == null) {
                                                              String missingId = view.getResources().getResourceName(id);
                                                              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                            }

                                                            id = R.id.baby_view;
                                                            View babyView = ViewBindings.findChildViewById(view, id);
                                                            if (babyView == null) {
                                                              String missingId = view.getResources().getResourceName(id);
                                                              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                            }

                                                            id = R.id.content_layout;
                                                            UserDefineScrollView contentLayout = ViewBindings.findChildViewById(view, id);
                                                            if (contentLayout == null) {
                                                              String missingId = view.getResources().getResourceName(id);
                                                              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                            }

                                                            id = R.id.search_layout;
                                                            LinearLayout searchLayout = ViewBindings.findChildViewById(view, id);
                                                            if (searchLayout == null) {
                                                              String missingId = view.getResources().getResourceName(id);
                                                              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                            }

                                                            // This is the final required view; once it passes,
                                                            // all twenty-one lookups have returned non-null and
                                                            // the constructor can run.
                                                            id = R.id.et_search;
                                                            TextView etSearch = ViewBindings.findChildViewById(view, id);
                                                            if (etSearch == null) {
                                                              String missingId = view.getResources().getResourceName(id);
                                                              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                            }

                                                            // The root itself is cast, so a layout whose top
                                                            // element is not a LinearLayout fails here with
                                                            // ClassCastException even after all lookups succeed.
                                                            return new EatableBinding((LinearLayout) view,
                                                                editText,
                                                                    customGridView, binding3, linearLayout, relativeLayout1,
                                                                    relativeLayout2, relativeLayout3, relativeLayout4,
                                                                    imageView1, imageView2,
                                                                        imageView3, imageView4,
                                                                        scrollView, categoryList,
                                                                        pregnancyView, puerperaView,
                                                                        lactationView, babyView,
                                                                        contentLayout, searchLayout,
                                                                        etSearch);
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
        // Reached only after a lookup returned null. If the grid is absent, the message reads
        // "Missing required view with ID: com.minovio.health:id/gv_eateable".
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
