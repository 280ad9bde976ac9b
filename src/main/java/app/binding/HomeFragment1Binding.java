/*
 * Wraps the fragment_home1 layout so callers reach its views through typed, non-null fields
 * instead of repeated findViewById calls. inflate builds the view tree from the layout resource,
 * may add it to a parent, and then passes the root to bind. bind looks up each of sixty child
 * views by resource id and stops at the first one it cannot find. It calls the private constructor
 * only when every lookup succeeds, and the constructor copies each view into a final field. The
 * root of the tree is kept privately and returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;
import com.minovio.health.utils.systemscreen.StatusBarHeightView;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.CustomListView;
import com.minovio.health.widget.DragFloatActionLayout;
import com.minovio.health.widget.DragFloatImageView;
import com.minovio.health.widget.HorizImgTextView;
import com.minovio.health.widget.ToolsServiceLayout2;
import com.minovio.health.widget.VerticalTextview;
import com.minovio.health.widget.VertzImgTextView;
import com.minovio.health.widget.WaveView;
import com.minovio.health.widget.banner.Banner;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Every field is final and set once, so a binding always points at one view tree and never changes
 * which views it holds.
 */
public final class HomeFragment1Binding implements ViewBinding {
  /**
   * Root of the inflated tree. It is typed as ConstraintLayout because bind casts the view it
   * receives to that class, and it is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id mActionImg, not actionImg. Several field names drop the leading m
   * of their ids, so searching the layout for a field name can miss the matching view.
   */
  @NonNull
  public final DragFloatImageView actionImg;

  /**
   * Comes from id mADShowing. Renaming that layout id means changing the R.id reference in bind,
   * not this field.
   */
  @NonNull
  public final ADShowingView adShowing;

  /**
   * Bound from id mBanner to the Banner type imported from the app's widget.banner package.
   */
  @NonNull
  public final Banner banner;

  /**
   * The seven CardView fields share one type, so the constructor cannot detect them being passed
   * in the wrong positions. Their order in the call inside bind must match the parameter order
   * exactly.
   */
  @NonNull
  public final CardView cardvHospital;

  @NonNull
  public final CardView cardvLineOne;

  @NonNull
  public final CardView cardvMsg;

  @NonNull
  public final CardView cardvReadsToday;

  @NonNull
  public final CardView cardvSuggesterRead;

  @NonNull
  public final CardView cardvTask;

  @NonNull
  public final CardView cardvTools;

  /**
   * Has the same DragFloatImageView type as actionImg and is looked up from id closeBtn. Only the
   * id and the argument position tell the two apart.
   */
  @NonNull
  public final DragFloatImageView closeBtn;

  @NonNull
  public final DragFloatActionLayout dragLayout;

  @NonNull
  public final TextView groupHomeSearch;

  @NonNull
  public final HorizImgTextView hitBloodSugarManagement;

  @NonNull
  public final HorizImgTextView hitNutritionService;

  @NonNull
  public final HorizImgTextView hitSmartHardware;

  @NonNull
  public final HorizImgTextView hitWeightManagement;

  @NonNull
  public final TextView hospitalName;

  /**
   * Bound from id id_ad_activity_iv. The field name keeps the leading id of that resource name as
   * its prefix.
   */
  @NonNull
  public final ImageView idAdActivityIv;

  @NonNull
  public final ImageView imgDocNotice;

  @NonNull
  public final HorizImgTextView itemAppointment;

  /**
   * Typed as ConstraintLayout, unlike the other item fields, which are HorizImgTextView or
   * VertzImgTextView. If the layout changes this view's class, both this type and the local in
   * bind must change, or the lookup fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout itemCardConsultation;

  /**
   * Bound from id item_consult. Snake-case ids map to camel-case field names here, so
   * item_LookingServer feeds itemLookingServer and item_member feeds itemMember.
   */
  @NonNull
  public final VertzImgTextView itemConsult;

  @NonNull
  public final HorizImgTextView itemExpertConsultation;

  @NonNull
  public final HorizImgTextView itemHealthMonitoring;

  @NonNull
  public final HorizImgTextView itemInterpretationReport;

  @NonNull
  public final VertzImgTextView itemLookingServer;

  @NonNull
  public final VertzImgTextView itemMember;

