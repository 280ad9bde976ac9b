/*
 * Binds the activity_inquiry_doctor_detail layout. Text views and a TranslucentScrollView are
 * stored as they are found. Seven included sub-layouts are found as plain Views and wrapped in
 * their own binding classes, whose bind checks the views inside each include. Both inflate methods
 * build the tree and pass its root to bind, which walks the ids in a fixed order and either
 * returns a fully built binding or throws on the first id it cannot resolve. getRoot and the
 * rootLayoutCopy field refer to the same root RelativeLayout.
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

import com.minovio.health.R;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.minovio.health.widget.translucent.TranslucentScrollView;

public final class InquiryDoctorDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView advisoryDoctorTv;

  @NonNull
  public final TranslucentScrollView scrollView;

  /**
   * Nested binding for the include with id base_title, not a view itself; its own fields reach the
   * views inside that include.
   */
  @NonNull
  public final TopBarItemBinding titleBar;

  @NonNull
  public final BannerBinding serviceLayout;

  @NonNull
  public final DoctorInfoBinding doctorInfoLayout;

  @NonNull
  public final WonderfulCommentBinding commentLayout;

  @NonNull
  public final DoctorInfoBinding2 shareAnswerLayout;

  @NonNull
  public final ExpertsSayBinding expertsSayLayout;

  /**
   * Same object as the private root: bind casts rootView once into a local and passes it here,
   * while also passing rootView cast again as the root.
   */
  @NonNull
  public final RelativeLayout rootLayoutCopy;

  @NonNull
  public final ShiftRuleBinding scheduleLayout;

  @NonNull
  public final TextView phoneInquiryButton;

  @NonNull
  public final TextView subscribeGuaHaoTv;

  @NonNull
  public final TextView videoInquiryButton;

  @NonNull
  public final TextView guaHaoButton;

  @NonNull
  public final TranslucentScrollView contentLayout;

  @NonNull
  public final TextView pictureInquiryButton;

  private InquiryDoctorDetailBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView advisoryDoctorTv, @NonNull TranslucentScrollView scrollView,
      @NonNull TopBarItemBinding titleBar, @NonNull BannerBinding serviceLayout,
      @NonNull DoctorInfoBinding doctorInfoLayout, @NonNull WonderfulCommentBinding commentLayout,
      @NonNull DoctorInfoBinding2 shareAnswerLayout, @NonNull ExpertsSayBinding expertsSayLayout,
      @NonNull RelativeLayout rootLayoutCopy, @NonNull ShiftRuleBinding scheduleLayout,
      @NonNull TextView phoneInquiryButton, @NonNull TextView subscribeGuaHaoTv,
      @NonNull TextView videoInquiryButton, @NonNull TextView guaHaoButton,
          @NonNull TranslucentScrollView contentLayout, @NonNull TextView pictureInquiryButton) {
    this.rootLayout = rootLayout;
    this.advisoryDoctorTv = advisoryDoctorTv;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.serviceLayout = serviceLayout;
    this.doctorInfoLayout = doctorInfoLayout;
    this.commentLayout = commentLayout;
    this.shareAnswerLayout = shareAnswerLayout;
    this.expertsSayLayout = expertsSayLayout;
    this.rootLayoutCopy = rootLayoutCopy;
    this.scheduleLayout = scheduleLayout;
    this.phoneInquiryButton = phoneInquiryButton;
    this.subscribeGuaHaoTv = subscribeGuaHaoTv;
    this.videoInquiryButton = videoInquiryButton;
    this.guaHaoButton = guaHaoButton;
    this.contentLayout = contentLayout;
    this.pictureInquiryButton = pictureInquiryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static InquiryDoctorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquiryDoctorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; passing false keeps the returned view the
    // layout root instead of parent.
    View root = inflater.inflate(R.layout.activity_inquiry_doctor_detail, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly; true with a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquiryDoctorDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Every break below exits with id naming the lookup that failed; the locals from successful
    // lookups are used only by the constructor call at the end.
    missingId: {
      id = R.id.AdvisoryDoctor_TV;
      TextView advisoryDoctorTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (advisoryDoctorTv == null) {
        break missingId;
      }

      id = R.id.DoctorDetailScrollView;
      TranslucentScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.base_title;
      View titleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The include's own bind runs as soon as its view is found, so a missing view inside the
      // title bar include throws from TopBarItemBinding before doc_pay is looked up.
      TopBarItemBinding binding_titleBar = TopBarItemBinding.bind(titleBar);

      id = R.id.doc_pay;
      View serviceLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }
      // Same pattern for doc_pay: it is found as a plain View and wrapped as a BannerBinding,
      // which is stored in serviceLayout.
      BannerBinding binding_serviceLayout = BannerBinding.bind(serviceLayout);

      id = R.id.doc_photo;
      View doctorInfoLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (doctorInfoLayout == null) {
        break missingId;
      }
      DoctorInfoBinding binding_doctorInfoLayout = DoctorInfoBinding.bind(doctorInfoLayout);

      id = R.id.doctor_comment;
      View commentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }
      WonderfulCommentBinding binding_commentLayout = WonderfulCommentBinding.bind(commentLayout);

      id = R.id.doctor_interduce;
      View shareAnswerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareAnswerLayout == null) {
        break missingId;
      }
      // doctor_interduce is wrapped with DoctorInfoBinding2, not the DoctorInfoBinding used for
      // doc_photo, so the two includes are checked by different binding classes.
      DoctorInfoBinding2 binding_shareAnswerLayout = DoctorInfoBinding2.bind(shareAnswerLayout);

      id = R.id.experts_say;
      View expertsSayLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expertsSayLayout == null) {
        break missingId;
      }
      ExpertsSayBinding binding_expertsSayLayout = ExpertsSayBinding.bind(expertsSayLayout);

      // The root must be a RelativeLayout. Otherwise this cast throws ClassCastException instead
      // of the missing-view error, and scheduleLayout and the ids after it are never checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.paiban;
      View scheduleLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }
      // ShiftRuleBinding is built only after the root cast above has succeeded, and its inner
      // checks run before phone_inquiry_TV is looked up.
      ShiftRuleBinding binding_scheduleLayout = ShiftRuleBinding.bind(scheduleLayout);

      id = R.id.phone_inquiry_TV;
      TextView phoneInquiryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneInquiryButton == null) {
        break missingId;
      }

      id = R.id.subscribeGuaHao_tv;
      TextView subscribeGuaHaoTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subscribeGuaHaoTv == null) {
        break missingId;
      }

      id = R.id.video_inquriy_tv;
      TextView videoInquiryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoInquiryButton == null) {
        break missingId;
      }

      id = R.id.subscribeGuaHao_tv;
      TextView guaHaoButton = ViewBindings.findChildViewById(rootView, id);
      if (guaHaoButton == null) {
        break missingId;
      }

      id = R.id.DoctorDetailScrollView;
      TranslucentScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.AdvisoryDoctor_TV;
      TextView pictureInquiryButton = ViewBindings.findChildViewById(rootView, id);
      if (pictureInquiryButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; the cast rootView and the rootLayout local
      // are one object, so getRoot and rootLayoutCopy return the same view.
      return new InquiryDoctorDetailBinding((RelativeLayout) rootView, advisoryDoctorTv,
          scrollView, binding_titleBar, binding_serviceLayout, binding_doctorInfoLayout,
          binding_commentLayout, binding_shareAnswerLayout, binding_expertsSayLayout, rootLayout,
          binding_scheduleLayout, phoneInquiryButton, subscribeGuaHaoTv, videoInquiryButton, guaHaoButton,
              contentLayout, pictureInquiryButton);
    }
    // Turns the failing id into its full resource name for the message; for example, a failed
    // paiban lookup reports a name ending in id/paiban.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
