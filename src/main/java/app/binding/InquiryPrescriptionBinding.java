/*
 * Binds the views of the activity_inquiry_prescription layout to typed fields under a
 * RelativeLayout root. inflate builds the tree and calls bind, which runs twenty-two lookups in a
 * fixed order and throws with the first id that is missing. Five of those lookups repeat an id
 * already fetched: left_image, goto_give_drug_tv, goto_to_drug_rl, at_line_pei_song and
 * checkout_ui. The later fields therefore refer to the same view objects as earlier ones, so a
 * change made through either field shows on one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class InquiryPrescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by at_line_pei_song, the same id as tvMedicineTip, so both fields hold one view.
   */
  @NonNull
  public final TextView atLinePeiSong;

  @NonNull
  public final TextView bindCardHospitalName;

  /**
   * Its id comes from a library R class instead of the app's R.
   */
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final RelativeLayout checkoutUi;

  @NonNull
  public final FrameLayout container;

  /**
   * btnBindCard and btnCheckPay come from goto_bind_card_tv and goto_give_check_tv. Their names do
   * not follow the ids.
   */
  @NonNull
  public final TextView btnBindCard;

  @NonNull
  public final TextView btnCheckPay;

  @NonNull
  public final TextView gotoGiveDrugTv;

  /**
   * llCheck is a RelativeLayout bound from goto_to_check_rl.
   */
  @NonNull
  public final RelativeLayout llCheck;

  @NonNull
  public final RelativeLayout gotoToDrugRl;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final RadioGroup rbNavigation;

  /**
   * rbOne, rbTwo and rbThree share a type, and the constructor takes rbThree before rbTwo.
   * Matching by position rather than by name would swap them.
   */
  @NonNull
  public final RadioButton rbOne;

  @NonNull
  public final RadioButton rbThree;

  @NonNull
  public final RadioButton rbTwo;

  @NonNull
  public final TextView tvCheckTip;

  /**
   * ivBack is looked up with left_image, so it is the same ImageView as leftImage.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * Bound from goto_give_drug_tv, the same view as gotoGiveDrugTv.
   */
  @NonNull
  public final TextView btnTakeMedicine;

  /**
   * The same view as gotoToDrugRl, but held only as a View, so RelativeLayout methods need a cast.
   */
  @NonNull
  public final View llPrescription;

  @NonNull
  public final TextView tvMedicineTip;

  /**
   * The same view as checkoutUi, from checkout_ui, held as a plain View.
   */
  @NonNull
  public final View llCheckOrder;

  private InquiryPrescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView atLinePeiSong, @NonNull TextView bindCardHospitalName,
      @NonNull LinearLayout bottom, @NonNull RelativeLayout checkoutUi,
      @NonNull FrameLayout container, @NonNull TextView btnBindCard,
      @NonNull TextView btnCheckPay, @NonNull TextView gotoGiveDrugTv,
      @NonNull RelativeLayout llCheck, @NonNull RelativeLayout gotoToDrugRl,
      @NonNull RelativeLayout head, @NonNull ImageView leftImage, @NonNull RadioGroup rbNavigation,
      @NonNull RadioButton rbOne, @NonNull RadioButton rbThree, @NonNull RadioButton rbTwo,
      @NonNull TextView tvCheckTip, @NonNull ImageView ivBack, @NonNull TextView btnTakeMedicine,
          @NonNull View llPrescription, @NonNull TextView tvMedicineTip,
          @NonNull View llCheckOrder) {
    this.rootView = rootView;
    this.atLinePeiSong = atLinePeiSong;
    this.bindCardHospitalName = bindCardHospitalName;
    this.bottom = bottom;
    this.checkoutUi = checkoutUi;
    this.container = container;
    this.btnBindCard = btnBindCard;
    this.btnCheckPay = btnCheckPay;
    this.gotoGiveDrugTv = gotoGiveDrugTv;
    this.llCheck = llCheck;
    this.gotoToDrugRl = gotoToDrugRl;
    this.head = head;
    this.leftImage = leftImage;
    this.rbNavigation = rbNavigation;
    this.rbOne = rbOne;
    this.rbThree = rbThree;
    this.rbTwo = rbTwo;
    this.tvCheckTip = tvCheckTip;
    this.ivBack = ivBack;
    this.btnTakeMedicine = btnTakeMedicine;
    this.llPrescription = llPrescription;
    this.tvMedicineTip = tvMedicineTip;
    this.llCheckOrder = llCheckOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquiryPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquiryPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inquiry_prescription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquiryPrescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.at_line_pei_song;
      TextView atLinePeiSong = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (atLinePeiSong == null) {
        break missingId;
      }

      id = R.id.bind_card_hospital_name;
      TextView bindCardHospitalName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bindCardHospitalName == null) {
        break missingId;
      }

      // The id is taken from a library R class, not from com.minovio.health.R like the other
      // lookups.
      id = com.lxj.xpopup.R.id.bottom;
      LinearLayout bottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.checkout_ui;
      RelativeLayout checkoutUi = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkoutUi == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.goto_bind_card_tv;
      TextView btnBindCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBindCard == null) {
        break missingId;
      }

      id = R.id.goto_give_check_tv;
      TextView btnCheckPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCheckPay == null) {
        break missingId;
      }

      id = R.id.goto_give_drug_tv;
      TextView gotoGiveDrugTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gotoGiveDrugTv == null) {
        break missingId;
      }

      id = R.id.goto_to_check_rl;
      RelativeLayout llCheck = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.goto_to_drug_rl;
      RelativeLayout gotoToDrugRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (gotoToDrugRl == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup rbNavigation = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rbNavigation == null) {
        break missingId;
      }

      id = R.id.rb_one;
      RadioButton rbOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbOne == null) {
        break missingId;
      }

      id = R.id.rb_three;
      RadioButton rbThree = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbThree == null) {
        break missingId;
      }

      id = R.id.rb_two;
      RadioButton rbTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbTwo == null) {
        break missingId;
      }

      id = R.id.tv_check_notice;
      TextView tvCheckTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTip == null) {
        break missingId;
      }

      // This second lookup of left_image searches the same root for the same id, so it returns the
      // view already held as leftImage and cannot fail if that lookup succeeded.
      id = R.id.left_image;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.goto_give_drug_tv;
      TextView btnTakeMedicine = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeMedicine == null) {
        break missingId;
      }

      // The same holds for the next three repeats: goto_to_drug_rl, at_line_pei_song and
      // checkout_ui were already found, so these lookups only give existing views a second field.
      id = R.id.goto_to_drug_rl;
      View llPrescription = ViewBindings.findChildViewById(rootView, id);
      if (llPrescription == null) {
        break missingId;
      }

      id = R.id.at_line_pei_song;
      TextView tvMedicineTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineTip == null) {
        break missingId;
      }

      id = R.id.checkout_ui;
      View llCheckOrder = ViewBindings.findChildViewById(rootView, id);
      if (llCheckOrder == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException. Arguments follow
      // the constructor by position, with rbThree before rbTwo and the five repeated views at the
      // end.
      return new InquiryPrescriptionBinding((RelativeLayout) rootView, atLinePeiSong,
          bindCardHospitalName, bottom, checkoutUi, container, btnBindCard, btnCheckPay,
          gotoGiveDrugTv, llCheck, gotoToDrugRl, head, leftImage, rbNavigation, rbOne, rbThree,
          rbTwo, tvCheckTip, ivBack, btnTakeMedicine, llPrescription, tvMedicineTip, llCheckOrder);
    }
    // Repeated ids never report here for their later field. If only goto_to_drug_rl is absent, the
    // break happens at the gotoToDrugRl lookup and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
