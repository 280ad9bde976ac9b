/*
 * Binds the activity_feedbackandhelp layout: a title bar included as its own layout, an EditText,
 * an ImageView and a custom image grid. bind finds each view in order and returns a binding only
 * if all four exist. The title bar's view is wrapped by BaseTitleBinding3.bind, so its inner views
 * are reached through that nested binding, not directly from this one. inflate and
 * inflateWithParent inflate the layout and pass its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.GridViewForScrollView;

/**
 * View binding for R.layout.activity_feedbackandhelp
 */
public final class FeedbackAndHelpBinding implements ViewBinding {
    /**
     * bind casts the incoming root to LinearLayout, so the layout's root must be that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding, not a View. bind builds it from the view found under R.id.base_title.
     */
    @NonNull
    public final BaseTitleBinding3 baseTitle;

    @NonNull
    public final EditText feedbackEdit;

    @NonNull
    public final ImageView addImageButton;

    /**
     * GridViewForScrollView is a custom view, so the view under R.id.mGVSendImage must be that
     * class for the assignment in bind to succeed.
     */
    @NonNull
    public final GridViewForScrollView imageGrid;

    private FeedbackAndHelpBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleBinding3 baseTitle,
            @NonNull EditText feedbackEdit, @NonNull ImageView addImageButton,
            @NonNull GridViewForScrollView imageGrid) {
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.feedbackEdit = feedbackEdit;
        this.addImageButton = addImageButton;
        this.imageGrid = imageGrid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackAndHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater,null,false);
    }

    @NonNull
    public static FeedbackAndHelpBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the result is the layout root rather than the
        // parent. If attaching is asked for, addView then adds that root to the parent.
        View root = inflater.inflate(R.layout.activity_feedbackandhelp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is base_title, et_feedback, iv_add_img, then mGVSendImage. The first view not
     * found ends the chain and becomes the id reported in the exception.
     */
    @NonNull
    public static FeedbackAndHelpBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        id = R.id.base_title;
        // Fetched as a plain View because it is handed to the nested binding rather than stored
        // as-is.
        View baseTitleview = ViewBindings.findChildViewById(rootView, R.id.base_title);
        if (baseTitleview != null) {
            // Called right after the title check and before the remaining lookups, so it runs even
            // if a later view is missing and this method then throws.
            BaseTitleBinding3 baseTitle = BaseTitleBinding3.bind(baseTitleview);
            id = R.id.et_feedback;
            EditText feedbackEdit = ViewBindings.findChildViewById(rootView, R.id.et_feedback);
            if (feedbackEdit != null) {
                id = R.id.iv_add_img;
                ImageView addImageButton = ViewBindings.findChildViewById(rootView, R.id.iv_add_img);
                if (addImageButton != null) {
                    id = R.id.mGVSendImage;
                    GridViewForScrollView imageGrid = ViewBindings.findChildViewById(rootView, R.id.mGVSendImage);
                    if (imageGrid != null) {
                        // Reached only after all four lookups succeed.
                        return new FeedbackAndHelpBinding((LinearLayout) rootView, baseTitle, feedbackEdit, addImageButton, imageGrid);
                    }
                }
            }
        }
        // id still holds the last id assigned, which is the view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
