/*
 * Binds the fragment_comments layout, a ConstraintLayout root with twelve required child views, to
 * typed fields. inflate builds the tree, attaches it if asked, and passes it to bind. bind
 * resolves the ids one at a time in the order of the constructor parameters. It either returns a
 * new instance or throws naming the first id it could not find. Several fields are named
 * differently from their ids, so the lookups in bind are the reference for which id feeds which
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovio.health.R;
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView1;

public final class CommentsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView commentTip;

    @NonNull
    public final RatingBar commitRatingBar;

    @NonNull
    public final ImageView emptyImg;

    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final TextView emptyTv;

    @NonNull
    public final EditText etContent;

    /**
     * Filled from the id mRefresh, not an id named after the field.
     */
    @NonNull
    public final SwipeToLoadLayout refreshLayout;

    /**
     * Filled from the id rl_bottom.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * Filled from swipe_load_more_footer. refreshHeader and recyclerView below come from
     * swipe_refresh_header and swipe_target; these three ids share a swipe_ prefix that their
     * field names lack.
     */
    @NonNull
    public final LoadMoreFooterView loadMoreFooter;

    @NonNull
    public final RefreshHeaderView1 refreshHeader;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView sendTv;

    private CommentsFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView commentTip, @NonNull RatingBar commitRatingBar,
            @NonNull ImageView emptyImg, @NonNull ConstraintLayout emptyLayout,
            @NonNull TextView emptyTv, @NonNull EditText etContent,
            @NonNull SwipeToLoadLayout refreshLayout, @NonNull ConstraintLayout bottomLayout,
            @NonNull LoadMoreFooterView loadMoreFooter, @NonNull RefreshHeaderView1 refreshHeader,
            @NonNull RecyclerView recyclerView, @NonNull TextView sendTv) {
        this.rootView = rootView;
        this.commentTip = commentTip;
        this.commitRatingBar = commitRatingBar;
        this.emptyImg = emptyImg;
        this.emptyLayout = emptyLayout;
        this.emptyTv = emptyTv;
        this.etContent = etContent;
        this.refreshLayout = refreshLayout;
        this.bottomLayout = bottomLayout;
        this.loadMoreFooter = loadMoreFooter;
        this.refreshHeader = refreshHeader;
        this.recyclerView = recyclerView;
        this.sendTv = sendTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Callers without a container pass null together with false. Passing true with a null parent
     * makes addView throw NullPointerException.
     */
    @NonNull
    public static CommentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the new layout rather than parent, while parent still
        // supplies layout params for it; attaching happens on the next lines.
        View root = inflater.inflate(R.layout.fragment_comments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentsFragmentBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the error path can name the view that failed, and
        // the first null ends the checks.
        int id;
        missingId: {
            id = R.id.commentTip;
            TextView commentTip = ViewFinder.findChildById(rootView, id);
            if (commentTip == null) {
                break missingId;
            }

            id = R.id.commitRatingBar;
            RatingBar commitRatingBar = ViewFinder.findChildById(rootView, id);
            if (commitRatingBar == null) {
                break missingId;
            }

            id = R.id.emptyImg;
            ImageView emptyImg = ViewFinder.findChildById(rootView, id);
            if (emptyImg == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            ConstraintLayout emptyLayout = ViewFinder.findChildById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.empty_tv;
            TextView emptyTv = ViewFinder.findChildById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText etContent = ViewFinder.findChildById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            // For example, if the layout renames mRefresh, the first six lookups succeed, this one
            // returns null, and the exception message ends in id/mRefresh.
            id = R.id.mRefresh;
            SwipeToLoadLayout refreshLayout = ViewFinder.findChildById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            ConstraintLayout bottomLayout = ViewFinder.findChildById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.swipe_load_more_footer;
            LoadMoreFooterView loadMoreFooter = ViewFinder.findChildById(rootView, id);
            if (loadMoreFooter == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            RefreshHeaderView1 refreshHeader = ViewFinder.findChildById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            id = R.id.swipe_target;
            RecyclerView recyclerView = ViewFinder.findChildById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView sendTv = ViewFinder.findChildById(rootView, id);
            if (sendTv == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all twelve children are found; a root of
            // another type throws ClassCastException here.
            return new CommentsFragmentBinding((ConstraintLayout) rootView, commentTip,
                    commitRatingBar, emptyImg, emptyLayout, emptyTv, etContent, refreshLayout,
                    bottomLayout, loadMoreFooter, refreshHeader, recyclerView, sendTv);
        }
        // Converts the failing numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
