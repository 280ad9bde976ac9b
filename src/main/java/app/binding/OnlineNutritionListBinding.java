/*
 * Binds the activity_online_nutrition_list layout: a RelativeLayout root holding an included title
 * bar, an XListView and a text view. bind finds the include first and wraps it with
 * TitleBarBinding6, then finds the list and the text. If any of them is absent, it throws naming
 * that id. The inflate overloads only create the tree and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

public final class OnlineNutritionListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the TitleBarBinding6 made from the included base_title view, not the view itself.
     */
    @NonNull
    public final TitleBarBinding6 baseTitle;

    @NonNull
    public final XListView nutriXlistView;

    /**
     * Filled from the id tv_nodata.
     */
    @NonNull
    public final TextView tvNodata;

    private OnlineNutritionListBinding(@NonNull RelativeLayout rootView,
            @NonNull TitleBarBinding6 baseTitle, @NonNull XListView nutriXlistView,
            @NonNull TextView tvNodata) {
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.nutriXlistView = nutriXlistView;
        this.tvNodata = tvNodata;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnlineNutritionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineNutritionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent with false gives the root layout params from parent while the return value stays
        // the new layout. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_online_nutrition_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineNutritionListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.base_title;
            View baseTitle = ViewFinder.findChildById(rootView, id);
            // When the base_title view is absent, this branch is skipped and the error reports
            // base_title, since id still holds it.
            if (baseTitle != null) {
                TitleBarBinding6 binding_baseTitle = TitleBarBinding6.bind(baseTitle);
                id = R.id.nutriXlistView;
                XListView nutriXlistView = ViewFinder.findChildById(rootView, id);
                if (nutriXlistView == null) {
                    break missingId;
                }

                id = R.id.tv_nodata;
                TextView tvNodata = ViewFinder.findChildById(rootView, id);
                if (tvNodata == null) {
                    break missingId;
                }

                // Reached only with all three children found; the cast requires a RelativeLayout
                // root.
                return new OnlineNutritionListBinding((RelativeLayout) rootView, binding_baseTitle,
                        nutriXlistView, tvNodata);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
