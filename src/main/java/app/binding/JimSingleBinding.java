/*
 * Binds the activity_jim_single layout's views, a title, a text input with send and voice
 * controls, selection rows and a SwipeToLoadLayout with its header, footer and RecyclerView, to
 * final fields on a ConstraintLayout root. The inflate overloads create the root and pass it to
 * bind, which checks each id in a fixed order and builds the instance only after all succeed. The
 * root is stored twice: privately as root and publicly as rootView, both the same object. The
 * first id that finds no view ends bind with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView1;

/**
 * The constructor is private, so instances come only from bind, which guarantees every field
 * refers to a found view.
 */
public final class JimSingleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Held as the BaseTitle view itself, not a nested binding; the lookup result is cast straight
     * to that class.
     */
    @NonNull
    public final BaseTitle baseTitle;

    @NonNull
    public final Button btPressTalk;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final ImageView ivMike;

    @NonNull
    public final ImageView ivPressedTalk;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final ImageView ivSend;

    @NonNull
    public final LinearLayout linSendMore;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llMike;

    /**
     * Found by the id mRefresh and cast to SwipeToLoadLayout, so the layout must declare that
     * class for this id.
     */
    @NonNull
    public final SwipeToLoadLayout mRefresh;

    /**
     * Not found by id: it is the root cast to ConstraintLayout, so it is the same object as root
     * and as getRoot(); changing the root's class breaks both.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView moreBanner;

    @NonNull
    public final TextView noticeBanner;

    @NonNull
    public final RelativeLayout relSend;

    /**
     * A ConstraintLayout nested inside the root, distinct from rootView even though both share
     * that class.
     */
    @NonNull
    public final ConstraintLayout rlBottom;

    @NonNull
    public final LinearLayout selectImg;

    @NonNull
    public final LinearLayout selectPhonto;

    @NonNull
    public final LinearLayout selectVideo;

    /**
     * The footer, header and list are looked up by their swipe_ ids like any other view; nothing
     * in this class wires them to mRefresh.
     */
    @NonNull
    public final LoadMoreFooterView swipeLoadMoreFooter;

    @NonNull
    public final RefreshHeaderView1 swipeRefreshHeader;

    @NonNull
    public final RecyclerView swipeTarget;

    /**
     * rootView and rootView2 receive the same object from bind; the first goes to the private
     * root, the second to the public rootView field.
     */
    private JimSingleBinding(@NonNull ConstraintLayout rootView, @NonNull BaseTitle baseTitle,
            @NonNull Button btPressTalk, @NonNull EditText etContent, @NonNull ImageView ivMike,
            @NonNull ImageView ivPressedTalk, @NonNull ImageView ivSelect, @NonNull ImageView ivSend,
            @NonNull LinearLayout linSendMore, @NonNull LinearLayout llContent,
            @NonNull LinearLayout llMike, @NonNull SwipeToLoadLayout mRefresh,
            @NonNull ConstraintLayout rootView2, @NonNull TextView moreBanner,
            @NonNull TextView noticeBanner, @NonNull RelativeLayout relSend,
            @NonNull ConstraintLayout rlBottom, @NonNull LinearLayout selectImg,
            @NonNull LinearLayout selectPhonto, @NonNull LinearLayout selectVideo,
            @NonNull LoadMoreFooterView swipeLoadMoreFooter,
            @NonNull RefreshHeaderView1 swipeRefreshHeader, @NonNull RecyclerView swipeTarget) {
        this.root = rootView;
        this.baseTitle = baseTitle;
        this.btPressTalk = btPressTalk;
        this.etContent = etContent;
        this.ivMike = ivMike;
        this.ivPressedTalk = ivPressedTalk;
        this.ivSelect = ivSelect;
        this.ivSend = ivSend;
        this.linSendMore = linSendMore;
        this.llContent = llContent;
        this.llMike = llMike;
        this.mRefresh = mRefresh;
        // Assigned from rootView2 because the parameter rootView is already used for the private
        // root.
        this.rootView = rootView2;
        this.moreBanner = moreBanner;
        this.noticeBanner = noticeBanner;
        this.relSend = relSend;
        this.rlBottom = rlBottom;
        this.selectImg = selectImg;
        this.selectPhonto = selectPhonto;
        this.selectVideo = selectVideo;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static JimSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, giving a detached root without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JimSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives this layout's root rather than parent; parent
        // only provides layout params here.
        View root = inflater.inflate(R.layout.activity_jim_single, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JimSingleBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error message.
        int id;
        missingId: {
            // The id is baseTitle in camel case, not the base_title used by the other bindings;
            // they are separate R.id fields.
            id = R.id.baseTitle;
            BaseTitle baseTitle = (BaseTitle) ViewBindings.findChildViewById(rootView, id);
            if (baseTitle == null) {
                break missingId;
            }

            id = R.id.bt_press_talk;
            Button btPressTalk = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btPressTalk == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText etContent = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.iv_mike;
            ImageView ivMike = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMike == null) {
                break missingId;
            }

            id = R.id.iv_pressed_talk;
            ImageView ivPressedTalk = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPressedTalk == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.iv_send;
            ImageView ivSend = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSend == null) {
                break missingId;
            }

            id = R.id.lin_send_more;
            LinearLayout linSendMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linSendMore == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_mike;
            LinearLayout llMike = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMike == null) {
                break missingId;
            }

            id = R.id.mRefresh;
            // A view under this id of another class throws ClassCastException here, not the
            // missing-view error.
            SwipeToLoadLayout mRefresh = (SwipeToLoadLayout) ViewBindings.findChildViewById(rootView, id);
            if (mRefresh == null) {
                break missingId;
            }

            // No lookup happens here, so id is unchanged; a root that is not a ConstraintLayout
            // throws ClassCastException at this point, after the lookups through mRefresh have
            // passed and before moreBanner is checked.
            ConstraintLayout rootView2 = (ConstraintLayout) rootView;

            id = R.id.moreBanner;
            TextView moreBanner = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moreBanner == null) {
                break missingId;
            }

            id = R.id.noticeBanner;
            TextView noticeBanner = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noticeBanner == null) {
                break missingId;
            }

            id = R.id.rel_send;
            RelativeLayout relSend = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relSend == null) {
                break missingId;
            }

            // Cast to ConstraintLayout, so the layout's rl_bottom view must be that class despite
            // its rl prefix.
            id = R.id.rl_bottom;
            ConstraintLayout rlBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.select_img;
            LinearLayout selectImg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (selectImg == null) {
                break missingId;
            }

            id = R.id.select_phonto;
            LinearLayout selectPhonto = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (selectPhonto == null) {
                break missingId;
            }

            id = R.id.select_video;
            LinearLayout selectVideo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (selectVideo == null) {
                break missingId;
            }

            id = R.id.swipe_load_more_footer;
            LoadMoreFooterView swipeLoadMoreFooter = (LoadMoreFooterView) ViewBindings.findChildViewById(rootView, id);
            if (swipeLoadMoreFooter == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            RefreshHeaderView1 swipeRefreshHeader = (RefreshHeaderView1) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshHeader == null) {
                break missingId;
            }

            id = R.id.swipe_target;
            RecyclerView swipeTarget = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            // The root is cast again and passed twice, once as root and once as rootView2; every
            // lookup above must have returned a view to get here.
            return new JimSingleBinding((ConstraintLayout) rootView, baseTitle, btPressTalk,
                    etContent, ivMike, ivPressedTalk, ivSelect, ivSend, linSendMore, llContent,
                    llMike, mRefresh, rootView2, moreBanner, noticeBanner, relSend, rlBottom,
                    selectImg, selectPhonto, selectVideo, swipeLoadMoreFooter, swipeRefreshHeader,
                    swipeTarget);
        }
        // Example: if swipe_target is absent, id still holds R.id.swipe_target, getResourceName
        // gives a name of the form package:id/swipe_target, and the message ends with it; only the
        // first missing id in lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
