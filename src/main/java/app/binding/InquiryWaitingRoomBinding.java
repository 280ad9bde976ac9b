/*
 * Binds the activity_inquiry_waiting_room layout, whose root is a LinearLayout, to typed fields
 * for a waiting-room screen. The fields hold text fields, two images, a scroll view, a grid view,
 * and an included title section held as its own binding. inflate builds the tree and passes it to
 * bind. bind checks each of the eleven children by id in declaration order and builds the object
 * only if all are found. On the first missing id it throws a NullPointerException carrying that
 * id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.GridViewForScrollView;

public final class InquiryWaitingRoomBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView age;

    /**
     * This is a sub-binding rather than a view; the included title's root view is available
     * through baseTitle.getRoot().
     */
    @NonNull
    public final BaseTitleBinding baseTitle;

    @NonNull
    public final TextView beforeNumber;

    @NonNull
    public final GridViewForScrollView gridView;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView illness;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView photo;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView sex;

    /**
     * Only bind calls this, and only after it has confirmed that each argument is non-null.
     */
    private InquiryWaitingRoomBinding(@NonNull LinearLayout rootView, @NonNull TextView age,
            @NonNull BaseTitleBinding baseTitle, @NonNull TextView beforeNumber,
            @NonNull GridViewForScrollView gridView, @NonNull TextView hintText, @NonNull TextView illness,
            @NonNull ImageView imageView6, @NonNull TextView name, @NonNull ImageView photo,
            @NonNull ScrollView scrollView, @NonNull TextView sex) {
        this.rootView = rootView;
        this.age = age;
        this.baseTitle = baseTitle;
        this.beforeNumber = beforeNumber;
        this.gridView = gridView;
        this.hintText = hintText;
        this.illness = illness;
        this.imageView6 = imageView6;
        this.name = name;
        this.photo = photo;
        this.scrollView = scrollView;
        this.sex = sex;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InquiryWaitingRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attach, so the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InquiryWaitingRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind requires. A
        // parent, when given, still supplies layout params.
        View root = inflater.inflate(R.layout.activity_inquiry_waiting_room, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true and calls a method on parent, so a null parent
            // is not allowed in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InquiryWaitingRoomBinding bind(@NonNull View rootView) {
        // Every lookup leaves its id behind, so a missing child can be named in the exception.
        int id;
        missingId: {
            id = R.id.age;
            TextView age = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (age == null) {
                break missingId;
            }

            id = R.id.base_title;
            View baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (baseTitle == null) {
                break missingId;
            }
            // Built right after its include is found, so a missing child inside the title layout
            // surfaces here, before the remaining ids are tried.
            BaseTitleBinding bindingBaseTitle = BaseTitleBinding.bind(baseTitle);

            id = R.id.before_number;
            TextView beforeNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (beforeNumber == null) {
                break missingId;
            }

            id = R.id.grid_view;
            // The cast assumes the layout uses GridViewForScrollView under this id. A plain view
            // there raises ClassCastException, not the missing-view exception.
            GridViewForScrollView gridView = (GridViewForScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.illness;
            TextView illness = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (illness == null) {
                break missingId;
            }

            id = R.id.imageView6;
            ImageView imageView6 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.photo;
            ImageView photo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sex;
            TextView sex = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sex == null) {
                break missingId;
            }

            // The arguments must follow the constructor order. Many of them share TextView or
            // ImageView, so a swap compiles silently and binds the wrong views.
            return new InquiryWaitingRoomBinding((LinearLayout) rootView, age, bindingBaseTitle, beforeNumber,
                    gridView, hintText, illness, imageView6, name, photo, scrollView, sex);
        }
        // Only a break reaches this line, and id is left holding the failing lookup, so the
        // exception names exactly the child that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
