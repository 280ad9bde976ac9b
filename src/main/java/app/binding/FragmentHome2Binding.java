/*
 * Binds the views of one inflated home-screen layout to typed fields, so callers reach them
 * without repeating id lookups. inflate builds the view tree from the layout resource, can add it
 * to a parent, and hands the result to bind. bind looks up each required child by id, wraps the
 * included session layout in its own binding, and passes everything to the private constructor. A
 * missing required view makes bind throw instead of returning a partly filled object, so every
 * field of a built instance holds a view. Apart from these view references the class keeps no
 * state.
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
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.clinic.clinicbean.ClinicViewLayout;
import com.minovio.health.R;
import com.minovio.health.utils.systemscreen.StatusBarHeightView;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.FlowLayout;
import com.minovio.health.widget.VertzImgTextView;

/**
 * Every public field is final and set once in the constructor, so a field never points to a
 * different view after bind returns.
 */
public final class FragmentHome2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout itemExpertConsult;

  @NonNull
  public final ConstraintLayout itemFamilyDoc;

  @NonNull
  public final ConstraintLayout itemQuickConsult;

  @NonNull
  public final ConstraintLayout itemQuickConsult1;

  @NonNull
  public final ConstraintLayout itemReportRead;

  @NonNull
  public final ConstraintLayout itemReportRead1;

  @NonNull
  public final CardView adCard;

  @NonNull
  public final CardView cardvConsult;

  @NonNull
  public final CardView cardvHealth;

  @NonNull
  public final CardView cardvSessin;

  /**
   * Filled from the id cardvSickBook, not an id matching the field name. adView (mADShowing),
   * clinicView (mClinicViewLayout), vipDueTime (mVipTime), vipNotice (mVipTitle), sickBookMore
   * (moreSickBook), sickBookTitle (sickBookTip) and recommendContainer (sickFlowLayout) are also
   * filled from ids with other names.
   */
  @NonNull
  public final CardView sickBookContainer;

  /**
   * The same id is searched again for vipEntry, so that field holds this lookup's result a second
   * time, typed as View.
   */
  @NonNull
  public final CardView cardvVip;

  @NonNull
  public final CardView deviceCard;

  @NonNull
  public final VertzImgTextView itemDevBlood;

  @NonNull
  public final VertzImgTextView itemDevFetalHeart;

  @NonNull
  public final VertzImgTextView itemDevFhr;

  @NonNull
  public final VertzImgTextView itemMyBloodSugarManager;

  @NonNull
  public final VertzImgTextView itemMyHealthCoding;

  @NonNull
  public final VertzImgTextView itemMyWeightManager;

  @NonNull
  public final VertzImgTextView itemNutritionServices;

  @NonNull
  public final VertzImgTextView itemmDevWeight;

  @NonNull
  public final LinearLayout listContent;

  @NonNull
  public final ADShowingView adView;

  @NonNull
  public final ClinicViewLayout clinicView;

  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final ImageView mVipIcon;

  @NonNull
  public final TextView vipDueTime;

  @NonNull
  public final TextView vipNotice;

  @NonNull
  public final TextView sickBookMore;

  /**
   * This field is a nested binding rather than a View. The included layout's views are reached
   * through it, and its root is the view with id sessionLayout.
   */
  @NonNull
  public final InquirySessionsBinding sessionLayout;

  @NonNull
  public final TextView sickBookTitle;

  @NonNull
  public final FlowLayout recommendContainer;

  @NonNull
  public final TextView smartDevceTips;

  @NonNull
  public final StatusBarHeightView statusbar;

  @NonNull
  public final TextView topBack;

  /**
   * Found with the cardvVip id, so it gets the same search result as cardvVip, but only View
   * methods are reachable through it.
   */
  @NonNull
  public final View vipEntry;

  /**
   * Found with the ItemExpertConsult id, the same search that fills itemExpertConsult.
   */
  @NonNull
  public final View doctorListEntry;

  /**
   * Found with the ItemQuickConsult id, as itemQuickConsult is.
   */
  @NonNull
  public final View fastInquiry;

  /**
   * Found with the ItemQuickConsult1 id, as itemQuickConsult1 is.
   */
  @NonNull
  public final View fastInquiry2;

  /**
   * Found with the ItemFamilyDoc id, as itemFamilyDoc is.
   */
  @NonNull
  public final View privateDoctorEntry;

  /**
   * Found with the ItemReportRead id, as itemReportRead is; reportEntry2 pairs with
   * ItemReportRead1 the same way.
   */
  @NonNull
  public final View reportEntry;

  @NonNull
  public final View reportEntry2;

  /**
   * Found with the itemMyHealthCoding id, as itemMyHealthCoding is.
   */
  @NonNull
  public final View healthFileEntry;

  /**
   * Found with the itemMyBloodSugarManager id, as itemMyBloodSugarManager is.
   */
  @NonNull
  public final View bloodSugarEntry;

  /**
   * Found with the itemMyWeightManager id, as itemMyWeightManager is.
   */
  @NonNull
  public final View weightEntry;

  /**
   * Found with the itemNutritionServices id, as itemNutritionServices is.
   */
  @NonNull
  public final View nutritionEntry;

  /**
   * Found with the itemDevFetalHeart id, as itemDevFetalHeart is, despite the more general name.
   */
  @NonNull
  public final View deviceEntry;

  /**
   * Found with the itemDevBlood id, as itemDevBlood is.
   */
  @NonNull
  public final View bloodSugarEntry2;

  /**
   * Found with the itemDevFhr id, as itemDevFhr is.
   */
  @NonNull
  public final View deviceEntry2;

  /**
   * Found with the itemmDevWeight id, as itemmDevWeight is.
   */
  @NonNull
  public final View weightDeviceEntry;

  /**
   * Found with sick_book_search, an id no other field uses. It is the one View-typed entry field
   * that is not a second reference to a typed field.
   */
  @NonNull
  public final View sickBookSearch;

  /**
   * Private, so instances come only from bind, directly or through inflate, and bind has already
   * checked every argument for null. Many neighbouring parameters share a type, so the argument
   * list in bind must follow this order exactly. A swapped pair would still compile but store the
   * wrong view.
   */
  private FragmentHome2Binding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout itemExpertConsult, @NonNull ConstraintLayout itemFamilyDoc,
      @NonNull ConstraintLayout itemQuickConsult, @NonNull ConstraintLayout itemQuickConsult1,
      @NonNull ConstraintLayout itemReportRead, @NonNull ConstraintLayout itemReportRead1,
      @NonNull CardView adCard, @NonNull CardView cardvConsult, @NonNull CardView cardvHealth,
      @NonNull CardView cardvSessin, @NonNull CardView sickBookContainer,
          @NonNull CardView cardvVip,
      @NonNull CardView deviceCard, @NonNull VertzImgTextView itemDevBlood,
      @NonNull VertzImgTextView itemDevFetalHeart, @NonNull VertzImgTextView itemDevFhr,
      @NonNull VertzImgTextView itemMyBloodSugarManager,
      @NonNull VertzImgTextView itemMyHealthCoding, @NonNull VertzImgTextView itemMyWeightManager,
      @NonNull VertzImgTextView itemNutritionServices, @NonNull VertzImgTextView itemmDevWeight,
      @NonNull LinearLayout listContent, @NonNull ADShowingView adView,
      @NonNull ClinicViewLayout clinicView, @NonNull NestedScrollView mScrollView,
      @NonNull ImageView mVipIcon, @NonNull TextView vipDueTime, @NonNull TextView vipNotice,
      @NonNull TextView sickBookMore, @NonNull InquirySessionsBinding sessionLayout,
      @NonNull TextView sickBookTitle, @NonNull FlowLayout recommendContainer,
      @NonNull TextView smartDevceTips, @NonNull StatusBarHeightView statusbar,
      @NonNull TextView topBack, @NonNull View vipEntry, @NonNull View doctorListEntry,
          @NonNull View fastInquiry, @NonNull View fastInquiry2, @NonNull View privateDoctorEntry,
          @NonNull View reportEntry, @NonNull View reportEntry2, @NonNull View healthFileEntry,
          @NonNull View bloodSugarEntry, @NonNull View weightEntry, @NonNull View nutritionEntry,
          @NonNull View deviceEntry, @NonNull View bloodSugarEntry2, @NonNull View deviceEntry2,
          @NonNull View weightDeviceEntry,
          @NonNull View sickBookSearch) {
    this.root = root;
    this.itemExpertConsult = itemExpertConsult;
    this.itemFamilyDoc = itemFamilyDoc;
    this.itemQuickConsult = itemQuickConsult;
    this.itemQuickConsult1 = itemQuickConsult1;
    this.itemReportRead = itemReportRead;
    this.itemReportRead1 = itemReportRead1;
    this.adCard = adCard;
    this.cardvConsult = cardvConsult;
    this.cardvHealth = cardvHealth;
    this.cardvSessin = cardvSessin;
    this.sickBookContainer = sickBookContainer;
    this.cardvVip = cardvVip;
    this.deviceCard = deviceCard;
    this.itemDevBlood = itemDevBlood;
    this.itemDevFetalHeart = itemDevFetalHeart;
    this.itemDevFhr = itemDevFhr;
    this.itemMyBloodSugarManager = itemMyBloodSugarManager;
    this.itemMyHealthCoding = itemMyHealthCoding;
    this.itemMyWeightManager = itemMyWeightManager;
    this.itemNutritionServices = itemNutritionServices;
    this.itemmDevWeight = itemmDevWeight;
    this.listContent = listContent;
    this.adView = adView;
    this.clinicView = clinicView;
    this.mScrollView = mScrollView;
    this.mVipIcon = mVipIcon;
    this.vipDueTime = vipDueTime;
    this.vipNotice = vipNotice;
    this.sickBookMore = sickBookMore;
    this.sessionLayout = sessionLayout;
    this.sickBookTitle = sickBookTitle;
    this.recommendContainer = recommendContainer;
    this.smartDevceTips = smartDevceTips;
    this.statusbar = statusbar;
    this.topBack = topBack;
    this.vipEntry = vipEntry;
    this.doctorListEntry = doctorListEntry;
    this.fastInquiry = fastInquiry;
    this.fastInquiry2 = fastInquiry2;
    this.privateDoctorEntry = privateDoctorEntry;
    this.reportEntry = reportEntry;
    this.reportEntry2 = reportEntry2;
    this.healthFileEntry = healthFileEntry;
    this.bloodSugarEntry = bloodSugarEntry;
    this.weightEntry = weightEntry;
    this.nutritionEntry = nutritionEntry;
    this.deviceEntry = deviceEntry;
    this.bloodSugarEntry2 = bloodSugarEntry2;
    this.deviceEntry2 = deviceEntry2;
    this.weightDeviceEntry = weightDeviceEntry;
    this.sickBookSearch = sickBookSearch;
  }

  /**
   * Returns the same view that bind received as rootView, now typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attachToRoot false, so LayoutInflater can still use parent to build layout
   * params but returns the inflated root rather than parent. bind needs that inflated root. When
   * attachToParent is true, parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home2, parent, false);
    if (attachToParent) {
      // The view is added before bind runs. If bind then throws for a missing view, the view stays
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout. It is cast to ConstraintLayout only at the end,
   * so a root of another type fails with ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an
    // exception that names its resource id.
    int id;
    // Each failed lookup breaks out of this labeled block, skips the return, and lands on the
    // error path below with id still holding the failing id. Example: if ItemFamilyDoc is absent,
    // the first search succeeds, id becomes R.id.ItemFamilyDoc, the search returns null, the break
    // runs, and the message names that resource.
    missingId: {
      // id is set before each search, so the value left at a break always belongs to the lookup
      // that failed.
      id = R.id.ItemExpertConsult;
      ConstraintLayout itemExpertConsult = ViewBindings.findChildViewById(rootView, id);
      if (itemExpertConsult == null) {
        break missingId;
      }

      id = R.id.ItemFamilyDoc;
      ConstraintLayout itemFamilyDoc = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyDoc == null) {
        break missingId;
      }

      id = R.id.ItemQuickConsult;
      ConstraintLayout itemQuickConsult = ViewBindings.findChildViewById(rootView, id);
      if (itemQuickConsult == null) {
        break missingId;
      }

      id = R.id.ItemQuickConsult1;
      ConstraintLayout itemQuickConsult1 = ViewBindings.findChildViewById(rootView, id);
      if (itemQuickConsult1 == null) {
        break missingId;
      }

      id = R.id.ItemReportRead;
      ConstraintLayout itemReportRead = ViewBindings.findChildViewById(rootView, id);
      if (itemReportRead == null) {
        break missingId;
      }

      id = R.id.ItemReportRead1;
      ConstraintLayout itemReportRead1 = ViewBindings.findChildViewById(rootView, id);
      if (itemReportRead1 == null) {
        break missingId;
      }

      id = R.id.adCard;
      CardView adCard = ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      id = R.id.cardvConsult;
      CardView cardvConsult = ViewBindings.findChildViewById(rootView, id);
      if (cardvConsult == null) {
        break missingId;
      }

      id = R.id.cardvHealth;
      CardView cardvHealth = ViewBindings.findChildViewById(rootView, id);
      if (cardvHealth == null) {
        break missingId;
      }

      id = R.id.cardvSessin;
      CardView cardvSessin = ViewBindings.findChildViewById(rootView, id);
      if (cardvSessin == null) {
        break missingId;
      }

      // This search uses cardvSickBook although the result is stored as sickBookContainer.
      id = R.id.cardvSickBook;
      CardView sickBookContainer = ViewBindings.findChildViewById(rootView, id);
      if (sickBookContainer == null) {
        break missingId;
      }

      id = R.id.cardvVip;
      CardView cardvVip = ViewBindings.findChildViewById(rootView, id);
      if (cardvVip == null) {
        break missingId;
      }

      id = R.id.deviceCard;
      CardView deviceCard = ViewBindings.findChildViewById(rootView, id);
      if (deviceCard == null) {
        break missingId;
      }

      id = R.id.itemDevBlood;
      VertzImgTextView itemDevBlood = ViewBindings.findChildViewById(rootView, id);
      if (itemDevBlood == null) {
        break missingId;
      }

      id = R.id.itemDevFetalHeart;
      VertzImgTextView itemDevFetalHeart = ViewBindings.findChildViewById(rootView, id);
      if (itemDevFetalHeart == null) {
        break missingId;
      }

      id = R.id.itemDevFhr;
      VertzImgTextView itemDevFhr = ViewBindings.findChildViewById(rootView, id);
      if (itemDevFhr == null) {
        break missingId;
      }

      id = R.id.itemMyBloodSugarManager;
      VertzImgTextView itemMyBloodSugarManager = ViewBindings.findChildViewById(rootView, id);
      if (itemMyBloodSugarManager == null) {
        break missingId;
      }

      id = R.id.itemMyHealthCoding;
      VertzImgTextView itemMyHealthCoding = ViewBindings.findChildViewById(rootView, id);
      if (itemMyHealthCoding == null) {
        break missingId;
      }

      id = R.id.itemMyWeightManager;
      VertzImgTextView itemMyWeightManager = ViewBindings.findChildViewById(rootView, id);
      if (itemMyWeightManager == null) {
        break missingId;
      }

      id = R.id.itemNutritionServices;
      VertzImgTextView itemNutritionServices = ViewBindings.findChildViewById(rootView, id);
      if (itemNutritionServices == null) {
        break missingId;
      }

      id = R.id.itemmDevWeight;
      VertzImgTextView itemmDevWeight = ViewBindings.findChildViewById(rootView, id);
      if (itemmDevWeight == null) {
        break missingId;
      }

      id = R.id.listContent;
      LinearLayout listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      // The id is mADShowing, while the local and the field are named adView.
      id = R.id.mADShowing;
      ADShowingView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.mClinicViewLayout;
      ClinicViewLayout clinicView = ViewBindings.findChildViewById(rootView, id);
      if (clinicView == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      NestedScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.mVipIcon;
      ImageView mVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (mVipIcon == null) {
        break missingId;
      }

      // mVipTime fills vipDueTime and mVipTitle below fills vipNotice, so field names and ids
      // differ here too.
      id = R.id.mVipTime;
      TextView vipDueTime = ViewBindings.findChildViewById(rootView, id);
      if (vipDueTime == null) {
        break missingId;
      }

      id = R.id.mVipTitle;
      TextView vipNotice = ViewBindings.findChildViewById(rootView, id);
      if (vipNotice == null) {
        break missingId;
      }

      id = R.id.moreSickBook;
      TextView sickBookMore = ViewBindings.findChildViewById(rootView, id);
      if (sickBookMore == null) {
        break missingId;
      }

      // Only the existence of this view is checked here; its children are handled by the nested
      // binding built next.
      id = R.id.sessionLay;
      View sessionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sessionLayout == null) {
        break missingId;
      }
      // The view behind this id comes from an included layout. Its own binding is built from that
      // view, and the binding, not the raw view, is what the sessionLayout field stores.
      InquirySessionsBinding binding_sessionLayout = InquirySessionsBinding.bind(sessionLayout);

      // The nested binding is already built at this point, so it is created even when one of the
      // later lookups fails and bind throws.
      id = R.id.sickBookTip;
      TextView sickBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (sickBookTitle == null) {
        break missingId;
      }

      id = R.id.sickFlowLayout;
      FlowLayout recommendContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendContainer == null) {
        break missingId;
      }

      id = R.id.smartDevceTips;
      TextView smartDevceTips = ViewBindings.findChildViewById(rootView, id);
      if (smartDevceTips == null) {
        break missingId;
      }

      id = R.id.statusbar;
      StatusBarHeightView statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.topBack;
      TextView topBack = ViewBindings.findChildViewById(rootView, id);
      if (topBack == null) {
        break missingId;
      }

      // From here on, most ids repeat searches already done above on the same rootView. They give
      // views that were already found a second field typed as plain View.
      id = R.id.cardvVip;
      View vipEntry = ViewBindings.findChildViewById(rootView, id);
      if (vipEntry == null) {
        break missingId;
      }

      id = R.id.ItemExpertConsult;
      View doctorListEntry = ViewBindings.findChildViewById(rootView, id);
      if (doctorListEntry == null) {
        break missingId;
      }

      id = R.id.ItemQuickConsult;
      View fastInquiry = ViewBindings.findChildViewById(rootView, id);
      if (fastInquiry == null) {
        break missingId;
      }

      id = R.id.ItemQuickConsult1;
      View fastInquiry2 = ViewBindings.findChildViewById(rootView, id);
      if (fastInquiry2 == null) {
        break missingId;
      }

      id = R.id.ItemFamilyDoc;
      View privateDoctorEntry = ViewBindings.findChildViewById(rootView, id);
      if (privateDoctorEntry == null) {
        break missingId;
      }

      id = R.id.ItemReportRead;
      View reportEntry = ViewBindings.findChildViewById(rootView, id);
      if (reportEntry == null) {
        break missingId;
      }

      id = R.id.ItemReportRead1;
      View reportEntry2 = ViewBindings.findChildViewById(rootView, id);
      if (reportEntry2 == null) {
        break missingId;
      }

      id = R.id.itemMyHealthCoding;
      View healthFileEntry = ViewBindings.findChildViewById(rootView, id);
      if (healthFileEntry == null) {
        break missingId;
      }

      id = R.id.itemMyBloodSugarManager;
      View bloodSugarEntry = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarEntry == null) {
        break missingId;
      }

      id = R.id.itemMyWeightManager;
      View weightEntry = ViewBindings.findChildViewById(rootView, id);
      if (weightEntry == null) {
        break missingId;
      }

      id = R.id.itemNutritionServices;
      View nutritionEntry = ViewBindings.findChildViewById(rootView, id);
      if (nutritionEntry == null) {
        break missingId;
      }

      id = R.id.itemDevFetalHeart;
      View deviceEntry = ViewBindings.findChildViewById(rootView, id);
      if (deviceEntry == null) {
        break missingId;
      }

      id = R.id.itemDevBlood;
      View bloodSugarEntry2 = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarEntry2 == null) {
        break missingId;
      }

      id = R.id.itemDevFhr;
      View deviceEntry2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceEntry2 == null) {
        break missingId;
      }

      id = R.id.itemmDevWeight;
      View weightDeviceEntry = ViewBindings.findChildViewById(rootView, id);
      if (weightDeviceEntry == null) {
        break missingId;
      }

      // sick_book_search is the only id in this group that was not searched earlier, so it is the
      // one late lookup with no earlier match on the same id.
      id = R.id.sick_book_search;
      View sickBookSearch = ViewBindings.findChildViewById(rootView, id);
      if (sickBookSearch == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, with binding_sessionLayout passed
      // where the parameter expects the session binding rather than the raw view.
      return new FragmentHome2Binding((ConstraintLayout) rootView, itemExpertConsult,
          itemFamilyDoc, itemQuickConsult, itemQuickConsult1, itemReportRead, itemReportRead1,
          adCard, cardvConsult, cardvHealth, cardvSessin, sickBookContainer, cardvVip, deviceCard,
          itemDevBlood,
          itemDevFetalHeart, itemDevFhr, itemMyBloodSugarManager, itemMyHealthCoding,
          itemMyWeightManager, itemNutritionServices, itemmDevWeight, listContent, adView,
          clinicView, mScrollView, mVipIcon, vipDueTime, vipNotice, sickBookMore,
          binding_sessionLayout, sickBookTitle, recommendContainer, smartDevceTips, statusbar,
              topBack, vipEntry, doctorListEntry, fastInquiry, fastInquiry2, privateDoctorEntry,
              reportEntry, reportEntry2, healthFileEntry, bloodSugarEntry, weightEntry,
              nutritionEntry, deviceEntry, bloodSugarEntry2, deviceEntry2, weightDeviceEntry, sickBookSearch);
    }
    // Reached only through a break. getResourceName turns the numeric id into the resource's full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller of bind or inflate gets either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
