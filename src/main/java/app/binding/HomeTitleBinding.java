/*
 * Binds a RelativeLayout root and eight required descendants: five ImageViews, two TextViews and
 * an inner RelativeLayout. It has only bind, which takes an already inflated root. The root is
 * cast once, before any lookup, and stored twice, as the private root and as the public
 * titleLayout. Lookups run in a fixed order, and the first missing id is reported in the
 * exception.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;

public final class HomeTitleBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * The same object as rootLayout, because bind passes the cast root for both; the layout needs
     * no separate child for it.
     */
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final ImageView groupRedDot;
    @NonNull
    public final TextView searchText;
    @NonNull
    public final ImageView adImage;
    @NonNull
    public final ImageView noticeIcon;
    @NonNull
    public final ImageView messageIcon;
    /**
     * The view under iv_login must be an ImageView, or the cast in bind fails.
     */
    @NonNull
    public final ImageView loginText;
    @NonNull
    public final RelativeLayout relativeLayout2;
    /**
     * Bound from the id tv_title.
     */
    @NonNull
    public final TextView stateText;

    private HomeTitleBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout titleLayout,
            @NonNull ImageView groupRedDot,
            @NonNull TextView searchText,
            @NonNull ImageView adImage,
            @NonNull ImageView noticeIcon,
            @NonNull ImageView messageIcon,
            @NonNull ImageView loginText,
            @NonNull RelativeLayout relativeLayout2,
            @NonNull TextView stateText) {
        this.rootLayout = rootLayout;
        this.titleLayout = titleLayout;
        this.groupRedDot = groupRedDot;
        this.searchText = searchText;
        this.adImage = adImage;
        this.noticeIcon = noticeIcon;
        this.messageIcon = messageIcon;
        this.loginText = loginText;
        this.relativeLayout2 = relativeLayout2;
        this.stateText = stateText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HomeTitleBinding bind(@NonNull View rootView) {
        // This cast comes before any lookup, so a root that is not a RelativeLayout throws
        // ClassCastException at once, before any missing child could be reported.
        RelativeLayout titleLayout = (RelativeLayout) rootView;
        // id tracks the lookup in progress; each nested check runs only if the previous view was
        // found, so the first absent id is the one reported.
        int id = R.id.chat_red_dot;
        ImageView groupRedDot = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.chat_red_dot);
        if (groupRedDot != null) {
            id = R.id.groupHomeSearch;
            TextView searchText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.groupHomeSearch);
            if (searchText != null) {
                id = R.id.id_look_ad;
                ImageView adImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_look_ad);
                if (adImage != null) {
                    id = R.id.img_doc_notice;
                    ImageView noticeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.img_doc_notice);
                    if (noticeIcon != null) {
                        id = R.id.iv_group_chart;
                        ImageView messageIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_group_chart);
                        if (messageIcon != null) {
                            id = R.id.iv_login;
                            ImageView loginText = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_login);
                            if (loginText != null) {
                                id = R.id.relativeLayout2;
                                // Despite its plain name, this is a descendant looked up by
                                // R.id.relativeLayout2, not the root.
                                RelativeLayout relativeLayout2 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.relativeLayout2);
                                if (relativeLayout2 != null) {
                                    id = R.id.tv_title;
                                    TextView stateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                    if (stateText != null) {
                                        // titleLayout fills both the root slot and the titleLayout
                                        // slot of the constructor.
                                        return new HomeTitleBinding(titleLayout, titleLayout, groupRedDot, searchText, adImage, noticeIcon, messageIcon, loginText, relativeLayout2, stateText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if chat_red_dot through iv_login are found but relativeLayout2 is not, id was
        // last set to R.id.relativeLayout2, the tv_title lookup is skipped, and the message ends
        // with that id's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
