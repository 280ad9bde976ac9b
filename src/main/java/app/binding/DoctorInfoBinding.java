package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import com.minovio.health.widget.AboutVideoLayoutView;
import com.minovio.health.widget.BubbleView;

/**
 * Binds an already inflated doctor-info view. The root must be a ConstraintLayout, and all eleven
 * child views must exist or bind throws.
 */
public final class DoctorInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView AdvisoryCountTV;

  @NonNull
  public final TextView AttentionCountTV;

  @NonNull
  public final TextView AvgScoreTV;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView DoctorNameTV;

  @NonNull
  public final TextView DoctorOfficeTV;

  @NonNull
  public final ImageView InquiryDoctorPhotoENIV;

  @NonNull
  public final TextView InquiryFreeClinicTV;

  @NonNull
  public final TextView doctorText;

  @NonNull
  public final TextView doctorHospital;

  @NonNull
  public final ImageView lookGoodIv;

  @NonNull
  public final AboutVideoLayoutView aboutVideoView;

  @NonNull
  public final BubbleView bubble;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout rootLayout;

  private DoctorInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView AdvisoryCountTV,
      @NonNull TextView AttentionCountTV, @NonNull TextView AvgScoreTV,
      @NonNull TextView contentText, @NonNull TextView DoctorNameTV,
      @NonNull TextView DoctorOfficeTV, @NonNull ImageView InquiryDoctorPhotoENIV,
      @NonNull TextView InquiryFreeClinicTV, @NonNull TextView doctorText,
      @NonNull TextView doctorHospital, @NonNull ImageView lookGoodIv, @NonNull AboutVideoLayoutView aboutVideoView,
          @NonNull BubbleView bubble, @NonNull TextView moreButton, @NonNull LinearLayout detailLayout,
          @NonNull ImageView avatarImage, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.AdvisoryCountTV = AdvisoryCountTV;
    this.AttentionCountTV = AttentionCountTV;
    this.AvgScoreTV = AvgScoreTV;
    this.contentText = contentText;
    this.DoctorNameTV = DoctorNameTV;
    this.DoctorOfficeTV = DoctorOfficeTV;
    this.InquiryDoctorPhotoENIV = InquiryDoctorPhotoENIV;
    this.InquiryFreeClinicTV = InquiryFreeClinicTV;
    this.doctorText = doctorText;
    this.doctorHospital = doctorHospital;
    this.lookGoodIv = lookGoodIv;
    this.aboutVideoView = aboutVideoView;
    this.bubble = bubble;
    this.moreButton = moreButton;
    this.detailLayout = detailLayout;
    this.avatarImage = avatarImage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoctorInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the exception below can name the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, a missing AvgScore_TV is reported as
      // AvgScore_TV even if later views are missing too.
      id = R.id.AdvisoryCount_TV;
      TextView AdvisoryCountTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (AdvisoryCountTV == null) {
        break missingId;
      }

      id = R.id.AttentionCount_TV;
      TextView AttentionCountTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (AttentionCountTV == null) {
        break missingId;
      }

      id = R.id.AvgScore_TV;
      TextView AvgScoreTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (AvgScoreTV == null) {
        break missingId;
      }

      id = R.id.CommentCount_TV;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.DoctorName_TV;
      TextView DoctorNameTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (DoctorNameTV == null) {
        break missingId;
      }

      id = R.id.DoctorOffice_TV;
      TextView DoctorOfficeTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (DoctorOfficeTV == null) {
        break missingId;
      }

      id = R.id.InquiryDoctorPhoto_ENIV;
      // InquiryDoctorPhoto_ENIV and lookGoodIv are both cast to ImageView. A different view type
      // under these ids throws ClassCastException instead of the missing-view error.
      ImageView InquiryDoctorPhotoENIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (InquiryDoctorPhotoENIV == null) {
        break missingId;
      }

      id = R.id.InquiryFreeClinic_TV;
      TextView InquiryFreeClinicTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (InquiryFreeClinicTV == null) {
        break missingId;
      }

      id = R.id.doctorGoodTv;
      TextView doctorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (doctorText == null) {
        break missingId;
      }

      id = R.id.doctorHospital;
      TextView doctorHospital = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (doctorHospital == null) {
        break missingId;
      }

      id = R.id.lookGoodIv;
      ImageView lookGoodIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lookGoodIv == null) {
        break missingId;
      }

      id = R.id.about_video_view;
      AboutVideoLayoutView aboutVideoView = ViewBindings.findChildViewById(rootView, id);
      if (aboutVideoView == null) {
        break missingId;
      }

      id = R.id.bubble;
      BubbleView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new DoctorInfoBinding((ConstraintLayout) rootView, AdvisoryCountTV, AttentionCountTV,
          AvgScoreTV, contentText, DoctorNameTV, DoctorOfficeTV, InquiryDoctorPhotoENIV,
          InquiryFreeClinicTV, doctorText, doctorHospital, lookGoodIv, aboutVideoView, bubble,
              moreButton, detailLayout, avatarImage, rootLayout);
    }
    // A missing view is reported as a NullPointerException carrying the full resource name, in the
    // form package:id/DoctorName_TV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
