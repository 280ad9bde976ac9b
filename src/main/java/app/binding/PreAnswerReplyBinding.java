/*
 * Binds the activity_pre_answer_reply layout: a send Button, an EditText, two ImageViews, two
 * LinearLayouts and a title TextView, all under a RelativeLayout root. inflate creates the tree
 * and passes its root to bind, which resolves the seven ids in order and throws for the first one
 * that is missing. The root is stored twice, privately for getRoot and publicly as rootView, and
 * both hold the same object.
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

import com.minovio.health.R;

public final class PreAnswerReplyBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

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

  /**
   * Public alias of the root layout; it is the same object getRoot returns, not a child found by
   * id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private PreAnswerReplyBinding(@NonNull RelativeLayout rootLayout, @NonNull Button btSend,
      @NonNull EditText etContent, @NonNull ImageView ivSelectImage, @NonNull ImageView leftImage,
      @NonNull LinearLayout llReplyFrame, @NonNull LinearLayout llShowPic,
      @NonNull RelativeLayout rootView, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btSend = btSend;
    this.etContent = etContent;
    this.ivSelectImage = ivSelectImage;
    this.leftImage = leftImage;
    this.llReplyFrame = llReplyFrame;
    this.llShowPic = llShowPic;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PreAnswerReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreAnswerReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; any attaching is done after inflation, so
    // the root view itself is returned.
    View root = inflater.inflate(R.layout.activity_pre_answer_reply, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreAnswerReplyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bt_send;
      Button btSend = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_select_image;
      ImageView ivSelectImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSelectImage == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.ll_reply_frame;
      LinearLayout llReplyFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llReplyFrame == null) {
        break missingId;
      }

      id = R.id.ll_show_pic;
      LinearLayout llShowPic = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llShowPic == null) {
        break missingId;
      }

      // This cast runs before the tv_title lookup, so a root of another type throws
      // ClassCastException even when tv_title is also missing.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root; both casts yield the object already
      // held in rootView_, so the two root fields match.
      return new PreAnswerReplyBinding((RelativeLayout) rootView, btSend, etContent, ivSelectImage,
          leftImage, llReplyFrame, llShowPic, rootView_, tvTitle);
    }
    // Only the last id assigned goes into the message, so each call reports a single missing view
    // even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
