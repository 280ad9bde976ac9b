package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

/**
 * Typed handles for the card layout, with a LinearLayout root. There is no inflate here; bind only
 * wraps an already inflated view.
 */
public final class CurrentCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrowRight;

    @NonNull
    public final ImageView cardLogoIv;

    @NonNull
    public final TextView cardNumberTv;

    @NonNull
    public final RelativeLayout currentCardLayout;

    @NonNull
    public final TextView hospitalNameTv;

    @NonNull
    public final TextView nameTv;

    /**
     * Parameters are positional, with two ImageViews and three TextViews among them. Swapping
     * cardNumberTv, hospitalNameTv and nameTv compiles but shows text in the wrong places.
     */
    private CurrentCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowRight,
                               @NonNull ImageView cardLogoIv, @NonNull TextView cardNumberTv,
                               @NonNull RelativeLayout currentCardLayout, @NonNull TextView hospitalNameTv,
                               @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.arrowRight = arrowRight;
        this.cardLogoIv = cardLogoIv;
        this.cardNumberTv = cardNumberTv;
        this.currentCardLayout = currentCardLayout;
        this.hospitalNameTv = hospitalNameTv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CurrentCardBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The resource id is ArrowRight with a capital A, while the field is arrowRight.
            // Searches in the layout must use the resource spelling.
            id = R.id.ArrowRight;
            ImageView arrowRight = ViewFinder.findChildById(rootView, id);
            if (arrowRight == null) {
                break missingId;
            }

            id = R.id.cardLogoIv;
            ImageView cardLogoIv = ViewFinder.findChildById(rootView, id);
            if (cardLogoIv == null) {
                break missingId;
            }

            id = R.id.cardNumberTv;
            TextView cardNumberTv = ViewFinder.findChildById(rootView, id);
            if (cardNumberTv == null) {
                break missingId;
            }

            id = R.id.currentCardLayout;
            RelativeLayout currentCardLayout = ViewFinder.findChildById(rootView, id);
            if (currentCardLayout == null) {
                break missingId;
            }

            id = R.id.hospitalNameTv;
            TextView hospitalNameTv = ViewFinder.findChildById(rootView, id);
            if (hospitalNameTv == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewFinder.findChildById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new CurrentCardBinding((LinearLayout) rootView, arrowRight, cardLogoIv, cardNumberTv,
                    currentCardLayout, hospitalNameTv, nameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
