/*
 * Binds an already-inflated view whose root is a LinearLayout. Only bind is offered, so inflating
 * is the caller's job. bind looks up four distinct IDs (LongClink, name, AgeAndSix_TV and
 * selected_iv) to fill eleven fields. LongClink backs longClickLayout, seeDoctorLayout,
 * patientContainer and defaultLayout. name backs patientNameText, patientNameTv and defaultName,
 * and AgeAndSix_TV backs genderAgeText, patientGenderAgeTv and defaultAge. Fields sharing an ID
 * hold one and the same view, so text or visibility set through one is visible through all of
 * them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * {@link ViewBinding}: Provides convenient references to {@code R.id} (in this case, only views
 * with IDs) from the bound layout. The {@link #getRoot() root view} is always named
 * {@code rootView} and can be accessed using {@link #getRoot()}.
 */
public final class ChildSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView genderAgeText;

  @NonNull
  public final RelativeLayout longClickLayout;

  @NonNull
  public final TextView patientNameText;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final RelativeLayout seeDoctorLayout;

  @NonNull
  public final RelativeLayout patientContainer;

  @NonNull
  public final TextView patientNameTv;

  @NonNull
  public final TextView patientGenderAgeTv;

  @NonNull
  public final RelativeLayout defaultLayout;

  @NonNull
  public final TextView defaultName;

  @NonNull
  public final TextView defaultAge;

  private ChildSelectItemBinding(@NonNull LinearLayout rootView, @NonNull TextView genderAgeText,
      @NonNull RelativeLayout longClickLayout, @NonNull TextView patientNameText,
      @NonNull ImageView selectedImage, @NonNull RelativeLayout seeDoctorLayout,
          @NonNull RelativeLayout patientContainer, @NonNull TextView patientNameTv,
          @NonNull TextView patientGenderAgeTv, @NonNull RelativeLayout defaultLayout,
          @NonNull TextView defaultName, @NonNull TextView defaultAge) {
    this.rootView = rootView;
    this.genderAgeText = genderAgeText;
    this.longClickLayout = longClickLayout;
    this.patientNameText = patientNameText;
    this.selectedImage = selectedImage;
    this.seeDoctorLayout = seeDoctorLayout;
    this.patientContainer = patientContainer;
    this.patientNameTv = patientNameTv;
    this.patientGenderAgeTv = patientGenderAgeTv;
    this.defaultLayout = defaultLayout;
    this.defaultName = defaultName;
    this.defaultAge = defaultAge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, and a null result breaks out of this block with id still
    // naming the missing view. If name is absent, for example, bind stops at the third lookup and
    // the error names that ID.
    missingId: {
      id = R.id.AgeAndSix_TV;
      TextView genderAgeText = ViewBindings.findChildViewById(rootView, id);
      if (genderAgeText == null) {
        break missingId;
      }

      id = R.id.LongClink;
      RelativeLayout longClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (longClickLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView patientNameText = ViewBindings.findChildViewById(rootView, id);
      if (patientNameText == null) {
        break missingId;
      }

      id = R.id.selected_iv;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      // From here on, every lookup repeats an ID already found above. None of these can fail once
      // the first four succeed; they only give extra names to the same views.
      id = R.id.LongClink;
      RelativeLayout seeDoctorLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeDoctorLayout == null) {
        break missingId;
      }

      id = R.id.LongClink;
      RelativeLayout patientContainer = ViewBindings.findChildViewById(rootView, id);
      if (patientContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView patientNameTv = ViewBindings.findChildViewById(rootView, id);
      if (patientNameTv == null) {
        break missingId;
      }

      id = R.id.AgeAndSix_TV;
      TextView patientGenderAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (patientGenderAgeTv == null) {
        break missingId;
      }

      id = R.id.LongClink;
      RelativeLayout defaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView defaultName = ViewBindings.findChildViewById(rootView, id);
      if (defaultName == null) {
        break missingId;
      }

      id = R.id.AgeAndSix_TV;
      TextView defaultAge = ViewBindings.findChildViewById(rootView, id);
      if (defaultAge == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException here.
      return new ChildSelectItemBinding((LinearLayout) rootView, genderAgeText, longClickLayout,
          patientNameText, selectedImage, seeDoctorLayout, patientContainer, patientNameTv,
              patientGenderAgeTv, defaultLayout, defaultName, defaultAge);
    }
    // Converts the numeric ID into its resource name so the message reads by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
