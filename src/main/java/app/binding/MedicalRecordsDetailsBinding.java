/*
 * Binds the activity_medical_recods_details layout, whose root is a LinearLayout, to typed
 * references. Its views are two text views, a back image, collection and share image buttons, an
 * indicator included as its own layout, a title text view, a RelativeLayout and a custom pager.
 * bind finds these nine views in a fixed order and builds the binding only when all are present;
 * the indicator's view is wrapped by TitleScrollBinding.bind. inflate and inflateWithParent
 * inflate the layout and hand its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.ViewPagerForScrollView;

/**
 * View binding for R.layout.activity_medical_recods_details
 */
public final class MedicalRecordsDetailsBinding implements ViewBinding {
    /**
     * Set from the view bind was given, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.MedicalRecodesDetailTitle_TV, the first lookup in bind, so a layout missing
     * it reports that id even if other views are missing too.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    /**
     * backButton is an ImageView, while the collection and share buttons are ImageButtons. Each
     * view in the layout must match its field's type.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageButton collectionButton;

    @NonNull
    public final ImageButton shareButton;

    /**
     * A nested binding, not a View. Its own views are reached through it.
     */
    @NonNull
    public final TitleScrollBinding indicator;

    /**
     * Looked up by androidx.core.R.id.title, an id from the AndroidX core library's R class rather
     * than this app's, so the layout must give this view that id.
     */
    @NonNull
    public final TextView titleView;

    /**
     * Found under R.id.title_rel. bind looks it up from the root, as it does every other view.
     */
    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * ViewPagerForScrollView is a custom pager, so the view under R.id.viewPager must be that
     * class.
     */
    @NonNull
    public final ViewPagerForScrollView viewPager;

    /**
     * Private, so instances come only from bind after every view has passed its null check.
     */
    private MedicalRecordsDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView titleText, @NonNull TextView descriptionText,
            @NonNull ImageView backButton, @NonNull ImageButton collectionButton,
            @NonNull ImageButton shareButton, @NonNull TitleScrollBinding indicator,
            @NonNull TextView titleView, @NonNull RelativeLayout titleLayout,
            @NonNull ViewPagerForScrollView viewPager) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.backButton = backButton;
        this.collectionButton = collectionButton;
        this.shareButton = shareButton;
        this.indicator = indicator;
        this.titleView = titleView;
        this.titleLayout = titleLayout;
        this.viewPager = viewPager;
    }

    /**
     * Narrows the return type to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MedicalRecordsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater,null,false);
    }

    @NonNull
    public static MedicalRecordsDetailsBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the result is the layout root. addView attaches it only
        // when asked, and bind always receives the root itself.
        View root = inflater.inflate(R.layout.activity_medical_recods_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The checks run from the title text through to the pager, and the first missing view ends the
     * chain. For example, with everything present except R.id.title_rel, id holds R.id.title_rel
     * at the throw and the pager is never looked up.
     */
    @NonNull
    public static MedicalRecordsDetailsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        id = R.id.MedicalRecodesDetailTitle_TV;
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.MedicalRecodesDetailTitle_TV);
        if (titleText != null) {
            id = R.id.MedicalRecordsDes_TV;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.MedicalRecordsDes_TV);
            if (descriptionText != null) {
                id = R.id.btn_back;
                ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.btn_back);
                if (backButton != null) {
                    id = R.id.btn_collection;
                    ImageButton collectionButton = ViewBindings.findChildViewById(rootView, R.id.btn_collection);
                    if (collectionButton != null) {
                        id = R.id.btn_share;
                        ImageButton shareButton = ViewBindings.findChildViewById(rootView, R.id.btn_share);
                        if (shareButton != null) {
                            id = R.id.indicator;
                            // Fetched as a plain View because it becomes the input to the nested
                            // binding.
                            View indicatorView = ViewBindings.findChildViewById(rootView, R.id.indicator);
                            if (indicatorView != null) {
                                // Wrapped right after its null check, before the later lookups.
                                TitleScrollBinding indicator = TitleScrollBinding.bind(indicatorView);
                                id = androidx.core.R.id.title;
                                TextView titleView = ViewBindings.findChildViewById(rootView, androidx.core.R.id.title);
                                if (titleView != null) {
                                    id = R.id.title_rel;
                                    RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.title_rel);
                                    if (titleLayout != null) {
                                        id = R.id.viewPager;
                                        ViewPagerForScrollView viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
                                        if (viewPager != null) {
                                            // Reached only when all nine lookups succeeded.
                                            return new MedicalRecordsDetailsBinding((LinearLayout) rootView, titleText, descriptionText, backButton, collectionButton, shareButton, indicator, titleView, titleLayout, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns id into a full name, which may come from androidx.core's resources
        // when the title view is the one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
