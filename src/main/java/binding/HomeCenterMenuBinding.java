package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Centre menu of the second home page: the entries to doctors, free doctors, quick inquiry,
 * reports, circle, music, experts say and hot knowledge, with the texts they show. Bound from an
 * include; there is no inflate method.
 */
public final class HomeCenterMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doctorListEntry;

  @NonNull
  public final TextView freeDoctorEntry;

  @NonNull
  public final TextView quickInquiryEntry;

  @NonNull
  public final TextView reportEntry;

  @NonNull
  public final TextView circleEntry;

  @NonNull
  public final TextView musicEntry;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final TextView expertsSayEntry;

  @NonNull
  public final TextView expertSayText;

  @NonNull
  public final TextView hotKnowledgeEntry;

  @NonNull
  public final TextView hotKnowledgeText;

  @NonNull
  public final TextView storyTitle;

  private HomeCenterMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView doctorListEntry,
      @NonNull TextView freeDoctorEntry, @NonNull TextView quickInquiryEntry,
      @NonNull TextView reportEntry, @NonNull TextView circleEntry, @NonNull TextView musicEntry,
      @NonNull TextView musicName, @NonNull TextView expertsSayEntry,
      @NonNull TextView expertSayText, @NonNull TextView hotKnowledgeEntry,
      @NonNull TextView hotKnowledgeText, @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.doctorListEntry = doctorListEntry;
    this.freeDoctorEntry = freeDoctorEntry;
    this.quickInquiryEntry = quickInquiryEntry;
    this.reportEntry = reportEntry;
    this.circleEntry = circleEntry;
    this.musicEntry = musicEntry;
    this.musicName = musicName;
    this.expertsSayEntry = expertsSayEntry;
    this.expertSayText = expertSayText;
    this.hotKnowledgeEntry = hotKnowledgeEntry;
    this.hotKnowledgeText = hotKnowledgeText;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCenterMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.doctor_list_entry;
      TextView doctorListEntry = ViewBindings.findChildViewById(rootView, id);
      if (doctorListEntry == null) {
        break missingId;
      }

      id = R.id.free_doctor_entry;
      TextView freeDoctorEntry = ViewBindings.findChildViewById(rootView, id);
      if (freeDoctorEntry == null) {
        break missingId;
      }

      id = R.id.quick_inquiry_entry;
      TextView quickInquiryEntry = ViewBindings.findChildViewById(rootView, id);
      if (quickInquiryEntry == null) {
        break missingId;
      }

      id = R.id.report_entry;
      TextView reportEntry = ViewBindings.findChildViewById(rootView, id);
      if (reportEntry == null) {
        break missingId;
      }

      id = R.id.circle_entry;
      TextView circleEntry = ViewBindings.findChildViewById(rootView, id);
      if (circleEntry == null) {
        break missingId;
      }

      id = R.id.music_entry;
      TextView musicEntry = ViewBindings.findChildViewById(rootView, id);
      if (musicEntry == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.experts_say_entry;
      TextView expertsSayEntry = ViewBindings.findChildViewById(rootView, id);
      if (expertsSayEntry == null) {
        break missingId;
      }

      id = R.id.expert_say_text;
      TextView expertSayText = ViewBindings.findChildViewById(rootView, id);
      if (expertSayText == null) {
        break missingId;
      }

      id = R.id.hot_knowledge_entry;
      TextView hotKnowledgeEntry = ViewBindings.findChildViewById(rootView, id);
      if (hotKnowledgeEntry == null) {
        break missingId;
      }

      id = R.id.hot_knowledge_text;
      TextView hotKnowledgeText = ViewBindings.findChildViewById(rootView, id);
      if (hotKnowledgeText == null) {
        break missingId;
      }

      id = R.id.story_title;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }
      return new HomeCenterMenuBinding((LinearLayout) rootView, doctorListEntry, freeDoctorEntry,
          quickInquiryEntry, reportEntry, circleEntry, musicEntry, musicName, expertsSayEntry,
          expertSayText, hotKnowledgeEntry, hotKnowledgeText, storyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
