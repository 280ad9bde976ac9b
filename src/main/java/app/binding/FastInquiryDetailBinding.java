/*
 * Gives typed access to the views of activity_fast_inquiry_detail, which is rooted in a
 * RelativeLayout. Those views are a nested toolbar binding, RelativeLayout containers, TextViews,
 * three ExpandNetworkImageView image views and an AnimDownloadProgressButton. inflate always ends
 * in bind, which fetches twenty-four children by id in a fixed order and wraps the one under
 * base_title in a nested ToolbarBinding. bind builds the instance only when every child was found.
 * The first missing child ends the lookups and is reported by resource name in a
 * NullPointerException. Instances hold only final references to these views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.extra.ExpandNetworkImageView;
import com.velraria.wight.AnimDownloadProgressButton;
import com.minovio.health.R;

public final class FastInquiryDetailBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to RelativeLayout, and it is returned
   * unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a nested ToolbarBinding built from the child with id base_title, the same id
   * ChatRoomBinding wraps in a TitleBarBinding. The field name differs from the id.
   */
  @NonNull
  public final ToolbarBinding titleBar;

  @NonNull
  public final ImageView imgTriangleLeft;

  @NonNull
  public final TextView inquiryDDetail;

  @NonNull
  public final TextView inquiryDName;

  /**
   * Like most fields here, the name is shortened from its id, in this case inquiry_d_rel_answer,
   * so search the layout by id rather than by field name.
   */
  @NonNull
  public final RelativeLayout rlAnswer;

  @NonNull
  public final RelativeLayout rlDocInfo;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlNoAnswer;

  @NonNull
  public final TextView tvNoAnswerContent;

  @NonNull
  public final TextView tvNoAnswerTitle;

  /**
   * This is found under inquiry_d_user_head; userHead2 comes from the separate id
   * inquiry_d_user_head2, so the two are distinct views.
   */
  @NonNull
  public final ExpandNetworkImageView userHead;

  @NonNull
  public final ExpandNetworkImageView userHead2;

  @NonNull
  public final ExpandNetworkImageView docHead;

  @NonNull
  public final TextView docInfo;

  @NonNull
  public final RelativeLayout rlCollectionTimes;

  @NonNull
  public final RelativeLayout rlOpenTimes;

  @NonNull
  public final TextView tvCollectionTimes;

  @NonNull
  public final TextView tvOpenTimes;

  @NonNull
  public final AnimDownloadProgressButton progressButton;

  @NonNull
  public final TextView tvDoctorCompany;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvTechnicalTitle;

  @NonNull
  public final TextView tvGoodAt;

  @NonNull
  public final TextView tvInquiryVoiceTime;

  /**
   * The constructor is private, so bind is the only source of instances, and it calls this only
   * after every argument passed its null check.
   */
  private FastInquiryDetailBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarBinding titleBar,
      @NonNull ImageView imgTriangleLeft, @NonNull TextView inquiryDDetail,
      @NonNull TextView inquiryDName, @NonNull RelativeLayout rlAnswer,
      @NonNull RelativeLayout rlDocInfo, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout rlNoAnswer, @NonNull TextView tvNoAnswerContent,
      @NonNull TextView tvNoAnswerTitle, @NonNull ExpandNetworkImageView userHead,
      @NonNull ExpandNetworkImageView userHead2, @NonNull ExpandNetworkImageView docHead,
      @NonNull TextView docInfo, @NonNull RelativeLayout rlCollectionTimes,
      @NonNull RelativeLayout rlOpenTimes, @NonNull TextView tvCollectionTimes,
      @NonNull TextView tvOpenTimes, @NonNull AnimDownloadProgressButton progressButton,
      @NonNull TextView tvDoctorCompany, @NonNull TextView tvDoctorName,
      @NonNull TextView tvTechnicalTitle, @NonNull TextView tvGoodAt,
      @NonNull TextView tvInquiryVoiceTime) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.imgTriangleLeft = imgTriangleLeft;
    this.inquiryDDetail = inquiryDDetail;
    this.inquiryDName = inquiryDName;
    this.rlAnswer = rlAnswer;
    this.rlDocInfo = rlDocInfo;
    this.rlInfo = rlInfo;
    this.rlNoAnswer = rlNoAnswer;
    this.tvNoAnswerContent = tvNoAnswerContent;
    this.tvNoAnswerTitle = tvNoAnswerTitle;
    this.userHead = userHead;
    this.userHead2 = userHead2;
    this.docHead = docHead;
    this.docInfo = docInfo;
    this.rlCollectionTimes = rlCollectionTimes;
    this.rlOpenTimes = rlOpenTimes;
    this.tvCollectionTimes = tvCollectionTimes;
    this.tvOpenTimes = tvOpenTimes;
    this.progressButton = progressButton;
    this.tvDoctorCompany = tvDoctorCompany;
    this.tvDoctorName = tvDoctorName;
    this.tvTechnicalTitle = tvTechnicalTitle;
    this.tvGoodAt = tvGoodAt;
    this.tvInquiryVoiceTime = tvInquiryVoiceTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastInquiryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout's own RelativeLayout root rather
   * than parent. The root is then added by hand when attachToParent is true, which requires parent
   * to be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FastInquiryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fast_inquiry_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastInquiryDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to report its id.
    int id;
    // Each step stores its id before searching; a break leaves this block with id still naming the
    // child that was not found.
    missingId: {
      id = R.id.base_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is created right after its null check and before the other twenty-three
      // lookups, so it exists even if a later lookup breaks out and the call throws.
      ToolbarBinding titleBar_r = ToolbarBinding.bind(titleBar);

      id = R.id.img_triangle_left;
      // The declared type sets the generic cast. If the child under this id is not an ImageView, a
      // ClassCastException is thrown rather than the missing-view report.
      ImageView imgTriangleLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgTriangleLeft == null) {
        break missingId;
      }

      id = R.id.inquiry_d_detail;
      TextView inquiryDDetail = ViewBindings.findChildViewById(rootView, id);
      if (inquiryDDetail == null) {
        break missingId;
      }

      id = R.id.inquiry_d_name;
      TextView inquiryDName = ViewBindings.findChildViewById(rootView, id);
      if (inquiryDName == null) {
        break missingId;
      }

      id = R.id.inquiry_d_rel_answer;
      RelativeLayout rlAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlAnswer == null) {
        break missingId;
      }

      id = R.id.inquiry_d_rel_doc_info;
      RelativeLayout rlDocInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlDocInfo == null) {
        break missingId;
      }

      id = R.id.inquiry_d_rel_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.inquiry_d_rel_no_answer;
      RelativeLayout rlNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlNoAnswer == null) {
        break missingId;
      }

      id = R.id.inquiry_d_tv_no_answer_content;
      TextView tvNoAnswerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnswerContent == null) {
        break missingId;
      }

      id = R.id.inquiry_d_tv_no_answer_title;
      TextView tvNoAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnswerTitle == null) {
        break missingId;
      }

      id = R.id.inquiry_d_user_head;
      // This and the next two lookups cast to ExpandNetworkImageView, so each child must be that
      // class or a subclass.
      ExpandNetworkImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.inquiry_d_user_head2;
      ExpandNetworkImageView userHead2 = ViewBindings.findChildViewById(rootView, id);
      if (userHead2 == null) {
        break missingId;
      }

      id = R.id.inquiry_doc_head;
      ExpandNetworkImageView docHead = ViewBindings.findChildViewById(rootView, id);
      if (docHead == null) {
        break missingId;
      }

      id = R.id.inquiry_doc_info;
      TextView docInfo = ViewBindings.findChildViewById(rootView, id);
      if (docInfo == null) {
        break missingId;
      }

      id = R.id.inquiry_rel_collection_times;
      RelativeLayout rlCollectionTimes = ViewBindings.findChildViewById(rootView, id);
      if (rlCollectionTimes == null) {
        break missingId;
      }

      id = R.id.inquiry_rel_open_times;
      RelativeLayout rlOpenTimes = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenTimes == null) {
        break missingId;
      }

      id = R.id.inquiry_tv_collection_times;
      TextView tvCollectionTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionTimes == null) {
        break missingId;
      }

      id = R.id.inquiry_tv_open_times;
      TextView tvOpenTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTimes == null) {
        break missingId;
      }

      // The id is m_progress_button while the field is progressButton, and the child must be an
      // AnimDownloadProgressButton to pass the generic cast.
      id = R.id.m_progress_button;
      AnimDownloadProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.tv_doctor_company;
      TextView tvDoctorCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorCompany == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      TextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      // The id tv_doctor_technical_title backs the field tvTechnicalTitle.
      id = R.id.tv_doctor_technical_title;
      TextView tvTechnicalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTechnicalTitle == null) {
        break missingId;
      }

      id = R.id.tv_good_at;
      TextView tvGoodAt = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodAt == null) {
        break missingId;
      }

      id = R.id.tv_inquiry_voice_time;
      TextView tvInquiryVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiryVoiceTime == null) {
        break missingId;
      }

      // This runs only after all twenty-four children were found. The root must be a
      // RelativeLayout or the cast throws ClassCastException.
      return new FastInquiryDetailBinding((RelativeLayout) rootView, titleBar_r, imgTriangleLeft,
          inquiryDDetail, inquiryDName, rlAnswer, rlDocInfo, rlInfo, rlNoAnswer, tvNoAnswerContent,
          tvNoAnswerTitle, userHead, userHead2, docHead, docInfo, rlCollectionTimes, rlOpenTimes,
          tvCollectionTimes, tvOpenTimes, progressButton, tvDoctorCompany, tvDoctorName,
          tvTechnicalTitle, tvGoodAt, tvInquiryVoiceTime);
    }
    // For example, if tv_good_at is absent, every earlier lookup has succeeded, id equals
    // R.id.tv_good_at, and the message ends with a name of the form package:id/tv_good_at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
