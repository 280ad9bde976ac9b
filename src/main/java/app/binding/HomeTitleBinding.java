package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;
import androidx.viewbinding.ViewBindings;

/**
 * Typed holder for a title bar with a RelativeLayout root. There is no inflate method, so the view
 * must be inflated elsewhere and passed to bind.
 */
public final class HomeTitleBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Same object as the root. bind passes rootView as both rootLayout and titleLayout.
     */
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final ImageView chatRedDot;
    @NonNull
    public final TextView groupHomeSearch;
    @NonNull
    public final ImageView adImage;
    @NonNull
    public final ImageView docNoticeImage;
    @NonNull
    public final ImageView groupChartImage;
    @NonNull
    public final ImageView loginImage;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView stateText;

    @NonNull
    public final TextView loginText;

    @NonNull
    public final ImageView noticeIcon;

    @NonNull
    public final ImageView messageIcon;

    private HomeTitleBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout titleLayout,
            @NonNull ImageView chatRedDot,
            @NonNull TextView groupHomeSearch,
            @NonNull ImageView adImage,
            @NonNull ImageView docNoticeImage,
            @NonNull ImageView groupChartImage,
            @NonNull ImageView loginImage,
            @NonNull RelativeLayout relativeLayout2,
            @NonNull TextView title, @NonNull TextView stateText, @NonNull TextView loginText, @NonNull ImageView noticeIcon, @NonNull ImageView messageIcon) {
        this.rootLayout = rootLayout;
        this.titleLayout = titleLayout;
        this.chatRedDot = chatRedDot;
        this.groupHomeSearch = groupHomeSearch;
        this.adImage = adImage;
        this.docNoticeImage = docNoticeImage;
        this.groupChartImage = groupChartImage;
        this.loginImage = loginImage;
        this.relativeLayout2 = relativeLayout2;
        this.title = title;
      this.stateText = stateText;
      this.loginText = loginText;
      this.noticeIcon = noticeIcon;
      this.messageIcon = messageIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HomeTitleBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup. A root of another type fails with ClassCastException
        // before a missing child can be reported.
        RelativeLayout titleLayout = (RelativeLayout) rootView;
        // id is reassigned before each lookup, so the exception below names the first missing view
        // in this order.
        int id = R.id.chat_red_dot;
        ImageView chatRedDot = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.chat_red_dot);
        if (chatRedDot != null) {
            id = R.id.groupHomeSearch;
            TextView groupHomeSearch = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.groupHomeSearch);
            if (groupHomeSearch != null) {
                id = R.id.id_look_ad;
                ImageView adImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_look_ad);
                if (adImage != null) {
                    id = R.id.img_doc_notice;
                    ImageView docNoticeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.img_doc_notice);
                    if (docNoticeImage != null) {
                        id = R.id.iv_group_chart;
                        ImageView groupChartImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_group_chart);
                        if (groupChartImage != null) {
                            id = R.id.iv_login;
                            ImageView loginImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_login);
                            if (loginImage != null) {
                                id = R.id.relativeLayout2;
                                RelativeLayout relativeLayout2 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.relativeLayout2);
                                if (relativeLayout2 != null) {
                                    id = R.id.tv_title;
                                    TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                    if (title != null) {
                                        id = R.id.state_text;
                                        TextView stateText = ViewBindings.findChildViewById(rootView, id);
                                        if (stateText == null) {
                                          String missingId = rootView.getResources().getResourceName(id);
                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        }

                                        id = R.id.login_text;
                                        TextView loginText = ViewBindings.findChildViewById(rootView, id);
                                        if (loginText == null) {
                                          String missingId = rootView.getResources().getResourceName(id);
                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        }

                                        id = R.id.notice_icon;
                                        ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (noticeIcon == null) {
                                          String missingId = rootView.getResources().getResourceName(id);
                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        }

                                        id = R.id.message_icon;
                                        ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (messageIcon == null) {
                                          String missingId = rootView.getResources().getResourceName(id);
                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        }

                                        // rootView fills both the private root and the public
                                        // titleLayout. Any change to one view is visible through
                                        // both references.
                                        return new HomeTitleBinding(titleLayout, titleLayout, chatRedDot, groupHomeSearch, adImage, docNoticeImage, groupChartImage, loginImage, relativeLayout2, title, stateText, loginText, noticeIcon, messageIcon);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the full resource name of
        // the missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
