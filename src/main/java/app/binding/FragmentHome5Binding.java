/*
 * Gives typed, final references to the views of the fragment_home5 layout, so callers avoid
 * repeated findViewById calls and casts. inflate builds the view tree from that layout, optionally
 * adds it to a parent, and passes the root to bind. bind looks up each required child by resource
 * ID, in field order, and hands the found views to the private constructor, which stores them.
 * Callers reach an instance only through inflate or bind, and once built every field is non-null
 * and never reassigned. When any child is absent, bind throws a NullPointerException naming the
 * first missing ID instead of returning a partial binding, and getRoot returns the same root view
 * bind received.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.utils.systemscreen.StatusBarHeightView;
import com.minovio.health.widget.translucent.TranslucentScrollView;
import com.minovio.health.widget.VertzImgTextView;
import com.minovio.health.widget.translucent.TranslucentTitleHomeE;

/**
 * Implements ViewBinding so code that handles any binding can ask for its root through getRoot.
 * Every view reference is public and final, so callers read the views directly but cannot replace
 * them after construction.
 */
public final class FragmentHome5Binding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the very view passed to bind, cast to
   * ConstraintLayout, so the layout's root element must be that type or bind fails with a
   * ClassCastException after all child lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first in bind, so a layout lacking this view reports this ID even when other views are
   * missing too.
   */
  @NonNull
  public final TranslucentTitleHomeE actionbar;

  @NonNull
  public final TextView addWaiterWechat;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final CardView consultCard;

  @NonNull
  public final TextView consultInfoTips;

  @NonNull
  public final CardView deviceCard;

  @NonNull
  public final ImageView enivHeadIcon;

  @NonNull
  public final CardView healthCard;

  /**
   * This class sets neither an adapter nor a layout manager on the list; any setup it needs beyond
   * the layout file is left to whoever uses the binding.
   */
  @NonNull
  public final RecyclerView healthServiceList;

  @NonNull
  public final CardView hospitalCard;

  @NonNull
  public final ImageView hospitalImgIc;

  @NonNull
  public final TextView hospitalTv;

  /**
   * First of the VertzImgTextView fields. The declarations, the constructor parameters, the
   * lookups in bind and the arguments of the constructor call all follow one order, which keeps
   * these same-typed views from being mixed up when one is added or removed.
   */
  @NonNull
  public final VertzImgTextView itemAntenatalAppointment;

  @NonNull
  public final VertzImgTextView itemDevBlood;

  @NonNull
  public final VertzImgTextView itemDevFetalHeart;

  @NonNull
  public final VertzImgTextView itemDevFhr;

  @NonNull
  public final VertzImgTextView itemFamilyDoc;

  @NonNull
  public final VertzImgTextView itemFeedBack;

  @NonNull
  public final VertzImgTextView itemHealthRecord;

  @NonNull
  public final VertzImgTextView itemMyClassList;

  @NonNull
  public final VertzImgTextView itemMyCollect;

  @NonNull
  public final VertzImgTextView itemMyConsult;

  @NonNull
  public final VertzImgTextView itemMyMsgList;

  @NonNull
  public final VertzImgTextView itemMyOrderList;

  @NonNull
  public final VertzImgTextView itemMyShareAnswer;

  @NonNull
  public final VertzImgTextView itemMyTopicsList;

  @NonNull
  public final VertzImgTextView itemMyWallet;

  @NonNull
  public final VertzImgTextView itemNutritionService;

  @NonNull
  public final VertzImgTextView itemPregnancyReport;

  @NonNull
  public final VertzImgTextView itemRegisterRecord;

  @NonNull
  public final VertzImgTextView itemShare;

  @NonNull
  public final VertzImgTextView itemSupperCommander;

  @NonNull
  public final VertzImgTextView itemVipMember;

  @NonNull
  public final VertzImgTextView itemVisitingCard;

  @NonNull
  public final VertzImgTextView itemYunQiXuanC;

  /**
   * Filled from the view whose ID is itemmBloodSugarManager, with a doubled m, so the field name
   * and the ID name differ here; searching the layout for the field's spelling finds nothing.
   */
  @NonNull
  public final VertzImgTextView itemBloodSugarManager;

  /**
   * Looked up under the ID itemmDevWeight, whose spelling differs from this field's name in the
   * same way.
   */
  @NonNull
  public final VertzImgTextView itemDevWeight;

  /**
   * Looked up under the ID itemmPatient, again not matching the field name.
   */
  @NonNull
  public final VertzImgTextView itemPatient;

  @NonNull
  public final LinearLayout linName;

  @NonNull
  public final TranslucentScrollView mScrollView;

  @NonNull
  public final ImageView memberHat;

  @NonNull
  public final CardView mineCard1;

  @NonNull
  public final TextView mineDevceTips;

  @NonNull
  public final TextView normalMember;

  @NonNull
  public final CardView othersCard;

  @NonNull
  public final TextView othersTips;

  @NonNull
  public final TextView shealthSerTips;

  @NonNull
  public final StatusBarHeightView statusbar2;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMyExperience;

  @NonNull
  public final TextView tvMyMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvline2;

  @NonNull
  public final TextView userPrivacy;

  @NonNull
  public final CardView vipCard;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ImageView vipImgIc;

  /**
   * Last view checked in bind, so its ID appears in the error only when every other view was
   * found.
   */
  @NonNull
  public final TextView vipMember;

  /**
   * Private, so the only caller is bind, which calls it only after every lookup has returned a
   * view; that is what makes the NonNull fields hold. Many parameters share a type, so exchanging
   * two VertzImgTextView or TextView arguments would still compile and silently put one view into
   * another's field; keep this order in step with the call in bind.
   */
  private FragmentHome5Binding(@NonNull ConstraintLayout rootView,
      @NonNull TranslucentTitleHomeE actionbar, @NonNull TextView addWaiterWechat,
      @NonNull ImageView bgImg, @NonNull CardView consultCard, @NonNull TextView consultInfoTips,
      @NonNull CardView deviceCard, @NonNull ImageView enivHeadIcon, @NonNull CardView healthCard,
      @NonNull RecyclerView healthServiceList, @NonNull CardView hospitalCard,
      @NonNull ImageView hospitalImgIc, @NonNull TextView hospitalTv,
      @NonNull VertzImgTextView itemAntenatalAppointment, @NonNull VertzImgTextView itemDevBlood,
      @NonNull VertzImgTextView itemDevFetalHeart, @NonNull VertzImgTextView itemDevFhr,
      @NonNull VertzImgTextView itemFamilyDoc, @NonNull VertzImgTextView itemFeedBack,
      @NonNull VertzImgTextView itemHealthRecord, @NonNull VertzImgTextView itemMyClassList,
      @NonNull VertzImgTextView itemMyCollect, @NonNull VertzImgTextView itemMyConsult,
      @NonNull VertzImgTextView itemMyMsgList, @NonNull VertzImgTextView itemMyOrderList,
      @NonNull VertzImgTextView itemMyShareAnswer, @NonNull VertzImgTextView itemMyTopicsList,
      @NonNull VertzImgTextView itemMyWallet, @NonNull VertzImgTextView itemNutritionService,
      @NonNull VertzImgTextView itemPregnancyReport, @NonNull VertzImgTextView itemRegisterRecord,
      @NonNull VertzImgTextView itemShare, @NonNull VertzImgTextView itemSupperCommander,
      @NonNull VertzImgTextView itemVipMember, @NonNull VertzImgTextView itemVisitingCard,
      @NonNull VertzImgTextView itemYunQiXuanC,
      @NonNull VertzImgTextView itemBloodSugarManager, @NonNull VertzImgTextView itemDevWeight,
      @NonNull VertzImgTextView itemPatient, @NonNull LinearLayout linName,
      @NonNull TranslucentScrollView mScrollView, @NonNull ImageView memberHat,
      @NonNull CardView mineCard1, @NonNull TextView mineDevceTips,
      @NonNull TextView normalMember, @NonNull CardView othersCard,
      @NonNull TextView othersTips, @NonNull TextView shealthSerTips,
      @NonNull StatusBarHeightView statusbar2, @NonNull TextView tvLevel,
      @NonNull TextView tvMyExperience, @NonNull TextView tvMyMoney, @NonNull TextView tvName,
      @NonNull TextView tvline2, @NonNull TextView userPrivacy, @NonNull CardView vipCard,
      @NonNull ImageView vipIcon, @NonNull ImageView vipImgIc, @NonNull TextView vipMember) {
    // Stores the references as they are: each field points at the live view in the inflated tree,
    // so changes made through a field show on screen, and no view is copied or recreated.
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.addWaiterWechat = addWaiterWechat;
    this.bgImg = bgImg;
    this.consultCard = consultCard;
    this.consultInfoTips = consultInfoTips;
    this.deviceCard = deviceCard;
    this.enivHeadIcon = enivHeadIcon;
    this.healthCard = healthCard;
    this.healthServiceList = healthServiceList;
    this.hospitalCard = hospitalCard;
    this.hospitalImgIc = hospitalImgIc;
    this.hospitalTv = hospitalTv;
    this.itemAntenatalAppointment = itemAntenatalAppointment;
    this.itemDevBlood = itemDevBlood;
    this.itemDevFetalHeart = itemDevFetalHeart;
    this.itemDevFhr = itemDevFhr;
    this.itemFamilyDoc = itemFamilyDoc;
    this.itemFeedBack = itemFeedBack;
    this.itemHealthRecord = itemHealthRecord;
    this.itemMyClassList = itemMyClassList;
    this.itemMyCollect = itemMyCollect;
    this.itemMyConsult = itemMyConsult;
    this.itemMyMsgList = itemMyMsgList;
    this.itemMyOrderList = itemMyOrderList;
    this.itemMyShareAnswer = itemMyShareAnswer;
    this.itemMyTopicsList = itemMyTopicsList;
    this.itemMyWallet = itemMyWallet;
    this.itemNutritionService = itemNutritionService;
    this.itemPregnancyReport = itemPregnancyReport;
    this.itemRegisterRecord = itemRegisterRecord;
    this.itemShare = itemShare;
    this.itemSupperCommander = itemSupperCommander;
    this.itemVipMember = itemVipMember;
    this.itemVisitingCard = itemVisitingCard;
    this.itemYunQiXuanC = itemYunQiXuanC;
    this.itemBloodSugarManager = itemBloodSugarManager;
    this.itemDevWeight = itemDevWeight;
    this.itemPatient = itemPatient;
    this.linName = linName;
    this.mScrollView = mScrollView;
    this.memberHat = memberHat;
    this.mineCard1 = mineCard1;
    this.mineDevceTips = mineDevceTips;
    this.normalMember = normalMember;
    this.othersCard = othersCard;
    this.othersTips = othersTips;
    this.shealthSerTips = shealthSerTips;
    this.statusbar2 = statusbar2;
    this.tvLevel = tvLevel;
    this.tvMyExperience = tvMyExperience;
    this.tvMyMoney = tvMyMoney;
    this.tvName = tvName;
    this.tvline2 = tvline2;
    this.userPrivacy = userPrivacy;
    this.vipCard = vipCard;
    this.vipIcon = vipIcon;
    this.vipImgIc = vipImgIc;
    this.vipMember = vipMember;
  }

  /**
   * Returns the root with the narrower ConstraintLayout type, which Java allows as a covariant
   * override of the View-returning interface method, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since the view is added to
   * it directly; with false, parent may be null and the root is returned unattached.
   */
  @NonNull
  public static FragmentHome5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent; passing parent still lets LayoutInflater build layout parameters for the
    // root that suit the parent's type.
    View root = inflater.inflate(com.minovio.health.R.layout.fragment_home5, parent, false);
    // Attaching by hand happens before bind runs, so if a required view is missing, the root is
    // already in the parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates the lookups to bind, so inflate and bind share one path to a binding and fail the
    // same way.
    return bind(root);
  }

  @NonNull
  public static FragmentHome5Binding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives a single exit for failure: a break jumps past the return to the
    // lines after the block, while the success path returns from inside it, so the throw is
    // reached only after a failed lookup.
    missingId: {
      // id is written before each lookup, not after, so at a break it still holds the ID that
      // failed. For example, if actionbar and add_waiter_wechat are found but bg_img is not, the
      // break leaves id equal to R.id.bg_img and the message names that resource.
      id = com.minovio.health.R.id.actionbar;
      // findChildViewById searches beneath rootView and returns null when no view has the ID. Its
      // result is cast to the declared type on assignment, so a view with the right ID but another
      // class fails here with a ClassCastException instead of taking the missing-view path.
      TranslucentTitleHomeE actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.add_waiter_wechat;
      TextView addWaiterWechat = ViewBindings.findChildViewById(rootView, id);
      if (addWaiterWechat == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.bg_img;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.consultCard;
      CardView consultCard = ViewBindings.findChildViewById(rootView, id);
      if (consultCard == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.consultInfoTips;
      TextView consultInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (consultInfoTips == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.deviceCard;
      CardView deviceCard = ViewBindings.findChildViewById(rootView, id);
      if (deviceCard == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.eniv_head_icon;
      ImageView enivHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (enivHeadIcon == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.healthCard;
      CardView healthCard = ViewBindings.findChildViewById(rootView, id);
      if (healthCard == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.healthServiceList;
      RecyclerView healthServiceList = ViewBindings.findChildViewById(rootView, id);
      if (healthServiceList == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.hospitalCard;
      CardView hospitalCard = ViewBindings.findChildViewById(rootView, id);
      if (hospitalCard == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.hospitalImgIc;
      ImageView hospitalImgIc = ViewBindings.findChildViewById(rootView, id);
      if (hospitalImgIc == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.hospitalTv;
      TextView hospitalTv = ViewBindings.findChildViewById(rootView, id);
      if (hospitalTv == null) {
        break missingId;
      }

      // The same steps repeat for each view: set id, look it up, break on null. A new required
      // view needs all three, plus a field, a constructor parameter and an argument in the final
      // constructor call, each in matching order.
      id = com.minovio.health.R.id.itemAntenatalAppointment;
      VertzImgTextView itemAntenatalAppointment = ViewBindings.findChildViewById(rootView, id);
      if (itemAntenatalAppointment == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemDevBlood;
      VertzImgTextView itemDevBlood = ViewBindings.findChildViewById(rootView, id);
      if (itemDevBlood == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemDevFetalHeart;
      VertzImgTextView itemDevFetalHeart = ViewBindings.findChildViewById(rootView, id);
      if (itemDevFetalHeart == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemDevFhr;
      VertzImgTextView itemDevFhr = ViewBindings.findChildViewById(rootView, id);
      if (itemDevFhr == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemFamilyDoc;
      VertzImgTextView itemFamilyDoc = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyDoc == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemFeedBack;
      VertzImgTextView itemFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedBack == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemHealthRecord;
      VertzImgTextView itemHealthRecord = ViewBindings.findChildViewById(rootView, id);
      if (itemHealthRecord == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemMyClassList;
      VertzImgTextView itemMyClassList = ViewBindings.findChildViewById(rootView, id);
      if (itemMyClassList == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemMyCollect;
      VertzImgTextView itemMyCollect = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCollect == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemMyConsult;
      VertzImgTextView itemMyConsult = ViewBindings.findChildViewById(rootView, id);
      if (itemMyConsult == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemMyMsgList;
      VertzImgTextView itemMyMsgList = ViewBindings.findChildViewById(rootView, id);
      if (itemMyMsgList == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemMyOrderList;
      VertzImgTextView itemMyOrderList = ViewBindings.findChildViewById(rootView, id);
      if (itemMyOrderList == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemMyShareAnswer;
      VertzImgTextView itemMyShareAnswer = ViewBindings.findChildViewById(rootView, id);
      if (itemMyShareAnswer == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemMyTopicsList;
      VertzImgTextView itemMyTopicsList = ViewBindings.findChildViewById(rootView, id);
      if (itemMyTopicsList == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemMyWallet;
      VertzImgTextView itemMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (itemMyWallet == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemNutritionService;
      VertzImgTextView itemNutritionService = ViewBindings.findChildViewById(rootView, id);
      if (itemNutritionService == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemPregnancyReport;
      VertzImgTextView itemPregnancyReport = ViewBindings.findChildViewById(rootView, id);
      if (itemPregnancyReport == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemRegisterRecord;
      VertzImgTextView itemRegisterRecord = ViewBindings.findChildViewById(rootView, id);
      if (itemRegisterRecord == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemShare;
      VertzImgTextView itemShare = ViewBindings.findChildViewById(rootView, id);
      if (itemShare == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemSupperCommander;
      VertzImgTextView itemSupperCommander = ViewBindings.findChildViewById(rootView, id);
      if (itemSupperCommander == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemVipMember;
      VertzImgTextView itemVipMember = ViewBindings.findChildViewById(rootView, id);
      if (itemVipMember == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemVisitingCard;
      VertzImgTextView itemVisitingCard = ViewBindings.findChildViewById(rootView, id);
      if (itemVisitingCard == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemYunQiXuanC;
      VertzImgTextView itemYunQiXuanC = ViewBindings.findChildViewById(rootView, id);
      if (itemYunQiXuanC == null) {
        break missingId;
      }

      // The ID constant here is itemmBloodSugarManager while the local is itemBloodSugarManager; a
      // break reports the ID's name, so the error message shows the doubled m.
      id = com.minovio.health.R.id.itemmBloodSugarManager;
      VertzImgTextView itemBloodSugarManager = ViewBindings.findChildViewById(rootView, id);
      if (itemBloodSugarManager == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemmDevWeight;
      VertzImgTextView itemDevWeight = ViewBindings.findChildViewById(rootView, id);
      if (itemDevWeight == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.itemmPatient;
      VertzImgTextView itemPatient = ViewBindings.findChildViewById(rootView, id);
      if (itemPatient == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.lin_name;
      LinearLayout linName = ViewBindings.findChildViewById(rootView, id);
      if (linName == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.mScrollView;
      TranslucentScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.member_hat;
      ImageView memberHat = ViewBindings.findChildViewById(rootView, id);
      if (memberHat == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.mine_card1;
      CardView mineCard1 = ViewBindings.findChildViewById(rootView, id);
      if (mineCard1 == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.mineDevceTips;
      TextView mineDevceTips = ViewBindings.findChildViewById(rootView, id);
      if (mineDevceTips == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.normal_member;
      TextView normalMember = ViewBindings.findChildViewById(rootView, id);
      if (normalMember == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.othersCard;
      CardView othersCard = ViewBindings.findChildViewById(rootView, id);
      if (othersCard == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.othersTips;
      TextView othersTips = ViewBindings.findChildViewById(rootView, id);
      if (othersTips == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.shealthSerTips;
      TextView shealthSerTips = ViewBindings.findChildViewById(rootView, id);
      if (shealthSerTips == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.statusbar2;
      StatusBarHeightView statusbar2 = ViewBindings.findChildViewById(rootView, id);
      if (statusbar2 == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.tv_myExperience;
      TextView tvMyExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvMyExperience == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.tv_myMoney;
      TextView tvMyMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMoney == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.tvline2;
      TextView tvline2 = ViewBindings.findChildViewById(rootView, id);
      if (tvline2 == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.userPrivacy;
      TextView userPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (userPrivacy == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.vipCard;
      CardView vipCard = ViewBindings.findChildViewById(rootView, id);
      if (vipCard == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.vipImgIc;
      ImageView vipImgIc = ViewBindings.findChildViewById(rootView, id);
      if (vipImgIc == null) {
        break missingId;
      }

      // Once this last lookup succeeds, no break can occur, and control falls through to the
      // return.
      id = com.minovio.health.R.id.vip_member;
      TextView vipMember = ViewBindings.findChildViewById(rootView, id);
      if (vipMember == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view exception. The arguments must
      // follow the constructor's parameter order exactly.
      return new FragmentHome5Binding((ConstraintLayout) rootView, actionbar, addWaiterWechat,
          bgImg, consultCard, consultInfoTips, deviceCard, enivHeadIcon, healthCard,
          healthServiceList, hospitalCard, hospitalImgIc, hospitalTv, itemAntenatalAppointment,
          itemDevBlood, itemDevFetalHeart, itemDevFhr, itemFamilyDoc, itemFeedBack,
          itemHealthRecord, itemMyClassList, itemMyCollect, itemMyConsult, itemMyMsgList,
          itemMyOrderList, itemMyShareAnswer, itemMyTopicsList, itemMyWallet, itemNutritionService,
          itemPregnancyReport, itemRegisterRecord, itemShare, itemSupperCommander, itemVipMember,
          itemVisitingCard, itemYunQiXuanC, itemBloodSugarManager, itemDevWeight, itemPatient,
          linName, mScrollView, memberHat, mineCard1, mineDevceTips, normalMember, othersCard,
          othersTips, shealthSerTips, statusbar2, tvLevel, tvMyExperience, tvMyMoney, tvName,
          tvline2, userPrivacy, vipCard, vipIcon, vipImgIc, vipMember);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing bg_img yields a
    // message ending in :id/bg_img after the package name. id always comes from an R.id constant,
    // so the name resolves.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of inflate and bind
    // never get a partial binding. Nothing here catches it, so it reaches whoever asked for the
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
