/*
 * Binds the fragment_school_search layout: an empty-state group, a status bar spacer, a
 * SwipeToLoadLayout with a refresh header, a RecyclerView and a load-more footer, and an included
 * search title. The single inflate overload takes the parent and the attach flag explicitly and
 * then calls bind. bind checks nine ids in order and ends with the title include, whose root is
 * handed to SearchTitleBinding. The constructor takes the views in lookup order while the fields
 * are declared in another order, so both must be kept in step when a view is added.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovio.health.R;
import com.minovio.health.utils.systemscreen.StatusBarHeightView;
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;
import androidx.viewbinding.ViewBindings;

public final class SchoolSearchFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView emptyImg;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final StatusBarHeightView statusbar;

    @NonNull
    public final RefreshHeaderView swipeRefreshHeader;

    /**
     * Bound from the id mRefresh, and passed third in the constructor even though it is declared
     * after the swipe header.
     */
    @NonNull
    public final SwipeToLoadLayout refreshLayout;

    @NonNull
    public final RecyclerView swipeTarget;

    @NonNull
    public final LoadMoreFooterView swipeLoadMoreFooter;

    /**
     * Holds the nested SearchTitleBinding built from the titleLay include, not the include's root
     * view.
     */
    @NonNull
    public final SearchTitleBinding titleBar;

    /**
     * The parameter order matches the lookup order: refreshLayout comes third, and the swipe views
     * come footer, header, then target. Three TextView- or ImageView-typed slots and the swipe
     * views can be misordered without a compile error.
     */
    private SchoolSearchFragmentBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView emptyImg,
                                        @NonNull TextView emptyText,
                                            @NonNull SwipeToLoadLayout refreshLayout,
                                        @NonNull RelativeLayout emptyLayout,
                                            @NonNull StatusBarHeightView statusbar,
                                        @NonNull LoadMoreFooterView swipeLoadMoreFooter,
                                        @NonNull RefreshHeaderView swipeRefreshHeader,
                                        @NonNull RecyclerView swipeTarget,
                                            @NonNull SearchTitleBinding titleBar) {
        this.rootView = rootView;
        this.emptyImg = emptyImg;
        this.emptyText = emptyText;
        this.refreshLayout = refreshLayout;
        this.emptyLayout = emptyLayout;
        this.statusbar = statusbar;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SchoolSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // This is the only inflate overload, so callers always pass a parent (possibly null) and
        // an attach flag. Attaching happens only through addView below.
        View root = inflater.inflate(R.layout.fragment_school_search, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SchoolSearchFragmentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.emptyImg;
            ImageView emptyImg = ViewFinder.findChildById(rootView, id);
            if (emptyImg == null) {
                break missingId;
            }

            // Ids mix naming styles: empty_tv, mRefresh and relEmpty bind to emptyText,
            // refreshLayout and emptyLayout.
            id = R.id.empty_tv;
            TextView emptyText = ViewFinder.findChildById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.mRefresh;
            SwipeToLoadLayout refreshLayout = ViewFinder.findChildById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.relEmpty;
            RelativeLayout emptyLayout = ViewFinder.findChildById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.statusbar;
            StatusBarHeightView statusbar = ViewFinder.findChildById(rootView, id);
            if (statusbar == null) {
                break missingId;
            }

            // The footer is looked up before the header and the RecyclerView, so if several swipe
            // views are absent, the footer's id is the one reported.
            id = R.id.swipe_load_more_footer;
            LoadMoreFooterView swipeLoadMoreFooter = ViewFinder.findChildById(rootView, id);
            if (swipeLoadMoreFooter == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            RefreshHeaderView swipeRefreshHeader = ViewFinder.findChildById(rootView, id);
            if (swipeRefreshHeader == null) {
                break missingId;
            }

            id = R.id.swipe_target;
            RecyclerView swipeTarget = ViewFinder.findChildById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            // titleBar is an included layout. Its root is found by the include id and then handed
            // to SearchTitleBinding, which binds the children inside it.
            id = R.id.titleLay;
            View titleBar = ViewFinder.findChildById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Runs only after all eight earlier views were found; anything SearchTitleBinding.bind
            // throws propagates as it is and is not turned into this method's missing-id message.
            SearchTitleBinding binding_titleBar = SearchTitleBinding.bind(titleBar);

            // The cast requires the fragment layout's root to be a ConstraintLayout; the last
            // argument is the nested title binding, not a view.
            return new SchoolSearchFragmentBinding((ConstraintLayout) rootView, emptyImg, emptyText,
                refreshLayout,
                    emptyLayout, statusbar, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget,
                        binding_titleBar);
        }
        // If swipe_target is absent, for example, seven lookups succeed and the message names
        // swipe_target; titleLay is never checked and SearchTitleBinding.bind never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
