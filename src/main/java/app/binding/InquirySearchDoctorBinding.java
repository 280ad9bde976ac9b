/*
 * Binds the activity_inquiry_search_doctor layout: an XListView of results and a search title bar
 * included as its own layout. bind looks up the list first, then the title view, and wraps the
 * title view in SearchTitleBinding. It builds the binding only when both views are present;
 * otherwise it throws, naming the first missing id. inflate and inflateWithParent inflate the
 * layout and pass its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;
import android.widget.ListView;

/**
 * View binding for R.layout.activity_inquiry_search_doctor
 */
public final class InquirySearchDoctorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * XListView is a custom list type, so the view under R.id.InquiryDoctorSearchXListView must be
     * that class.
     */
    @NonNull
    public final XListView searchListView;

    /**
     * A nested binding built from the view under R.id.base_title, not a View itself.
     */
    @NonNull
    public final SearchTitleBinding baseTitle;

    @NonNull
    public final SearchTitleBinding searchBar;

    private InquirySearchDoctorBinding(@NonNull LinearLayout rootView,
            @NonNull XListView searchListView, @NonNull SearchTitleBinding baseTitle) {
        this.rootView = rootView;
        this.searchListView = searchListView;
        this.baseTitle = baseTitle;
        this.searchBar = baseTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InquirySearchDoctorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater,null,false);
    }

    @NonNull
    public static InquirySearchDoctorBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here so inflate returns the layout root. When attaching is asked
        // for, addView handles it before binding.
        View root = inflater.inflate(R.layout.activity_inquiry_search_doctor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InquirySearchDoctorBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // The list is checked before the title, unlike the title-first order of the other bindings
        // here, so if both are missing the error names the list's id.
        id = R.id.InquiryDoctorSearchXListView;
        XListView searchListView = ViewBindings.findChildViewById(rootView, R.id.InquiryDoctorSearchXListView);
        if (searchListView != null) {
            id = R.id.base_title;
            // Fetched as a plain View, since the field holds a binding built from it rather than
            // the view.
            View baseTitleview = ViewBindings.findChildViewById(rootView, R.id.base_title);
            if (baseTitleview != null) {
                SearchTitleBinding baseTitle = SearchTitleBinding.bind(baseTitleview);

                // The cast requires the layout root to be a LinearLayout.
                return new InquirySearchDoctorBinding((LinearLayout) rootView, searchListView,
                    baseTitle);
            }
        }
        // id names whichever lookup returned null, turned into a full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
