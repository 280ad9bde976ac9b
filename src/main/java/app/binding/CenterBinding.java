package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * The entrance block of the home page: inquiry, free clinic, quick inquiry and report buttons and
 * the experts-say, knowledge, video, music and story sections. Bound from an include; there is no
 * inflate method.
 */
public final class CenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inquiryButton;

  @NonNull
  public final TextView freeClinicButton;

  @NonNull
  public final TextView quickInquiryButton;

  @NonNull
  public final TextView reportButton;

  @NonNull
  public final TextView expertsSayText;

  @NonNull
  public final TextView expertsSayMore;

  @NonNull
  public final TextView hotKnowledgeText;

  @NonNull
  public final TextView hotKnowledgeMore;

  @NonNull
  public final TextView videoMore;

  @NonNull
  public final TextView musicMore;

  @NonNull
  public final TextView storyTitle;

  @NonNull
  public final TextView storyMore;

  private CenterBinding(@NonNull LinearLayout rootView, @NonNull TextView inquiryButton,
      @NonNull TextView freeClinicButton, @NonNull TextView quickInquiryButton,
      @NonNull TextView reportButton, @NonNull TextView expertsSayText,
      @NonNull TextView expertsSayMore, @NonNull TextView hotKnowledgeText,
      @NonNull TextView hotKnowledgeMore, @NonNull TextView videoMore, @NonNull TextView musicMore,
      @NonNull TextView storyTitle, @NonNull TextView storyMore) {
    this.rootView = rootView;
    this.inquiryButton = inquiryButton;
    this.freeClinicButton = freeClinicButton;
    this.quickInquiryButton = quickInquiryButton;
    this.reportButton = reportButton;
    this.expertsSayText = expertsSayText;
    this.expertsSayMore = expertsSayMore;
    this.hotKnowledgeText = hotKnowledgeText;
    this.hotKnowledgeMore = hotKnowledgeMore;
    this.videoMore = videoMore;
    this.musicMore = musicMore;
    this.storyTitle = storyTitle;
    this.storyMore = storyMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inquiry_button;
      TextView inquiryButton = ViewBindings.findChildViewById(rootView, id);
      if (inquiryButton == null) {
        break missingId;
      }

      id = R.id.free_clinic_button;
      TextView freeClinicButton = ViewBindings.findChildViewById(rootView, id);
      if (freeClinicButton == null) {
        break missingId;
      }

      id = R.id.quick_inquiry_button;
      TextView quickInquiryButton = ViewBindings.findChildViewById(rootView, id);
      if (quickInquiryButton == null) {
        break missingId;
      }

      id = R.id.report_button;
      TextView reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.experts_say_text;
      TextView expertsSayText = ViewBindings.findChildViewById(rootView, id);
      if (expertsSayText == null) {
        break missingId;
      }

      id = R.id.experts_say_more;
      TextView expertsSayMore = ViewBindings.findChildViewById(rootView, id);
      if (expertsSayMore == null) {
        break missingId;
      }

      id = R.id.hot_knowledge_text;
      TextView hotKnowledgeText = ViewBindings.findChildViewById(rootView, id);
      if (hotKnowledgeText == null) {
        break missingId;
      }

      id = R.id.hot_knowledge_more;
      TextView hotKnowledgeMore = ViewBindings.findChildViewById(rootView, id);
      if (hotKnowledgeMore == null) {
        break missingId;
      }

      id = R.id.video_more;
      TextView videoMore = ViewBindings.findChildViewById(rootView, id);
      if (videoMore == null) {
        break missingId;
      }

      id = R.id.music_more;
      TextView musicMore = ViewBindings.findChildViewById(rootView, id);
      if (musicMore == null) {
        break missingId;
      }

      id = R.id.story_title;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      id = R.id.story_more;
      TextView storyMore = ViewBindings.findChildViewById(rootView, id);
      if (storyMore == null) {
        break missingId;
      }
      return new CenterBinding((LinearLayout) rootView, inquiryButton, freeClinicButton,
          quickInquiryButton, reportButton, expertsSayText, expertsSayMore, hotKnowledgeText,
          hotKnowledgeMore, videoMore, musicMore, storyTitle, storyMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
