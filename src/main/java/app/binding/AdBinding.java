/*
 * Holds typed references to a RelativeLayout root and three required descendants, a
 * CircleProWithText, an ImageView and a RelativeLayout, found by resource id. Both inflate
 * overloads inflate R.layout.activity_ad and hand the new root to bind. bind looks the children up
 * in a fixed order and either builds the binding through the private constructor or throws on the
 * first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velraria.util.CircleProWithText;
import com.minovio.health.R;

public final class AdBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final CircleProWithText progress;
    @NonNull
    public final ImageView adImage;
    @NonNull
    public final RelativeLayout topLayout;

    private AdBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull CircleProWithText progress,
            @NonNull ImageView adImage,
            @NonNull RelativeLayout topLayout) {
        this.rootLayout = rootLayout;
        this.progress = progress;
        this.adImage = adImage;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AdBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back detached and gets no layout
        // params from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so a given parent only supplies layout params; attaching
        // is done by hand below, and a true attachToParent needs a non-null parent for addView to
        // work.
        View root = inflater.inflate(R.layout.activity_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdBinding bind(@NonNull View rootView) {
        int id = R.id.Progress;
        CircleProWithText progress = (CircleProWithText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.Progress);
        if (progress != null) {
            id = R.id.adImageIv;
            ImageView adImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.adImageIv);
            if (adImage != null) {
                // This id comes from another library's R class, not the app's; if Progress and
                // adImageIv are found but no view carries it, id still holds it and the exception
                // names it.
                id = com.lxj.xpopup.R.id.top;
                RelativeLayout topLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lxj.xpopup.R.id.top);
                if (topLayout != null) {
                    // The root is cast to RelativeLayout only here, after all three children were
                    // found.
                    return new AdBinding((RelativeLayout) rootView, progress, adImage, topLayout);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
