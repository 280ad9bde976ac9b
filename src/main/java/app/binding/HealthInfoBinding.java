/*
 * Binds a health-info section whose LinearLayout root holds rows for allergy, family and past
 * entries, plus height and weight text. It offers only bind, so the view tree must already exist.
 * bind resolves nine children in a fixed order and throws naming the first absent id. All nine are
 * required, so a layout without any one of them cannot be bound.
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

public final class HealthInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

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
  public final TextView heightTv;

  /**
   * Only the row container is bound for past, with no icon or text field, unlike allergy and
   * family, which each have all three.
   */
  @NonNull
  public final RelativeLayout pastRl;

  @NonNull
  public final TextView weightTv;

  private HealthInfoBinding(@NonNull LinearLayout root, @NonNull ImageView allergyIv,
      @NonNull RelativeLayout allergyRl, @NonNull TextView allergyTv, @NonNull ImageView familyIv,
      @NonNull RelativeLayout familyRl, @NonNull TextView familyTv, @NonNull TextView heightTv,
      @NonNull RelativeLayout pastRl, @NonNull TextView weightTv) {
    this.root = root;
    this.allergyIv = allergyIv;
    this.allergyRl = allergyRl;
    this.allergyTv = allergyTv;
    this.familyIv = familyIv;
    this.familyRl = familyRl;
    this.familyTv = familyTv;
    this.heightTv = heightTv;
    this.pastRl = pastRl;
    this.weightTv = weightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HealthInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order: the allergy trio, the family trio, height, the past row, then
      // weight; the first null skips all later ones.
      id = R.id.allergy_iv;
      ImageView allergyIv = ViewBindings.findChildViewById(rootView, R.id.allergy_iv);
      if (allergyIv == null) {
        break missingId;
      }

      id = R.id.allergy_rl;
      RelativeLayout allergyRl = ViewBindings.findChildViewById(rootView, R.id.allergy_rl);
      if (allergyRl == null) {
        break missingId;
      }

      id = R.id.allergy_tv;
      TextView allergyTv = ViewBindings.findChildViewById(rootView, R.id.allergy_tv);
      if (allergyTv == null) {
        break missingId;
      }

      id = R.id.family_iv;
      ImageView familyIv = ViewBindings.findChildViewById(rootView, R.id.family_iv);
      if (familyIv == null) {
        break missingId;
      }

      id = R.id.family_rl;
      RelativeLayout familyRl = ViewBindings.findChildViewById(rootView, R.id.family_rl);
      if (familyRl == null) {
        break missingId;
      }

      id = R.id.family_tv;
      TextView familyTv = ViewBindings.findChildViewById(rootView, R.id.family_tv);
      if (familyTv == null) {
        break missingId;
      }

      id = R.id.heightTv;
      TextView heightTv = ViewBindings.findChildViewById(rootView, R.id.heightTv);
      if (heightTv == null) {
        break missingId;
      }

      id = R.id.past_rl;
      RelativeLayout pastRl = ViewBindings.findChildViewById(rootView, R.id.past_rl);
      if (pastRl == null) {
        break missingId;
      }

      id = R.id.weightTv;
      TextView weightTv = ViewBindings.findChildViewById(rootView, R.id.weightTv);
      if (weightTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast fails even when every child was found.
      return new HealthInfoBinding((LinearLayout) rootView, allergyIv, allergyRl, allergyTv,
          familyIv, familyRl, familyTv, heightTv, pastRl, weightTv);
    }
    // Only the first missing id is reported. Later lookups never ran, so several missing views
    // surface one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
