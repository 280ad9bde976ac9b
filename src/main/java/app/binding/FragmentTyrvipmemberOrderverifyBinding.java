package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to the views of fragment_tyrvipmember_orderverify. Every public field is non-null
 * once bind returns.
 */
public final class FragmentTyrvipmemberOrderverifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView apyBtn;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final CheckBox cbIsreadStage;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final TextView nowPrice;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final LinearLayout orderPriceLin;

  @NonNull
  public final TextView orderSub;

  @NonNull
  public final CheckedTextView orderVerifyAlipayChtv2;

  @NonNull
  public final LinearLayout orderVerifyAlipayPayLlay2;

  @NonNull
  public final CheckedTextView orderVerifyWechatChtv1;

  @NonNull
  public final LinearLayout orderVerifyWechatPayLlay1;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView tipsPrice;

  @NonNull
  public final TextView tvIsreadNotice;

  private FragmentTyrvipmemberOrderverifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView apyBtn, @NonNull BaseTitle baseTitle, @NonNull CheckBox cbIsreadStage,
      @NonNull TextView discountPrice, @NonNull TextView nowPrice, @NonNull TextView oldPrice,
      @NonNull TextView orderName, @NonNull LinearLayout orderPriceLin,
      @NonNull TextView orderSub, @NonNull CheckedTextView orderVerifyAlipayChtv2,
      @NonNull LinearLayout orderVerifyAlipayPayLlay2,
      @NonNull CheckedTextView orderVerifyWechatChtv1,
      @NonNull LinearLayout orderVerifyWechatPayLlay1, @NonNull TextView originalPrice,
      @NonNull TextView tipsPrice, @NonNull TextView tvIsreadNotice) {
    this.rootView = rootView;
    this.apyBtn = apyBtn;
    this.baseTitle = baseTitle;
    this.cbIsreadStage = cbIsreadStage;
    this.discountPrice = discountPrice;
    this.nowPrice = nowPrice;
    this.oldPrice = oldPrice;
    this.orderName = orderName;
    this.orderPriceLin = orderPriceLin;
    this.orderSub = orderSub;
    this.orderVerifyAlipayChtv2 = orderVerifyAlipayChtv2;
    this.orderVerifyAlipayPayLlay2 = orderVerifyAlipayPayLlay2;
    this.orderVerifyWechatChtv1 = orderVerifyWechatChtv1;
    this.orderVerifyWechatPayLlay1 = orderVerifyWechatPayLlay1;
    this.originalPrice = originalPrice;
    this.tipsPrice = tipsPrice;
    this.tvIsreadNotice = tvIsreadNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTyrvipmemberOrderverifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false whatever the argument, so the returned root is the
    // layout's own view rather than parent.
    View root = inflater.inflate(R.layout.fragment_tyrvipmember_orderverify, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTyrvipmemberOrderverifyBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the first view that was not
    // found.
    int id;
    // Lookups run in this fixed order and stop at the first null. Views after it are never
    // checked.
    missingId: {
      id = R.id.apyBtn;
      // Each cast assumes the layout declares that view type. A mismatched type throws
      // ClassCastException, not the missing-view error.
      TextView apyBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (apyBtn == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      BaseTitle baseTitle = (BaseTitle) ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.cb_isread_stage;
      CheckBox cbIsreadStage = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbIsreadStage == null) {
        break missingId;
      }

      id = R.id.discountPrice;
      TextView discountPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.now_price;
      TextView nowPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nowPrice == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.order_name;
      TextView orderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderName == null) {
        break missingId;
      }

      id = R.id.order_price_lin;
      LinearLayout orderPriceLin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderPriceLin == null) {
        break missingId;
      }

      id = R.id.order_sub;
      TextView orderSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderSub == null) {
        break missingId;
      }

      id = R.id.orderVerifyAlipayChtv2;
      CheckedTextView orderVerifyAlipayChtv2 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderVerifyAlipayChtv2 == null) {
        break missingId;
      }

      id = R.id.orderVerifyAlipayPayLlay2;
      LinearLayout orderVerifyAlipayPayLlay2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderVerifyAlipayPayLlay2 == null) {
        break missingId;
      }

      id = R.id.orderVerifyWechatChtv1;
      CheckedTextView orderVerifyWechatChtv1 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderVerifyWechatChtv1 == null) {
        break missingId;
      }

      id = R.id.orderVerifyWechatPayLlay1;
      LinearLayout orderVerifyWechatPayLlay1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderVerifyWechatPayLlay1 == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      TextView originalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.tipsPrice;
      TextView tipsPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsPrice == null) {
        break missingId;
      }

      id = R.id.tv_isread_notice;
      TextView tvIsreadNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIsreadNotice == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root cast needs a ConstraintLayout at
      // the top of the layout.
      return new FragmentTyrvipmemberOrderverifyBinding((ConstraintLayout) rootView, apyBtn,
          baseTitle, cbIsreadStage, discountPrice, nowPrice, oldPrice, orderName, orderPriceLin,
          orderSub, orderVerifyAlipayChtv2, orderVerifyAlipayPayLlay2, orderVerifyWechatChtv1,
          orderVerifyWechatPayLlay1, originalPrice, tipsPrice, tvIsreadNotice);
    }
    // getResourceName turns the numeric id into its resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
