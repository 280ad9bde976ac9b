/*
 * Binds the activity_feedback_reply layout, whose root is a RelativeLayout, to typed fields for a
 * send button, a content input, two images, two LinearLayouts and a title label. inflate creates
 * the view tree and hands it to bind. bind checks the ids in order and throws on the first one
 * that is absent. The containerLayout field is never looked up: it is the root itself, so it and
 * getRoot return the same object.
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

public final class FeedbackReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final ImageView selectImageView;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final LinearLayout replyFrame;

  @NonNull
  public final LinearLayout showPicLayout;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so every instance comes from bind with all nine references already resolved.
   */
  private FeedbackReplyBinding(@NonNull RelativeLayout rootView, @NonNull Button sendButton,
      @NonNull EditText contentEditText, @NonNull ImageView selectImageView,
      @NonNull ImageView leftImageView, @NonNull LinearLayout replyFrame,
      @NonNull LinearLayout showPicLayout, @NonNull RelativeLayout containerLayout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.sendButton = sendButton;
    this.contentEditText = contentEditText;
    this.selectImageView = selectImageView;
    this.leftImageView = leftImageView;
    this.replyFrame = replyFrame;
    this.showPicLayout = showPicLayout;
    this.containerLayout = containerLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so a parent only supplies layout params.
    // Attaching happens through the explicit addView, and a true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackReplyBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The field names differ from the layout ids, for example bt_send is stored as sendButton.
      // The layout has to define the ids used here, and the error message reports those ids, not
      // the field names.
      id = R.id.bt_send;
      Button sendButton = ViewBindings.findChildViewById(rootView, R.id.bt_send);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText contentEditText = ViewBindings.findChildViewById(rootView, R.id.et_content);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.iv_select_image;
      ImageView selectImageView = ViewBindings.findChildViewById(rootView, R.id.iv_select_image);
      if (selectImageView == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, R.id.leftImage);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.ll_reply_frame;
      LinearLayout replyFrame = ViewBindings.findChildViewById(rootView, R.id.ll_reply_frame);
      if (replyFrame == null) {
        break missingId;
      }

      id = R.id.ll_show_pic;
      LinearLayout showPicLayout = ViewBindings.findChildViewById(rootView, R.id.ll_show_pic);
      if (showPicLayout == null) {
        break missingId;
      }

      // No lookup happens here and id keeps its previous value. A root that is not a
      // RelativeLayout fails at this cast with ClassCastException rather than through the
      // missing-id path.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and again as containerLayout.
      return new FeedbackReplyBinding((RelativeLayout) rootView, sendButton, contentEditText,
          selectImageView, leftImageView, replyFrame, showPicLayout, containerLayout, titleTextView
          );
    }
    // id names the first lookup that failed. getResourceName throws Resources.NotFoundException if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
