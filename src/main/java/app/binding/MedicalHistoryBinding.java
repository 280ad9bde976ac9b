/*
 * Binds a layout made of five repeated groups under a LinearLayout root, each group an ImageView,
 * a RelativeLayout and a TextView sharing a prefix (allergy, family, marriage, past, personal).
 * bind takes an already inflated root, looks up all fifteen children group by group in that order,
 * and hands them to the private constructor. There is no inflate method, so the root must be
 * inflated elsewhere, and all fifteen IDs must be present for an instance to exist.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;

public final class MedicalHistoryBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields come in threes per group: the _iv, _rl and _tv IDs fill the Iv, Rl and Tv fields of the
   * same prefix.
   */
  @NonNull
  public final ImageView allergyIv;

  @NonNull
  public final RelativeLayout allergyRl;

  @NonNull
  public final TextView allergyTv;

  @NonNull
  public final ImageView familyIv;

  @NonNull
  public final RelativeLayout familyRl;

  @NonNull
  public final TextView familyTv;

  @NonNull
  public final ImageView marriageIv;

  @NonNull
  public final RelativeLayout marriageRl;

  @NonNull
  public final TextView marriageTv;

  @NonNull
  public final ImageView pastIv;

  @NonNull
  public final RelativeLayout pastRl;

  @NonNull
  public final TextView pastTv;

  @NonNull
  public final ImageView personalIv;

  @NonNull
  public final RelativeLayout personalRl;

  @NonNull
  public final TextView personalTv;

  /**
   * Arguments follow the same group order as the fields. Many share a type, so swapping two
   * same-typed arguments, such as allergyTv and familyTv, compiles but binds the wrong views.
   */
  private MedicalHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView allergyIv,
      @NonNull RelativeLayout allergyRl, @NonNull TextView allergyTv, @NonNull ImageView familyIv,
      @NonNull RelativeLayout familyRl, @NonNull TextView familyTv, @NonNull ImageView marriageIv,
      @NonNull RelativeLayout marriageRl, @NonNull TextView marriageTv, @NonNull ImageView pastIv,
      @NonNull RelativeLayout pastRl, @NonNull TextView pastTv, @NonNull ImageView personalIv,
      @NonNull RelativeLayout personalRl, @NonNull TextView personalTv) {
    this.rootView = rootView;
    this.allergyIv = allergyIv;
    this.allergyRl = allergyRl;
    this.allergyTv = allergyTv;
    this.familyIv = familyIv;
    this.familyRl = familyRl;
    this.familyTv = familyTv;
    this.marriageIv = marriageIv;
    this.marriageRl = marriageRl;
    this.marriageTv = marriageTv;
    this.pastIv = pastIv;
    this.pastRl = pastRl;
    this.pastTv = pastTv;
    this.personalIv = personalIv;
    this.personalRl = personalRl;
    this.personalTv = personalTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicalHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // After any failed lookup, id keeps that ID for the message. For example, a layout lacking
    // marriage_rl has already matched the six allergy and family views plus marriage_iv, then
    // stops, and past_iv onward are never searched.
    missingId: {
      // Each lookup returns the first view found with that ID beneath the root, so if an ID
      // repeats in the layout, only one of its views is bound.
      id = R.id.allergy_iv;
      ImageView allergyIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (allergyIv == null) {
        break missingId;
      }

      id = R.id.allergy_rl;
      RelativeLayout allergyRl = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (allergyRl == null) {
        break missingId;
      }

      id = R.id.allergy_tv;
      TextView allergyTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (allergyTv == null) {
        break missingId;
      }

      id = R.id.family_iv;
      ImageView familyIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (familyIv == null) {
        break missingId;
      }

      id = R.id.family_rl;
      RelativeLayout familyRl = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (familyRl == null) {
        break missingId;
      }

      id = R.id.family_tv;
      TextView familyTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (familyTv == null) {
        break missingId;
      }

      id = R.id.marriage_iv;
      ImageView marriageIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (marriageIv == null) {
        break missingId;
      }

      id = R.id.marriage_rl;
      RelativeLayout marriageRl = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (marriageRl == null) {
        break missingId;
      }

      id = R.id.marriage_tv;
      TextView marriageTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (marriageTv == null) {
        break missingId;
      }

      id = R.id.past_iv;
      ImageView pastIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pastIv == null) {
        break missingId;
      }

      id = R.id.past_rl;
      RelativeLayout pastRl = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pastRl == null) {
        break missingId;
      }

      id = R.id.past_tv;
      TextView pastTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pastTv == null) {
        break missingId;
      }

      // The personal group is checked last; its three views are the final requirement before
      // construction.
      id = R.id.personal_iv;
      ImageView personalIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (personalIv == null) {
        break missingId;
      }

      id = R.id.personal_rl;
      RelativeLayout personalRl = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (personalRl == null) {
        break missingId;
      }

      id = R.id.personal_tv;
      TextView personalTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (personalTv == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after all fifteen views resolve, so a wrong root
      // type surfaces here as ClassCastException.
      return new MedicalHistoryBinding((LinearLayout) rootView, allergyIv, allergyRl, allergyTv,
          familyIv, familyRl, familyTv, marriageIv, marriageRl, marriageTv, pastIv, pastRl, pastTv,
          personalIv, personalRl, personalTv);
    }
    // getResourceName converts the stored failing ID to package:id/name text, which the thrown
    // NullPointerException carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
