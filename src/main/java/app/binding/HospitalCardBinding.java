package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * The root must be a CardView. There is no inflate method here, so callers inflate the view
 * themselves and pass it to bind().
 */
public final class HospitalCardBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final TextView itemCardNo;

  @NonNull
  public final TextView itemHospitalName;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView moreCard;

  private HospitalCardBinding(@NonNull CardView root, @NonNull TextView itemCardNo,
      @NonNull TextView itemHospitalName, @NonNull ImageView itemIcon, @NonNull TextView itemName,
      @NonNull ImageView moreCard) {
    this.root = root;
    this.itemCardNo = itemCardNo;
    this.itemHospitalName = itemHospitalName;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.moreCard = moreCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  /**
   * Checks item_card_no, item_hospital_name, item_icon, item_name and more_card in that order. The
   * first absent one is the one reported.
   */
  @NonNull
  public static HospitalCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_card_no;
      TextView itemCardNo = ViewBindings.findChildViewById(rootView, id);
      if (itemCardNo == null) {
        break missingId;
      }

      id = R.id.item_hospital_name;
      TextView itemHospitalName = ViewBindings.findChildViewById(rootView, id);
      if (itemHospitalName == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.more_card;
      ImageView moreCard = ViewBindings.findChildViewById(rootView, id);
      if (moreCard == null) {
        break missingId;
      }

      // The cast happens only after every child is found. A root that is not a CardView throws
      // ClassCastException here.
      return new HospitalCardBinding((CardView) rootView, itemCardNo, itemHospitalName, itemIcon,
          itemName, moreCard);
    }
    // Converts the failed id to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
