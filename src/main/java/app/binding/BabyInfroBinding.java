package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Info block of the baby health file: height, weight, allergy and family history. Bound from an
 * include; there is no inflate method.
 */
public final class BabyInfroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView babyHeightTv;

  @NonNull
  public final TextView babyWeightTv;

  @NonNull
  public final LinearLayout allergyHistoryLay;

  @NonNull
  public final TextView allergyHistoryTv;

  @NonNull
  public final LinearLayout familyHistoryLay;

  @NonNull
  public final TextView familyHistoryTv;

  private BabyInfroBinding(@NonNull LinearLayout rootView, @NonNull TextView babyHeightTv,
      @NonNull TextView babyWeightTv, @NonNull LinearLayout allergyHistoryLay,
      @NonNull TextView allergyHistoryTv, @NonNull LinearLayout familyHistoryLay,
      @NonNull TextView familyHistoryTv) {
    this.rootView = rootView;
    this.babyHeightTv = babyHeightTv;
    this.babyWeightTv = babyWeightTv;
    this.allergyHistoryLay = allergyHistoryLay;
    this.allergyHistoryTv = allergyHistoryTv;
    this.familyHistoryLay = familyHistoryLay;
    this.familyHistoryTv = familyHistoryTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyInfroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.baby_height_tv;
      TextView babyHeightTv = ViewBindings.findChildViewById(rootView, id);
      if (babyHeightTv == null) {
        break missingId;
      }

      id = R.id.baby_weight_tv;
      TextView babyWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (babyWeightTv == null) {
        break missingId;
      }

      id = R.id.allergy_history_lay;
      LinearLayout allergyHistoryLay = ViewBindings.findChildViewById(rootView, id);
      if (allergyHistoryLay == null) {
        break missingId;
      }

      id = R.id.allergy_history_tv;
      TextView allergyHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (allergyHistoryTv == null) {
        break missingId;
      }

      id = R.id.family_history_lay;
      LinearLayout familyHistoryLay = ViewBindings.findChildViewById(rootView, id);
      if (familyHistoryLay == null) {
        break missingId;
      }

      id = R.id.family_history_tv;
      TextView familyHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (familyHistoryTv == null) {
        break missingId;
      }
      return new BabyInfroBinding((LinearLayout) rootView, babyHeightTv, babyWeightTv,
          allergyHistoryLay, allergyHistoryTv, familyHistoryLay, familyHistoryTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