  @NonNull
  public final VertzImgTextView itemMomClass;

  @NonNull
  public final HorizImgTextView itemOnlineFillRecord;

  @NonNull
  public final HorizImgTextView itemPregnancyReport;

  @NonNull
  public final HorizImgTextView itemPrenatalAppointment;

  @NonNull
  public final HorizImgTextView itemSchoolPregnant;

  @NonNull
  public final HorizImgTextView itemSelfServiceClinicReport;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivReddotMessage;

  @NonNull
  public final FrameLayout linHomeTopFrame;

  @NonNull
  public final CustomListView lvToday;

  /**
   * Bound from id m_wave. Unlike actionImg, adShowing, banner and scrollView, this field keeps the
   * leading m of its id.
   */
  @NonNull
  public final WaveView mWave;

  /**
   * Bound from id MsgTip, with the capital first letter lowered in the field name. The same holds
   * for taskTip, verticalMsg and verticalTask.
   */
  @NonNull
  public final ImageView msgTip;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView readsTips;

  @NonNull
  public final RelativeLayout relTitle;

  /**
   * Bound from id mScrollView and stored without the m.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView specialServiceTips;

  @NonNull
  public final StatusBarHeightView statusbar;

  @NonNull
  public final ConstraintLayout suggesterReadConst;

  @NonNull
  public final TextView suggesterReadMore;

  @NonNull
  public final TextView suggesterReadTips;

  @NonNull
  public final ImageView taskTip;

  /**
   * A RecyclerView bound from id toolsRecyclerView2; the field keeps the 2 from the id.
   */
  @NonNull
  public final RecyclerView toolsRecyclerView2;

  @NonNull
  public final TextView toolsTips;

  /**
   * The field name has no suffix, while its type is ToolsServiceLayout2. bind looks it up by id
   * toolsServiceLayout.
   */
  @NonNull
  public final ToolsServiceLayout2 toolsServiceLayout;

  @NonNull
  public final TextView tvHotDescription;

  /**
   * An ImageView despite the tv prefix it shares with the TextView fields around it. It is bound
   * from id tv_hot_head, and calling TextView methods on it would not compile.
   */
  @NonNull
  public final ImageView tvHotHead;

  @NonNull
  public final TextView tvHotHeadTitle;

  @NonNull
  public final TextView tvTitleTime;

  /**
   * verticalMsg and verticalTask share the VerticalTextview type and come from ids VerticalMsg and
   * VerticalTask. Swapping their constructor arguments would still compile, but each field would
   * hold the other's view.
   */
  @NonNull
  public final VerticalTextview verticalMsg;

  @NonNull
  public final VerticalTextview verticalTask;

