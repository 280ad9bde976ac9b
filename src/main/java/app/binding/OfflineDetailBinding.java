/*
 * Binds the offline detail fragment, whose ConstraintLayout root holds a translucent scroll view,
 * a title bar, a WebView, several icons and text fields, and a status bar spacer. inflate creates
 * the view and passes it to bind, which checks fifteen ids in a fixed order. A missing id stops
 * binding with an exception that names it. Two of the ids, time and title, come from
 * androidx.core.R instead of the app's own R.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.translucent.TranslucentScrollView;
import com.minovio.health.widget.translucent.TranslucentTitleBase;

/**
 * Instances are built only by bind after every lookup succeeds, so no field is ever null.
 */
public final class OfflineDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView joinTv;

    @NonNull
    public final TranslucentTitleBase actionbar;

    @NonNull
    public final TextView address;

    @NonNull
    public final ImageView bgImg;

    @NonNull
    public final ImageView iconAddress;

    @NonNull
    public final ImageView iconMember;

    @NonNull
    public final ImageView iconShop;

    @NonNull
    public final ImageView iconTime;

    @NonNull
    public final TranslucentScrollView scrollView;

    @NonNull
    public final WebView webview;

    @NonNull
    public final TextView member;

    @NonNull
    public final TextView merchant;

    /**
     * statusbar2 is typed only as View, so callers get no widget-specific API from it.
     */
    @NonNull
    public final View statusbar2;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    private OfflineDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView joinTv,
            @NonNull TranslucentTitleBase actionbar, @NonNull TextView address,
            @NonNull ImageView bgImg, @NonNull ImageView iconAddress,
            @NonNull ImageView iconMember, @NonNull ImageView iconShop, @NonNull ImageView iconTime,
            @NonNull TranslucentScrollView scrollView, @NonNull WebView webview,
            @NonNull TextView member, @NonNull TextView merchant, @NonNull View statusbar2,
            @NonNull TextView time, @NonNull TextView title) {
        this.rootView = rootView;
        this.joinTv = joinTv;
        this.actionbar = actionbar;
        this.address = address;
        this.bgImg = bgImg;
        this.iconAddress = iconAddress;
        this.iconMember = iconMember;
        this.iconShop = iconShop;
        this.iconTime = iconTime;
        this.scrollView = scrollView;
        this.webview = webview;
        this.member = member;
        this.merchant = merchant;
        this.statusbar2 = statusbar2;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A non-null parent is required when attachToParent is true, because the root is added to it
     * after a detached inflate.
     */
    @NonNull
    public static OfflineDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_offline_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up fifteen children, from JoinTv to title, in declaration order, and each lookup
     * returns the declared widget type.
     */
    @NonNull
    public static OfflineDetailBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // When a lookup fails, id keeps the id that failed; if mWebview were absent, for example,
        // the exception would name mWebview even though member and later views are never checked.
        missingId: {
            id = R.id.JoinTv;
            TextView joinTv = ViewBindings.findChildViewById(rootView, id);
            if (joinTv == null) {
                break missingId;
            }

            id = R.id.actionbar;
            TranslucentTitleBase actionbar = ViewBindings.findChildViewById(rootView, id);
            if (actionbar == null) {
                break missingId;
            }

            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.bg_img;
            ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
            if (bgImg == null) {
                break missingId;
            }

            id = R.id.iconAddress;
            ImageView iconAddress = ViewBindings.findChildViewById(rootView, id);
            if (iconAddress == null) {
                break missingId;
            }

            id = R.id.iconMember;
            ImageView iconMember = ViewBindings.findChildViewById(rootView, id);
            if (iconMember == null) {
                break missingId;
            }

            id = R.id.iconShop;
            ImageView iconShop = ViewBindings.findChildViewById(rootView, id);
            if (iconShop == null) {
                break missingId;
            }

            id = R.id.iconTime;
            ImageView iconTime = ViewBindings.findChildViewById(rootView, id);
            if (iconTime == null) {
                break missingId;
            }

            // The mScrollView id is stored under the field name scrollView, and mWebview is stored
            // as webview.
            id = R.id.mScrollView;
            TranslucentScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.mWebview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            id = R.id.member;
            TextView member = ViewBindings.findChildViewById(rootView, id);
            if (member == null) {
                break missingId;
            }

            id = R.id.merchant;
            TextView merchant = ViewBindings.findChildViewById(rootView, id);
            if (merchant == null) {
                break missingId;
            }

            id = R.id.statusbar2;
            View statusbar2 = ViewBindings.findChildViewById(rootView, id);
            if (statusbar2 == null) {
                break missingId;
            }

            // time and title are resolved through androidx.core.R ids, so the layout must use
            // those exact ids for the lookup to find them.
            id = androidx.core.R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = androidx.core.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // This is reached only when all fifteen children are present; the root must be a
            // ConstraintLayout or the cast throws.
            return new OfflineDetailBinding((ConstraintLayout) rootView, joinTv, actionbar, address,
                bgImg, iconAddress, iconMember, iconShop, iconTime, scrollView, webview, member,
                merchant, statusbar2, time, title);
        }
        // Builds the exception message from the resource name of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
