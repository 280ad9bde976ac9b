/*
 * Binds the activity_member_center layout, whose root is a RelativeLayout. The binding holds
 * twenty-six children: text views, image views, eight VertzImgTextView items, two lists and
 * layouts, a BaseTitle and one nested StepItemBinding. inflate creates the view tree and defers to
 * bind. bind looks up every child by id in a fixed sequence, stops at the first missing one with a
 * NullPointerException that names it, and otherwise hands all references to the private
 * constructor. The object is immutable after construction, and getRoot returns the same root view
 * that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.widget.VertzImgTextView;
import com.minovio.health.widget.basetools.BaseTitle;

public final class MemberCenterBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addReport;

  @NonNull
  public final BaseTitle baseTitle;

  /**
   * This section container is a ConstraintLayout while the root is a RelativeLayout. Each field's
   * type follows its own view in the layout, so changing a view's tag in XML means changing its
   * type here and its cast in bind.
   */
  @NonNull
  public final ConstraintLayout enjoyedRightsLayout;

  @NonNull
  public final RecyclerView enjoyedRightsList;

  @NonNull
  public final VertzImgTextView itemClassroom;

  @NonNull
  public final VertzImgTextView itemConsult;

  @NonNull
  public final VertzImgTextView itemDiscount;

  @NonNull
  public final VertzImgTextView itemMarks;

  @NonNull
  public final VertzImgTextView itemReport;

  @NonNull
  public final VertzImgTextView itemShareAsk;

  @NonNull
  public final VertzImgTextView itemStepReport;

  @NonNull
  public final VertzImgTextView itemWaiter;

  @NonNull
  public final RelativeLayout itemlayoutStepReport;

  @NonNull
  public final ConstraintLayout layoutStepReport;

  @NonNull
  public final TextView leve;

  @NonNull
  public final TextView memberCardNo;

  @NonNull
  public final TextView memberDuiTime;

  @NonNull
  public final ImageView memberHat;

  @NonNull
  public final ImageView memberIcon;

  @NonNull
  public final TextView memberMoreReport;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView moreEnjoys;

  @NonNull
  public final ImageView sqCard;

  /**
   * This is a nested binding, not a View. bind creates it from the view under R.id.stepReport, so
   * its own children are reached through this object.
   */
  @NonNull
  public final StepItemBinding stepReport;

  @NonNull
  public final TextView titleEnjoyedRights;

  @NonNull
  public final TextView titleMemberReport;

  /**
   * The constructor takes the root plus twenty-six children in a fixed positional order that bind
   * repeats. Adding or removing a view means editing the field, this parameter list, the
   * assignments and the final call in bind together, keeping the same order.
   */
  private MemberCenterBinding(@NonNull RelativeLayout rootView, @NonNull TextView addReport,
      @NonNull BaseTitle baseTitle, @NonNull ConstraintLayout enjoyedRightsLayout,
      @NonNull RecyclerView enjoyedRightsList, @NonNull VertzImgTextView itemClassroom,
      @NonNull VertzImgTextView itemConsult, @NonNull VertzImgTextView itemDiscount,
      @NonNull VertzImgTextView itemMarks, @NonNull VertzImgTextView itemReport,
      @NonNull VertzImgTextView itemShareAsk, @NonNull VertzImgTextView itemStepReport,
      @NonNull VertzImgTextView itemWaiter, @NonNull RelativeLayout itemlayoutStepReport,
      @NonNull ConstraintLayout layoutStepReport, @NonNull TextView leve,
      @NonNull TextView memberCardNo, @NonNull TextView memberDuiTime, @NonNull ImageView memberHat,
      @NonNull ImageView memberIcon, @NonNull TextView memberMoreReport,
      @NonNull TextView memberName, @NonNull TextView moreEnjoys, @NonNull ImageView sqCard,
      @NonNull StepItemBinding stepReport, @NonNull TextView titleEnjoyedRights,
      @NonNull TextView titleMemberReport) {
    this.rootView = rootView;
    this.addReport = addReport;
    this.baseTitle = baseTitle;
    this.enjoyedRightsLayout = enjoyedRightsLayout;
    this.enjoyedRightsList = enjoyedRightsList;
    this.itemClassroom = itemClassroom;
    this.itemConsult = itemConsult;
    this.itemDiscount = itemDiscount;
    this.itemMarks = itemMarks;
    this.itemReport = itemReport;
    this.itemShareAsk = itemShareAsk;
    this.itemStepReport = itemStepReport;
    this.itemWaiter = itemWaiter;
    this.itemlayoutStepReport = itemlayoutStepReport;
    this.layoutStepReport = layoutStepReport;
    this.leve = leve;
    this.memberCardNo = memberCardNo;
    this.memberDuiTime = memberDuiTime;
    this.memberHat = memberHat;
    this.memberIcon = memberIcon;
    this.memberMoreReport = memberMoreReport;
    this.memberName = memberName;
    this.moreEnjoys = moreEnjoys;
    this.sqCard = sqCard;
    this.stepReport = stepReport;
    this.titleEnjoyedRights = titleEnjoyedRights;
    this.titleMemberReport = titleMemberReport;
  }

  /**
   * Returns the same RelativeLayout instance that bind received, not a new view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent, so the root gets no parent layout params and is never
   * attached.
   */
  @NonNull
  public static MemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. The optional addView afterwards is the
    // only attachment, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_member_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberCenterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each of the twenty-six lookups breaks out of this block on null, which skips the
    // constructor. Only the first missing id, in the order written here, reaches the exception.
    missingId: {
      id = R.id.addReport;
      TextView addReport = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addReport == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      BaseTitle baseTitle = (BaseTitle) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.enjoyed_rights_layout;
      ConstraintLayout enjoyedRightsLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (enjoyedRightsLayout == null) {
        break missingId;
      }

      id = R.id.enjoyed_rights_list;
      RecyclerView enjoyedRightsList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (enjoyedRightsList == null) {
        break missingId;
      }

      // The eight lookups from item_classroom to item_waiter are cast to VertzImgTextView. A view
      // that has one of these ids but a different class fails the cast with ClassCastException
      // rather than the missing-view exception.
      id = R.id.item_classroom;
      VertzImgTextView itemClassroom = (VertzImgTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemClassroom == null) {
        break missingId;
      }

      id = R.id.item_consult;
      VertzImgTextView itemConsult = (VertzImgTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemConsult == null) {
        break missingId;
      }

      id = R.id.item_discount;
      VertzImgTextView itemDiscount = (VertzImgTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemDiscount == null) {
        break missingId;
      }

      id = R.id.item_marks;
      VertzImgTextView itemMarks = (VertzImgTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemMarks == null) {
        break missingId;
      }

      id = R.id.item_report;
      VertzImgTextView itemReport = (VertzImgTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemReport == null) {
        break missingId;
      }

      id = R.id.item_share_ask;
      VertzImgTextView itemShareAsk = (VertzImgTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemShareAsk == null) {
        break missingId;
      }

      id = R.id.item_step_report;
      VertzImgTextView itemStepReport = (VertzImgTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemStepReport == null) {
        break missingId;
      }

      id = R.id.item_waiter;
      VertzImgTextView itemWaiter = (VertzImgTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemWaiter == null) {
        break missingId;
      }

      // itemlayout_step_report and layout_step_report are two distinct ids. One is cast to
      // RelativeLayout and the other to ConstraintLayout, so they can't be swapped.
      id = R.id.itemlayout_step_report;
      RelativeLayout itemlayoutStepReport = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemlayoutStepReport == null) {
        break missingId;
      }

      id = R.id.layout_step_report;
      ConstraintLayout layoutStepReport = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutStepReport == null) {
        break missingId;
      }

      id = R.id.leve;
      TextView leve = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leve == null) {
        break missingId;
      }

      id = R.id.member_card_no;
      TextView memberCardNo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberCardNo == null) {
        break missingId;
      }

      id = R.id.member_dui_time;
      TextView memberDuiTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberDuiTime == null) {
        break missingId;
      }

      id = R.id.member_hat;
      ImageView memberHat = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberHat == null) {
        break missingId;
      }

      id = R.id.member_icon;
      ImageView memberIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberIcon == null) {
        break missingId;
      }

      id = R.id.member_more_report;
      TextView memberMoreReport = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberMoreReport == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.moreEnjoys;
      TextView moreEnjoys = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moreEnjoys == null) {
        break missingId;
      }

      id = R.id.sqCard;
      ImageView sqCard = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sqCard == null) {
        break missingId;
      }

      // This lookup is kept as a plain View because it is given to StepItemBinding.bind rather
      // than stored directly.
      id = R.id.stepReport;
      View stepReport = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepReport == null) {
        break missingId;
      }
      // This nested bind runs before the last two lookups. If title_enjoyed_rights or
      // title_member_report is then missing, the StepItemBinding just built is discarded and the
      // exception names the missing title id.
      StepItemBinding binding_stepReport = StepItemBinding.bind(stepReport);

      id = R.id.title_enjoyed_rights;
      TextView titleEnjoyedRights = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleEnjoyedRights == null) {
        break missingId;
      }

      id = R.id.title_member_report;
      TextView titleMemberReport = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleMemberReport == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and the cast runs only after all twenty-six lookups
      // pass. The arguments here follow the constructor's parameter order exactly.
      return new MemberCenterBinding((RelativeLayout) rootView, addReport, baseTitle,
          enjoyedRightsLayout, enjoyedRightsList, itemClassroom, itemConsult, itemDiscount, itemMarks,
          itemReport, itemShareAsk, itemStepReport, itemWaiter, itemlayoutStepReport, layoutStepReport,
          leve, memberCardNo, memberDuiTime, memberHat, memberIcon, memberMoreReport, memberName,
          moreEnjoys, sqCard, binding_stepReport, titleEnjoyedRights, titleMemberReport);
    }
    // id holds the last lookup tried, which is the one that returned null. getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
