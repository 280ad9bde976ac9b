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
import androidx.viewbinding.ViewBindings;

/**
 * Binds an existing view tree only. All thirteen child views are required, and a binding is never
 * built with fewer; the first absent one aborts with an exception.
 */
public final class DoctorInfoBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AboutVideoLayoutView aboutVideoLayout;

  @NonNull
  public final TextView docDescription;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout introduceContent;

  @NonNull
  public final LinearLayout quickInquiryDelete;

  @NonNull
  public final BubbleView bubbleView;

  @NonNull
  public final TextView quickInquiryContent;

  @NonNull
  public final NoScrollGridView quickInquiryGrid;

  @NonNull
  public final FrameLayout docLayout;

  @NonNull
  public final RelativeLayout shareAnswerLayout;

  @NonNull
  public final TextView shareAnswerMore;

  @NonNull
  public final TextView shareAnswerTips;

  @NonNull
  public final RelativeLayout shareAnswerTipsLayout;

  @NonNull
  public final TextView goodAtText;

  @NonNull
  public final View freeClinicTag;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView attentionCountText;

  @NonNull
  public final TextView advisoryCountText;

  @NonNull
  public final TextView hospitalText;

  @NonNull
  public final TextView doctorNameText;

  @NonNull
  public final TextView officeText;

  @NonNull
  public final TextView lookGoodButton;

  private DoctorInfoBinding2(@NonNull LinearLayout root,
      @NonNull AboutVideoLayoutView aboutVideoLayout, @NonNull TextView docDescription,
      @NonNull ImageView avatarImage, @NonNull LinearLayout introduceContent,
      @NonNull LinearLayout quickInquiryDelete, @NonNull BubbleView bubbleView,
      @NonNull TextView quickInquiryContent, @NonNull NoScrollGridView quickInquiryGrid,
      @NonNull FrameLayout docLayout, @NonNull RelativeLayout shareAnswerLayout,
      @NonNull TextView shareAnswerMore, @NonNull TextView shareAnswerTips,
      @NonNull RelativeLayout shareAnswerTipsLayout, @NonNull TextView goodAtText,
          @NonNull View freeClinicTag, @NonNull TextView scoreText,
          @NonNull TextView commentCountText, @NonNull TextView attentionCountText,
          @NonNull TextView advisoryCountText, @NonNull TextView hospitalText,
          @NonNull TextView doctorNameText, @NonNull TextView officeText,
          @NonNull TextView lookGoodButton) {
    this.root = root;
    this.aboutVideoLayout = aboutVideoLayout;
    this.docDescription = docDescription;
    this.avatarImage = avatarImage;
    this.introduceContent = introduceContent;
    this.quickInquiryDelete = quickInquiryDelete;
    this.bubbleView = bubbleView;
    this.quickInquiryContent = quickInquiryContent;
    this.quickInquiryGrid = quickInquiryGrid;
    this.docLayout = docLayout;
    this.shareAnswerLayout = shareAnswerLayout;
    this.shareAnswerMore = shareAnswerMore;
    this.shareAnswerTips = shareAnswerTips;
    this.shareAnswerTipsLayout = shareAnswerTipsLayout;
    this.goodAtText = goodAtText;
    this.freeClinicTag = freeClinicTag;
    this.scoreText = scoreText;
    this.commentCountText = commentCountText;
    this.attentionCountText = attentionCountText;
    this.advisoryCountText = advisoryCountText;
    this.hospitalText = hospitalText;
    this.doctorNameText = doctorNameText;
    this.officeText = officeText;
    this.lookGoodButton = lookGoodButton;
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
    missingId: {
      // Lookups run in this order and stop at the first null. Only the earliest missing view in
      // this list is named in the exception, even if later ones are also absent.
      id = R.id.aboutVideoLayout;
      AboutVideoLayoutView aboutVideoLayout = ViewFinder.findChildById(rootView, id);
      if (aboutVideoLayout == null) {
        break missingId;
      }

      id = R.id.doc_disc;
      TextView docDescription = ViewFinder.findChildById(rootView, id);
      if (docDescription == null) {
        break missingId;
      }

      // The field is avatarImage but the lookup uses eniv2. The layout must keep this id for the
      // field to bind.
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
      LinearLayout quickInquiryDelete = ViewFinder.findChildById(rootView, id);
      if (quickInquiryDelete == null) {
        break missingId;
      }

      id = R.id.mbubble;
      // The result is taken as a BubbleView. If the view under this id is of another class, the
      // assignment fails with ClassCastException instead of the missing-view error.
      BubbleView bubbleView = ViewFinder.findChildById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.quick_inquiry_content;
      TextView quickInquiryContent = ViewFinder.findChildById(rootView, id);
      if (quickInquiryContent == null) {
        break missingId;
      }

      id = R.id.quick_inquiry_gridview;
      // The same applies here: the view under this id must be a NoScrollGridView, or the
      // assignment throws ClassCastException.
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
      RelativeLayout shareAnswerLayout = ViewFinder.findChildById(rootView, id);
      if (shareAnswerLayout == null) {
        break missingId;
      }

      id = R.id.share_answer_more;
      TextView shareAnswerMore = ViewFinder.findChildById(rootView, id);
      if (shareAnswerMore == null) {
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

      id = R.id.good_at_text;
      TextView goodAtText = ViewBindings.findChildViewById(rootView, id);
      if (goodAtText == null) {
        break missingId;
      }

      id = R.id.free_clinic_tag;
      View freeClinicTag = ViewBindings.findChildViewById(rootView, id);
      if (freeClinicTag == null) {
        break missingId;
      }

      id = R.id.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.comment_count_text;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.attention_count_text;
      TextView attentionCountText = ViewBindings.findChildViewById(rootView, id);
      if (attentionCountText == null) {
        break missingId;
      }

      id = R.id.advisory_count_text;
      TextView advisoryCountText = ViewBindings.findChildViewById(rootView, id);
      if (advisoryCountText == null) {
        break missingId;
      }

      id = R.id.hospital_text;
      TextView hospitalText = ViewBindings.findChildViewById(rootView, id);
      if (hospitalText == null) {
        break missingId;
      }

      id = R.id.doctor_name_text;
      TextView doctorNameText = ViewBindings.findChildViewById(rootView, id);
      if (doctorNameText == null) {
        break missingId;
      }

      id = R.id.office_text;
      TextView officeText = ViewBindings.findChildViewById(rootView, id);
      if (officeText == null) {
        break missingId;
      }

      id = R.id.look_good_button;
      TextView lookGoodButton = ViewBindings.findChildViewById(rootView, id);
      if (lookGoodButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a different root type fails here
      // rather than in the lookups above.
      return new DoctorInfoBinding2((LinearLayout) rootView, aboutVideoLayout, docDescription,
          avatarImage, introduceContent, quickInquiryDelete, bubbleView, quickInquiryContent,
          quickInquiryGrid, docLayout, shareAnswerLayout, shareAnswerMore, shareAnswerTips,
          shareAnswerTipsLayout, goodAtText, freeClinicTag, scoreText, commentCountText,
              attentionCountText, advisoryCountText, hospitalText, doctorNameText, officeText,
              lookGoodButton);
    }
    // e.g. "com.minovio.health:id/rel_doc" if the doc frame is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
