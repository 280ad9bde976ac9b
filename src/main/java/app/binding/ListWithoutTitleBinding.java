/*
 * Binds a ConstraintLayout-rooted list screen: an empty-state group of image, layout and text, two
 * image views, and a SwipeToLoadLayout with a header view, a footer view and a RecyclerView. The
 * inflate overload builds the tree and passes it to bind, which checks nine ids in order and
 * throws NullPointerException naming the first one absent. The object keeps only the view
 * references; it holds no data and registers no listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovio.health.R;
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView1;

/**
 * View binding for fragment_list_without_title.xml.
 */
public final class ListWithoutTitleBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView emptyImg;

    /**
     * A nested ConstraintLayout found by id, distinct from root.
     */
    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ImageView experienceSearchImage;

    @NonNull
    public final ImageView experienceSharedImage;

    /**
     * The SwipeToLoadLayout from the library; its header, footer and RecyclerView are bound as
     * separate fields, each searched from the root like every other view.
     */
    @NonNull
    public final SwipeToLoadLayout refreshLayout;

    @NonNull
    public final LoadMoreFooterView swipeLoadMoreFooter;

    /**
     * Typed as the app's RefreshHeaderView1; a view of another class at this id throws
     * ClassCastException in bind.
     */
    @NonNull
    public final RefreshHeaderView1 swipeRefreshHeader;

    /**
     * The RecyclerView found at swipe_target.
     */
    @NonNull
    public final RecyclerView targetList;

    private ListWithoutTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView emptyImg, @NonNull ConstraintLayout emptyLayout,
            @NonNull TextView emptyText, @NonNull ImageView experienceSearchImage,
            @NonNull ImageView experienceSharedImage, @NonNull SwipeToLoadLayout refreshLayout,
            @NonNull LoadMoreFooterView swipeLoadMoreFooter,
            @NonNull RefreshHeaderView1 swipeRefreshHeader, @NonNull RecyclerView targetList) {
        this.root = rootView;
        this.emptyImg = emptyImg;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.experienceSearchImage = experienceSearchImage;
        this.experienceSharedImage = experienceSharedImage;
        this.refreshLayout = refreshLayout;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.targetList = targetList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListWithoutTitleBinding bind(@NonNull View rootView) {
        // After a break, id still holds the failing lookup; for example, if only
        // swipe_refresh_header is absent, the first seven lookups pass and the message names that
        // id.
        int id;
        missingId: {
            id = R.id.emptyImg;
            ImageView emptyImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyImg == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            ConstraintLayout emptyLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            // Fields use camel case while ids keep the layout's spelling. For example, emptyText
            // comes from empty_tv, and the swipe_* ids below fill the swipe* fields.
            id = R.id.empty_tv;
            TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // experienceTreatmentSearch and experienceTreatmentShared become experienceSearchImage
            // and experienceSharedImage.
            id = R.id.experienceTreatmentSearch;
            ImageView experienceSearchImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (experienceSearchImage == null) {
                break missingId;
            }

            id = R.id.experienceTreatmentShared;
            ImageView experienceSharedImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (experienceSharedImage == null) {
                break missingId;
            }

            // Field refreshLayout comes from id mRefresh.
            id = R.id.mRefresh;
            SwipeToLoadLayout refreshLayout = (SwipeToLoadLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.swipe_load_more_footer;
            LoadMoreFooterView swipeLoadMoreFooter = (LoadMoreFooterView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (swipeLoadMoreFooter == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            RefreshHeaderView1 swipeRefreshHeader = (RefreshHeaderView1) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshHeader == null) {
                break missingId;
            }

            id = R.id.swipe_target;
            RecyclerView targetList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (targetList == null) {
                break missingId;
            }

            // The cast of the root to ConstraintLayout happens only once all nine views are found.
            return new ListWithoutTitleBinding((ConstraintLayout) rootView, emptyImg, emptyLayout,
                    emptyText, experienceSearchImage, experienceSharedImage, refreshLayout,
                    swipeLoadMoreFooter, swipeRefreshHeader, targetList);
        }
        // getResourceName returns the id's full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListWithoutTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so inflate returns this layout's own root while parent still
        // supplies layout params; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_list_without_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