  /**
   * Parameters are positional and many share a type, so the order of arguments in bind is the only
   * guard against a mismatch. The constructor does no checks of its own and relies on bind having
   * already rejected every null lookup.
   */
  private HomeFragment1Binding(@NonNull ConstraintLayout rootView,
      @NonNull DragFloatImageView actionImg, @NonNull ADShowingView adShowing,
      @NonNull Banner banner, @NonNull CardView cardvHospital, @NonNull CardView cardvLineOne,
      @NonNull CardView cardvMsg, @NonNull CardView cardvReadsToday,
      @NonNull CardView cardvSuggesterRead, @NonNull CardView cardvTask,
      @NonNull CardView cardvTools, @NonNull DragFloatImageView closeBtn,
      @NonNull DragFloatActionLayout dragLayout, @NonNull TextView groupHomeSearch,
      @NonNull HorizImgTextView hitBloodSugarManagement,
      @NonNull HorizImgTextView hitNutritionService, @NonNull HorizImgTextView hitSmartHardware,
      @NonNull HorizImgTextView hitWeightManagement, @NonNull TextView hospitalName,
      @NonNull ImageView idAdActivityIv, @NonNull ImageView imgDocNotice,
      @NonNull HorizImgTextView itemAppointment, @NonNull ConstraintLayout itemCardConsultation,
      @NonNull VertzImgTextView itemConsult, @NonNull HorizImgTextView itemExpertConsultation,
      @NonNull HorizImgTextView itemHealthMonitoring,
      @NonNull HorizImgTextView itemInterpretationReport,
      @NonNull VertzImgTextView itemLookingServer, @NonNull VertzImgTextView itemMember,
      @NonNull VertzImgTextView itemMomClass, @NonNull HorizImgTextView itemOnlineFillRecord,
      @NonNull HorizImgTextView itemPregnancyReport,
      @NonNull HorizImgTextView itemPrenatalAppointment,
      @NonNull HorizImgTextView itemSchoolPregnant,
      @NonNull HorizImgTextView itemSelfServiceClinicReport, @NonNull ImageView ivLogin,
      @NonNull ImageView ivMessage, @NonNull ImageView ivReddotMessage,
      @NonNull FrameLayout linHomeTopFrame, @NonNull CustomListView lvToday,
          @NonNull WaveView mWave,
      @NonNull ImageView msgTip, @NonNull ViewPager pager, @NonNull TextView readsTips,
      @NonNull RelativeLayout relTitle, @NonNull NestedScrollView scrollView,
      @NonNull TextView specialServiceTips, @NonNull StatusBarHeightView statusbar,
      @NonNull ConstraintLayout suggesterReadConst, @NonNull TextView suggesterReadMore,
      @NonNull TextView suggesterReadTips, @NonNull ImageView taskTip,
      @NonNull RecyclerView toolsRecyclerView2, @NonNull TextView toolsTips,
      @NonNull ToolsServiceLayout2 toolsServiceLayout, @NonNull TextView tvHotDescription,
      @NonNull ImageView tvHotHead, @NonNull TextView tvHotHeadTitle, @NonNull TextView tvTitleTime,
      @NonNull VerticalTextview verticalMsg, @NonNull VerticalTextview verticalTask) {
    // Plain assignments. The NonNull annotations are not enforced at run time, so a null passed
    // here would be stored as it is.
    this.rootView = rootView;
    this.actionImg = actionImg;
    this.adShowing = adShowing;
    this.banner = banner;
    this.cardvHospital = cardvHospital;
    this.cardvLineOne = cardvLineOne;
    this.cardvMsg = cardvMsg;
    this.cardvReadsToday = cardvReadsToday;
    this.cardvSuggesterRead = cardvSuggesterRead;
    this.cardvTask = cardvTask;
    this.cardvTools = cardvTools;
    this.closeBtn = closeBtn;
    this.dragLayout = dragLayout;
    this.groupHomeSearch = groupHomeSearch;
    this.hitBloodSugarManagement = hitBloodSugarManagement;
    this.hitNutritionService = hitNutritionService;
    this.hitSmartHardware = hitSmartHardware;
    this.hitWeightManagement = hitWeightManagement;
    this.hospitalName = hospitalName;
    this.idAdActivityIv = idAdActivityIv;
    this.imgDocNotice = imgDocNotice;
    this.itemAppointment = itemAppointment;
    this.itemCardConsultation = itemCardConsultation;
    this.itemConsult = itemConsult;
    this.itemExpertConsultation = itemExpertConsultation;
    this.itemHealthMonitoring = itemHealthMonitoring;
    this.itemInterpretationReport = itemInterpretationReport;
    this.itemLookingServer = itemLookingServer;
    this.itemMember = itemMember;
    this.itemMomClass = itemMomClass;
    this.itemOnlineFillRecord = itemOnlineFillRecord;
    this.itemPregnancyReport = itemPregnancyReport;
    this.itemPrenatalAppointment = itemPrenatalAppointment;
    this.itemSchoolPregnant = itemSchoolPregnant;
    this.itemSelfServiceClinicReport = itemSelfServiceClinicReport;
    this.ivLogin = ivLogin;
    this.ivMessage = ivMessage;
    this.ivReddotMessage = ivReddotMessage;
    this.linHomeTopFrame = linHomeTopFrame;
    this.lvToday = lvToday;
    this.mWave = mWave;
    this.msgTip = msgTip;
    this.pager = pager;
    this.readsTips = readsTips;
    this.relTitle = relTitle;
    this.scrollView = scrollView;
    this.specialServiceTips = specialServiceTips;
    this.statusbar = statusbar;
    this.suggesterReadConst = suggesterReadConst;
    this.suggesterReadMore = suggesterReadMore;
    this.suggesterReadTips = suggesterReadTips;
    this.taskTip = taskTip;
    this.toolsRecyclerView2 = toolsRecyclerView2;
    this.toolsTips = toolsTips;
    this.toolsServiceLayout = toolsServiceLayout;
    this.tvHotDescription = tvHotDescription;
    this.tvHotHead = tvHotHead;
    this.tvHotHeadTitle = tvHotHeadTitle;
    this.tvTitleTime = tvTitleTime;
    this.verticalMsg = verticalMsg;
    this.verticalTask = verticalTask;
  }

