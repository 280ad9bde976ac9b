/*
 * Binds the activity_mother_recode layout: a RelativeLayout root with an included title bar and
 * four LinearLayout containers. inflate creates the tree and passes it to bind. bind first finds
 * the included title and wraps it in a TitleBarBinding2, then finds the four containers. It either
 * builds the binding or throws with the name of the first id it cannot find. Ids come from two R
 * classes: the include uses the imported com.lxj.xpopup.R, while the layout and every other id are
 * written with the full com.minovio.health.R name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.lxj.xpopup.R;

public final class MotherRecordBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Binding made from the view found under the id top; the title's children are reached through
     * this object.
     */
    @NonNull
    public final TitleBarBinding2 titleLayout;

    /**
     * The four containers are kept in Four, One, Three, Two order, which matches the constructor
     * and the lookup order in bind.
     */
    @NonNull
    public final LinearLayout typeFourContainer;

    @NonNull
    public final LinearLayout typeOneContainer;

    @NonNull
    public final LinearLayout typeThreeContainer;

    @NonNull
    public final LinearLayout typeTwoContainer;

    private MotherRecordBinding(@NonNull RelativeLayout rootView, @NonNull TitleBarBinding2 titleLayout,
            @NonNull LinearLayout typeFourContainer, @NonNull LinearLayout typeOneContainer,
            @NonNull LinearLayout typeThreeContainer, @NonNull LinearLayout typeTwoContainer) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.typeFourContainer = typeFourContainer;
        this.typeOneContainer = typeOneContainer;
        this.typeThreeContainer = typeThreeContainer;
        this.typeTwoContainer = typeTwoContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching; the caller places getRoot itself.
     */
    @NonNull
    public static MotherRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MotherRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout name is fully qualified because the bare R in this class is com.lxj.xpopup.R.
        // false keeps inflate returning the new layout rather than parent.
        View root = inflater.inflate(com.minovio.health.R.layout.activity_mother_recode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MotherRecordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Uses R.id.top from the imported com.lxj.xpopup.R, not from com.minovio.health.R like
            // the other ids here.
            id = R.id.top;
            View top = ViewFinder.findChildById(rootView, id);
            // An absent title view skips this branch and leaves the block with id still set to
            // top, so the error names top.
            if (top != null) {
                TitleBarBinding2 binding_top = TitleBarBinding2.bind(top);
                id = com.minovio.health.R.id.typeFourContainer;
                LinearLayout typeFourContainer = ViewFinder.findChildById(rootView, id);
                if (typeFourContainer == null) {
                    break missingId;
                }

                id = com.minovio.health.R.id.typeOneContainer;
                LinearLayout typeOneContainer = ViewFinder.findChildById(rootView, id);
                if (typeOneContainer == null) {
                    break missingId;
                }

                id = com.minovio.health.R.id.typeThreeContainer;
                LinearLayout typeThreeContainer = ViewFinder.findChildById(rootView, id);
                if (typeThreeContainer == null) {
                    break missingId;
                }

                id = com.minovio.health.R.id.typeTwoContainer;
                LinearLayout typeTwoContainer = ViewFinder.findChildById(rootView, id);
                if (typeTwoContainer == null) {
                    break missingId;
                }

                return new MotherRecordBinding((RelativeLayout) rootView, binding_top, typeFourContainer,
                        typeOneContainer, typeThreeContainer, typeTwoContainer);
            }
        }
        // getResourceName resolves whichever id failed, from either R class, into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
