/*
 * Collects the views of one inflated layout into final typed fields. inflate and inflateAttached
 * inflate the layout, optionally add it to a parent, and pass the root to bind. bind looks up
 * eighteen views by ID in a fixed nested order, wraps the base_title view in a TitleBarBinding4
 * and hands everything positionally to the private constructor. The chain stops at the first
 * lookup that returns null and reports that ID in a NullPointerException. Otherwise getRoot
 * returns the inflated LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

/**
 * Only bind creates instances, and every field is final, so a binding keeps the views it found for
 * its whole life.
 */
public final class GroupChatBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * Wraps the base_title view, which bind passes to TitleBarBinding4.bind.
     */
    @NonNull
    public final TitleBarBinding4 baseTitle;

    @NonNull
    public final Button pressTalkButton;

    @NonNull
    public final Button collectionButton;

    @NonNull
    public final EditText contentEdit;

    /**
     * The six images come from iv_mike, iv_mike_white, iv_pressed_talk, iv_select_image, iv_send
     * and iv_volume, in field order.
     */
    @NonNull
    public final ImageView mikeImage;

    @NonNull
    public final ImageView mikeWhiteImage;

    @NonNull
    public final ImageView pressedTalkImage;

    @NonNull
    public final ImageView selectImageView;

    @NonNull
    public final ImageView sendImage;

    @NonNull
    public final ImageView volumeImage;

    /**
     * Bound from ll_con but typed RelativeLayout; the lookup casts to that type, so a LinearLayout
     * under ll_con would fail with ClassCastException.
     */
    @NonNull
    public final RelativeLayout conLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout mikeLayout;

    @NonNull
    public final LinearLayout soundChangeLayout;

    /**
     * A custom XListView from the lv ID; any other list class under lv fails the cast in bind.
     */
    @NonNull
    public final XListView listView;

    @NonNull
    public final TextView messageHint;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final RelativeLayout bottomLayout;

    /**
     * Arguments are positional with repeated types, including six ImageViews and three
     * LinearLayouts in a row, so a reordering in bind still compiles but swaps views.
     */
    private GroupChatBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding4 baseTitle,
                             @NonNull Button pressTalkButton, @NonNull Button collectionButton,
                             @NonNull EditText contentEdit, @NonNull ImageView mikeImage,
                             @NonNull ImageView mikeWhiteImage, @NonNull ImageView pressedTalkImage,
                             @NonNull ImageView selectImageView, @NonNull ImageView sendImage,
                             @NonNull ImageView volumeImage, @NonNull RelativeLayout conLayout,
                             @NonNull LinearLayout contentLayout, @NonNull LinearLayout mikeLayout,
                             @NonNull LinearLayout soundChangeLayout, @NonNull XListView listView,
                             @NonNull TextView messageHint, @NonNull ProgressBar loadingBar,
                             @NonNull RelativeLayout bottomLayout) {
        // Plain assignments; nothing is checked here, since bind has already rejected every null.
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.pressTalkButton = pressTalkButton;
        this.collectionButton = collectionButton;
        this.contentEdit = contentEdit;
        this.mikeImage = mikeImage;
        this.mikeWhiteImage = mikeWhiteImage;
        this.pressedTalkImage = pressedTalkImage;
        this.selectImageView = selectImageView;
        this.sendImage = sendImage;
        this.volumeImage = volumeImage;
        this.conLayout = conLayout;
        this.contentLayout = contentLayout;
        this.mikeLayout = mikeLayout;
        this.soundChangeLayout = soundChangeLayout;
        this.listView = listView;
        this.messageHint = messageHint;
        this.loadingBar = loadingBar;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that was passed to bind, typed as LinearLayout.
        return rootView;
    }

    @NonNull
    public static GroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container and is never
        // attached.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static GroupChatBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The inflater gets the parent only to build the root's layout params; with attachToRoot
        // false it returns the inflated root itself, and attaching is left to the step below.
        View view = inflater.inflate(R.layout.activity_group_chat, parent, false);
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
    public static GroupChatBinding bind(@NonNull View view) {
        int id;
        // id is reassigned before every lookup, so it still names the failing view when the chain
        // breaks. With iv_send and rl_bottom both absent, only iv_send is reported, because
        // nothing after the first null is looked up.
        id = R.id.base_title;
        View baseTitle = ViewBindings.findChildViewById(view, id);
        if (baseTitle != null) {
            // The title view is wrapped right after it is found, before the buttons are looked up.
            TitleBarBinding4 titleBarBinding4 = TitleBarBinding4.bind(baseTitle);
            id = R.id.bt_press_talk;
            // findChildViewById is generic, so a view of the wrong class under this ID fails with
            // ClassCastException at this assignment rather than with the missing-view message.
            Button button1 = ViewBindings.findChildViewById(view, id);
            if (button1 != null) {
                id = R.id.collection_bt;
                Button button2 = ViewBindings.findChildViewById(view, id);
                if (button2 != null) {
                    id = R.id.et_content;
                    EditText editText = ViewBindings.findChildViewById(view, id);
                    if (editText != null) {
                        id = R.id.iv_mike;
                        ImageView imageView1 = ViewBindings.findChildViewById(view, id);
                        if (imageView1 != null) {
                            id = R.id.iv_mike_white;
                            ImageView image2 = ViewBindings.findChildViewById(view, id);
                            if (image2 != null) {
                                id = R.id.iv_pressed_talk;
                                ImageView image3 = ViewBindings.findChildViewById(view, id);
                                if (image3 != null) {
                                    id = R.id.iv_select_image;
                                    ImageView image4 = ViewBindings.findChildViewById(view, id);
                                    if (image4 != null) {
                                        id = R.id.iv_send;
                                        ImageView image5 = ViewBindings.findChildViewById(view, id);
                                        if (image5 != null) {
                                            id = R.id.iv_volume;
                                            ImageView image6 = ViewBindings.findChildViewById(view, id);
                                            if (image6 != null) {
                                                id = R.id.ll_con;
                                                // Local names here don't follow the types:
                                                // linearLayout1 is the RelativeLayout from ll_con,
                                                // and linearLayout is the one from ll_content.
                                                RelativeLayout linearLayout1 = ViewBindings.findChildViewById(view, id);
                                                if (linearLayout1 != null) {
                                                    id = R.id.ll_content;
                                                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
                                                    if (linearLayout != null) {
                                                        id = R.id.ll_mike;
                                                        LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, id);
                                                        if (linearLayout2 != null) {
                                                            id = R.id.ll_sound_change;
                                                            LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, id);
                                                            if (linearLayout3 != null) {
                                                                id = R.id.lv;
                                                                XListView listView = ViewBindings.findChildViewById(view, id);
                                                                if (listView != null) {
                                                                    id = R.id.message_hint;
                                                                    TextView textView = ViewBindings.findChildViewById(view, id);
                                                                    if (textView != null) {
                                                                        id = R.id.pb_loading;
                                                                        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                                                                        if (progressBar != null) {
                                                                            id = R.id.rl_bottom;
                                                                            RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, id);
                                                                            if (relativeLayout != null) {
                                                                                // Reached only when all eighteen lookups succeed;
                                                                                // the root is then cast to LinearLayout, which
                                                                                // throws ClassCastException for any other root type.
                                                                                return new GroupChatBinding((LinearLayout) view, titleBarBinding4, button1, button2, editText,
                                                                                        imageView1, image2, image3, image4, image5,
                                                                                        image6, linearLayout1, linearLayout, linearLayout2,
                                                                                        linearLayout3, listView, textView, progressBar,
                                                                                        relativeLayout);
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
        // Reached only when a lookup returned null. If the progress bar is absent, the message
        // reads "Missing required view with ID: com.minovio.health:id/pb_loading".
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
