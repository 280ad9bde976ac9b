/*
 * Binds an already inflated doctor info layout to typed fields; there is no inflate method, so
 * callers supply the view themselves. bind checks thirteen child ids in turn and builds the holder
 * only when each is present. Otherwise it throws with the name of the first missing id. The
 * resulting holder is immutable and keeps the views found at bind time.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import com.minovio.health.widget.AboutVideoLayoutView;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridView;

/**
 * With no inflate method and a private constructor, bind is the only way to create an instance.
 */
public final class DoctorInfoBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AboutVideoLayoutView aboutVideoView;

  @NonNull
  public final TextView doctorText;

  /**
   * Bound to the eniv2 child.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout introduceContent;

  /**
   * Bound to the lin_quick_inquiry_del child.
   */
  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final BubbleView bubble;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final NoScrollGridView quickInquiryGrid;

  @NonNull
  public final FrameLayout docLayout;

  /**
   * Bound to the rel_share_answer child, not to the binding's root; getRoot returns the
   * LinearLayout passed to bind.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * A TextView bound to share_answer_more.
   */
  @NonNull
  public final TextView moreButton;

  @NonNull
  public final TextView shareAnswerTips;

  @NonNull
  public final RelativeLayout shareAnswerTipsLayout;

  /**
   * Stores each argument unchanged; bind calls this only after every lookup has returned a view.
   */
  private DoctorInfoBinding2(@NonNull LinearLayout root,
      @NonNull AboutVideoLayoutView aboutVideoView, @NonNull TextView doctorText,
      @NonNull ImageView avatarImage, @NonNull LinearLayout introduceContent,
      @NonNull LinearLayout detailLayout, @NonNull BubbleView bubble,
      @NonNull TextView contentText, @NonNull NoScrollGridView quickInquiryGrid,
      @NonNull FrameLayout docLayout, @NonNull RelativeLayout rootLayout,
      @NonNull TextView moreButton, @NonNull TextView shareAnswerTips,
      @NonNull RelativeLayout shareAnswerTipsLayout) {
    this.root = root;
    this.aboutVideoView = aboutVideoView;
    this.doctorText = doctorText;
    this.avatarImage = avatarImage;
    this.introduceContent = introduceContent;
    this.detailLayout = detailLayout;
    this.bubble = bubble;
    this.contentText = contentText;
    this.quickInquiryGrid = quickInquiryGrid;
    this.docLayout = docLayout;
    this.rootLayout = rootLayout;
    this.moreButton = moreButton;
    this.shareAnswerTips = shareAnswerTips;
    this.shareAnswerTipsLayout = shareAnswerTipsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DoctorInfoBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any break jumps past the return to the code that builds the error, leaving id set to the
    // lookup that failed.
    missingId: {
      id = R.id.aboutVideoLayout;
      AboutVideoLayoutView aboutVideoView = ViewFinder.findChildById(rootView, id);
      if (aboutVideoView == null) {
        break missingId;
      }

      id = R.id.doc_disc;
      TextView doctorText = ViewFinder.findChildById(rootView, id);
      if (doctorText == null) {
        break missingId;
      }

      id = R.id.eniv2;
      ImageView avatarImage = ViewFinder.findChildById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.introduce_content;
      LinearLayout introduceContent = ViewFinder.findChildById(rootView, id);
      if (introduceContent == null) {
        break missingId;
      }

      id = R.id.lin_quick_inquiry_del;
      LinearLayout detailLayout = ViewFinder.findChildById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.mbubble;
      BubbleView bubble = ViewFinder.findChildById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.quick_inquiry_content;
      TextView contentText = ViewFinder.findChildById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.quick_inquiry_gridview;
      NoScrollGridView quickInquiryGrid = ViewFinder.findChildById(rootView, id);
      if (quickInquiryGrid == null) {
        break missingId;
      }

      id = R.id.rel_doc;
      FrameLayout docLayout = ViewFinder.findChildById(rootView, id);
      if (docLayout == null) {
        break missingId;
      }

      id = R.id.rel_share_answer;
      RelativeLayout rootLayout = ViewFinder.findChildById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.share_answer_more;
      TextView moreButton = ViewFinder.findChildById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.share_answer_tips;
      TextView shareAnswerTips = ViewFinder.findChildById(rootView, id);
      if (shareAnswerTips == null) {
        break missingId;
      }

      id = R.id.share_answer_tips_rl;
      RelativeLayout shareAnswerTipsLayout = ViewFinder.findChildById(rootView, id);
      if (shareAnswerTipsLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even after all
      // thirteen lookups succeed.
      return new DoctorInfoBinding2((LinearLayout) rootView, aboutVideoView, doctorText,
          avatarImage, introduceContent, detailLayout, bubble, contentText,
          quickInquiryGrid, docLayout, rootLayout, moreButton, shareAnswerTips,
          shareAnswerTipsLayout);
    }
    // e.g. "com.minovio.health:id/rel_doc" if the doc frame is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
