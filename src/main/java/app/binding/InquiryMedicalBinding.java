package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Medical history block of the health file: one row and text for allergy, family, marriage, past
 * and personal history. Bound from an include; there is no inflate method.
 */
public final class InquiryMedicalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout allergyRl;

  @NonNull
  public final TextView allergyTv;

  @NonNull
  public final RelativeLayout familyRl;

  @NonNull
  public final TextView familyTv;

  @NonNull
  public final RelativeLayout marriageRl;

  @NonNull
  public final TextView marriageTv;

  @NonNull
  public final RelativeLayout pastRl;

  @NonNull
  public final TextView pastTv;

  @NonNull
  public final RelativeLayout personalRl;

  @NonNull
  public final TextView personalTv;

  private InquiryMedicalBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout allergyRl,
      @NonNull TextView allergyTv, @NonNull RelativeLayout familyRl, @NonNull TextView familyTv,
      @NonNull RelativeLayout marriageRl, @NonNull TextView marriageTv,
      @NonNull RelativeLayout pastRl, @NonNull TextView pastTv, @NonNull RelativeLayout personalRl,
      @NonNull TextView personalTv) {
    this.rootView = rootView;
    this.allergyRl = allergyRl;
    this.allergyTv = allergyTv;
    this.familyRl = familyRl;
    this.familyTv = familyTv;
    this.marriageRl = marriageRl;
    this.marriageTv = marriageTv;
    this.pastRl = pastRl;
    this.pastTv = pastTv;
    this.personalRl = personalRl;
    this.personalTv = personalTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquiryMedicalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.allergy_rl;
      RelativeLayout allergyRl = ViewBindings.findChildViewById(rootView, id);
      if (allergyRl == null) {
        break missingId;
      }

      id = R.id.allergy_tv;
      TextView allergyTv = ViewBindings.findChildViewById(rootView, id);
      if (allergyTv == null) {
        break missingId;
      }

      id = R.id.family_rl;
      RelativeLayout familyRl = ViewBindings.findChildViewById(rootView, id);
      if (familyRl == null) {
        break missingId;
      }

      id = R.id.family_tv;
      TextView familyTv = ViewBindings.findChildViewById(rootView, id);
      if (familyTv == null) {
        break missingId;
      }

      id = R.id.marriage_rl;
      RelativeLayout marriageRl = ViewBindings.findChildViewById(rootView, id);
      if (marriageRl == null) {
        break missingId;
      }

      id = R.id.marriage_tv;
      TextView marriageTv = ViewBindings.findChildViewById(rootView, id);
      if (marriageTv == null) {
        break missingId;
      }

      id = R.id.past_rl;
      RelativeLayout pastRl = ViewBindings.findChildViewById(rootView, id);
      if (pastRl == null) {
        break missingId;
      }

      id = R.id.past_tv;
      TextView pastTv = ViewBindings.findChildViewById(rootView, id);
      if (pastTv == null) {
        break missingId;
      }

      id = R.id.personal_rl;
      RelativeLayout personalRl = ViewBindings.findChildViewById(rootView, id);
      if (personalRl == null) {
        break missingId;
      }

      id = R.id.personal_tv;
      TextView personalTv = ViewBindings.findChildViewById(rootView, id);
      if (personalTv == null) {
        break missingId;
      }
      return new InquiryMedicalBinding((LinearLayout) rootView, allergyRl, allergyTv, familyRl,
          familyTv, marriageRl, marriageTv, pastRl, pastTv, personalRl, personalTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
