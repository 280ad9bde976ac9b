/*
 * Typed holder for a card item whose root is a CardView, exposing two ImageViews and three
 * TextViews. There is no inflate method, so the view must already be inflated when bind is called.
 * bind resolves the five children by id in a fixed order and throws with the name of the first
 * absent id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class HospitalCardBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  /**
   * Found under R.id.item_card_no.
   */
  @NonNull
  public final TextView tvCardNo;

  /**
   * Found under R.id.item_hospital_name.
   */
  @NonNull
  public final TextView tvHospital;

  /**
   * Found under R.id.item_icon.
   */
  @NonNull
  public final ImageView itemIcon;

  /**
   * Found under R.id.item_name.
   */
  @NonNull
  public final TextView tvPatientName;

  /**
   * Found under R.id.more_card.
   */
  @NonNull
  public final ImageView moreCard;

  private HospitalCardBinding(@NonNull CardView root, @NonNull TextView tvCardNo,
      @NonNull TextView tvHospital, @NonNull ImageView itemIcon, @NonNull TextView tvPatientName,
      @NonNull ImageView moreCard) {
    this.root = root;
    this.tvCardNo = tvCardNo;
    this.tvHospital = tvHospital;
    this.itemIcon = itemIcon;
    this.tvPatientName = tvPatientName;
    this.moreCard = moreCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static HospitalCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id is set before each search, so a break leaves it on the missing view. If item_icon is
    // absent, the two text views before it were found and the message names item_icon.
    missingId: {
      id = R.id.item_card_no;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.item_hospital_name;
      TextView tvHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.more_card;
      ImageView moreCard = ViewBindings.findChildViewById(rootView, id);
      if (moreCard == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException once all five lookups
      // have succeeded.
      return new HospitalCardBinding((CardView) rootView, tvCardNo, tvHospital, itemIcon,
          tvPatientName, moreCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
