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

/**
 * Typed handles for activity_hot_knowledge_detail: an ad card and ad view, a WebView, and a title
 * bar bound through TitleBarBinding4.
 */
public final class HotKnowledgeDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView adCard;

    @NonNull
    public final ADShowingView mADShowing;

    /**
     * The field is named include after its id and holds the nested binding, not a view.
     */
    @NonNull
    public final TitleBarBinding4 include;

    @NonNull
    public final WebView hotKenowledgeDetailWebView;

    /**
     * Parameter order follows the lookup order in bind, not the field order. Keep bind's
     * constructor call in step with this list.
     */
    private HotKnowledgeDetailBinding(@NonNull LinearLayout rootView, @NonNull CardView adCard,
                                      @NonNull WebView hotKenowledgeDetailWebView, @NonNull TitleBarBinding4 include,
                                      @NonNull ADShowingView mADShowing) {
        this.rootView = rootView;
        this.adCard = adCard;
        this.hotKenowledgeDetailWebView = hotKenowledgeDetailWebView;
        this.include = include;
        this.mADShowing = mADShowing;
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
    public static HotKnowledgeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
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

            // The id spelling hot_kenowledge_detail_WebView is used as it stands; the field name
            // mirrors it.
            id = R.id.hot_kenowledge_detail_WebView;
            WebView hotKenowledgeDetailWebView = ViewFinder.findChildById(rootView, id);
            if (hotKenowledgeDetailWebView == null) {
                break missingId;
            }

            id = R.id.include;
            View include = ViewFinder.findChildById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // The nested bind runs before mADShowing is checked, so anything it throws comes ahead
            // of a missing mADShowing.
            TitleBarBinding4 binding_include = TitleBarBinding4.bind(include);

            id = R.id.mADShowing;
            ADShowingView mADShowing = ViewFinder.findChildById(rootView, id);
            if (mADShowing == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new HotKnowledgeDetailBinding((LinearLayout) rootView, adCard, hotKenowledgeDetailWebView,
                    binding_include, mADShowing);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
