/*
 * Holds typed references to the views of the activity_experience_treatment_details layout so
 * callers can reach them without repeated lookups. Either inflate overload creates the layout and
 * hands its root to bind. bind looks up each required child by id in a fixed order and, once all
 * are found, passes them to the private constructor. A missing child makes bind throw instead of
 * returning a partially filled object. Apart from these stored view references the class keeps no
 * state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.GridViewForScrollView;
import com.minovio.health.widget.basetools.ImageTextview;
import com.minovio.health.widget.basetools.RoundImageView;

/**
 * Each public field is final and set once in the constructor, so an instance always points at the
 * views of the single inflated tree it was built from.
 */
public final class ExperienceTreatmentDetailsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same object as rootLayout; getRoot exposes it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final TextView createDateTv;

  @NonNull
  public final RoundImageView createUserAvatarIv;

  @NonNull
  public final TextView createUserNameTv;

  @NonNull
  public final GridViewForScrollView imgsGridView;

  @NonNull
  public final TextView levelNameTv;

  @NonNull
  public final ImageTextview downTv;

  @NonNull
  public final TextView gestationalAgeTv;

  @NonNull
  public final TextView patientContentTv;

  @NonNull
  public final TextView patientTitleTv;

  @NonNull
  public final TextView percentTv;

  @NonNull
  public final TextView readTimesTv;

  @NonNull
  public final ImageTextview upTv;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same view
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  private ExperienceTreatmentDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull TextView createDateTv,
      @NonNull RoundImageView createUserAvatarIv, @NonNull TextView createUserNameTv,
      @NonNull GridViewForScrollView imgsGridView, @NonNull TextView levelNameTv,
      @NonNull ImageTextview downTv, @NonNull TextView gestationalAgeTv,
      @NonNull TextView patientContentTv, @NonNull TextView patientTitleTv,
      @NonNull TextView percentTv, @NonNull TextView readTimesTv, @NonNull ImageTextview upTv,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout linearLayout3) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.createDateTv = createDateTv;
    this.createUserAvatarIv = createUserAvatarIv;
    this.createUserNameTv = createUserNameTv;
    this.imgsGridView = imgsGridView;
    this.levelNameTv = levelNameTv;
    this.downTv = downTv;
    this.gestationalAgeTv = gestationalAgeTv;
    this.patientContentTv = patientContentTv;
    this.patientTitleTv = patientTitleTv;
    this.percentTv = percentTv;
    this.readTimesTv = readTimesTv;
    this.upTv = upTv;
    this.rootLayout = rootLayout;
    this.linearLayout3 = linearLayout3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups search below rootView rather than rootView itself, which is why the root is taken
   * by a cast instead of by id. rootView must be a RelativeLayout or that cast throws
   * ClassCastException.
   */
  @NonNull
  public static ExperienceTreatmentDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, which the error message below reports.
    int id;
    // Any null lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw only when a required view is absent. Lookups stop at the first miss: if both the
    // title and the grid are gone, only the title's id is reported because it is checked first.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = (BaseTitle) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      // Each step assigns id before searching so the error path knows which lookup failed. A view
      // of another class under this id throws ClassCastException at the cast rather than the
      // missing-view error.
      id = R.id.experienceTreatmentCreateDateTv6;
      TextView createDateTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (createDateTv == null) {
        break missingId;
      }

      id = R.id.experienceTreatmentDetailsCreateUserAvatarUrlRIv1;
      RoundImageView createUserAvatarIv = (RoundImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (createUserAvatarIv == null) {
        break missingId;
      }

      id = R.id.experienceTreatmentDetailsCreateUserNameTv2;
      TextView createUserNameTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (createUserNameTv == null) {
        break missingId;
      }

      id = R.id.experienceTreatmentDetailsImgsGv12;
      GridViewForScrollView imgsGridView = (GridViewForScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgsGridView == null) {
        break missingId;
      }

      id = R.id.experienceTreatmentDetailsLevelNameTv3;
      TextView levelNameTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (levelNameTv == null) {
        break missingId;
      }

      id = R.id.experienceTreatmentDownTv10;
      ImageTextview downTv = (ImageTextview) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (downTv == null) {
        break missingId;
      }

      id = R.id.experienceTreatmentGestationalAgeTv4;
      TextView gestationalAgeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gestationalAgeTv == null) {
        break missingId;
      }

      id = R.id.experienceTreatmentPatientContentTv8;
      TextView patientContentTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (patientContentTv == null) {
        break missingId;
      }

      id = R.id.experienceTreatmentPatientTitleTv5;
      TextView patientTitleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (patientTitleTv == null) {
        break missingId;
      }

      id = R.id.experienceTreatmentPercentTv11;
      TextView percentTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (percentTv == null) {
        break missingId;
      }

      id = R.id.experienceTreatmentReadTimesTv7;
      TextView readTimesTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (readTimesTv == null) {
        break missingId;
      }

      id = R.id.experienceTreatmentUpTv9;
      ImageTextview upTv = (ImageTextview) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (upTv == null) {
        break missingId;
      }

      // This cast runs before the linearLayout3 lookup, so a root of the wrong type fails here
      // with ClassCastException even if later views are also missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as rootLayout, so both fields
      // refer to the same RelativeLayout.
      return new ExperienceTreatmentDetailsBinding((RelativeLayout) rootView, baseTitle,
          createDateTv, createUserAvatarIv, createUserNameTv, imgsGridView, levelNameTv, downTv,
          gestationalAgeTv, patientContentTv, patientTitleTv, percentTv, readTimesTv, upTv,
          rootLayout, linearLayout3);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:id/name, so the message names the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller can ever receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExperienceTreatmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and the returned
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is then added to it directly.
   */
  @NonNull
  public static ExperienceTreatmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root rather than parent,
    // which is what bind needs; passing parent still lets the inflater create layout params suited
    // to it.
    View root = inflater.inflate(R.layout.activity_experience_treatment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }
}
