/*
 * Binds the fragment_tyrvipmember_orderverify layout: a form with a title bar, price texts, a
 * read-notice check box, and an Alipay row and a WeChat row, each a LinearLayout with a
 * CheckedTextView. inflate always creates the tree unattached, optionally adds it to the given
 * parent, and passes it to bind. bind checks sixteen ids in a fixed order and returns only when
 * all are present. A missing id stops the chain at that point and is reported by resource name in
 * a NullPointerException. The class keeps no state beyond the final view fields set once in the
 * constructor.
 */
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

public final class FragmentTyrvipmemberOrderverifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the apyBtn id. It is a TextView, not a Button, so any TextView subtype in the
   * layout satisfies the cast.
   */
  @NonNull
  public final TextView apyButton;

  /**
   * A custom BaseTitle widget. The layout must declare this exact class or a subclass under the
   * baseTitle id, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final BaseTitle baseTitle;

  /**
   * Bound from cb_isread_stage. tvIsreadNotice is looked up separately, so the box and its notice
   * text are two views.
   */
  @NonNull
  public final CheckBox readStageCheckBox;

  @NonNull
  public final TextView discountPriceText;

  @NonNull
  public final TextView nowPriceText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final LinearLayout orderPriceLin;

  @NonNull
  public final TextView orderSubText;

  @NonNull
  public final CheckedTextView orderVerifyAlipayChtv2;

  /**
   * Bound from orderVerifyAlipayPayLlay2. The Alipay pair is this row plus orderVerifyAlipayChtv2,
   * and the WeChat pair mirrors it with the Llay1 and Chtv1 ids.
   */
  @NonNull
  public final LinearLayout orderVerifyAlipayPayLayout;

  @NonNull
  public final CheckedTextView orderVerifyWechatChtv1;

  @NonNull
  public final LinearLayout orderVerifyWechatPayLayout;

  /**
   * Held apart from oldPriceText and nowPriceText. Each price field maps to its own id, so none of
   * them share a view.
   */
  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView tipsPrice;

  @NonNull
  public final TextView tvIsreadNotice;

  private FragmentTyrvipmemberOrderverifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView apyButton, @NonNull BaseTitle baseTitle,
          @NonNull CheckBox readStageCheckBox,
      @NonNull TextView discountPriceText, @NonNull TextView nowPriceText,
          @NonNull TextView oldPriceText,
      @NonNull TextView orderName, @NonNull LinearLayout orderPriceLin,
      @NonNull TextView orderSubText, @NonNull CheckedTextView orderVerifyAlipayChtv2,
      @NonNull LinearLayout orderVerifyAlipayPayLayout,
      @NonNull CheckedTextView orderVerifyWechatChtv1,
      @NonNull LinearLayout orderVerifyWechatPayLayout, @NonNull TextView originalPriceText,
      @NonNull TextView tipsPrice, @NonNull TextView tvIsreadNotice) {
    this.rootView = rootView;
    this.apyButton = apyButton;
    this.baseTitle = baseTitle;
    this.readStageCheckBox = readStageCheckBox;
    this.discountPriceText = discountPriceText;
    this.nowPriceText = nowPriceText;
    this.oldPriceText = oldPriceText;
    this.orderName = orderName;
    this.orderPriceLin = orderPriceLin;
    this.orderSubText = orderSubText;
    this.orderVerifyAlipayChtv2 = orderVerifyAlipayChtv2;
    this.orderVerifyAlipayPayLayout = orderVerifyAlipayPayLayout;
    this.orderVerifyWechatChtv1 = orderVerifyWechatChtv1;
    this.orderVerifyWechatPayLayout = orderVerifyWechatPayLayout;
    this.originalPriceText = originalPriceText;
    this.tipsPrice = tipsPrice;
    this.tvIsreadNotice = tvIsreadNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists. The layout is still inflated unattached and added
   * afterwards only when the flag is true, and a true flag with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentTyrvipmemberOrderverifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tyrvipmember_orderverify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTyrvipmemberOrderverifyBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it holds exactly the id that failed,
    // and lookups past that point are not attempted.
    int id;
    missingId: {
      id = R.id.apyBtn;
      TextView apyButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (apyButton == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      BaseTitle baseTitle = (BaseTitle) ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.cb_isread_stage;
      CheckBox readStageCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (readStageCheckBox == null) {
        break missingId;
      }

      id = R.id.discountPrice;
      TextView discountPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountPriceText == null) {
        break missingId;
      }

      id = R.id.now_price;
      TextView nowPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nowPriceText == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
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
      TextView orderSubText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderSubText == null) {
        break missingId;
      }

      id = R.id.orderVerifyAlipayChtv2;
      // The explicit cast means the layout must hold a CheckedTextView here; a plain TextView or
      // CheckBox at this id fails with ClassCastException.
      CheckedTextView orderVerifyAlipayChtv2 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderVerifyAlipayChtv2 == null) {
        break missingId;
      }

      id = R.id.orderVerifyAlipayPayLlay2;
      LinearLayout orderVerifyAlipayPayLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderVerifyAlipayPayLayout == null) {
        break missingId;
      }

      id = R.id.orderVerifyWechatChtv1;
      CheckedTextView orderVerifyWechatChtv1 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderVerifyWechatChtv1 == null) {
        break missingId;
      }

      id = R.id.orderVerifyWechatPayLlay1;
      LinearLayout orderVerifyWechatPayLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderVerifyWechatPayLayout == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      TextView originalPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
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

      // Constructor arguments must follow the parameter order exactly. Many neighbours share the
      // TextView type, so a swap would still compile but bind the wrong views.
      return new FragmentTyrvipmemberOrderverifyBinding((ConstraintLayout) rootView, apyButton,
          baseTitle, readStageCheckBox, discountPriceText, nowPriceText, oldPriceText, orderName, orderPriceLin,
          orderSubText, orderVerifyAlipayChtv2, orderVerifyAlipayPayLayout, orderVerifyWechatChtv1,
          orderVerifyWechatPayLayout, originalPriceText, tipsPrice, tvIsreadNotice);
    }
    // Reached only through a break. getResourceName gives the full resource name of the missing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
