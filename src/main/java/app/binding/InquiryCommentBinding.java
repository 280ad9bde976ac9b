/*
 * Holds typed references to the views of activity_inquiry_comment_for_doctor under a LinearLayout
 * root. inflate builds the tree unattached and hands it to bind. bind looks up each required child
 * by id, wraps the base_title view with TitleBarBinding2 once it is found, and passes the results
 * to the private constructor. A missing id stops binding with a NullPointerException that names
 * the first absent id in lookup order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/** View binding for {@code activity_inquiry_comment_for_doctor.xml}. Reads the views referenced in the layout XML. */
public final class InquiryCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout orderItemLayout;

  @NonNull
  public final LinearLayout starLayout;

  /**
   * Holds the view with id DoctorHospitalNameAndServices_TV.
   */
  @NonNull
  public final TextView hospitalServices;

  /**
   * Holds the view with id DoctorHospitalgoodat_TV.
   */
  @NonNull
  public final TextView hospitalSpecialty;

  /**
   * Made by TitleBarBinding2.bind from the view with id base_title.
   */
  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final TextView doctorPosition;

  @NonNull
  public final Button inquiryCommit;

  @NonNull
  public final EditText inquiryContent;

  @NonNull
  public final RatingBar inquiryRating;

  @NonNull
  public final ImageView doctorPhoto;

  /**
   * Parameter order differs from field declaration order, and bind passes values in this parameter
   * order. Several parameters share TextView or LinearLayout types and would swap silently, so
   * reordering either side means checking every call argument against its parameter.
   */
  private InquiryCommentBinding(@NonNull LinearLayout root, @NonNull TextView hospitalServices,
      @NonNull TextView hospitalSpecialty, @NonNull TextView doctorName,
      @NonNull TextView doctorPosition, @NonNull Button inquiryCommit,
      @NonNull EditText inquiryContent, @NonNull RatingBar inquiryRating,
      @NonNull ImageView doctorPhoto, @NonNull TitleBarBinding2 titleBar,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout orderItemLayout,
      @NonNull LinearLayout starLayout) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.orderItemLayout = orderItemLayout;
    this.starLayout = starLayout;
    this.hospitalServices = hospitalServices;
    this.hospitalSpecialty = hospitalSpecialty;
    this.titleBar = titleBar;
    this.doctorName = doctorName;
    this.doctorPosition = doctorPosition;
    this.inquiryCommit = inquiryCommit;
    this.inquiryContent = inquiryContent;
    this.inquiryRating = inquiryRating;
    this.doctorPhoto = doctorPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Binds the provided root view to this view wrapper.
   */
  @NonNull
  public static InquiryCommentBinding bind(@NonNull View view) {
    // id is set before each lookup so the code after the labeled block can name the view that was
    // not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss; for example, if DoctorName_TV and
      // starLayout are both absent, only DoctorName_TV is reported because binding stops there.
      id = R.id.DoctorHospitalNameAndServices_TV;
      TextView hospitalNameAndServices = ViewBindings.findChildViewById(view, R.id.DoctorHospitalNameAndServices_TV);
      if (hospitalNameAndServices == null) {
        break missingId;
      }

      id = R.id.DoctorHospitalgoodat_TV;
      TextView doctorHospitalgoodat = ViewBindings.findChildViewById(view, R.id.DoctorHospitalgoodat_TV);
      if (doctorHospitalgoodat == null) {
        break missingId;
      }

      id = R.id.DoctorName_TV;
      TextView doctorName = ViewBindings.findChildViewById(view, R.id.DoctorName_TV);
      if (doctorName == null) {
        break missingId;
      }

      id = R.id.DoctorPosition_TV;
      TextView doctorPosition = ViewBindings.findChildViewById(view, R.id.DoctorPosition_TV);
      if (doctorPosition == null) {
        break missingId;
      }

      id = R.id.InquiryCommit_B;
      Button inquiryCommit = ViewBindings.findChildViewById(view, R.id.InquiryCommit_B);
      if (inquiryCommit == null) {
        break missingId;
      }

      id = R.id.InquiryCommitForDoctorContent_ET;
      EditText inquiryCommitForDoctorContent = ViewBindings.findChildViewById(view, R.id.InquiryCommitForDoctorContent_ET);
      if (inquiryCommitForDoctorContent == null) {
        break missingId;
      }

      id = R.id.InquiryCommitRatingBar;
      RatingBar inquiryCommitRatingBar = ViewBindings.findChildViewById(view, R.id.InquiryCommitRatingBar);
      if (inquiryCommitRatingBar == null) {
        break missingId;
      }

      id = R.id.InquiryDoctorPhoto_ENIV;
      ImageView inquiryDoctorPhoto = ViewBindings.findChildViewById(view, R.id.InquiryDoctorPhoto_ENIV);
      if (inquiryDoctorPhoto == null) {
        break missingId;
      }

      id = R.id.base_title;
      // The title is looked up as a plain View and only wrapped by TitleBarBinding2 after the null
      // check, so TitleBarBinding2.bind never sees null.
      View baseTitle = ViewBindings.findChildViewById(view, R.id.base_title);
      if (baseTitle == null) {
        break missingId;
      }
      TitleBarBinding2 titleBar = TitleBarBinding2.bind(baseTitle);

      id = R.id.bottomLL;
      LinearLayout bottomLL = ViewBindings.findChildViewById(view, R.id.bottomLL);
      if (bottomLL == null) {
        break missingId;
      }

      id = R.id.myOrderListItemLlay;
      LinearLayout myOrderListItemLlay = ViewBindings.findChildViewById(view, R.id.myOrderListItemLlay);
      if (myOrderListItemLlay == null) {
        break missingId;
      }

      id = R.id.starLayout;
      LinearLayout starLayout = ViewBindings.findChildViewById(view, R.id.starLayout);
      if (starLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after every lookup has succeeded; a root of another type
      // raises ClassCastException instead of the missing-view message.
      return new InquiryCommentBinding((LinearLayout) view, hospitalNameAndServices,
          doctorHospitalgoodat, doctorName, doctorPosition, inquiryCommit,
          inquiryCommitForDoctorContent, inquiryCommitRatingBar, inquiryDoctorPhoto, titleBar,
          bottomLL, myOrderListItemLlay, starLayout);
    }
    // Only reached through a break, with id holding the failing lookup; getResourceName turns it
    // into the package:id/entry form for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InquiryCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquiryCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_inquiry_comment_for_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
