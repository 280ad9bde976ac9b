/*
 * Binds the order-verify layout's children to typed fields so fragment code can reach them without
 * repeated lookups. There are two ways in: call inflate, which inflates
 * R.layout.fragment_vipmember_orderverify and then delegates to bind, or call bind directly on a
 * root you already hold. Either way, bind is the only caller of the private constructor. bind
 * walks a fixed list of ids and stops by throwing at the first one it cannot find. The earlier
 * lookups use ViewFinder.findChildById; from tv_try on, they use ViewBindings.findChildViewById.
 * Several ids are read twice, so pairs of fields such as apyBtn and payButton come from a single
 * id.
 */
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
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the children of fragment_vipmember_orderverify. Every field is filled once
 * by bind and is non-null from then on, so callers never need null checks. Packages 1, 2 and 3
 * are the early, middle and later stages (item *_stage_rel, title name_*_stage, price now_*_price,
 * original price old_*_price, cycle *_serviceCycle in price_lin_*_stage); the pay checks are the
 * orderVerify*Chtv views, agreementCheck cb_isread_stage beside agreementText tv_isread_notice,
 * tryVipEntry tv_try, payButton apyBtn, payAmount discountPrice and deductionNote tipsPrice.
 */
public final class FragmentVipmemberOrderverifyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it receives to
   * ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from id EDC_tips, not edcText, so a rename on either side must be made in both places.
   */
  @NonNull
  public final TextView edcText;

  @NonNull
  public final TextView EDCtime;

  /**
   * Bound from id PriceNotice, whose name does not match the field, so trace this field in the
   * layout by that id.
   */
  @NonNull
  public final TextView priceLabel;

  /**
   * Shares id apyBtn with payButton. bind reads the id once for each field, first through
   * ViewFinder and later through ViewBindings.
   */
  @NonNull
  public final TextView apyBtn;

  @NonNull
  public final BaseTitle baseTitle;

  /**
   * Shares id orderVerifyAlipayChtv2 with orderVerifyAlipayChtv, so both fields are bound from one
   * id.
   */
  @NonNull
  public final CheckedTextView alipayCheck;

  /**
   * Shares id orderVerifyWechatChtv1 with orderVerifyWechatChtv.
   */
  @NonNull
  public final CheckedTextView wechatPayCheck;

  @NonNull
  public final CheckBox agreementCheck;

  /**
   * Bound from cb_middle_stage. It is the only CheckBox field tied to a single stage; the early
   * and later stages have no checkbox field.
   */
  @NonNull
  public final CheckBox cbMiddleStage;

  /**
   * Bound from now_middle_price, the same id that bind reads again later for nowMiddlePrice.
   */
  @NonNull
  public final TextView package2Price;

  @NonNull
  public final TextView package2Cycle;

  /**
   * Shares early_stage_rel with package1Item. This field is typed RelativeLayout, while
   * package1Item is a plain View, so RelativeLayout-specific calls need this one.
   */
  @NonNull
  public final RelativeLayout earlyStageRel;

  @NonNull
  public final TextView package3Cycle;

  @NonNull
  public final RelativeLayout laterStageRel;

  @NonNull
  public final TextView package1Cycle;

  @NonNull
  public final RelativeLayout middleStageRel;

  @NonNull
  public final TextView nameEarlyStage;

  @NonNull
  public final TextView nameLaterStage;

  @NonNull
  public final TextView nameMiddleStage;

  @NonNull
  public final TextView package1OriginalPrice;

  /**
   * Bound from old_middle_price, the same id as oldMiddlePrice.
   */
  @NonNull
  public final TextView package2OriginalPrice;

  @NonNull
  public final TextView nowMiddlePrice;

  @NonNull
  public final TextView package3OriginalPrice;

  @NonNull
  public final TextView package1Price;

  @NonNull
  public final TextView oldMiddlePrice;

  @NonNull
  public final CheckedTextView orderVerifyAlipayChtv;

  /**
   * Bound from orderVerifyAlipayPayLlay2, which bind reads only for this field.
   */
  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final CheckedTextView orderVerifyWechatChtv;

  /**
   * Bound from orderVerifyWechatPayLlay1, which bind reads only for this field.
   */
  @NonNull
  public final LinearLayout wechatPayLayout;

  /**
   * Bound from id originalPrice, which is separate from the three per-stage old_*_price views.
   */
  @NonNull
  public final TextView originalPrice;

  /**
   * Shares price_lin_early_stage with package1CycleLayout.
   */
  @NonNull
  public final LinearLayout priceLinEarlyStage;

  /**
   * Shares price_lin_later_stage with package3CycleLayout.
   */
  @NonNull
  public final LinearLayout priceLinLaterStage;

  /**
   * Shares price_lin_middle_stage with package2CycleLayout.
   */
  @NonNull
  public final LinearLayout priceLinMiddleStage;

  /**
   * Bound from id serviceCycle, not from any of the per-stage *_serviceCycle ids.
   */
  @NonNull
  public final TextView serviceCycleNotice;

  @NonNull
  public final TextView package3Price;

  /**
   * Shares tv_isread_notice with agreementText; bind reads that id twice in a row.
   */
  @NonNull
  public final TextView tvIsreadNotice;

  @NonNull
  public final TextView agreementText;

  /**
   * Declared as a plain View, so bind accepts any view class under tv_try. Cast it before using
   * subclass methods.
   */
  @NonNull
  public final View tryVipEntry;

  @NonNull
  public final TextView payButton;

  /**
   * Plain View bound from early_stage_rel, the same id as earlyStageRel. package2Item and
   * package3Item pair the same way with the middle and later RelativeLayout fields.
   */
  @NonNull
  public final View package1Item;

  @NonNull
  public final View package2Item;

  @NonNull
  public final View package3Item;

  /**
   * Shares name_early_stage with nameEarlyStage; package2Title and package3Title repeat the middle
   * and later name ids.
   */
  @NonNull
  public final TextView package1Title;

  @NonNull
  public final TextView package2Title;

  @NonNull
  public final TextView package3Title;

  @NonNull
  public final LinearLayout package1CycleLayout;

  @NonNull
  public final LinearLayout package2CycleLayout;

  @NonNull
  public final LinearLayout package3CycleLayout;

  /**
   * payAmount and deductionNote come from discountPrice and tipsPrice. Neither id has an earlier
   * ViewFinder lookup.
   */
  @NonNull
  public final TextView payAmount;

  @NonNull
  public final TextView deductionNote;

  /**
   * Called only from bind, which passes arguments by position. Most parameters are TextView, so
   * swapping two of them in that call still compiles but puts the wrong views into the fields.
   */
  private FragmentVipmemberOrderverifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView edcText, @NonNull TextView EDCtime, @NonNull TextView priceLabel,
      @NonNull TextView apyBtn, @NonNull BaseTitle baseTitle, @NonNull CheckedTextView alipayCheck,
      @NonNull CheckedTextView wechatPayCheck, @NonNull CheckBox agreementCheck,
      @NonNull CheckBox cbMiddleStage, @NonNull TextView package2Price,
      @NonNull TextView package2Cycle, @NonNull RelativeLayout earlyStageRel,
      @NonNull TextView package3Cycle, @NonNull RelativeLayout laterStageRel,
      @NonNull TextView package1Cycle, @NonNull RelativeLayout middleStageRel,
      @NonNull TextView nameEarlyStage, @NonNull TextView nameLaterStage,
      @NonNull TextView nameMiddleStage, @NonNull TextView package1OriginalPrice,
      @NonNull TextView package2OriginalPrice, @NonNull TextView nowMiddlePrice,
      @NonNull TextView package3OriginalPrice, @NonNull TextView package1Price,
      @NonNull TextView oldMiddlePrice, @NonNull CheckedTextView orderVerifyAlipayChtv,
      @NonNull LinearLayout alipayLayout,
      @NonNull CheckedTextView orderVerifyWechatChtv,
      @NonNull LinearLayout wechatPayLayout, @NonNull TextView originalPrice,
      @NonNull LinearLayout priceLinEarlyStage, @NonNull LinearLayout priceLinLaterStage,
      @NonNull LinearLayout priceLinMiddleStage, @NonNull TextView serviceCycleNotice,
      @NonNull TextView package3Price, @NonNull TextView tvIsreadNotice,
          @NonNull TextView agreementText, @NonNull View tryVipEntry, @NonNull TextView payButton,
          @NonNull View package1Item, @NonNull View package2Item, @NonNull View package3Item,
          @NonNull TextView package1Title, @NonNull TextView package2Title,
          @NonNull TextView package3Title, @NonNull LinearLayout package1CycleLayout,
          @NonNull LinearLayout package2CycleLayout, @NonNull LinearLayout package3CycleLayout,
          @NonNull TextView payAmount, @NonNull TextView deductionNote) {
    // These are plain stores with no checks. The fields are non-null only because bind rejects
    // every null lookup before reaching this constructor.
    this.rootView = rootView;
    this.edcText = edcText;
    this.EDCtime = EDCtime;
    this.priceLabel = priceLabel;
    this.apyBtn = apyBtn;
    this.baseTitle = baseTitle;
    this.alipayCheck = alipayCheck;
    this.wechatPayCheck = wechatPayCheck;
    this.agreementCheck = agreementCheck;
    this.cbMiddleStage = cbMiddleStage;
    this.package2Price = package2Price;
    this.package2Cycle = package2Cycle;
    this.earlyStageRel = earlyStageRel;
    this.package3Cycle = package3Cycle;
    this.laterStageRel = laterStageRel;
    this.package1Cycle = package1Cycle;
    this.middleStageRel = middleStageRel;
    this.nameEarlyStage = nameEarlyStage;
    this.nameLaterStage = nameLaterStage;
    this.nameMiddleStage = nameMiddleStage;
    this.package1OriginalPrice = package1OriginalPrice;
    this.package2OriginalPrice = package2OriginalPrice;
    this.nowMiddlePrice = nowMiddlePrice;
    this.package3OriginalPrice = package3OriginalPrice;
    this.package1Price = package1Price;
    this.oldMiddlePrice = oldMiddlePrice;
    this.orderVerifyAlipayChtv = orderVerifyAlipayChtv;
    this.alipayLayout = alipayLayout;
    this.orderVerifyWechatChtv = orderVerifyWechatChtv;
    this.wechatPayLayout = wechatPayLayout;
    this.originalPrice = originalPrice;
    this.priceLinEarlyStage = priceLinEarlyStage;
    this.priceLinLaterStage = priceLinLaterStage;
    this.priceLinMiddleStage = priceLinMiddleStage;
    this.serviceCycleNotice = serviceCycleNotice;
    this.package3Price = package3Price;
    this.tvIsreadNotice = tvIsreadNotice;
    this.agreementText = agreementText;
    this.tryVipEntry = tryVipEntry;
    this.payButton = payButton;
    this.package1Item = package1Item;
    this.package2Item = package2Item;
    this.package3Item = package3Item;
    this.package1Title = package1Title;
    this.package2Title = package2Title;
    this.package3Title = package3Title;
    this.package1CycleLayout = package1CycleLayout;
    this.package2CycleLayout = package2CycleLayout;
    this.package3CycleLayout = package3CycleLayout;
    this.payAmount = payAmount;
    this.deductionNote = deductionNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was given to bind. For inflate, that is the newly inflated layout
    // root, not the parent.
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one call. The parent may be null only when attachToParent
   * is false.
   */
  @NonNull
  public static FragmentVipmemberOrderverifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply the root's layout parameters, while
    // leaving the attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_vipmember_orderverify, parent, false);
    // A true flag needs a non-null parent, because parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If a child is missing, the NullPointerException is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView in a fixed order and builds the binding. rootView
   * must be a ConstraintLayout containing all listed ids; otherwise this throws instead of
   * returning a partial binding.
   */
  @NonNull
  public static FragmentVipmemberOrderverifyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break from any check leaves this block with id still holding the failed lookup's id. That
    // skips the return and reaches the throw below.
    missingId: {
      // id is assigned before each lookup instead of being passed inline, so whichever lookup
      // breaks out, the code after the block can name it.
      id = R.id.EDC_tips;
      TextView edcText = ViewFinder.findChildById(rootView, id);
      if (edcText == null) {
        break missingId;
      }

      id = R.id.EDCtime;
      TextView EDCtime = ViewFinder.findChildById(rootView, id);
      if (EDCtime == null) {
        break missingId;
      }

      id = R.id.PriceNotice;
      TextView priceLabel = ViewFinder.findChildById(rootView, id);
      if (priceLabel == null) {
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

      id = R.id.orderVerifyAlipayChtv2;
      CheckedTextView alipayCheck = ViewFinder.findChildById(rootView, id);
      if (alipayCheck == null) {
        break missingId;
      }

      id = R.id.orderVerifyWechatChtv1;
      CheckedTextView wechatPayCheck = ViewFinder.findChildById(rootView, id);
      if (wechatPayCheck == null) {
        break missingId;
      }

      id = R.id.cb_isread_stage;
      CheckBox agreementCheck = ViewFinder.findChildById(rootView, id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.cb_middle_stage;
      CheckBox cbMiddleStage = ViewFinder.findChildById(rootView, id);
      if (cbMiddleStage == null) {
        break missingId;
      }

      // now_middle_price is read here for package2Price and again later for nowMiddlePrice.
      id = R.id.now_middle_price;
      TextView package2Price = ViewFinder.findChildById(rootView, id);
      if (package2Price == null) {
        break missingId;
      }

      id = R.id.middle_serviceCycle;
      TextView package2Cycle = ViewFinder.findChildById(rootView, id);
      if (package2Cycle == null) {
        break missingId;
      }

      id = R.id.early_stage_rel;
      RelativeLayout earlyStageRel = ViewFinder.findChildById(rootView, id);
      if (earlyStageRel == null) {
        break missingId;
      }

      id = R.id.later_serviceCycle;
      TextView package3Cycle = ViewFinder.findChildById(rootView, id);
      if (package3Cycle == null) {
        break missingId;
      }

      id = R.id.later_stage_rel;
      RelativeLayout laterStageRel = ViewFinder.findChildById(rootView, id);
      if (laterStageRel == null) {
        break missingId;
      }

      id = R.id.early_serviceCycle;
      TextView package1Cycle = ViewFinder.findChildById(rootView, id);
      if (package1Cycle == null) {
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

      id = R.id.old_early_price;
      TextView package1OriginalPrice = ViewFinder.findChildById(rootView, id);
      if (package1OriginalPrice == null) {
        break missingId;
      }

      // old_middle_price is read here for package2OriginalPrice and again later for
      // oldMiddlePrice.
      id = R.id.old_middle_price;
      TextView package2OriginalPrice = ViewFinder.findChildById(rootView, id);
      if (package2OriginalPrice == null) {
        break missingId;
      }

      // Second read of now_middle_price, this time for nowMiddlePrice.
      id = R.id.now_middle_price;
      TextView nowMiddlePrice = ViewFinder.findChildById(rootView, id);
      if (nowMiddlePrice == null) {
        break missingId;
      }

      id = R.id.old_later_price;
      TextView package3OriginalPrice = ViewFinder.findChildById(rootView, id);
      if (package3OriginalPrice == null) {
        break missingId;
      }

      id = R.id.now_early_price;
      TextView package1Price = ViewFinder.findChildById(rootView, id);
      if (package1Price == null) {
        break missingId;
      }

      // Second read of old_middle_price, this time for oldMiddlePrice.
      id = R.id.old_middle_price;
      TextView oldMiddlePrice = ViewFinder.findChildById(rootView, id);
      if (oldMiddlePrice == null) {
        break missingId;
      }

      // orderVerifyAlipayChtv2 again; its first read filled alipayCheck.
      id = R.id.orderVerifyAlipayChtv2;
      CheckedTextView orderVerifyAlipayChtv = ViewFinder.findChildById(rootView, id);
      if (orderVerifyAlipayChtv == null) {
        break missingId;
      }

      id = R.id.orderVerifyAlipayPayLlay2;
      LinearLayout alipayLayout = ViewFinder.findChildById(rootView, id);
      if (alipayLayout == null) {
        break missingId;
      }

      // orderVerifyWechatChtv1 again; its first read filled wechatPayCheck.
      id = R.id.orderVerifyWechatChtv1;
      CheckedTextView orderVerifyWechatChtv = ViewFinder.findChildById(rootView, id);
      if (orderVerifyWechatChtv == null) {
        break missingId;
      }

      id = R.id.orderVerifyWechatPayLlay1;
      LinearLayout wechatPayLayout = ViewFinder.findChildById(rootView, id);
      if (wechatPayLayout == null) {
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
      TextView serviceCycleNotice = ViewFinder.findChildById(rootView, id);
      if (serviceCycleNotice == null) {
        break missingId;
      }

      id = R.id.now_later_price;
      TextView package3Price = ViewFinder.findChildById(rootView, id);
      if (package3Price == null) {
        break missingId;
      }

      id = R.id.tv_isread_notice;
      TextView tvIsreadNotice = ViewFinder.findChildById(rootView, id);
      if (tvIsreadNotice == null) {
        break missingId;
      }

      // Second read of tv_isread_notice, this time for agreementText.
      id = R.id.tv_isread_notice;
      TextView agreementText = ViewFinder.findChildById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      // From here on, lookups use androidx ViewBindings.findChildViewById. It searches the root's
      // children and their descendants but not the root itself, and returns null if the root is
      // not a ViewGroup. Its result is cast to the declared type, so a view of another class
      // throws ClassCastException instead of taking the missing-id path.
      id = R.id.tv_try;
      // Held as a View, so the type cast cannot fail for tv_try; only its presence is checked.
      View tryVipEntry = ViewBindings.findChildViewById(rootView, id);
      if (tryVipEntry == null) {
        break missingId;
      }

      // apyBtn again, now for payButton.
      id = R.id.apyBtn;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // The three *_stage_rel ids are read again here as plain Views for package1Item,
      // package2Item and package3Item.
      id = R.id.early_stage_rel;
      View package1Item = ViewBindings.findChildViewById(rootView, id);
      if (package1Item == null) {
        break missingId;
      }

      id = R.id.middle_stage_rel;
      View package2Item = ViewBindings.findChildViewById(rootView, id);
      if (package2Item == null) {
        break missingId;
      }

      id = R.id.later_stage_rel;
      View package3Item = ViewBindings.findChildViewById(rootView, id);
      if (package3Item == null) {
        break missingId;
      }

      // The name_* ids are read again for the package*Title fields. This pass goes early, middle,
      // later, while the first pass went early, later, middle.
      id = R.id.name_early_stage;
      TextView package1Title = ViewBindings.findChildViewById(rootView, id);
      if (package1Title == null) {
        break missingId;
      }

      id = R.id.name_middle_stage;
      TextView package2Title = ViewBindings.findChildViewById(rootView, id);
      if (package2Title == null) {
        break missingId;
      }

      id = R.id.name_later_stage;
      TextView package3Title = ViewBindings.findChildViewById(rootView, id);
      if (package3Title == null) {
        break missingId;
      }

      // The price_lin_* ids are read again for the package*CycleLayout fields.
      id = R.id.price_lin_early_stage;
      LinearLayout package1CycleLayout = ViewBindings.findChildViewById(rootView, id);
      if (package1CycleLayout == null) {
        break missingId;
      }

      id = R.id.price_lin_middle_stage;
      LinearLayout package2CycleLayout = ViewBindings.findChildViewById(rootView, id);
      if (package2CycleLayout == null) {
        break missingId;
      }

      id = R.id.price_lin_later_stage;
      LinearLayout package3CycleLayout = ViewBindings.findChildViewById(rootView, id);
      if (package3CycleLayout == null) {
        break missingId;
      }

      // discountPrice and tipsPrice have no earlier lookup, so a layout lacking them fails only
      // here, after every other id has been found.
      id = R.id.discountPrice;
      TextView payAmount = ViewBindings.findChildViewById(rootView, id);
      if (payAmount == null) {
        break missingId;
      }

      id = R.id.tipsPrice;
      TextView deductionNote = ViewBindings.findChildViewById(rootView, id);
      if (deductionNote == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all children are found. A root of another
      // class throws ClassCastException here rather than the missing-view error.
      return new FragmentVipmemberOrderverifyBinding((ConstraintLayout) rootView, edcText, EDCtime,
          priceLabel, apyBtn, baseTitle, alipayCheck, wechatPayCheck, agreementCheck, cbMiddleStage,
          package2Price, package2Cycle, earlyStageRel, package3Cycle, laterStageRel,
          package1Cycle, middleStageRel, nameEarlyStage, nameLaterStage, nameMiddleStage,
          package1OriginalPrice, package2OriginalPrice, nowMiddlePrice, package3OriginalPrice, package1Price,
          oldMiddlePrice, orderVerifyAlipayChtv, alipayLayout, orderVerifyWechatChtv,
          wechatPayLayout, originalPrice, priceLinEarlyStage, priceLinLaterStage,
          priceLinMiddleStage, serviceCycleNotice, package3Price, tvIsreadNotice, agreementText,
              tryVipEntry, payButton, package1Item, package2Item, package3Item, package1Title,
              package2Title, package3Title, package1CycleLayout, package2CycleLayout,
              package3CycleLayout, payAmount, deductionNote);
    }
    // getResourceName returns the package-qualified package:type/entry form. For example, a
    // missing tv_try is reported with its package prefix followed by id/tv_try.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that resource name. No binding object exists at
    // this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
