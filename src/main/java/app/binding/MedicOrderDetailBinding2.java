/*
 * Binds the activity_hua_xi_medic_order_detail layout, whose root is a RelativeLayout, to sixteen
 * child views held in public final fields. No child is wrapped in a nested binding; BaseTitle is
 * looked up as a view like the rest. Callers reach bind through either inflate overload or by
 * passing a root they inflated. bind checks the ids in field order and constructs the instance
 * only when all sixteen are found; otherwise it throws a NullPointerException carrying the
 * resource name of the failed id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.CustomListView;
import com.minovio.health.widget.basetools.BaseTitle;

/**
 * Instances exist only through bind, so each of the sixteen public fields is non-null and fixed
 * for the object's life.
 */
public final class MedicOrderDetailBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressOrName;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final TextView copyBtn;

  @NonNull
  public final TextView hospitalOrUserAddress;

  @NonNull
  public final TextView idDrugNameTv;

  @NonNull
  public final TextView idDrugPriceTv;

  @NonNull
  public final CustomListView medicListView;

  /**
   * This and the next five fields come from ids beginning medic_logistic_ (addr, image,
   * OrderNumTv, OrderStatusTv, pay_methods, username), in that order.
   */
  @NonNull
  public final TextView logisticAddrText;

  @NonNull
  public final ImageView medicLogisticImage;

  @NonNull
  public final TextView orderNumText;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final TextView payMethodsText;

  @NonNull
  public final TextView logisticUsernameText;

  @NonNull
  public final ScrollView mscrollview;

  /**
   * A RelativeLayout group found by id pei_song_hui; peiSongWayText below is the view with id
   * peiSongWay.
   */
  @NonNull
  public final RelativeLayout peiSongHui;

  @NonNull
  public final TextView peiSongWayText;

  /**
   * Parameter order follows the lookup order in bind, and each parameter is stored unchecked.
   */
  private MedicOrderDetailBinding2(@NonNull RelativeLayout rootView,
      @NonNull TextView addressOrName, @NonNull BaseTitle baseTitle, @NonNull TextView copyBtn,
      @NonNull TextView hospitalOrUserAddress, @NonNull TextView idDrugNameTv,
      @NonNull TextView idDrugPriceTv, @NonNull CustomListView medicListView,
      @NonNull TextView logisticAddrText, @NonNull ImageView medicLogisticImage,
      @NonNull TextView orderNumText, @NonNull TextView orderStatusText,
      @NonNull TextView payMethodsText, @NonNull TextView logisticUsernameText,
      @NonNull ScrollView mscrollview, @NonNull RelativeLayout peiSongHui,
      @NonNull TextView peiSongWayText) {
    this.rootView = rootView;
    this.addressOrName = addressOrName;
    this.baseTitle = baseTitle;
    this.copyBtn = copyBtn;
    this.hospitalOrUserAddress = hospitalOrUserAddress;
    this.idDrugNameTv = idDrugNameTv;
    this.idDrugPriceTv = idDrugPriceTv;
    this.medicListView = medicListView;
    this.logisticAddrText = logisticAddrText;
    this.medicLogisticImage = medicLogisticImage;
    this.orderNumText = orderNumText;
    this.orderStatusText = orderStatusText;
    this.payMethodsText = payMethodsText;
    this.logisticUsernameText = logisticUsernameText;
    this.mscrollview = mscrollview;
    this.peiSongHui = peiSongHui;
    this.peiSongWayText = peiSongWayText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicOrderDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must add the returned root to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicOrderDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; addView below does the
    // attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hua_xi_medic_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a root missing one of the ids is left attached to the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static MedicOrderDetailBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // addressOrName is checked first, so if it is absent the exception names it, whatever else
      // is missing.
      id = R.id.addressOrName;
      TextView addressOrName = ViewBindings.findChildViewById(rootView, id);
      if (addressOrName == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      // BaseTitle is fetched directly as a view; a view with id baseTitle of another class fails
      // the implicit cast with ClassCastException.
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.copyBtn;
      TextView copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.hospitalOrUserAddress;
      TextView hospitalOrUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (hospitalOrUserAddress == null) {
        break missingId;
      }

      id = R.id.id_drug_name_tv;
      TextView idDrugNameTv = ViewBindings.findChildViewById(rootView, id);
      if (idDrugNameTv == null) {
        break missingId;
      }

      id = R.id.id_drug_price_tv;
      TextView idDrugPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (idDrugPriceTv == null) {
        break missingId;
      }

      id = R.id.medic_listview;
      CustomListView medicListView = ViewBindings.findChildViewById(rootView, id);
      if (medicListView == null) {
        break missingId;
      }

      id = R.id.medic_logistic_addr;
      TextView logisticAddrText = ViewBindings.findChildViewById(rootView, id);
      if (logisticAddrText == null) {
        break missingId;
      }

      id = R.id.medic_logistic_image;
      ImageView medicLogisticImage = ViewBindings.findChildViewById(rootView, id);
      if (medicLogisticImage == null) {
        break missingId;
      }

      id = R.id.medic_logistic_OrderNumTv;
      TextView orderNumText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumText == null) {
        break missingId;
      }

      id = R.id.medic_logistic_OrderStatusTv;
      TextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.medic_logistic_pay_methods;
      TextView payMethodsText = ViewBindings.findChildViewById(rootView, id);
      if (payMethodsText == null) {
        break missingId;
      }

      id = R.id.medic_logistic_username;
      TextView logisticUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (logisticUsernameText == null) {
        break missingId;
      }

      id = R.id.mscrollview;
      ScrollView mscrollview = ViewBindings.findChildViewById(rootView, id);
      if (mscrollview == null) {
        break missingId;
      }

      id = R.id.pei_song_hui;
      // The result is assigned to RelativeLayout, so the view under pei_song_hui must be of that
      // class and not just any view.
      RelativeLayout peiSongHui = ViewBindings.findChildViewById(rootView, id);
      if (peiSongHui == null) {
        break missingId;
      }

      id = R.id.peiSongWay;
      TextView peiSongWayText = ViewBindings.findChildViewById(rootView, id);
      if (peiSongWayText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all sixteen lookups; a root of another
      // class throws ClassCastException instead of the missing-view exception.
      return new MedicOrderDetailBinding2((RelativeLayout) rootView, addressOrName, baseTitle,
          copyBtn, hospitalOrUserAddress, idDrugNameTv, idDrugPriceTv, medicListView,
          logisticAddrText, medicLogisticImage, orderNumText, orderStatusText,
          payMethodsText, logisticUsernameText, mscrollview, peiSongHui, peiSongWayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, an absent pei_song_hui gives "Missing required view with ID:
    // com.minovio.health:id/pei_song_hui". If earlier views in the order are also absent, they
    // are reported first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