  /**
   * Returns the same root instance that bind received. Its ConstraintLayout return type narrows
   * the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. When attachToParent is true and parent
   * is null, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static HomeFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater then returns
    // the new layout root rather than the parent. bind needs that root, since it casts it to
    // ConstraintLayout. A non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_home1, parent, false);
    // Adding the root after inflation attaches it while still passing the root, not the parent, to
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required view is missing from fragment_home1, bind throws, so inflate never returns a
    // partly filled binding.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from fragment_home1, including one created elsewhere. The view
   * must be a ConstraintLayout and must contain every id looked up below, or this method throws.
   */
  @NonNull
  public static HomeFragment1Binding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump to the error path after it with a single
    // break. The return inside the block is reached only when all sixty views were found.
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the id of the view just
      // found missing, and the code after the block turns that id into a name.
      id = R.id.MsgTip;
      // findChildViewById returns a generically typed view, so the declared local type decides the
      // cast. A view with this id but of another class fails here with a ClassCastException
      // instead of reaching the null check.
      ImageView msgTip = ViewBindings.findChildViewById(rootView, id);
      if (msgTip == null) {
        break missingId;
      }

      id = R.id.TaskTip;
      ImageView taskTip = ViewBindings.findChildViewById(rootView, id);
      if (taskTip == null) {
        break missingId;
      }

      id = R.id.VerticalMsg;
      VerticalTextview verticalMsg = ViewBindings.findChildViewById(rootView, id);
      if (verticalMsg == null) {
        break missingId;
      }

