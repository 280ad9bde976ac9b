/*
 * Holds typed references to the views of the fragment_askdoc layout, so a fragment reaches them
 * without doing its own lookups. inflate builds the layout without attaching it, adds it to the
 * parent only when asked, and passes the root to bind. bind resolves every required child by ID in
 * a fixed order and hands the found views to the private constructor. If a child is absent, bind
 * stops at the first one and throws, naming that ID. Many plain View fields reuse IDs that typed
 * image and text fields already use, so two fields reach the same view. Every field is final and
 * is set once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import android.widget.LinearLayout;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. The constructor is
 * private, so bind and inflate are the only ways to get an instance.
 */
public final class FragmentAskdocBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to ConstraintLayout only after all
   * children are found, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final ImageView bloodServiceImage;

  @NonNull
  public final ImageView expertImage;

  @NonNull
  public final ImageView familyDocImage;

  @NonNull
  public final ImageView nutritionServiceImage;

  /**
   * Bound to img_quick_inquiry. quickInquiryEntry2 and quickInquiryEntry3 hold the
   * subjc_quick_inquiry and name_quick_inquiry text views of the same group, so these three fields
   * together cover that group's image, subject and name.
   */
  @NonNull
  public final ImageView quickInquiryEntry;

  @NonNull
  public final ImageView reportImage;

  @NonNull
  public final ImageView shareAImage;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final ConstraintLayout consultLayout;

  @NonNull
  public final ConstraintLayout reportLayout;

  @NonNull
  public final ConstraintLayout serviceLayout;

  @NonNull
  public final ConstraintLayout shareALayout;

  @NonNull
  public final ConstraintLayout vipLayout;

  @NonNull
  public final TextView moreServiceText;

  @NonNull
  public final TextView bloodServiceNameText;

  @NonNull
  public final TextView expertNameText;

  @NonNull
  public final TextView familyDocNameText;

  @NonNull
  public final TextView nutritionServiceNameText;

  /**
   * Bound to name_quick_inquiry, and typed TextView even though its name matches the ImageView
   * field quickInquiryEntry.
   */
  @NonNull
  public final TextView quickInquiryEntry3;

  @NonNull
  public final TextView reportNameText;

  @NonNull
  public final TextView shareANameText;

  @NonNull
  public final TextView vipNameText;

  @NonNull
  public final ConstraintLayout onlineDocLayout;

  @NonNull
  public final TextView bloodServiceSubjcText;

  @NonNull
  public final TextView expertSubjcText;

  @NonNull
  public final TextView familyDocSubjcText;

  @NonNull
  public final TextView nutritionServiceSubjcText;

  /**
   * Bound to subjc_quick_inquiry; like every field ending in 2, it takes the subjc_ ID of its
   * group.
   */
  @NonNull
  public final TextView quickInquiryEntry2;

  @NonNull
  public final TextView reportSubjcText;

  @NonNull
  public final TextView shareASubjcText;

  @NonNull
  public final TextView vipSubjcText;

  @NonNull
  public final TextView consultTipsText;

  @NonNull
  public final TextView reportTipsText;

  @NonNull
  public final TextView serviceTipsText;

  @NonNull
  public final TextView shareATipsText;

  @NonNull
  public final TextView vipTipsText;

  /**
   * Declared as a plain View but bound to img_vip, the same ID as vipImage, so both fields refer
   * to the one view found for that ID. Each of the seven base entry fields, from memberEntry to
   * shareAnswerEntry, repeats an img_ ID in this way: for example, reportEntry repeats img_report
   * and shareAnswerEntry repeats img_share_a.
   */
  @NonNull
  public final View memberEntry;

  @NonNull
  public final View privateDoctorEntry;

  @NonNull
  public final View doctorListEntry;

  @NonNull
  public final View reportEntry;

  @NonNull
  public final View bloodSugarEntry;

  @NonNull
  public final View nutritionEntry;

  @NonNull
  public final View shareAnswerEntry;

  /**
   * Bound to subjc_vip, the same view as vipSubjcText; memberEntry3 uses name_vip, the same view
   * as vipNameText. The same rule runs through every group: each field ending in 2 takes a subjc_
   * ID and each field ending in 3 takes a name_ ID.
   */
  @NonNull
  public final View memberEntry2;

  @NonNull
  public final View memberEntry3;

  @NonNull
  public final View privateDoctorEntry2;

  @NonNull
  public final View privateDoctorEntry3;

  @NonNull
  public final View doctorListEntry2;

  @NonNull
  public final View doctorListEntry3;

  @NonNull
  public final View reportEntry2;

  @NonNull
  public final View reportEntry3;

  @NonNull
  public final View bloodSugarEntry2;

  @NonNull
  public final View bloodSugarEntry3;

  @NonNull
  public final View nutritionEntry2;

  @NonNull
  public final View nutritionEntry3;

  @NonNull
  public final View shareAnswerEntry2;

  @NonNull
  public final View shareAnswerEntry3;

  /**
   * Bound to home_entry, an ID that no other field uses, so its check in bind can be the first to
   * fail.
   */
  @NonNull
  public final View homeEntry;

  /**
   * Although its name suggests otherwise, this field is required like every other: bind throws if
   * optional_section is absent.
   */
  @NonNull
  public final LinearLayout optionalSection;

  private FragmentAskdocBinding(@NonNull ConstraintLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull ImageView bloodServiceImage, @NonNull ImageView expertImage,
      @NonNull ImageView familyDocImage, @NonNull ImageView nutritionServiceImage,
      @NonNull ImageView quickInquiryEntry, @NonNull ImageView reportImage,
      @NonNull ImageView shareAImage, @NonNull ImageView vipImage,
      @NonNull ConstraintLayout consultLayout, @NonNull ConstraintLayout reportLayout,
      @NonNull ConstraintLayout serviceLayout, @NonNull ConstraintLayout shareALayout,
      @NonNull ConstraintLayout vipLayout, @NonNull TextView moreServiceText,
      @NonNull TextView bloodServiceNameText, @NonNull TextView expertNameText,
      @NonNull TextView familyDocNameText, @NonNull TextView nutritionServiceNameText,
      @NonNull TextView quickInquiryEntry3, @NonNull TextView reportNameText,
      @NonNull TextView shareANameText, @NonNull TextView vipNameText,
      @NonNull ConstraintLayout onlineDocLayout, @NonNull TextView bloodServiceSubjcText,
      @NonNull TextView expertSubjcText, @NonNull TextView familyDocSubjcText,
      @NonNull TextView nutritionServiceSubjcText, @NonNull TextView quickInquiryEntry2,
      @NonNull TextView reportSubjcText, @NonNull TextView shareASubjcText,
      @NonNull TextView vipSubjcText, @NonNull TextView consultTipsText,
      @NonNull TextView reportTipsText, @NonNull TextView serviceTipsText,
      @NonNull TextView shareATipsText, @NonNull TextView vipTipsText, @NonNull View memberEntry,
          @NonNull View privateDoctorEntry, @NonNull View doctorListEntry,
          @NonNull View reportEntry, @NonNull View bloodSugarEntry, @NonNull View nutritionEntry,
          @NonNull View shareAnswerEntry, @NonNull View memberEntry2, @NonNull View memberEntry3,
          @NonNull View privateDoctorEntry2, @NonNull View privateDoctorEntry3,
          @NonNull View doctorListEntry2, @NonNull View doctorListEntry3,
          @NonNull View reportEntry2, @NonNull View reportEntry3, @NonNull View bloodSugarEntry2,
          @NonNull View bloodSugarEntry3, @NonNull View nutritionEntry2,
          @NonNull View nutritionEntry3, @NonNull View shareAnswerEntry2,
          @NonNull View shareAnswerEntry3, @NonNull View homeEntry,
          @NonNull LinearLayout optionalSection) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.bloodServiceImage = bloodServiceImage;
    this.expertImage = expertImage;
    this.familyDocImage = familyDocImage;
    this.nutritionServiceImage = nutritionServiceImage;
    this.quickInquiryEntry = quickInquiryEntry;
    this.reportImage = reportImage;
    this.shareAImage = shareAImage;
    this.vipImage = vipImage;
    this.consultLayout = consultLayout;
    this.reportLayout = reportLayout;
    this.serviceLayout = serviceLayout;
    this.shareALayout = shareALayout;
    this.vipLayout = vipLayout;
    this.moreServiceText = moreServiceText;
    this.bloodServiceNameText = bloodServiceNameText;
    this.expertNameText = expertNameText;
    this.familyDocNameText = familyDocNameText;
    this.nutritionServiceNameText = nutritionServiceNameText;
    this.quickInquiryEntry3 = quickInquiryEntry3;
    this.reportNameText = reportNameText;
    this.shareANameText = shareANameText;
    this.vipNameText = vipNameText;
    this.onlineDocLayout = onlineDocLayout;
    this.bloodServiceSubjcText = bloodServiceSubjcText;
    this.expertSubjcText = expertSubjcText;
    this.familyDocSubjcText = familyDocSubjcText;
    this.nutritionServiceSubjcText = nutritionServiceSubjcText;
    this.quickInquiryEntry2 = quickInquiryEntry2;
    this.reportSubjcText = reportSubjcText;
    this.shareASubjcText = shareASubjcText;
    this.vipSubjcText = vipSubjcText;
    this.consultTipsText = consultTipsText;
    this.reportTipsText = reportTipsText;
    this.serviceTipsText = serviceTipsText;
    this.shareATipsText = shareATipsText;
    this.vipTipsText = vipTipsText;
    this.memberEntry = memberEntry;
    this.privateDoctorEntry = privateDoctorEntry;
    this.doctorListEntry = doctorListEntry;
    this.reportEntry = reportEntry;
    this.bloodSugarEntry = bloodSugarEntry;
    this.nutritionEntry = nutritionEntry;
    this.shareAnswerEntry = shareAnswerEntry;
    this.memberEntry2 = memberEntry2;
    this.memberEntry3 = memberEntry3;
    this.privateDoctorEntry2 = privateDoctorEntry2;
    this.privateDoctorEntry3 = privateDoctorEntry3;
    this.doctorListEntry2 = doctorListEntry2;
    this.doctorListEntry3 = doctorListEntry3;
    this.reportEntry2 = reportEntry2;
    this.reportEntry3 = reportEntry3;
    this.bloodSugarEntry2 = bloodSugarEntry2;
    this.bloodSugarEntry3 = bloodSugarEntry3;
    this.nutritionEntry2 = nutritionEntry2;
    this.nutritionEntry3 = nutritionEntry3;
    this.shareAnswerEntry2 = shareAnswerEntry2;
    this.shareAnswerEntry3 = shareAnswerEntry3;
    this.homeEntry = homeEntry;
    this.optionalSection = optionalSection;
  }

  /**
   * Returns the view that was passed to bind, or the one inflate created, typed as
   * ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings in this package there is no one-argument overload, so callers always
   * state the parent and the attach flag.
   */
  @NonNull
  public static FragmentAskdocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root; with true it would return the
    // parent, and bind would search the wrong tree. A non-null parent still lets the inflater
    // build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_askdoc, parent, false);
    // Only this branch touches parent, so parent must be non-null whenever attachToParent is true;
    // otherwise parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere. The view must be a ConstraintLayout, and every ID
   * below must appear among its descendants, since ViewBindings.findChildViewById searches the
   * children of rootView rather than rootView itself.
   */
  @NonNull
  public static FragmentAskdocBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block is the single failure exit: any break skips the constructor call and falls
    // through to the throw, while id still holds the ID just looked up. For example, if img_report
    // is absent, the six lookups before it succeed, id equals R.id.img_report when the break
    // fires, and the message names img_report.
    missingId: {
      id = R.id.baseTitle;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this ID that is not a BaseTitle throws ClassCastException here instead of
      // reaching the missing-view message.
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.img_blood_service;
      ImageView bloodServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (bloodServiceImage == null) {
        break missingId;
      }

      id = R.id.img_expert;
      ImageView expertImage = ViewBindings.findChildViewById(rootView, id);
      if (expertImage == null) {
        break missingId;
      }

      id = R.id.img_family_doc;
      ImageView familyDocImage = ViewBindings.findChildViewById(rootView, id);
      if (familyDocImage == null) {
        break missingId;
      }

      id = R.id.img_nutrition_service;
      ImageView nutritionServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (nutritionServiceImage == null) {
        break missingId;
      }

      id = R.id.img_quick_inquiry;
      ImageView quickInquiryEntry = ViewBindings.findChildViewById(rootView, id);
      if (quickInquiryEntry == null) {
        break missingId;
      }

      id = R.id.img_report;
      ImageView reportImage = ViewBindings.findChildViewById(rootView, id);
      if (reportImage == null) {
        break missingId;
      }

      id = R.id.img_share_a;
      ImageView shareAImage = ViewBindings.findChildViewById(rootView, id);
      if (shareAImage == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.lay_consult;
      ConstraintLayout consultLayout = ViewBindings.findChildViewById(rootView, id);
      if (consultLayout == null) {
        break missingId;
      }

      id = R.id.lay_report;
      ConstraintLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.lay_service;
      ConstraintLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.lay_share_a;
      ConstraintLayout shareALayout = ViewBindings.findChildViewById(rootView, id);
      if (shareALayout == null) {
        break missingId;
      }

      id = R.id.lay_vip;
      ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.more_service;
      TextView moreServiceText = ViewBindings.findChildViewById(rootView, id);
      if (moreServiceText == null) {
        break missingId;
      }

      id = R.id.name_blood_service;
      TextView bloodServiceNameText = ViewBindings.findChildViewById(rootView, id);
      if (bloodServiceNameText == null) {
        break missingId;
      }

      id = R.id.name_expert;
      TextView expertNameText = ViewBindings.findChildViewById(rootView, id);
      if (expertNameText == null) {
        break missingId;
      }

      id = R.id.name_family_doc;
      TextView familyDocNameText = ViewBindings.findChildViewById(rootView, id);
      if (familyDocNameText == null) {
        break missingId;
      }

      id = R.id.name_nutrition_service;
      TextView nutritionServiceNameText = ViewBindings.findChildViewById(rootView, id);
      if (nutritionServiceNameText == null) {
        break missingId;
      }

      id = R.id.name_quick_inquiry;
      TextView quickInquiryEntry3 = ViewBindings.findChildViewById(rootView, id);
      if (quickInquiryEntry3 == null) {
        break missingId;
      }

      id = R.id.name_report;
      TextView reportNameText = ViewBindings.findChildViewById(rootView, id);
      if (reportNameText == null) {
        break missingId;
      }

      id = R.id.name_share_a;
      TextView shareANameText = ViewBindings.findChildViewById(rootView, id);
      if (shareANameText == null) {
        break missingId;
      }

      id = R.id.name_vip;
      TextView vipNameText = ViewBindings.findChildViewById(rootView, id);
      if (vipNameText == null) {
        break missingId;
      }

      // onlineDocView is the only ConstraintLayout child looked up outside the lay_ group, and it
      // is stored as onlineDocLayout.
      id = R.id.onlineDocView;
      ConstraintLayout onlineDocLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineDocLayout == null) {
        break missingId;
      }

      id = R.id.subjc_blood_service;
      TextView bloodServiceSubjcText = ViewBindings.findChildViewById(rootView, id);
      if (bloodServiceSubjcText == null) {
        break missingId;
      }

      id = R.id.subjc_expert;
      TextView expertSubjcText = ViewBindings.findChildViewById(rootView, id);
      if (expertSubjcText == null) {
        break missingId;
      }

      id = R.id.subjc_family_doc;
      TextView familyDocSubjcText = ViewBindings.findChildViewById(rootView, id);
      if (familyDocSubjcText == null) {
        break missingId;
      }

      id = R.id.subjc_nutrition_service;
      TextView nutritionServiceSubjcText = ViewBindings.findChildViewById(rootView, id);
      if (nutritionServiceSubjcText == null) {
        break missingId;
      }

      id = R.id.subjc_quick_inquiry;
      TextView quickInquiryEntry2 = ViewBindings.findChildViewById(rootView, id);
      if (quickInquiryEntry2 == null) {
        break missingId;
      }

      id = R.id.subjc_report;
      TextView reportSubjcText = ViewBindings.findChildViewById(rootView, id);
      if (reportSubjcText == null) {
        break missingId;
      }

      id = R.id.subjc_share_a;
      TextView shareASubjcText = ViewBindings.findChildViewById(rootView, id);
      if (shareASubjcText == null) {
        break missingId;
      }

      id = R.id.subjc_vip;
      TextView vipSubjcText = ViewBindings.findChildViewById(rootView, id);
      if (vipSubjcText == null) {
        break missingId;
      }

      id = R.id.tips_consult;
      TextView consultTipsText = ViewBindings.findChildViewById(rootView, id);
      if (consultTipsText == null) {
        break missingId;
      }

      id = R.id.tips_report;
      TextView reportTipsText = ViewBindings.findChildViewById(rootView, id);
      if (reportTipsText == null) {
        break missingId;
      }

      id = R.id.tips_service;
      TextView serviceTipsText = ViewBindings.findChildViewById(rootView, id);
      if (serviceTipsText == null) {
        break missingId;
      }

      id = R.id.tips_share_a;
      TextView shareATipsText = ViewBindings.findChildViewById(rootView, id);
      if (shareATipsText == null) {
        break missingId;
      }

      id = R.id.tips_vip;
      TextView vipTipsText = ViewBindings.findChildViewById(rootView, id);
      if (vipTipsText == null) {
        break missingId;
      }

      // From here on, each lookup except home_entry and optional_section repeats an ID already
      // found earlier in this call on the same tree. So these checks cannot be the first to fail:
      // the earlier typed lookup of that ID would already have broken out of the block.
      id = R.id.img_vip;
      View memberEntry = ViewBindings.findChildViewById(rootView, id);
      if (memberEntry == null) {
        break missingId;
      }

      id = R.id.img_family_doc;
      View privateDoctorEntry = ViewBindings.findChildViewById(rootView, id);
      if (privateDoctorEntry == null) {
        break missingId;
      }

      id = R.id.img_expert;
      View doctorListEntry = ViewBindings.findChildViewById(rootView, id);
      if (doctorListEntry == null) {
        break missingId;
      }

      id = R.id.img_report;
      View reportEntry = ViewBindings.findChildViewById(rootView, id);
      if (reportEntry == null) {
        break missingId;
      }

      id = R.id.img_blood_service;
      View bloodSugarEntry = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarEntry == null) {
        break missingId;
      }

      id = R.id.img_nutrition_service;
      View nutritionEntry = ViewBindings.findChildViewById(rootView, id);
      if (nutritionEntry == null) {
        break missingId;
      }

      id = R.id.img_share_a;
      View shareAnswerEntry = ViewBindings.findChildViewById(rootView, id);
      if (shareAnswerEntry == null) {
        break missingId;
      }

      id = R.id.subjc_vip;
      View memberEntry2 = ViewBindings.findChildViewById(rootView, id);
      if (memberEntry2 == null) {
        break missingId;
      }

      id = R.id.name_vip;
      View memberEntry3 = ViewBindings.findChildViewById(rootView, id);
      if (memberEntry3 == null) {
        break missingId;
      }

      id = R.id.subjc_family_doc;
      View privateDoctorEntry2 = ViewBindings.findChildViewById(rootView, id);
      if (privateDoctorEntry2 == null) {
        break missingId;
      }

      id = R.id.name_family_doc;
      View privateDoctorEntry3 = ViewBindings.findChildViewById(rootView, id);
      if (privateDoctorEntry3 == null) {
        break missingId;
      }

      id = R.id.subjc_expert;
      View doctorListEntry2 = ViewBindings.findChildViewById(rootView, id);
      if (doctorListEntry2 == null) {
        break missingId;
      }

      id = R.id.name_expert;
      View doctorListEntry3 = ViewBindings.findChildViewById(rootView, id);
      if (doctorListEntry3 == null) {
        break missingId;
      }

      id = R.id.subjc_report;
      View reportEntry2 = ViewBindings.findChildViewById(rootView, id);
      if (reportEntry2 == null) {
        break missingId;
      }

      id = R.id.name_report;
      View reportEntry3 = ViewBindings.findChildViewById(rootView, id);
      if (reportEntry3 == null) {
        break missingId;
      }

      id = R.id.subjc_blood_service;
      View bloodSugarEntry2 = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarEntry2 == null) {
        break missingId;
      }

      id = R.id.name_blood_service;
      View bloodSugarEntry3 = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarEntry3 == null) {
        break missingId;
      }

      id = R.id.subjc_nutrition_service;
      View nutritionEntry2 = ViewBindings.findChildViewById(rootView, id);
      if (nutritionEntry2 == null) {
        break missingId;
      }

      id = R.id.name_nutrition_service;
      View nutritionEntry3 = ViewBindings.findChildViewById(rootView, id);
      if (nutritionEntry3 == null) {
        break missingId;
      }

      id = R.id.subjc_share_a;
      View shareAnswerEntry2 = ViewBindings.findChildViewById(rootView, id);
      if (shareAnswerEntry2 == null) {
        break missingId;
      }

      id = R.id.name_share_a;
      View shareAnswerEntry3 = ViewBindings.findChildViewById(rootView, id);
      if (shareAnswerEntry3 == null) {
        break missingId;
      }

      // home_entry and optional_section are new IDs, so a layout without either one throws here
      // even after all the repeated lookups succeed.
      id = R.id.home_entry;
      View homeEntry = ViewBindings.findChildViewById(rootView, id);
      if (homeEntry == null) {
        break missingId;
      }

      id = R.id.optional_section;
      LinearLayout optionalSection = ViewBindings.findChildViewById(rootView, id);
      if (optionalSection == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Many arguments share the type TextView or View,
      // so swapping two of them would still compile but would bind the wrong fields. The order
      // must follow the constructor's parameter list exactly.
      return new FragmentAskdocBinding((ConstraintLayout) rootView, baseTitle, bloodServiceImage,
          expertImage, familyDocImage, nutritionServiceImage, quickInquiryEntry, reportImage,
          shareAImage, vipImage, consultLayout, reportLayout, serviceLayout, shareALayout, vipLayout,
          moreServiceText, bloodServiceNameText, expertNameText, familyDocNameText,
          nutritionServiceNameText, quickInquiryEntry3, reportNameText, shareANameText,
          vipNameText, onlineDocLayout, bloodServiceSubjcText, expertSubjcText, familyDocSubjcText,
          nutritionServiceSubjcText, quickInquiryEntry2, reportSubjcText, shareASubjcText,
          vipSubjcText, consultTipsText, reportTipsText, serviceTipsText, shareATipsText,
          vipTipsText, memberEntry, privateDoctorEntry, doctorListEntry, reportEntry,
              bloodSugarEntry, nutritionEntry, shareAnswerEntry, memberEntry2, memberEntry3,
              privateDoctorEntry2, privateDoctorEntry3, doctorListEntry2, doctorListEntry3,
              reportEntry2, reportEntry3, bloodSugarEntry2, bloodSugarEntry3, nutritionEntry2,
              nutritionEntry3, shareAnswerEntry2, shareAnswerEntry3, homeEntry, optionalSection);
    }
    // getResourceName turns the numeric ID into its full resource name in package:type/entry form,
    // so the message ends in id/img_report, for example, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException even though nothing was dereferenced, so
    // code that catches by type must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
