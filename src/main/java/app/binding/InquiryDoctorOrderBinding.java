/*
 * Binds the activity_inquiry_doctor_network_order_confirmation layout to typed fields. Two fields
 * are plain views, a ScrollView and a TextView; four are nested bindings built from included
 * sections. bind looks each one up in order, wraps each include as soon as it is found, and throws
 * at the first missing ID. inflate creates the layout and passes its root to bind, so both entry
 * points return instances that have passed the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;

public final class InquiryDoctorOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView docScroll;

  /**
   * The bottom TextView is found under xpopup's bottom ID.
   */
  @NonNull
  public final TextView bottom;

  @NonNull
  public final DoctorItemBinding docInfo;

  @NonNull
  public final ShiftRuleBinding docSchedule;

  /**
   * Wraps the doc_video include in a LinearRootBinding.
   */
  @NonNull
  public final LinearRootBinding docVideo;

  @NonNull
  public final TopBarItemBinding doctorHead;

  /**
   * Parameters follow the order bind resolves the views, except the root, which comes first.
   */
  private InquiryDoctorOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView docScroll, @NonNull TextView bottom, @NonNull DoctorItemBinding docInfo,
      @NonNull ShiftRuleBinding docSchedule, @NonNull LinearRootBinding docVideo,
      @NonNull TopBarItemBinding doctorHead) {
    this.rootView = rootView;
    this.docScroll = docScroll;
    this.bottom = bottom;
    this.docInfo = docInfo;
    this.docSchedule = docSchedule;
    this.docVideo = docVideo;
    this.doctorHead = doctorHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquiryDoctorOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquiryDoctorOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's LayoutParams without adding it.
    View root = inflater.inflate(R.layout.activity_inquiry_doctor_network_order_confirmation, parent, false);
    // Requires a non-null parent when true; addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquiryDoctorOrderBinding bind(@NonNull View rootView) {
    // The block is left at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // DoctorDetailScrollView is stored as docScroll.
      id = R.id.DoctorDetailScrollView;
      ScrollView docScroll = ViewFinder.findChildById(rootView, id);
      if (docScroll == null) {
        break missingId;
      }

      id = com.lxj.xpopup.R.id.bottom;
      TextView bottom = ViewFinder.findChildById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.doc_info;
      View docInfo = ViewFinder.findChildById(rootView, id);
      if (docInfo == null) {
        break missingId;
      }
      DoctorItemBinding binding_docInfo = DoctorItemBinding.bind(docInfo);

      // doc_paiban holds the schedule section that ShiftRuleBinding.bind wraps.
      id = R.id.doc_paiban;
      View docSchedule = ViewFinder.findChildById(rootView, id);
      if (docSchedule == null) {
        break missingId;
      }
      ShiftRuleBinding binding_docSchedule = ShiftRuleBinding.bind(docSchedule);

      id = R.id.doc_video;
      View docVideo = ViewFinder.findChildById(rootView, id);
      if (docVideo == null) {
        break missingId;
      }
      LinearRootBinding binding_docVideo = LinearRootBinding.bind(docVideo);

      // The header under head is wrapped by TopBarItemBinding.bind, not by the TitleBarBinding2
      // used elsewhere.
      id = R.id.head;
      View doctorHead = ViewFinder.findChildById(rootView, id);
      if (doctorHead == null) {
        break missingId;
      }
      TopBarItemBinding binding_doctorHead = TopBarItemBinding.bind(doctorHead);

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new InquiryDoctorOrderBinding((RelativeLayout) rootView, docScroll, bottom,
          binding_docInfo, binding_docSchedule, binding_docVideo, binding_doctorHead);
    }
    // A tree without doc_video gives a message ending in id/doc_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
