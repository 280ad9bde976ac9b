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

/**
 * Views of layout activity_inquiry_doctor_detail. The constructor is private, so instances come
 * only from inflate or bind, and every field is non-null once one is built.
 */
public final class InquiryDoctorDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView advisoryDoctorTv;

  @NonNull
  public final ScrollView doctorDetailScrollView;

  @NonNull
  public final TopBarItemBinding baseTitle;

  @NonNull
  public final BannerBinding docPay;

  @NonNull
  public final DoctorInfoBinding docPhoto;

  @NonNull
  public final WonderfulCommentBinding doctorComment;

  @NonNull
  public final DoctorInfoBinding2 doctorInterduce;

  @NonNull
  public final ExpertsSayBinding expertsSay;

  /**
   * This is the same object as the private root and getRoot(). It is never looked up by id, so it
   * can never be the reported missing view.
   */
  @NonNull
  public final RelativeLayout rootLayoutCopy;

  @NonNull
  public final ShiftRuleBinding paiban;

  @NonNull
  public final TextView phoneInquiryTv;

  @NonNull
  public final TextView subscribeGuaHaoTv;

  @NonNull
  public final TextView videoInquiryTv;

  private InquiryDoctorDetailBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView advisoryDoctorTv, @NonNull ScrollView doctorDetailScrollView,
      @NonNull TopBarItemBinding baseTitle, @NonNull BannerBinding docPay,
      @NonNull DoctorInfoBinding docPhoto, @NonNull WonderfulCommentBinding doctorComment,
      @NonNull DoctorInfoBinding2 doctorInterduce, @NonNull ExpertsSayBinding expertsSay,
      @NonNull RelativeLayout rootLayoutCopy, @NonNull ShiftRuleBinding paiban,
      @NonNull TextView phoneInquiryTv, @NonNull TextView subscribeGuaHaoTv,
      @NonNull TextView videoInquiryTv) {
    this.rootLayout = rootLayout;
    this.advisoryDoctorTv = advisoryDoctorTv;
    this.doctorDetailScrollView = doctorDetailScrollView;
    this.baseTitle = baseTitle;
    this.docPay = docPay;
    this.docPhoto = docPhoto;
    this.doctorComment = doctorComment;
    this.doctorInterduce = doctorInterduce;
    this.expertsSay = expertsSay;
    this.rootLayoutCopy = rootLayoutCopy;
    this.paiban = paiban;
    this.phoneInquiryTv = phoneInquiryTv;
    this.subscribeGuaHaoTv = subscribeGuaHaoTv;
    this.videoInquiryTv = videoInquiryTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static InquiryDoctorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquiryDoctorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated view itself rather than parent,
    // and parent still supplies the layout params. Attaching is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_inquiry_doctor_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquiryDoctorDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.AdvisoryDoctor_TV;
      TextView advisoryDoctorTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (advisoryDoctorTv == null) {
        break missingId;
      }

      id = R.id.DoctorDetailScrollView;
      ScrollView doctorDetailScrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (doctorDetailScrollView == null) {
        break missingId;
      }

      id = R.id.base_title;
      View baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // This is an included layout. Its child binding is built before the next id is looked up, so
      // anything the child binding throws surfaces ahead of the later ids.
      TopBarItemBinding binding_baseTitle = TopBarItemBinding.bind(baseTitle);

      id = R.id.doc_pay;
      View docPay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (docPay == null) {
        break missingId;
      }
      BannerBinding binding_docPay = BannerBinding.bind(docPay);

      id = R.id.doc_photo;
      View docPhoto = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (docPhoto == null) {
        break missingId;
      }
      DoctorInfoBinding binding_docPhoto = DoctorInfoBinding.bind(docPhoto);

      id = R.id.doctor_comment;
      View doctorComment = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (doctorComment == null) {
        break missingId;
      }
      WonderfulCommentBinding binding_doctorComment = WonderfulCommentBinding.bind(doctorComment);

      id = R.id.doctor_interduce;
      View doctorInterduce = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (doctorInterduce == null) {
        break missingId;
      }
      DoctorInfoBinding2 binding_doctorInterduce = DoctorInfoBinding2.bind(doctorInterduce);

      id = R.id.experts_say;
      View expertsSay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expertsSay == null) {
        break missingId;
      }
      ExpertsSayBinding binding_expertsSay = ExpertsSayBinding.bind(expertsSay);

      // The root must be a RelativeLayout. Otherwise this cast throws ClassCastException instead
      // of the missing-view error, and paiban and the ids after it are never checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.paiban;
      View paiban = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paiban == null) {
        break missingId;
      }
      ShiftRuleBinding binding_paiban = ShiftRuleBinding.bind(paiban);

      id = R.id.phone_inquiry_TV;
      TextView phoneInquiryTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneInquiryTv == null) {
        break missingId;
      }

      id = R.id.subscribeGuaHao_tv;
      TextView subscribeGuaHaoTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subscribeGuaHaoTv == null) {
        break missingId;
      }

      // The id is spelled video_inquriy_tv and differs from the field name. Renaming it in the
      // layout needs the same change here.
      id = R.id.video_inquriy_tv;
      TextView videoInquiryTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoInquiryTv == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as rootLayoutCopy. Four
      // TextView arguments sit side by side, so swapping them would still compile.
      return new InquiryDoctorDetailBinding((RelativeLayout) rootView, advisoryDoctorTv,
          doctorDetailScrollView, binding_baseTitle, binding_docPay, binding_docPhoto,
          binding_doctorComment, binding_doctorInterduce, binding_expertsSay, rootLayout,
          binding_paiban, phoneInquiryTv, subscribeGuaHaoTv, videoInquiryTv);
    }
    // id still holds the last id tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
