/*
 * Binds the activity_medic_logistic_detail layout, so each of its 13 looked-up views is reachable
 * as a public final field. Both inflate methods inflate the layout with the parent used only for
 * layout params, attach it if asked, and pass the root to bind. bind looks up each id in a fixed
 * order and stops at the first one it does not find. It reports that id through
 * NullPointerException. Only when every lookup succeeds does it cast the root to RelativeLayout
 * and call the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

/**
 * A binding holds the views of one inflated layout. Instances exist only through bind, so every
 * field is non-null.
 */
public final class MedicLogisticDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final ImageView logisticImage;

  /**
   * The TextViews come in pairs named X and XTips for number, state, tel and transporters. They
   * are bound from the ids logistic_x and logistic_x_tips.
   */
  @NonNull
  public final TextView logisticNumber;

  @NonNull
  public final TextView logisticNumberTips;

  @NonNull
  public final TextView logisticState;

  @NonNull
  public final TextView logisticStateTips;

  /**
   * Bound from R.id.logistic_support_com.
   */
  @NonNull
  public final LinearLayout supportCompanyLayout;

  @NonNull
  public final TextView logisticTel;

  @NonNull
  public final TextView logisticTelTips;

  @NonNull
  public final TextView logisticTransporters;

  @NonNull
  public final TextView logisticTransportersTips;

  /**
   * Bound from R.id.mwebview.
   */
  @NonNull
  public final WebView webView;

  /**
   * Bound from R.id.myOrderListItemLlay, and typed as a RelativeLayout whatever its id suggests.
   */
  @NonNull
  public final RelativeLayout orderItemLayout;

  /**
   * Ten parameters are TextViews, so a swapped argument in the call from bind would compile but
   * bind a tips view where a value view belongs.
   */
  private MedicLogisticDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull ImageView logisticImage,
      @NonNull TextView logisticNumber, @NonNull TextView logisticNumberTips,
      @NonNull TextView logisticState, @NonNull TextView logisticStateTips,
      @NonNull LinearLayout supportCompanyLayout, @NonNull TextView logisticTel,
      @NonNull TextView logisticTelTips, @NonNull TextView logisticTransporters,
      @NonNull TextView logisticTransportersTips, @NonNull WebView webView,
      @NonNull RelativeLayout orderItemLayout) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.logisticImage = logisticImage;
    this.logisticNumber = logisticNumber;
    this.logisticNumberTips = logisticNumberTips;
    this.logisticState = logisticState;
    this.logisticStateTips = logisticStateTips;
    this.supportCompanyLayout = supportCompanyLayout;
    this.logisticTel = logisticTel;
    this.logisticTelTips = logisticTelTips;
    this.logisticTransporters = logisticTransporters;
    this.logisticTransportersTips = logisticTransportersTips;
    this.webView = webView;
    this.orderItemLayout = orderItemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicLogisticDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicLogisticDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build matching layout params. Passing false keeps root as the
    // inflated view rather than the parent.
    View root = inflater.inflate(R.layout.activity_medic_logistic_detail, parent, false);
    // The view is attached before bind runs, so a missing id throws with the view already added to
    // parent. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedicLogisticDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // Only the first gap is reported. For example, with logistic_tel and mwebview both absent, the
    // break after the logistic_tel lookup leaves id at R.id.logistic_tel and mwebview is never
    // checked.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, R.id.baseTitle);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.logistic_image;
      ImageView logisticImage = ViewBindings.findChildViewById(rootView, R.id.logistic_image);
      if (logisticImage == null) {
        break missingId;
      }

      id = R.id.logistic_number;
      TextView logisticNumber = ViewBindings.findChildViewById(rootView, R.id.logistic_number);
      if (logisticNumber == null) {
        break missingId;
      }

      id = R.id.logistic_number_tips;
      TextView logisticNumberTips = ViewBindings.findChildViewById(rootView, R.id.logistic_number_tips);
      if (logisticNumberTips == null) {
        break missingId;
      }

      id = R.id.logistic_state;
      TextView logisticState = ViewBindings.findChildViewById(rootView, R.id.logistic_state);
      if (logisticState == null) {
        break missingId;
      }

      id = R.id.logistic_state_tips;
      TextView logisticStateTips = ViewBindings.findChildViewById(rootView, R.id.logistic_state_tips);
      if (logisticStateTips == null) {
        break missingId;
      }

      id = R.id.logistic_support_com;
      LinearLayout supportCompanyLayout = ViewBindings.findChildViewById(rootView, R.id.logistic_support_com);
      if (supportCompanyLayout == null) {
        break missingId;
      }

      id = R.id.logistic_tel;
      TextView logisticTel = ViewBindings.findChildViewById(rootView, R.id.logistic_tel);
      if (logisticTel == null) {
        break missingId;
      }

      id = R.id.logistic_tel_tips;
      TextView logisticTelTips = ViewBindings.findChildViewById(rootView, R.id.logistic_tel_tips);
      if (logisticTelTips == null) {
        break missingId;
      }

      id = R.id.logistic_transporters;
      TextView logisticTransporters = ViewBindings.findChildViewById(rootView, R.id.logistic_transporters);
      if (logisticTransporters == null) {
        break missingId;
      }

      id = R.id.logistic_transporters_tips;
      TextView logisticTransportersTips = ViewBindings.findChildViewById(rootView, R.id.logistic_transporters_tips);
      if (logisticTransportersTips == null) {
        break missingId;
      }

      id = R.id.mwebview;
      // The declared type sets the cast of the generic lookup, so a non-WebView with id mwebview
      // throws ClassCastException, not the missing-view message.
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.mwebview);
      if (webView == null) {
        break missingId;
      }

      id = R.id.myOrderListItemLlay;
      RelativeLayout orderItemLayout = ViewBindings.findChildViewById(rootView, R.id.myOrderListItemLlay);
      if (orderItemLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens last, after all 13 lookups.
      return new MedicLogisticDetailBinding((RelativeLayout) rootView, baseTitle, logisticImage,
          logisticNumber, logisticNumberTips, logisticState, logisticStateTips, supportCompanyLayout,
          logisticTel, logisticTelTips, logisticTransporters, logisticTransportersTips, webView,
          orderItemLayout);
    }
    // getResourceName gives a package:type/entry name, so the message names the layout id, such as
    // one ending in id/logistic_tel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
