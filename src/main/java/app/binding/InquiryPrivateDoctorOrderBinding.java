/*
 * Binds activity_inquiry_private_doctor_order, a screen rooted in a RelativeLayout, holding
 * several text labels, a bottom LinearLayout, a scroll view, a list and a LinearLayout row. Two
 * included sections, the title bar and the payment block, are found as plain Views and wrapped in
 * BaseTitleBinding and PayBinding, and the instance stores those nested bindings. inflate builds
 * the tree and calls bind, which checks every id in order and throws on the first one that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.ListviewForScrollView;

public final class InquiryPrivateDoctorOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView atOncePay;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Holds the nested binding built from the view with id head, not the View itself.
   */
  @NonNull
  public final BaseTitleBinding titleBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView longTime;

  @NonNull
  public final TextView tvActualPrice;

  /**
   * Holds the nested binding built from the view with id pay_lay.
   */
  @NonNull
  public final PayBinding payWays;

  @NonNull
  public final ListviewForScrollView lvDoctors;

  @NonNull
  public final LinearLayout llServiceTime;

  @NonNull
  public final TextView tvOriginalPrice;

  /**
   * Private, so every instance comes from bind with all lookups and both nested binds done.
   */
  private InquiryPrivateDoctorOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView atOncePay, @NonNull LinearLayout bottomLayout,
      @NonNull BaseTitleBinding titleBar, @NonNull ScrollView scrollView,
      @NonNull TextView longTime, @NonNull TextView tvActualPrice, @NonNull PayBinding payWays,
      @NonNull ListviewForScrollView lvDoctors,
      @NonNull LinearLayout llServiceTime, @NonNull TextView tvOriginalPrice) {
    this.rootView = rootView;
    this.atOncePay = atOncePay;
    this.bottomLayout = bottomLayout;
    this.titleBar = titleBar;
    this.scrollView = scrollView;
    this.longTime = longTime;
    this.tvActualPrice = tvActualPrice;
    this.payWays = payWays;
    this.lvDoctors = lvDoctors;
    this.llServiceTime = llServiceTime;
    this.tvOriginalPrice = tvOriginalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquiryPrivateDoctorOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquiryPrivateDoctorOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so a parent only supplies layout params. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_inquiry_private_doctor_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquiryPrivateDoctorOrderBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.at_once_pay;
      TextView atOncePay = ViewBindings.findChildViewById(rootView, R.id.at_once_pay);
      if (atOncePay == null) {
        break missingId;
      }

      // This id comes from the com.lxj.xpopup R class rather than the app's R, so the layout's
      // bottom view has to carry the id that library defines.
      id = com.lxj.xpopup.R.id.bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, com.lxj.xpopup.R.id.bottom);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.head;
      // head and pay_lay are fetched as plain Views because each one is passed to its own
      // binding's bind below.
      View head = ViewBindings.findChildViewById(rootView, R.id.head);
      if (head == null) {
        break missingId;
      }
      // Called only after the null check, and an exception from this nested bind propagates
      // directly instead of going through the missing-id message.
      BaseTitleBinding binding_titleBar = BaseTitleBinding.bind(head);

      id = R.id.id_scroll;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.id_scroll);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.long_time;
      TextView longTime = ViewBindings.findChildViewById(rootView, R.id.long_time);
      if (longTime == null) {
        break missingId;
      }

      id = R.id.now_price;
      // now_price is stored as tvActualPrice and source_price as tvOriginalPrice; bind matches on
      // the layout ids, not on these names.
      TextView tvActualPrice = ViewBindings.findChildViewById(rootView, R.id.now_price);
      if (tvActualPrice == null) {
        break missingId;
      }

      id = R.id.pay_lay;
      View payLay = ViewBindings.findChildViewById(rootView, R.id.pay_lay);
      if (payLay == null) {
        break missingId;
      }
      PayBinding binding_payWays = PayBinding.bind(payLay);

      id = R.id.recommend_private_doctor_list_view;
      ListviewForScrollView lvDoctors = ViewBindings.findChildViewById(rootView, R.id.recommend_private_doctor_list_view);
      if (lvDoctors == null) {
        break missingId;
      }

      id = R.id.select_time_ll;
      LinearLayout llServiceTime = ViewBindings.findChildViewById(rootView, R.id.select_time_ll);
      if (llServiceTime == null) {
        break missingId;
      }

      id = R.id.source_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, R.id.source_price);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout and throws ClassCastException otherwise. The
      // arguments have to stay in constructor parameter order.
      return new InquiryPrivateDoctorOrderBinding((RelativeLayout) rootView, atOncePay,
          bottomLayout, binding_titleBar, scrollView, longTime, tvActualPrice, binding_payWays,
          lvDoctors, llServiceTime, tvOriginalPrice);
    }
    // id holds the first id that failed to resolve. getResourceName throws
    // Resources.NotFoundException if these resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
