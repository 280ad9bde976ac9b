/*
 * Gathers the views of one inflated layout into final typed fields. inflate and inflateAttached
 * inflate the layout and give its root to bind. bind looks up eighteen views by ID in a nested
 * chain and passes them positionally to the private constructor. Five groups, each a
 * RelativeLayout, an ImageView and a TextView, share a prefix (chat, inquiry, notice, session,
 * zhend), alongside two standalone images and a FrameLayout. The first missing ID aborts binding
 * with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Only bind creates instances, and every field is final, so the bound views cannot be replaced
 * afterwards.
 */
public final class MessageCenterBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * Bound from id_back_img; with friendsImage, it is one of only two ImageViews outside the five
     * groups.
     */
    @NonNull
    public final ImageView backImage;

    @NonNull
    public final RelativeLayout chatLayout;

    /**
     * Bound from id_chat_room_red_dot, whose form differs from the id_<group>_red_dot IDs used by
     * the other four groups.
     */
    @NonNull
    public final ImageView chatRedDot;

    @NonNull
    public final TextView chatText;

    @NonNull
    public final ImageView friendsImage;

    @NonNull
    public final ImageView inquiryRedDot;

    @NonNull
    public final RelativeLayout inquiryLayout;

    @NonNull
    public final TextView inquiryText;

    /**
     * The only FrameLayout, from id_message_center_content. bind casts the lookup to FrameLayout,
     * so another container type under that ID throws ClassCastException.
     */
    @NonNull
    public final FrameLayout messageCenterContent;

    @NonNull
    public final ImageView noticeRedDot;

    @NonNull
    public final RelativeLayout noticeLayout;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final ImageView sessionRedDot;

    @NonNull
    public final RelativeLayout sessionLayout;

    @NonNull
    public final TextView sessionText;

    @NonNull
    public final ImageView zhendRedDot;

    @NonNull
    public final RelativeLayout zhendLayout;

    @NonNull
    public final TextView zhendText;

    /**
     * Argument order follows the ID lookup order, not a fixed per-group pattern. The chat group
     * passes layout then red dot, while inquiry, notice, session and zhend pass red dot then
     * layout; since the types differ, a mismatch here is caught by the compiler only when types
     * don't line up.
     */
    private MessageCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
                                 @NonNull RelativeLayout chatLayout, @NonNull ImageView chatRedDot,
                                 @NonNull TextView chatText, @NonNull ImageView friendsImage,
                                 @NonNull ImageView inquiryRedDot, @NonNull RelativeLayout inquiryLayout,
                                 @NonNull TextView inquiryText, @NonNull FrameLayout messageCenterContent,
                                 @NonNull ImageView noticeRedDot, @NonNull RelativeLayout noticeLayout,
                                 @NonNull TextView noticeText, @NonNull ImageView sessionRedDot,
                                 @NonNull RelativeLayout sessionLayout, @NonNull TextView sessionText,
                                 @NonNull ImageView zhendRedDot, @NonNull RelativeLayout zhendLayout,
                                 @NonNull TextView zhendText) {
        // Plain assignments; nothing is checked here, since bind has already rejected every null.
        this.rootView = rootView;
        this.backImage = backImage;
        this.chatLayout = chatLayout;
        this.chatRedDot = chatRedDot;
        this.chatText = chatText;
        this.friendsImage = friendsImage;
        this.inquiryRedDot = inquiryRedDot;
        this.inquiryLayout = inquiryLayout;
        this.inquiryText = inquiryText;
        this.messageCenterContent = messageCenterContent;
        this.noticeRedDot = noticeRedDot;
        this.noticeLayout = noticeLayout;
        this.noticeText = noticeText;
        this.sessionRedDot = sessionRedDot;
        this.sessionLayout = sessionLayout;
        this.sessionText = sessionText;
        this.zhendRedDot = zhendRedDot;
        this.zhendLayout = zhendLayout;
        this.zhendText = zhendText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that was passed to bind, typed as LinearLayout.
        return rootView;
    }

    @NonNull
    public static MessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container and is never
        // attached.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static MessageCenterBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The inflater gets the parent only to build the root's layout params; with attachToRoot
        // false it returns the inflated root itself, and attaching is left to the step below.
        View view = inflater.inflate(R.layout.activity_message_center, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this throws NullPointerException.
            // The view is added before bind runs, so it stays attached if a lookup then fails.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Works on any view tree that contains all eighteen IDs under a LinearLayout root, not only on
     * one made by inflateAttached.
     */
    @NonNull
    public static MessageCenterBinding bind(@NonNull View view) {
        int id;
        // id is reassigned before every lookup, so it still names the failing view when the chain
        // breaks. With id_chat_tv and id_zhend_tv both absent, only id_chat_tv is reported,
        // because nothing after the first null is looked up.
        id = R.id.id_back_img;
        // findChildViewById is generic, so a view of the wrong class under this ID fails with
        // ClassCastException at this assignment rather than with the missing-view message.
        ImageView imageView1 = ViewBindings.findChildViewById(view, id);
        if (imageView1 != null) {
            id = R.id.id_chat_rl;
            RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(view, id);
            if (relativeLayout1 != null) {
                // The chat red dot is looked up between the chat layout and the chat text,
                // matching the constructor's order for that group.
                id = R.id.id_chat_room_red_dot;
                ImageView imageView2 = ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.id_chat_tv;
                    TextView textView1 = ViewBindings.findChildViewById(view, id);
                    if (textView1 != null) {
                        id = R.id.id_friends_img;
                        ImageView imageView3 = ViewBindings.findChildViewById(view, id);
                        if (imageView3 != null) {
                            // From the inquiry group on, the red dot is looked up before the
                            // layout, which is why the constructor takes them in that order.
                            id = R.id.id_inquiry_red_dot;
                            ImageView imageView4 = ViewBindings.findChildViewById(view, id);
                            if (imageView4 != null) {
                                id = R.id.id_inquiry_rl;
                                RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(view, id);
                                if (relativeLayout2 != null) {
                                    id = R.id.id_inquiry_tv;
                                    TextView textView2 = ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        // Checked between the inquiry and notice groups; its place
                                        // in the chain decides which ID is reported when several
                                        // are missing.
                                        id = R.id.id_message_center_content;
                                        FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
                                        if (frameLayout != null) {
                                            id = R.id.id_notice_red_dot;
                                            ImageView imageView5 = ViewBindings.findChildViewById(view, id);
                                            if (imageView5 != null) {
                                                id = R.id.id_notice_rl;
                                                RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(view, id);
                                                if (relativeLayout3 != null) {
                                                    id = R.id.id_notice_tv;
                                                    TextView textView3 = ViewBindings.findChildViewById(view, id);
                                                    if (textView3 != null) {
                                                        id = R.id.id_session_red_dot;
                                                        ImageView imageView6 = ViewBindings.findChildViewById(view, id);
                                                        if (imageView6 != null) {
                                                            id = R.id.id_session_rl;
                                                            RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(view, id);
                                                            if (relativeLayout4 != null) {
                                                                id = R.id.id_session_tv;
                                                                TextView textView4 = ViewBindings.findChildViewById(view, id);
                                                                if (textView4 != null) {
                                                                    id = R.id.id_zhend_red_dot;
                                                                    ImageView imageView7 = ViewBindings.findChildViewById(view, id);
                                                                    if (imageView7 != null) {
                                                                        id = R.id.id_zhend_rl;
                                                                        RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(view, id);
                                                                        if (relativeLayout5 != null) {
                                                                            id = R.id.id_zhend_tv;
                                                                            TextView textView5 = ViewBindings.findChildViewById(view, id);
                                                                            if (textView5 != null) {
                                                                                // Reached only once all eighteen lookups succeed;
                                                                                // the cast of the root to LinearLayout throws
                                                                                // ClassCastException for any other root type.
                                                                                return new MessageCenterBinding((LinearLayout) view, imageView1, relativeLayout1, imageView2, textView1, imageView3,
                                                                                        imageView4, relativeLayout2, textView2, frameLayout,
                                                                                        imageView5, relativeLayout3, textView3, imageView6,
                                                                                        relativeLayout4, textView4, imageView7, relativeLayout5,
                                                                                        textView5);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. If the notice text is absent, the message
        // reads "Missing required view with ID: com.minovio.health:id/id_notice_tv".
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
