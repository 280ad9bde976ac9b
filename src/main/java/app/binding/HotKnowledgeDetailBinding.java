/*
 * Binds the activity_hot_knowledge_detail screen: an ad card with its ad view, a title bar
 * included as its own layout, and a WebView. inflate loads the layout and calls bind. bind checks
 * adCard, the WebView and the include in that order, wraps the include's root in TitleBarBinding4,
 * and checks the ad view last. The constructor takes its arguments in lookup order, which differs
 * from the order in which the fields are declared.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.minovio.health.R;
import com.minovio.health.widget.ADShowingView;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;
import androidx.viewbinding.ViewBindings;

public final class HotKnowledgeDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView adCard;

    @NonNull
    public final ADShowingView adView;

    /**
     * The field is named titleLayout after its id and holds the nested binding, not a view.
     */
    @NonNull
    public final TitleBarBinding4 titleLayout;

    /**
     * The field keeps the spelling of its id, hot_kenowledge_detail_WebView, so references must
     * use that spelling as written.
     */
    @NonNull
    public final WebView hotKenowledgeDetailWebView;

    /**
     * Parameters follow bind's lookup order (adCard, WebView, title binding, adView), not field
     * order, so a new view must be placed consistently in both.
     */
    private HotKnowledgeDetailBinding(@NonNull LinearLayout rootView, @NonNull CardView adCard,
                                      @NonNull WebView hotKenowledgeDetailWebView,
                                          @NonNull TitleBarBinding4 titleLayout,
                                      @NonNull ADShowingView adView) {
        this.rootView = rootView;
        this.adCard = adCard;
        this.hotKenowledgeDetailWebView = hotKenowledgeDetailWebView;
        this.titleLayout = titleLayout;
        this.adView = adView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HotKnowledgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotKnowledgeDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // With attachToParent false the parent only supplies layout params; the root is attached
        // just below, and only when the flag is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_hot_knowledge_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotKnowledgeDetailBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.adCard;
            CardView adCard = ViewFinder.findChildById(rootView, id);
            if (adCard == null) {
                break missingId;
            }

            id = R.id.hot_kenowledge_detail_WebView;
            WebView hotKenowledgeDetailWebView = ViewFinder.findChildById(rootView, id);
            if (hotKenowledgeDetailWebView == null) {
                break missingId;
            }

            // The include's id is simply include; the view found here is the root of the included
            // title layout, not one of the title's inner views.
            id = R.id.include;
            View titleLayout = ViewFinder.findChildById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The nested bind runs before adView is checked, so anything it throws comes ahead
            // of a missing adView.
            TitleBarBinding4 binding_titleLayout = TitleBarBinding4.bind(titleLayout);

            // The ad view's id is mADShowing while the field is adView.
            id = R.id.mADShowing;
            ADShowingView adView = ViewFinder.findChildById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            // Arguments follow lookup order, with binding_titleLayout passed in place of the raw
            // view; the cast requires a LinearLayout root.
            return new HotKnowledgeDetailBinding((LinearLayout) rootView, adCard,
                hotKenowledgeDetailWebView,
                    binding_titleLayout, adView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
