/*
 * Binds the letter reply screen, which has a RelativeLayout root with a send button, a text field,
 * image views, two LinearLayout frames and a title. inflate creates the view and passes it to
 * bind. bind looks up seven required children by id and reuses the root itself as rootLayout. The
 * first child that cannot be found stops binding with an exception that names its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * All fields are final and non-null; rootLayout and the value returned by getRoot refer to the
 * same RelativeLayout.
 */
public final class LetterReplyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btSend;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final ImageView ivSelectImage;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final LinearLayout llReplyFrame;

    @NonNull
    public final LinearLayout llShowPic;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvTitle;

    private LetterReplyBinding(@NonNull RelativeLayout rootView, @NonNull Button btSend,
            @NonNull EditText etContent, @NonNull ImageView ivSelectImage,
            @NonNull ImageView leftImage, @NonNull LinearLayout llReplyFrame,
            @NonNull LinearLayout llShowPic, @NonNull RelativeLayout rootLayout,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btSend = btSend;
        this.etContent = etContent;
        this.ivSelectImage = ivSelectImage;
        this.leftImage = leftImage;
        this.llReplyFrame = llReplyFrame;
        this.llShowPic = llShowPic;
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * A shortcut for inflating without a parent and without attaching, so the layout's root gets
     * no layout params from a parent.
     */
    @NonNull
    public static LetterReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true needs a non-null parent, because the view is added with
     * addView after a detached inflate.
     */
    @NonNull
    public static LetterReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_letter_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids in order, starting with bt_send and ending with tv_title, and stops at the
     * first one that is absent.
     */
    @NonNull
    public static LetterReplyBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bt_send;
            Button btSend = ViewBindings.findChildViewById(rootView, id);
            if (btSend == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.iv_select_image;
            ImageView ivSelectImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectImage == null) {
                break missingId;
            }

            id = R.id.leftImage;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.ll_reply_frame;
            LinearLayout llReplyFrame = ViewBindings.findChildViewById(rootView, id);
            if (llReplyFrame == null) {
                break missingId;
            }

            id = R.id.ll_show_pic;
            LinearLayout llShowPic = ViewBindings.findChildViewById(rootView, id);
            if (llShowPic == null) {
                break missingId;
            }

            // rootLayout is not looked up by id; the root view is cast and reused, so this step
            // cannot break out and the root must be a RelativeLayout.
            RelativeLayout rootLayout_ = (RelativeLayout) rootView;

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The same root object is passed twice, once as rootView and once as rootLayout_.
            return new LetterReplyBinding((RelativeLayout) rootView, btSend, etContent,
                ivSelectImage, leftImage, llReplyFrame, llShowPic, rootLayout_, tvTitle);
        }
        // The resource name of the missing id, not the raw integer, ends up in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