      id = R.id.VerticalTask;
      VerticalTextview verticalTask = ViewBindings.findChildViewById(rootView, id);
      if (verticalTask == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing. Only the first missing
      // one in this sequence is named, and the rest stay unreported until it is fixed. For
      // example, if both cardvHospital and tvTitleTime were absent, the message names
      // cardvHospital.
      id = R.id.cardvHospital;
      CardView cardvHospital = ViewBindings.findChildViewById(rootView, id);
      if (cardvHospital == null) {
        break missingId;
      }

      id = R.id.cardvLineOne;
      CardView cardvLineOne = ViewBindings.findChildViewById(rootView, id);
      if (cardvLineOne == null) {
        break missingId;
      }

      id = R.id.cardvMsg;
      CardView cardvMsg = ViewBindings.findChildViewById(rootView, id);
      if (cardvMsg == null) {
        break missingId;
      }

      id = R.id.cardvReadsToday;
      CardView cardvReadsToday = ViewBindings.findChildViewById(rootView, id);
      if (cardvReadsToday == null) {
        break missingId;
      }

      id = R.id.cardvSuggesterRead;
      CardView cardvSuggesterRead = ViewBindings.findChildViewById(rootView, id);
      if (cardvSuggesterRead == null) {
        break missingId;
      }

      id = R.id.cardvTask;
      CardView cardvTask = ViewBindings.findChildViewById(rootView, id);
      if (cardvTask == null) {
        break missingId;
      }

      id = R.id.cardvTools;
      CardView cardvTools = ViewBindings.findChildViewById(rootView, id);
      if (cardvTools == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      DragFloatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dragLayout;
      DragFloatActionLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.groupHomeSearch;
      TextView groupHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (groupHomeSearch == null) {
        break missingId;
      }

      id = R.id.hitBloodSugarManagement;
      HorizImgTextView hitBloodSugarManagement = ViewBindings.findChildViewById(rootView, id);
      if (hitBloodSugarManagement == null) {
        break missingId;
      }

      id = R.id.hitNutritionService;
      HorizImgTextView hitNutritionService = ViewBindings.findChildViewById(rootView, id);
      if (hitNutritionService == null) {
        break missingId;
      }

      id = R.id.hitSmartHardware;
      HorizImgTextView hitSmartHardware = ViewBindings.findChildViewById(rootView, id);
      if (hitSmartHardware == null) {
        break missingId;
      }

      id = R.id.hitWeightManagement;
      HorizImgTextView hitWeightManagement = ViewBindings.findChildViewById(rootView, id);
      if (hitWeightManagement == null) {
        break missingId;
      }

      id = R.id.hospitalName;
      TextView hospitalName = ViewBindings.findChildViewById(rootView, id);
      if (hospitalName == null) {
        break missingId;
      }

      id = R.id.id_ad_activity_iv;
      ImageView idAdActivityIv = ViewBindings.findChildViewById(rootView, id);
      if (idAdActivityIv == null) {
        break missingId;
      }

      id = R.id.img_doc_notice;
      ImageView imgDocNotice = ViewBindings.findChildViewById(rootView, id);
      if (imgDocNotice == null) {
        break missingId;
      }

      id = R.id.itemAppointment;
      HorizImgTextView itemAppointment = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointment == null) {
        break missingId;
      }

      id = R.id.itemCardConsultation;
      ConstraintLayout itemCardConsultation = ViewBindings.findChildViewById(rootView, id);
      if (itemCardConsultation == null) {
        break missingId;
      }

      id = R.id.item_consult;
      VertzImgTextView itemConsult = ViewBindings.findChildViewById(rootView, id);
      if (itemConsult == null) {
        break missingId;
      }

      id = R.id.itemExpertConsultation;
      HorizImgTextView itemExpertConsultation = ViewBindings.findChildViewById(rootView, id);
      if (itemExpertConsultation == null) {
        break missingId;
      }

      id = R.id.itemHealthMonitoring;
      HorizImgTextView itemHealthMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (itemHealthMonitoring == null) {
        break missingId;
      }

      id = R.id.itemInterpretationReport;
      HorizImgTextView itemInterpretationReport = ViewBindings.findChildViewById(rootView, id);
      if (itemInterpretationReport == null) {
        break missingId;
      }

      id = R.id.item_LookingServer;
      VertzImgTextView itemLookingServer = ViewBindings.findChildViewById(rootView, id);
      if (itemLookingServer == null) {
        break missingId;
      }

      id = R.id.item_member;
      VertzImgTextView itemMember = ViewBindings.findChildViewById(rootView, id);
      if (itemMember == null) {
        break missingId;
      }

      id = R.id.itemMomClass;
      VertzImgTextView itemMomClass = ViewBindings.findChildViewById(rootView, id);
      if (itemMomClass == null) {
        break missingId;
      }

      id = R.id.itemOnlineFillRecord;
      HorizImgTextView itemOnlineFillRecord = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlineFillRecord == null) {
        break missingId;
      }

      id = R.id.itemPregnancyReport;
      HorizImgTextView itemPregnancyReport = ViewBindings.findChildViewById(rootView, id);
      if (itemPregnancyReport == null) {
        break missingId;
      }

      id = R.id.itemPrenatalAppointment;
      HorizImgTextView itemPrenatalAppointment = ViewBindings.findChildViewById(rootView, id);
      if (itemPrenatalAppointment == null) {
        break missingId;
      }

      id = R.id.itemSchoolPregnant;
      HorizImgTextView itemSchoolPregnant = ViewBindings.findChildViewById(rootView, id);
      if (itemSchoolPregnant == null) {
        break missingId;
      }

      id = R.id.item_self_service_clinic_report;
      HorizImgTextView itemSelfServiceClinicReport = ViewBindings.findChildViewById(rootView, id);
      if (itemSelfServiceClinicReport == null) {
        break missingId;
      }

