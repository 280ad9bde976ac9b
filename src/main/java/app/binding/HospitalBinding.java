/*
 * Binds the fragment_hospital layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which finds every required child by id in one fixed sequence and passes the
 * results, in the same order, to the private constructor. The first run of lookups uses explicit
 * casts. A second run, without casts, looks up ids already used above under other field names,
 * sometimes with a different declared type, so several pairs of fields hold one view. An absent
 * child ends the lookups and surfaces as a NullPointerException naming its resource, so a caller
 * gets either a fully filled binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.CustomGridView;
import com.minovio.health.widget.translucent.TranslucentActionBar;
import com.minovio.health.widget.translucent.TranslucentScrollView;
import android.widget.GridView;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_hospital. Every field is set once by bind and is never null
 * afterwards, because bind throws on the first missing view. The names HospitalActivity uses
 * are the views HospitalFragment finds: bannerPager/bannerDots are vPager/vPagerPointRg,
 * scrollView hosiptal_scroll_view, zoomHeader fram_img, hospitalLogo img_hospital_icon,
 * digestText tv_info, moreVideosButton tv_study_more, moreDoctorsButton tv_introduce_more,
 * videoLayout rel_study, doctorLayout rel_introduce; module group 1, 2 and 3 (grid, name,
 * logo, layout) are the visit, net-hospital and service views.
 */
