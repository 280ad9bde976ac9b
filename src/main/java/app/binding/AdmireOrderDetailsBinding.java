/*
 * Creates and wraps the activity_admire_order_details layout. The inflate overloads build the view
 * tree and hand it to bind, which resolves eighteen required child views plus the base_title
 * include, whose root is passed to TitleBarBinding2.bind. The result exposes a LinearLayout root
 * and final references to each child, all fixed at construction. Lookups run in a fixed order, and
 * the first one that returns null ends binding with a NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class AdmireOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView orderBlowTimeTv;

  @NonNull
  public final TextView orderCompleteTimeTv;

  @NonNull
  public final TextView orderDoctorHospitalNameTv;

  @NonNull
  public final TextView orderDoctorNameTv;

  @NonNull
  public final TextView orderDoctorOfficeTv;

  @NonNull
  public final ImageView orderDoctorPhotoEniv;

  @NonNull
  public final TextView OrderDoctorSoresTV;

  /**
   * Holds a nested binding built from the base_title include root rather than a view; the title
   * bar's own children are reached through it.
   */
  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final TextView copyBtn;

  @NonNull
  public final LinearLayout notPrivateDoctorLl;

  @NonNull
  public final LinearLayout notPrivateDoctorOneLl;

  /**
   * The row fields come in tv1/tv2 pairs for rows numbered 0, 2, 3 and 4.
   */
  @NonNull
  public final TextView row0Tv1;

  @NonNull
  public final TextView row0Tv2;

  @NonNull
  public final TextView row2Tv1;

  @NonNull
  public final TextView row2Tv2;

  @NonNull
  public final TextView row3Tv1;

  @NonNull
  public final TextView row3Tv2;

  @NonNull
  public final TextView row4Tv1;

  @NonNull
  public final TextView row4Tv2;

  /**
   * Private, so instances come only from bind, which passes references it has already checked for
   * null.
   */
  private AdmireOrderDetailsBinding(@NonNull LinearLayout root,
      @NonNull TextView orderBlowTimeTv, @NonNull TextView orderCompleteTimeTv,
      @NonNull TextView orderDoctorHospitalNameTv, @NonNull TextView orderDoctorNameTv,
      @NonNull TextView orderDoctorOfficeTv, @NonNull ImageView orderDoctorPhotoEniv,
      @NonNull TextView OrderDoctorSoresTV, @NonNull TitleBarBinding2 titleBar,
      @NonNull TextView copyBtn, @NonNull LinearLayout notPrivateDoctorLl,
      @NonNull LinearLayout notPrivateDoctorOneLl, @NonNull TextView row0Tv1,
      @NonNull TextView row0Tv2, @NonNull TextView row2Tv1, @NonNull TextView row2Tv2,
      @NonNull TextView row3Tv1, @NonNull TextView row3Tv2, @NonNull TextView row4Tv1,
      @NonNull TextView row4Tv2) {
    this.root = root;
    this.orderBlowTimeTv = orderBlowTimeTv;
    this.orderCompleteTimeTv = orderCompleteTimeTv;
    this.orderDoctorHospitalNameTv = orderDoctorHospitalNameTv;
    this.orderDoctorNameTv = orderDoctorNameTv;
    this.orderDoctorOfficeTv = orderDoctorOfficeTv;
    this.orderDoctorPhotoEniv = orderDoctorPhotoEniv;
    this.OrderDoctorSoresTV = OrderDoctorSoresTV;
    this.titleBar = titleBar;
    this.copyBtn = copyBtn;
    this.notPrivateDoctorLl = notPrivateDoctorLl;
    this.notPrivateDoctorOneLl = notPrivateDoctorOneLl;
    this.row0Tv1 = row0Tv1;
    this.row0Tv2 = row0Tv2;
    this.row2Tv1 = row2Tv1;
    this.row2Tv2 = row2Tv2;
    this.row3Tv1 = row3Tv1;
    this.row3Tv2 = row3Tv2;
    this.row4Tv1 = row4Tv1;
    this.row4Tv2 = row4Tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Convenience form with no parent: the layout is inflated detached, and with no parent the
   * inflater cannot create layout parameters for the root from one.
   */
  @NonNull
  public static AdmireOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmireOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, and parent only supplies layout
    // parameters. Attaching is done by the explicit addView below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_admire_order_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmireOrderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block with id still holding that lookup's ID,
    // skipping the constructor. For example, if copyBtn and row4_tv2 are both absent, the copyBtn
    // ID is reported because it is checked first.
    missingId: {
      id = R.id.OrderBlowTime_TV;
      // findChildViewById is generic, so the TextView type here is enforced by an unchecked cast.
      // A view of another type under this ID fails with ClassCastException rather than the
      // missing-view error.
      TextView orderBlowTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderBlowTimeTv == null) {
        break missingId;
      }

      id = R.id.OrderCompleteTime_TV;
      TextView orderCompleteTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderCompleteTimeTv == null) {
        break missingId;
      }

      id = R.id.OrderDoctorHospitalName_TV;
      TextView orderDoctorHospitalNameTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDoctorHospitalNameTv == null) {
        break missingId;
      }

      id = R.id.OrderDoctorName_TV;
      TextView orderDoctorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDoctorNameTv == null) {
        break missingId;
      }

      id = R.id.OrderDoctorOffice_TV;
      TextView orderDoctorOfficeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDoctorOfficeTv == null) {
        break missingId;
      }

      id = R.id.OrderDoctorPhoto_ENIV;
      ImageView orderDoctorPhotoEniv = ViewBindings.findChildViewById(rootView, id);
      if (orderDoctorPhotoEniv == null) {
        break missingId;
      }

      id = R.id.OrderDoctorSores_TV;
      TextView OrderDoctorSoresTV = ViewBindings.findChildViewById(rootView, id);
      if (OrderDoctorSoresTV == null) {
        break missingId;
      }

      id = R.id.base_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The include root is only checked for presence here. Binding its inner views is delegated
      // to TitleBarBinding2.bind before the remaining lookups continue.
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      id = R.id.copyBtn;
      TextView copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.not_private_doctor_ll;
      LinearLayout notPrivateDoctorLl = ViewBindings.findChildViewById(rootView, id);
      if (notPrivateDoctorLl == null) {
        break missingId;
      }

      id = R.id.not_private_doctor_one_ll;
      LinearLayout notPrivateDoctorOneLl = ViewBindings.findChildViewById(rootView, id);
      if (notPrivateDoctorOneLl == null) {
        break missingId;
      }

      id = R.id.row0_tv1;
      TextView row0Tv1 = ViewBindings.findChildViewById(rootView, id);
      if (row0Tv1 == null) {
        break missingId;
      }

      id = R.id.row0_tv2;
      TextView row0Tv2 = ViewBindings.findChildViewById(rootView, id);
      if (row0Tv2 == null) {
        break missingId;
      }

      id = R.id.row2_tv1;
      TextView row2Tv1 = ViewBindings.findChildViewById(rootView, id);
      if (row2Tv1 == null) {
        break missingId;
      }

      id = R.id.row2_tv2;
      TextView row2Tv2 = ViewBindings.findChildViewById(rootView, id);
      if (row2Tv2 == null) {
        break missingId;
      }

      id = R.id.row3_tv1;
      TextView row3Tv1 = ViewBindings.findChildViewById(rootView, id);
      if (row3Tv1 == null) {
        break missingId;
      }

      id = R.id.row3_tv2;
      TextView row3Tv2 = ViewBindings.findChildViewById(rootView, id);
      if (row3Tv2 == null) {
        break missingId;
      }

      id = R.id.row4_tv1;
      TextView row4Tv1 = ViewBindings.findChildViewById(rootView, id);
      if (row4Tv1 == null) {
        break missingId;
      }

      id = R.id.row4_tv2;
      TextView row4Tv2 = ViewBindings.findChildViewById(rootView, id);
      if (row4Tv2 == null) {
        break missingId;
      }

      return new AdmireOrderDetailsBinding((LinearLayout) rootView, orderBlowTimeTv,
          orderCompleteTimeTv, orderDoctorHospitalNameTv, orderDoctorNameTv, orderDoctorOfficeTv,
          orderDoctorPhotoEniv, OrderDoctorSoresTV, binding_titleBar, copyBtn, notPrivateDoctorLl,
          notPrivateDoctorOneLl, row0Tv1, row0Tv2, row2Tv1, row2Tv2, row3Tv1, row3Tv2, row4Tv1,
          row4Tv2);
    }
    // Converts the failing numeric ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