      id = R.id.iv_login;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_reddot_message;
      ImageView ivReddotMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivReddotMessage == null) {
        break missingId;
      }

      id = R.id.lin_home_top_Frame;
      FrameLayout linHomeTopFrame = ViewBindings.findChildViewById(rootView, id);
      if (linHomeTopFrame == null) {
        break missingId;
      }

      id = R.id.lv_today;
      CustomListView lvToday = ViewBindings.findChildViewById(rootView, id);
      if (lvToday == null) {
        break missingId;
      }

      // Ids with a leading m, such as mADShowing, mActionImg, mBanner and mScrollView, are looked
      // up here under their layout names. Their fields drop the m.
      id = R.id.mADShowing;
      ADShowingView adShowing = ViewBindings.findChildViewById(rootView, id);
      if (adShowing == null) {
        break missingId;
      }

      id = R.id.mActionImg;
      DragFloatImageView actionImg = ViewBindings.findChildViewById(rootView, id);
      if (actionImg == null) {
        break missingId;
      }

      id = R.id.mBanner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.m_wave;
      WaveView mWave = ViewBindings.findChildViewById(rootView, id);
      if (mWave == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.readsTips;
      TextView readsTips = ViewBindings.findChildViewById(rootView, id);
      if (readsTips == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.special_service_tips;
      TextView specialServiceTips = ViewBindings.findChildViewById(rootView, id);
      if (specialServiceTips == null) {
        break missingId;
      }

      id = R.id.statusbar;
      StatusBarHeightView statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.suggesterReadConst;
      ConstraintLayout suggesterReadConst = ViewBindings.findChildViewById(rootView, id);
      if (suggesterReadConst == null) {
        break missingId;
      }

      id = R.id.suggesterReadMore;
      TextView suggesterReadMore = ViewBindings.findChildViewById(rootView, id);
      if (suggesterReadMore == null) {
        break missingId;
      }

      id = R.id.suggesterReadTips;
      TextView suggesterReadTips = ViewBindings.findChildViewById(rootView, id);
      if (suggesterReadTips == null) {
        break missingId;
      }

      // toolsRecyclerView2 is looked up before toolsServiceLayout, and toolsServiceLayout before
      // toolsTips, while the constructor takes toolsTips before toolsServiceLayout. Lookup order
      // only decides which missing id gets reported. Argument order decides which field receives
      // which view.
      id = R.id.toolsRecyclerView2;
      RecyclerView toolsRecyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (toolsRecyclerView2 == null) {
        break missingId;
      }

      id = R.id.toolsServiceLayout;
      ToolsServiceLayout2 toolsServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolsServiceLayout == null) {
        break missingId;
      }

      id = R.id.toolsTips;
      TextView toolsTips = ViewBindings.findChildViewById(rootView, id);
      if (toolsTips == null) {
        break missingId;
      }

      id = R.id.tv_hot_description;
      TextView tvHotDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHotDescription == null) {
        break missingId;
      }

      id = R.id.tv_hot_head;
      ImageView tvHotHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHotHead == null) {
        break missingId;
      }

      id = R.id.tv_hot_head_title;
      TextView tvHotHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotHeadTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      TextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded. A root
      // of another type therefore throws a ClassCastException even when all child views exist. The
      // arguments follow the constructor's parameter order, not the lookup order above.
      return new HomeFragment1Binding((ConstraintLayout) rootView, actionImg, adShowing, banner,
          cardvHospital, cardvLineOne, cardvMsg, cardvReadsToday, cardvSuggesterRead, cardvTask,
          cardvTools, closeBtn, dragLayout, groupHomeSearch, hitBloodSugarManagement,
          hitNutritionService, hitSmartHardware, hitWeightManagement, hospitalName, idAdActivityIv,
          imgDocNotice, itemAppointment, itemCardConsultation, itemConsult, itemExpertConsultation,
          itemHealthMonitoring, itemInterpretationReport, itemLookingServer, itemMember, itemMomClass,
          itemOnlineFillRecord, itemPregnancyReport, itemPrenatalAppointment, itemSchoolPregnant,
          itemSelfServiceClinicReport, ivLogin, ivMessage, ivReddotMessage, linHomeTopFrame,
          lvToday, mWave, msgTip, pager, readsTips, relTitle, scrollView, specialServiceTips,
          statusbar, suggesterReadConst, suggesterReadMore, suggesterReadTips, taskTip,
          toolsRecyclerView2, toolsTips, toolsServiceLayout, tvHotDescription, tvHotHead,
          tvHotHeadTitle, tvTitleTime, verticalMsg, verticalTask);
    }
    // Reached only through a break, with id set to the view that was not found. getResourceName
    // gives the full package:type/entry form, so a missing MsgTip is reported as something like
    // "com.minovio.health:id/MsgTip", not as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch by type must catch that class. The
    // message names only the first missing view in the lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
