/*
 * Binds a RelativeLayout-rooted bar of four image views and a title text view, exposing each as a
 * final field. Only bind is offered, so the caller inflates the layout; bind resolves the ids in
 * order and throws NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;
import androidx.viewbinding.ViewBindings;

public final class ShareBarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView directionImage;

    @NonNull
    public final ImageView saveImage;

    @NonNull
    public final ImageView shareImage;

    /**
     * Unlike the other three images, its field name matches its id, leftImage.
     */
    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final TextView tvTitle;

    private ShareBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView directionImage,
            @NonNull ImageView saveImage, @NonNull ImageView shareImage,
            @NonNull ImageView leftImage, @NonNull TextView tvTitle) {
        this.root = rootView;
        this.directionImage = directionImage;
        this.saveImage = saveImage;
        this.shareImage = shareImage;
        this.leftImage = leftImage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Field names differ from ids: directionImage from iv_deriction, saveImage from iv_save,
     * shareImage from iv_share, tvTitle from tv_title. All five are required, and the first null
     * lookup is reported.
     */
    @NonNull
    public static ShareBarBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the code after the block can name it; for example, if
        // iv_share is absent, the message names that id after two lookups have passed.
        int id;
        missingId: {
            id = R.id.iv_deriction;
            ImageView directionImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (directionImage == null) {
                break missingId;
            }

            id = R.id.iv_save;
            ImageView saveImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (saveImage == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView shareImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            id = R.id.leftImage;
            ImageView leftImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, otherwise the cast throws ClassCastException
            // after all lookups have succeeded.
            return new ShareBarBinding((RelativeLayout) rootView, directionImage, saveImage,
                    shareImage, leftImage, tvTitle);
        }
        // Reached only by a break from the block above; a successful bind returns before this
        // line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
