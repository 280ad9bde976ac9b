package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

/**
 * Typed references to the children of fragment_vipmember_orderverify. Every field is filled once
 * by bind and is non-null from then on, so callers never need null checks.
 */
public final class FragmentVipmemberOrderverifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from id EDC_tips, not EDCTips, so a rename on either side must be made in both places.
   */
  @NonNull
  public final TextView EDCTips;

  @NonNull
  public final TextView EDCtime;

  @NonNull
  public final TextView PriceNotice;

  @NonNull
  public final TextView apyBtn;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final CheckBox cbEarlyStage;

  @NonNull
  public final CheckBox cbIsreadStage;

  @NonNull
  public final CheckBox cbLaterStage;

  @NonNull
  public final CheckBox cbMiddleStage;

  @NonNull
  public final TextView discountPrice;

  /**
   * The early, middle and later stages each have a parallel set of seven views: check box,
   * container, name, current price, old price, service cycle and price row. Adding a stage means
   * adding all seven here and in bind.
   */
  @NonNull
  public final TextView earlyServiceCycle;

  @NonNull
  public final RelativeLayout earlyStageRel;

  @NonNull
  public final TextView laterServiceCycle;

  @NonNull
  public final RelativeLayout laterStageRel;

  @NonNull
  public final TextView middleServiceCycle;

  @NonNull
  public final RelativeLayout middleStageRel;

  @NonNull
  public final TextView nameEarlyStage;

  @NonNull
  public final TextView nameLaterStage;

  @NonNull
  public final TextView nameMiddleStage;

  @NonNull
  public final TextView nowEarlyPrice;

  @NonNull
  public final TextView nowLaterPrice;

  @NonNull
  public final TextView nowMiddlePrice;

  @NonNull
  public final TextView oldEarlyPrice;

  @NonNull
  public final TextView oldLaterPrice;

  @NonNull
  public final TextView oldMiddlePrice;

  /**
   * Bound from id orderVerifyAlipayChtv2, and the layout below from orderVerifyAlipayPayLlay2. The
   * Wechat pair uses ids ending in 1. The field names drop these suffixes, so search by id when
   * editing the layout.
   */
  @NonNull
  public final CheckedTextView orderVerifyAlipayChtv;

  @NonNull
  public final LinearLayout orderVerifyAlipayPayLayout;

  @NonNull
  public final CheckedTextView orderVerifyWechatChtv;

  @NonNull
  public final LinearLayout orderVerifyWechatPayLayout;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final LinearLayout priceLinEarlyStage;

  @NonNull
  public final LinearLayout priceLinLaterStage;

  @NonNull
  public final LinearLayout priceLinMiddleStage;

  @NonNull
  public final TextView serviceCycle;

  @NonNull
  public final TextView tipsPrice;

  @NonNull
  public final TextView tvIsreadNotice;

  @NonNull
  public final TextView tvTry;

  /**
   * Private, so bind is the only way to build an instance. That keeps the non-null guarantee on
   * every field.
   */
  private FragmentVipmemberOrderverifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView EDCTips, @NonNull TextView EDCtime, @NonNull TextView PriceNotice,
      @NonNull TextView apyBtn, @NonNull BaseTitle baseTitle, @NonNull CheckBox cbEarlyStage,
      @NonNull CheckBox cbIsreadStage, @NonNull CheckBox cbLaterStage,
      @NonNull CheckBox cbMiddleStage, @NonNull TextView discountPrice,
      @NonNull TextView earlyServiceCycle, @NonNull RelativeLayout earlyStageRel,
      @NonNull TextView laterServiceCycle, @NonNull RelativeLayout laterStageRel,
      @NonNull TextView middleServiceCycle, @NonNull RelativeLayout middleStageRel,
      @NonNull TextView nameEarlyStage, @NonNull TextView nameLaterStage,
      @NonNull TextView nameMiddleStage, @NonNull TextView nowEarlyPrice,
      @NonNull TextView nowLaterPrice, @NonNull TextView nowMiddlePrice,
      @NonNull TextView oldEarlyPrice, @NonNull TextView oldLaterPrice,
      @NonNull TextView oldMiddlePrice, @NonNull CheckedTextView orderVerifyAlipayChtv,
      @NonNull LinearLayout orderVerifyAlipayPayLayout,
      @NonNull CheckedTextView orderVerifyWechatChtv,
      @NonNull LinearLayout orderVerifyWechatPayLayout, @NonNull TextView originalPrice,
      @NonNull LinearLayout priceLinEarlyStage, @NonNull LinearLayout priceLinLaterStage,
      @NonNull LinearLayout priceLinMiddleStage, @NonNull TextView serviceCycle,
      @NonNull TextView tipsPrice, @NonNull TextView tvIsreadNotice, @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.EDCTips = EDCTips;
    this.EDCtime = EDCtime;
    this.PriceNotice = PriceNotice;
    this.apyBtn = apyBtn;
    this.baseTitle = baseTitle;
    this.cbEarlyStage = cbEarlyStage;
    this.cbIsreadStage = cbIsreadStage;
    this.cbLaterStage = cbLaterStage;
    this.cbMiddleStage = cbMiddleStage;
    this.discountPrice = discountPrice;
    this.earlyServiceCycle = earlyServiceCycle;
    this.earlyStageRel = earlyStageRel;
    this.laterServiceCycle = laterServiceCycle;
    this.laterStageRel = laterStageRel;
    this.middleServiceCycle = middleServiceCycle;
    this.middleStageRel = middleStageRel;
    this.nameEarlyStage = nameEarlyStage;
    this.nameLaterStage = nameLaterStage;
    this.nameMiddleStage = nameMiddleStage;
    this.nowEarlyPrice = nowEarlyPrice;
    this.nowLaterPrice = nowLaterPrice;
    this.nowMiddlePrice = nowMiddlePrice;
    this.oldEarlyPrice = oldEarlyPrice;
    this.oldLaterPrice = oldLaterPrice;
    this.oldMiddlePrice = oldMiddlePrice;
    this.orderVerifyAlipayChtv = orderVerifyAlipayChtv;
    this.orderVerifyAlipayPayLayout = orderVerifyAlipayPayLayout;
    this.orderVerifyWechatChtv = orderVerifyWechatChtv;
    this.orderVerifyWechatPayLayout = orderVerifyWechatPayLayout;
    this.originalPrice = originalPrice;
    this.priceLinEarlyStage = priceLinEarlyStage;
    this.priceLinLaterStage = priceLinLaterStage;
    this.priceLinMiddleStage = priceLinMiddleStage;
    this.serviceCycle = serviceCycle;
    this.tipsPrice = tipsPrice;
    this.tvIsreadNotice = tvIsreadNotice;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentVipmemberOrderverifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent. bind depends on that to find the children. A non-null parent still supplies
    // the layout params.
    View root = inflater.inflate(R.layout.fragment_vipmember_orderverify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is added to parent, so a missing child throws only after parent
    // already holds the view.
    return bind(root);
  }

  @NonNull
  public static FragmentVipmemberOrderverifyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.EDC_tips;
      TextView EDCTips = ViewFinder.findChildById(rootView, id);
      if (EDCTips == null) {
        break missingId;
      }

      id = R.id.EDCtime;
      TextView EDCtime = ViewFinder.findChildById(rootView, id);
      if (EDCtime == null) {
        break missingId;
      }

      id = R.id.PriceNotice;
      TextView PriceNotice = ViewFinder.findChildById(rootView, id);
      if (PriceNotice == null) {
        break missingId;
      }

      id = R.id.apyBtn;
      TextView apyBtn = ViewFinder.findChildById(rootView, id);
      if (apyBtn == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewFinder.findChildById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.cb_early_stage;
      CheckBox cbEarlyStage = ViewFinder.findChildById(rootView, id);
      if (cbEarlyStage == null) {
        break missingId;
      }

      id = R.id.cb_isread_stage;
      CheckBox cbIsreadStage = ViewFinder.findChildById(rootView, id);
      if (cbIsreadStage == null) {
        break missingId;
      }

      id = R.id.cb_later_stage;
      CheckBox cbLaterStage = ViewFinder.findChildById(rootView, id);
      if (cbLaterStage == null) {
        break missingId;
      }

      id = R.id.cb_middle_stage;
      CheckBox cbMiddleStage = ViewFinder.findChildById(rootView, id);
      if (cbMiddleStage == null) {
        break missingId;
      }

      id = R.id.discountPrice;
      TextView discountPrice = ViewFinder.findChildById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.early_serviceCycle;
      TextView earlyServiceCycle = ViewFinder.findChildById(rootView, id);
      if (earlyServiceCycle == null) {
        break missingId;
      }

      id = R.id.early_stage_rel;
      RelativeLayout earlyStageRel = ViewFinder.findChildById(rootView, id);
      if (earlyStageRel == null) {
        break missingId;
      }

      id = R.id.later_serviceCycle;
      TextView laterServiceCycle = ViewFinder.findChildById(rootView, id);
      if (laterServiceCycle == null) {
        break missingId;
      }

      id = R.id.later_stage_rel;
      RelativeLayout laterStageRel = ViewFinder.findChildById(rootView, id);
      if (laterStageRel == null) {
        break missingId;
      }

      id = R.id.middle_serviceCycle;
      TextView middleServiceCycle = ViewFinder.findChildById(rootView, id);
      if (middleServiceCycle == null) {
        break missingId;
      }

      id = R.id.middle_stage_rel;
      RelativeLayout middleStageRel = ViewFinder.findChildById(rootView, id);
      if (middleStageRel == null) {
        break missingId;
      }

      id = R.id.name_early_stage;
      TextView nameEarlyStage = ViewFinder.findChildById(rootView, id);
      if (nameEarlyStage == null) {
        break missingId;
      }

      id = R.id.name_later_stage;
      TextView nameLaterStage = ViewFinder.findChildById(rootView, id);
      if (nameLaterStage == null) {
        break missingId;
      }

      id = R.id.name_middle_stage;
      TextView nameMiddleStage = ViewFinder.findChildById(rootView, id);
      if (nameMiddleStage == null) {
        break missingId;
      }

      id = R.id.now_early_price;
      TextView nowEarlyPrice = ViewFinder.findChildById(rootView, id);
      if (nowEarlyPrice == null) {
        break missingId;
      }

      id = R.id.now_later_price;
      TextView nowLaterPrice = ViewFinder.findChildById(rootView, id);
      if (nowLaterPrice == null) {
        break missingId;
      }

      id = R.id.now_middle_price;
      TextView nowMiddlePrice = ViewFinder.findChildById(rootView, id);
      if (nowMiddlePrice == null) {
        break missingId;
      }

      id = R.id.old_early_price;
      TextView oldEarlyPrice = ViewFinder.findChildById(rootView, id);
      if (oldEarlyPrice == null) {
        break missingId;
      }

      id = R.id.old_later_price;
      TextView oldLaterPrice = ViewFinder.findChildById(rootView, id);
      if (oldLaterPrice == null) {
        break missingId;
      }

      id = R.id.old_middle_price;
      TextView oldMiddlePrice = ViewFinder.findChildById(rootView, id);
      if (oldMiddlePrice == null) {
        break missingId;
      }

      id = R.id.orderVerifyAlipayChtv2;
      CheckedTextView orderVerifyAlipayChtv = ViewFinder.findChildById(rootView, id);
      if (orderVerifyAlipayChtv == null) {
        break missingId;
      }

      id = R.id.orderVerifyAlipayPayLlay2;
      LinearLayout orderVerifyAlipayPayLayout = ViewFinder.findChildById(rootView, id);
      if (orderVerifyAlipayPayLayout == null) {
        break missingId;
      }

      id = R.id.orderVerifyWechatChtv1;
      CheckedTextView orderVerifyWechatChtv = ViewFinder.findChildById(rootView, id);
      if (orderVerifyWechatChtv == null) {
        break missingId;
      }

      id = R.id.orderVerifyWechatPayLlay1;
      LinearLayout orderVerifyWechatPayLayout = ViewFinder.findChildById(rootView, id);
      if (orderVerifyWechatPayLayout == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      TextView originalPrice = ViewFinder.findChildById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.price_lin_early_stage;
      LinearLayout priceLinEarlyStage = ViewFinder.findChildById(rootView, id);
      if (priceLinEarlyStage == null) {
        break missingId;
      }

      id = R.id.price_lin_later_stage;
      LinearLayout priceLinLaterStage = ViewFinder.findChildById(rootView, id);
      if (priceLinLaterStage == null) {
        break missingId;
      }

      id = R.id.price_lin_middle_stage;
      LinearLayout priceLinMiddleStage = ViewFinder.findChildById(rootView, id);
      if (priceLinMiddleStage == null) {
        break missingId;
      }

      id = R.id.serviceCycle;
      TextView serviceCycle = ViewFinder.findChildById(rootView, id);
      if (serviceCycle == null) {
        break missingId;
      }

      id = R.id.tipsPrice;
      TextView tipsPrice = ViewFinder.findChildById(rootView, id);
      if (tipsPrice == null) {
        break missingId;
      }

      id = R.id.tv_isread_notice;
      TextView tvIsreadNotice = ViewFinder.findChildById(rootView, id);
      if (tvIsreadNotice == null) {
        break missingId;
      }

      id = R.id.tv_try;
      TextView tvTry = ViewFinder.findChildById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      // Runs only once all 37 lookups have succeeded. If the layout root is not a
      // ConstraintLayout, this cast throws ClassCastException instead of the missing-view error
      // below.
      return new FragmentVipmemberOrderverifyBinding((ConstraintLayout) rootView, EDCTips, EDCtime,
          PriceNotice, apyBtn, baseTitle, cbEarlyStage, cbIsreadStage, cbLaterStage, cbMiddleStage,
          discountPrice, earlyServiceCycle, earlyStageRel, laterServiceCycle, laterStageRel,
          middleServiceCycle, middleStageRel, nameEarlyStage, nameLaterStage, nameMiddleStage,
          nowEarlyPrice, nowLaterPrice, nowMiddlePrice, oldEarlyPrice, oldLaterPrice,
          oldMiddlePrice, orderVerifyAlipayChtv, orderVerifyAlipayPayLayout, orderVerifyWechatChtv,
          orderVerifyWechatPayLayout, originalPrice, priceLinEarlyStage, priceLinLaterStage,
          priceLinMiddleStage, serviceCycle, tipsPrice, tvIsreadNotice, tvTry);
    }
    // Reached only through a break, so id holds the first lookup that returned null.
    // getResourceName gives the full name in the form package:id/entry, for example ending in
    // id/tv_try.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that catch it see this
    // message rather than a later failure on a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