public final class HospitalBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout; every other field's view was found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is named titleBar, but its view is looked up under the id actionbar.
   */
  @NonNull
  public final TranslucentActionBar titleBar;

  /**
   * Bound under addr_layout; addressText comes from addr_tv.
   */
  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final RelativeLayout carHspHead;

  /**
   * Bound under consult_phone, with consultPhoneLayout under consult_phone_layout; the emergency
   * pair uses emergency_phone and emergency_phone_layout the same way.
   */
  @NonNull
  public final TextView consultPhoneText;

  @NonNull
  public final RelativeLayout consultPhoneLayout;

  @NonNull
  public final TextView emergencyPhoneText;

  @NonNull
  public final RelativeLayout emergencyPhoneLayout;

  /**
   * Bound under fram_img; zoomHeader holds this same view typed only as View.
   */
  @NonNull
  public final FrameLayout framImg;

  @NonNull
  public final CustomGridView gridNetHospital;

  @NonNull
  public final CustomGridView gridService;

  @NonNull
  public final CustomGridView gridVisit;

  /**
   * Same TranslucentScrollView object as scrollView, so a listener set through either field is the
   * one the view keeps.
   */
  @NonNull
  public final TranslucentScrollView hosiptalScrollView;

  @NonNull
  public final ImageView imgHospitalIcon;

  @NonNull
  public final ImageView ivNetHospital;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivVisit;

  /**
   * Bound under mADShowing.
   */
  @NonNull
  public final ADShowingView adView;

  /**
   * Bound under recyclerview_introduce, while videoRecycler comes from recyclerview_study.
   */
  @NonNull
  public final RecyclerView doctorRecycler;

  @NonNull
  public final RecyclerView videoRecycler;

  @NonNull
  public final RelativeLayout relIntroduce;

  @NonNull
  public final RelativeLayout relNetHospital;

  @NonNull
  public final RelativeLayout relService;

  @NonNull
  public final RelativeLayout relStudy;

  @NonNull
  public final RelativeLayout relTitleNetHospital;

  @NonNull
  public final RelativeLayout relTitleService;

  @NonNull
  public final RelativeLayout relTitleVisit;

  @NonNull
  public final RelativeLayout relVisit;

  /**
   * Bound under tv_hospital_name.
   */
  @NonNull
  public final TextView hospitalNameText;

  @NonNull
  public final TextView tvHospitalTip;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView gradeText;

  @NonNull
  public final TextView tvIntroduceMore;

  @NonNull
  public final TextView tvNetHospital;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvStudy;

  @NonNull
  public final TextView tvStudyMore;

  @NonNull
  public final TextView tvVisit;

  /**
   * Same ViewPager object as bannerPager, so an adapter or page listener set through one field is
   * seen through the other.
   */
  @NonNull
  public final ViewPager vPager;

  @NonNull
  public final RadioGroup vPagerPointRg;

  @NonNull
  public final ImageView vtopImg;

  @NonNull
  public final ViewPager bannerPager;

  @NonNull
  public final TranslucentScrollView scrollView;

  @NonNull
  public final TextView digestText;

  @NonNull
  public final TextView moreVideosButton;

  @NonNull
  public final TextView moreDoctorsButton;

  /**
   * Typed GridView, though its view is the one gridVisit holds as a CustomGridView. Only GridView
   * members are reachable through this field, and bind succeeds only if that view is a GridView.
   */
  @NonNull
  public final GridView moduleGrid1;

  @NonNull
  public final RadioGroup bannerDots;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final RelativeLayout doctorLayout;

  @NonNull
  public final ImageView hospitalLogo;

  /**
   * Like moduleGrid1, this is a GridView-typed handle on a view that a CustomGridView field also
   * holds, here gridNetHospital; moduleGrid3 does the same for gridService.
   */
  @NonNull
  public final GridView moduleGrid2;

  @NonNull
  public final GridView moduleGrid3;

  /**
   * Typed only as View, so FrameLayout members need a cast or the framImg field.
   */
  @NonNull
  public final View zoomHeader;

  @NonNull
  public final TextView groupName1;

  @NonNull
  public final ImageView groupLogo1;

  @NonNull
  public final TextView groupName2;

  @NonNull
  public final ImageView groupLogo2;

  @NonNull
  public final TextView groupName3;

  @NonNull
  public final ImageView groupLogo3;

  /**
   * groupLayout1 to 3 are typed as View, so RelativeLayout members such as layout rules need a
   * cast or the matching rel field.
   */
  @NonNull
  public final View groupLayout1;

  @NonNull
  public final View groupLayout2;

  @NonNull
  public final View groupLayout3;

  /**
   * Only bind calls this. Many neighbouring parameters share a type, so bind's argument list must
   * follow this order exactly; swapping two TextViews would still compile and put views in the
   * wrong fields.
   */
  private HospitalBinding(@NonNull RelativeLayout rootView, @NonNull TranslucentActionBar titleBar,
      @NonNull RelativeLayout addressLayout, @NonNull TextView addressText,
      @NonNull RelativeLayout carHspHead, @NonNull TextView consultPhoneText,
      @NonNull RelativeLayout consultPhoneLayout, @NonNull TextView emergencyPhoneText,
      @NonNull RelativeLayout emergencyPhoneLayout, @NonNull FrameLayout framImg,
      @NonNull CustomGridView gridNetHospital, @NonNull CustomGridView gridService,
      @NonNull CustomGridView gridVisit, @NonNull TranslucentScrollView hosiptalScrollView,
      @NonNull ImageView imgHospitalIcon, @NonNull ImageView ivNetHospital,
      @NonNull ImageView ivService, @NonNull ImageView ivVisit, @NonNull ADShowingView adView,
      @NonNull RecyclerView doctorRecycler, @NonNull RecyclerView videoRecycler,
      @NonNull RelativeLayout relIntroduce, @NonNull RelativeLayout relNetHospital,
      @NonNull RelativeLayout relService, @NonNull RelativeLayout relStudy,
      @NonNull RelativeLayout relTitleNetHospital, @NonNull RelativeLayout relTitleService,
      @NonNull RelativeLayout relTitleVisit, @NonNull RelativeLayout relVisit,
      @NonNull TextView hospitalNameText, @NonNull TextView tvHospitalTip, @NonNull TextView tvInfo,
      @NonNull TextView gradeText, @NonNull TextView tvIntroduceMore,
      @NonNull TextView tvNetHospital, @NonNull TextView tvService, @NonNull TextView tvStudy,
      @NonNull TextView tvStudyMore, @NonNull TextView tvVisit, @NonNull ViewPager vPager,
      @NonNull RadioGroup vPagerPointRg, @NonNull ImageView vtopImg, @NonNull ViewPager bannerPager,
          @NonNull TranslucentScrollView scrollView, @NonNull TextView digestText,
          @NonNull TextView moreVideosButton, @NonNull TextView moreDoctorsButton,
          @NonNull GridView moduleGrid1, @NonNull RadioGroup bannerDots,
          @NonNull RelativeLayout videoLayout, @NonNull RelativeLayout doctorLayout,
          @NonNull ImageView hospitalLogo, @NonNull GridView moduleGrid2,
          @NonNull GridView moduleGrid3, @NonNull View zoomHeader, @NonNull TextView groupName1,
          @NonNull ImageView groupLogo1, @NonNull TextView groupName2, @NonNull ImageView groupLogo2,
          @NonNull TextView groupName3, @NonNull ImageView groupLogo3, @NonNull View groupLayout1,
          @NonNull View groupLayout2, @NonNull View groupLayout3) {
    // Each final field is assigned once here and cannot be pointed at another view later, so
    // recreating the view tree needs a new binding.
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.addressLayout = addressLayout;
    this.addressText = addressText;
    this.carHspHead = carHspHead;
    this.consultPhoneText = consultPhoneText;
    this.consultPhoneLayout = consultPhoneLayout;
    this.emergencyPhoneText = emergencyPhoneText;
    this.emergencyPhoneLayout = emergencyPhoneLayout;
    this.framImg = framImg;
    this.gridNetHospital = gridNetHospital;
    this.gridService = gridService;
    this.gridVisit = gridVisit;
    this.hosiptalScrollView = hosiptalScrollView;
    this.imgHospitalIcon = imgHospitalIcon;
    this.ivNetHospital = ivNetHospital;
    this.ivService = ivService;
    this.ivVisit = ivVisit;
    this.adView = adView;
    this.doctorRecycler = doctorRecycler;
    this.videoRecycler = videoRecycler;
    this.relIntroduce = relIntroduce;
    this.relNetHospital = relNetHospital;
    this.relService = relService;
    this.relStudy = relStudy;
    this.relTitleNetHospital = relTitleNetHospital;
    this.relTitleService = relTitleService;
    this.relTitleVisit = relTitleVisit;
    this.relVisit = relVisit;
    this.hospitalNameText = hospitalNameText;
    this.tvHospitalTip = tvHospitalTip;
    this.tvInfo = tvInfo;
    this.gradeText = gradeText;
    this.tvIntroduceMore = tvIntroduceMore;
    this.tvNetHospital = tvNetHospital;
    this.tvService = tvService;
    this.tvStudy = tvStudy;
    this.tvStudyMore = tvStudyMore;
    this.tvVisit = tvVisit;
    this.vPager = vPager;
    this.vPagerPointRg = vPagerPointRg;
    this.vtopImg = vtopImg;
    // From here on the stored views are the same objects assigned above under other names; no new
    // views are created.
    this.bannerPager = bannerPager;
    this.scrollView = scrollView;
    this.digestText = digestText;
    this.moreVideosButton = moreVideosButton;
    this.moreDoctorsButton = moreDoctorsButton;
    this.moduleGrid1 = moduleGrid1;
    this.bannerDots = bannerDots;
    this.videoLayout = videoLayout;
    this.doctorLayout = doctorLayout;
    this.hospitalLogo = hospitalLogo;
    this.moduleGrid2 = moduleGrid2;
    this.moduleGrid3 = moduleGrid3;
    this.zoomHeader = zoomHeader;
    this.groupName1 = groupName1;
    this.groupLogo1 = groupLogo1;
    this.groupName2 = groupName2;
    this.groupLogo2 = groupLogo2;
    this.groupName3 = groupName3;
    this.groupLogo3 = groupLogo3;
    this.groupLayout1 = groupLayout1;
    this.groupLayout2 = groupLayout2;
    this.groupLayout3 = groupLayout3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the very object bind received, so adding it to a container or returning it from a
    // fragment shows the whole bound tree.
    return rootView;
  }

  @NonNull
  public static HospitalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to build LayoutParams from,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than parent, which is
    // what bind needs. When attachToParent is true, addView attaches it, and a null parent then
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_hospital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout missing any required id fails inside bind, before a binding reaches the caller.
    return bind(root);
  }

  @NonNull
  public static HospitalBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // Worked case: if addr_layout is absent, the actionbar lookup succeeds, id becomes
      // R.id.addr_layout, the null check breaks out, and the message names addr_layout; no later
      // view is searched.
      id = R.id.actionbar;
      // The explicit cast means a view of another class under this id throws ClassCastException
      // instead of reaching the missing-view message; the same holds for each cast lookup down to
      // vtop_img.
      TranslucentActionBar titleBar = (TranslucentActionBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.addr_layout;
      RelativeLayout addressLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.addr_tv;
      TextView addressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.car_hsp_head;
      RelativeLayout carHspHead = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (carHspHead == null) {
        break missingId;
      }

      id = R.id.consult_phone;
      TextView consultPhoneText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (consultPhoneText == null) {
        break missingId;
      }

      id = R.id.consult_phone_layout;
      RelativeLayout consultPhoneLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (consultPhoneLayout == null) {
        break missingId;
      }

      id = R.id.emergency_phone;
      TextView emergencyPhoneText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emergencyPhoneText == null) {
        break missingId;
      }

      id = R.id.emergency_phone_layout;
      RelativeLayout emergencyPhoneLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emergencyPhoneLayout == null) {
        break missingId;
      }

      id = R.id.fram_img;
      FrameLayout framImg = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (framImg == null) {
        break missingId;
      }

      id = R.id.grid_net_hospital;
      CustomGridView gridNetHospital = (CustomGridView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gridNetHospital == null) {
        break missingId;
      }

      id = R.id.grid_service;
      CustomGridView gridService = (CustomGridView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gridService == null) {
        break missingId;
      }

      id = R.id.grid_visit;
      CustomGridView gridVisit = (CustomGridView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gridVisit == null) {
        break missingId;
      }

      id = R.id.hosiptal_scroll_view;
      TranslucentScrollView hosiptalScrollView = (TranslucentScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hosiptalScrollView == null) {
        break missingId;
      }

      id = R.id.img_hospital_icon;
      ImageView imgHospitalIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgHospitalIcon == null) {
        break missingId;
      }

      id = R.id.iv_net_hospital;
      ImageView ivNetHospital = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivNetHospital == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.iv_visit;
      ImageView ivVisit = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivVisit == null) {
        break missingId;
      }

      id = R.id.mADShowing;
      ADShowingView adView = (ADShowingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The introduce recycler is stored as doctorRecycler and the study recycler as
      // videoRecycler; the same pairing returns below as doctorLayout from rel_introduce and
      // videoLayout from rel_study.
      id = R.id.recyclerview_introduce;
      RecyclerView doctorRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (doctorRecycler == null) {
        break missingId;
      }

      id = R.id.recyclerview_study;
      RecyclerView videoRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoRecycler == null) {
        break missingId;
      }

      id = R.id.rel_introduce;
      RelativeLayout relIntroduce = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relIntroduce == null) {
        break missingId;
      }

      id = R.id.rel_net_hospital;
      RelativeLayout relNetHospital = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relNetHospital == null) {
        break missingId;
      }

      id = R.id.rel_service;
      RelativeLayout relService = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relService == null) {
        break missingId;
      }

      id = R.id.rel_study;
      RelativeLayout relStudy = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relStudy == null) {
        break missingId;
      }

      id = R.id.rel_title_net_hospital;
      RelativeLayout relTitleNetHospital = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relTitleNetHospital == null) {
        break missingId;
      }

      id = R.id.rel_title_service;
      RelativeLayout relTitleService = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relTitleService == null) {
        break missingId;
      }

      id = R.id.rel_title_visit;
      RelativeLayout relTitleVisit = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relTitleVisit == null) {
        break missingId;
      }

      id = R.id.rel_visit;
      RelativeLayout relVisit = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relVisit == null) {
        break missingId;
      }

      id = R.id.tv_hospital_name;
      TextView hospitalNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hospitalNameText == null) {
        break missingId;
      }

      id = R.id.tv_hospital_tip;
      TextView tvHospitalTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalTip == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_hospital_tip;
      TextView gradeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gradeText == null) {
        break missingId;
      }

      id = R.id.tv_introduce_more;
      TextView tvIntroduceMore = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceMore == null) {
        break missingId;
      }

      id = R.id.tv_net_hospital;
      TextView tvNetHospital = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvNetHospital == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_study;
      TextView tvStudy = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvStudy == null) {
        break missingId;
      }

      id = R.id.tv_study_more;
      TextView tvStudyMore = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvStudyMore == null) {
        break missingId;
      }

      id = R.id.tv_visit;
      TextView tvVisit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvVisit == null) {
        break missingId;
      }

      id = R.id.vPager;
      ViewPager vPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      id = R.id.vPagerPointRg;
      RadioGroup vPagerPointRg = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vPagerPointRg == null) {
        break missingId;
      }

      id = R.id.vtop_img;
      ImageView vtopImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vtopImg == null) {
        break missingId;
      }

      // Second run: each id here was already looked up above, so each call returns the same view
      // stored there under another field name.
      id = R.id.vPager;
      // No cast is written because findChildViewById is generic and takes its type from the
      // variable. The check still happens at runtime and throws ClassCastException if the view is
      // not a ViewPager.
      ViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.hosiptal_scroll_view;
      TranslucentScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView digestText = ViewBindings.findChildViewById(rootView, id);
      if (digestText == null) {
        break missingId;
      }

      id = R.id.tv_study_more;
      TextView moreVideosButton = ViewBindings.findChildViewById(rootView, id);
      if (moreVideosButton == null) {
        break missingId;
      }

      id = R.id.tv_introduce_more;
      TextView moreDoctorsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreDoctorsButton == null) {
        break missingId;
      }

      id = R.id.grid_visit;
      // The target type is GridView, so the view under grid_visit, already cast to CustomGridView
      // above, must also be a GridView for this line to pass.
      GridView moduleGrid1 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGrid1 == null) {
        break missingId;
      }

      id = R.id.vPagerPointRg;
      RadioGroup bannerDots = ViewBindings.findChildViewById(rootView, id);
      if (bannerDots == null) {
        break missingId;
      }

      id = R.id.rel_study;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.rel_introduce;
      RelativeLayout doctorLayout = ViewBindings.findChildViewById(rootView, id);
      if (doctorLayout == null) {
        break missingId;
      }

      id = R.id.img_hospital_icon;
      ImageView hospitalLogo = ViewBindings.findChildViewById(rootView, id);
      if (hospitalLogo == null) {
        break missingId;
      }

      id = R.id.grid_net_hospital;
      GridView moduleGrid2 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGrid2 == null) {
        break missingId;
      }

      id = R.id.grid_service;
      GridView moduleGrid3 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGrid3 == null) {
        break missingId;
      }

      id = R.id.fram_img;
      // Assigning to View needs no narrowing, so this lookup can fail only by returning null.
      View zoomHeader = ViewBindings.findChildViewById(rootView, id);
      if (zoomHeader == null) {
        break missingId;
      }

      id = R.id.tv_visit;
      TextView groupName1 = ViewBindings.findChildViewById(rootView, id);
      if (groupName1 == null) {
        break missingId;
      }

      id = R.id.iv_visit;
      ImageView groupLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (groupLogo1 == null) {
        break missingId;
      }

      id = R.id.tv_net_hospital;
      TextView groupName2 = ViewBindings.findChildViewById(rootView, id);
      if (groupName2 == null) {
        break missingId;
      }

      id = R.id.iv_net_hospital;
      ImageView groupLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (groupLogo2 == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView groupName3 = ViewBindings.findChildViewById(rootView, id);
      if (groupName3 == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView groupLogo3 = ViewBindings.findChildViewById(rootView, id);
      if (groupLogo3 == null) {
        break missingId;
      }

      id = R.id.rel_visit;
      // As with zoomHeader, a View target means only a null result can stop bind here.
      View groupLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout1 == null) {
        break missingId;
      }

      id = R.id.rel_net_hospital;
      View groupLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout2 == null) {
        break missingId;
      }

      id = R.id.rel_service;
      View groupLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout3 == null) {
        break missingId;
      }

      // Arguments match the constructor's parameters one for one. The root cast requires a
      // RelativeLayout at the top of fragment_hospital and throws ClassCastException otherwise,
      // after every lookup has passed.
      return new HospitalBinding((RelativeLayout) rootView, titleBar, addressLayout, addressText,
          carHspHead, consultPhoneText, consultPhoneLayout, emergencyPhoneText, emergencyPhoneLayout,
          framImg, gridNetHospital, gridService, gridVisit, hosiptalScrollView, imgHospitalIcon,
          ivNetHospital, ivService, ivVisit, adView, doctorRecycler, videoRecycler,
          relIntroduce, relNetHospital, relService, relStudy, relTitleNetHospital, relTitleService,
          relTitleVisit, relVisit, hospitalNameText, tvHospitalTip, tvInfo, gradeText,
          tvIntroduceMore, tvNetHospital, tvService, tvStudy, tvStudyMore, tvVisit, vPager,
          vPagerPointRg, vtopImg, bannerPager, scrollView, digestText, moreVideosButton,
              moreDoctorsButton, moduleGrid1, bannerDots, videoLayout, doctorLayout, hospitalLogo,
              moduleGrid2, moduleGrid3, zoomHeader, groupName1, groupLogo1, groupName2, groupLogo2,
              groupName3, groupLogo3, groupLayout1, groupLayout2, groupLayout3);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so with
    // vtop_img absent the message ends in id/vtop_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
