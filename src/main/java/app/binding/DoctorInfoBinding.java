/*
 * Binds an already built doctor information layout to typed fields. There is no inflate here, so
 * the caller supplies a view tree that contains all eleven ids. bind looks each id up in turn,
 * casting nine to TextView and two to ImageView, and returns the holder once all are found.
 * Several fields carry names unlike their ids, so the id noted on each field matters when changing
 * the layout. The first id not found is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class DoctorInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advisoryCountText;

  @NonNull
  public final TextView attentionCountText;

  /**
   * Bound from the AvgScore_TV id.
   */
  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView doctorNameText;

  @NonNull
  public final TextView officeText;

  /**
   * Bound from InquiryDoctorPhoto_ENIV. Only its ImageView type is relied on, so any ImageView
   * subclass at that id satisfies the cast.
   */
  @NonNull
  public final ImageView avatarImage;

  /**
   * Bound from InquiryFreeClinic_TV.
   */
  @NonNull
  public final TextView freeClinicTag;

  /**
   * Bound from doctorGoodTv.
   */
  @NonNull
  public final TextView goodAtText;

  @NonNull
  public final TextView hospitalText;

  /**
   * Bound from lookGoodIv. It is typed as an ImageView even though the field is named as a button.
   */
  @NonNull
  public final ImageView lookGoodButton;

  private DoctorInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView advisoryCountText,
      @NonNull TextView attentionCountText, @NonNull TextView scoreText,
      @NonNull TextView commentCountText, @NonNull TextView doctorNameText,
      @NonNull TextView officeText, @NonNull ImageView avatarImage,
      @NonNull TextView freeClinicTag, @NonNull TextView goodAtText,
      @NonNull TextView hospitalText, @NonNull ImageView lookGoodButton) {
    this.rootView = rootView;
    this.advisoryCountText = advisoryCountText;
    this.attentionCountText = attentionCountText;
    this.scoreText = scoreText;
    this.commentCountText = commentCountText;
    this.doctorNameText = doctorNameText;
    this.officeText = officeText;
    this.avatarImage = avatarImage;
    this.freeClinicTag = freeClinicTag;
    this.goodAtText = goodAtText;
    this.hospitalText = hospitalText;
    this.lookGoodButton = lookGoodButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoctorInfoBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the message after the labeled block names the failing id.
    // With eleven sequential checks, only the first missing one is ever reported.
    int id;
    missingId: {
      id = R.id.AdvisoryCount_TV;
      TextView advisoryCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (advisoryCountText == null) {
        break missingId;
      }

      id = R.id.AttentionCount_TV;
      TextView attentionCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (attentionCountText == null) {
        break missingId;
      }

      id = R.id.AvgScore_TV;
      TextView scoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.CommentCount_TV;
      TextView commentCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.DoctorName_TV;
      TextView doctorNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (doctorNameText == null) {
        break missingId;
      }

      id = R.id.DoctorOffice_TV;
      TextView officeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (officeText == null) {
        break missingId;
      }

      id = R.id.InquiryDoctorPhoto_ENIV;
      // InquiryDoctorPhoto_ENIV and lookGoodButton are both cast to ImageView. A different view type
      // under these ids throws ClassCastException instead of the missing-view error.
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.InquiryFreeClinic_TV;
      TextView freeClinicTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeClinicTag == null) {
        break missingId;
      }

      id = R.id.doctorGoodTv;
      TextView goodAtText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goodAtText == null) {
        break missingId;
      }

      id = R.id.doctorHospital;
      TextView hospitalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hospitalText == null) {
        break missingId;
      }

      id = R.id.lookGoodIv;
      ImageView lookGoodButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lookGoodButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than a missing-view error.
      return new DoctorInfoBinding((ConstraintLayout) rootView, advisoryCountText, attentionCountText,
          scoreText, commentCountText, doctorNameText, officeText, avatarImage,
          freeClinicTag, goodAtText, hospitalText, lookGoodButton);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
