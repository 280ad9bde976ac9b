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
import com.minovio.health.widget.TranslucentScrollView.TranslucentActionBar;
import com.minovio.health.widget.translucent.TranslucentScrollView;

/**
 * Holds the views of fragment_hospital. Every field is set once by bind and is never null
 * afterwards, because bind throws on the first missing view.
 */
public final class HospitalBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is named actionBar, but its view is looked up under the id actionbar.
   */
  @NonNull
  public final TranslucentActionBar actionBar;

  @NonNull
  public final RelativeLayout addrLayout;

  @NonNull
  public final TextView addrTv;

  @NonNull
  public final RelativeLayout carHspHead;

  @NonNull
  public final TextView consultPhone;

  @NonNull
  public final RelativeLayout consultPhoneLayout;

  @NonNull
  public final TextView emergencyPhone;

  @NonNull
  public final RelativeLayout emergencyPhoneLayout;

  @NonNull
  public final FrameLayout framImg;

  @NonNull
  public final CustomGridView gridNetHospital;

  @NonNull
  public final CustomGridView gridService;

  @NonNull
  public final CustomGridView gridVisit;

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

  @NonNull
  public final ADShowingView mADShowing;

  @NonNull
  public final RecyclerView recyclerviewIntroduce;

  @NonNull
  public final RecyclerView recyclerviewStudy;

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

  @NonNull
  public final TextView tvHospitalName;

  @NonNull
  public final TextView tvHospitalTip;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvIntroduce;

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

  @NonNull
  public final ViewPager vPager;

  @NonNull
  public final RadioGroup vPagerPointRg;

  @NonNull
  public final ImageView vtopImg;

  /**
   * Arguments are positional and many share a type. Swapping two RelativeLayout or TextView
   * arguments still compiles but wires the wrong views to the fields.
   */
  private HospitalBinding(@NonNull RelativeLayout rootView, @NonNull TranslucentActionBar actionBar,
      @NonNull RelativeLayout addrLayout, @NonNull TextView addrTv,
      @NonNull RelativeLayout carHspHead, @NonNull TextView consultPhone,
      @NonNull RelativeLayout consultPhoneLayout, @NonNull TextView emergencyPhone,
      @NonNull RelativeLayout emergencyPhoneLayout, @NonNull FrameLayout framImg,
      @NonNull CustomGridView gridNetHospital, @NonNull CustomGridView gridService,
      @NonNull CustomGridView gridVisit, @NonNull TranslucentScrollView hosiptalScrollView,
      @NonNull ImageView imgHospitalIcon, @NonNull ImageView ivNetHospital,
      @NonNull ImageView ivService, @NonNull ImageView ivVisit, @NonNull ADShowingView mADShowing,
      @NonNull RecyclerView recyclerviewIntroduce, @NonNull RecyclerView recyclerviewStudy,
      @NonNull RelativeLayout relIntroduce, @NonNull RelativeLayout relNetHospital,
      @NonNull RelativeLayout relService, @NonNull RelativeLayout relStudy,
      @NonNull RelativeLayout relTitleNetHospital, @NonNull RelativeLayout relTitleService,
      @NonNull RelativeLayout relTitleVisit, @NonNull RelativeLayout relVisit,
      @NonNull TextView tvHospitalName, @NonNull TextView tvHospitalTip, @NonNull TextView tvInfo,
      @NonNull TextView tvIntroduce, @NonNull TextView tvIntroduceMore,
      @NonNull TextView tvNetHospital, @NonNull TextView tvService, @NonNull TextView tvStudy,
      @NonNull TextView tvStudyMore, @NonNull TextView tvVisit, @NonNull ViewPager vPager,
      @NonNull RadioGroup vPagerPointRg, @NonNull ImageView vtopImg) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.addrLayout = addrLayout;
    this.addrTv = addrTv;
    this.carHspHead = carHspHead;
    this.consultPhone = consultPhone;
    this.consultPhoneLayout = consultPhoneLayout;
    this.emergencyPhone = emergencyPhone;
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
    this.mADShowing = mADShowing;
    this.recyclerviewIntroduce = recyclerviewIntroduce;
    this.recyclerviewStudy = recyclerviewStudy;
    this.relIntroduce = relIntroduce;
    this.relNetHospital = relNetHospital;
    this.relService = relService;
    this.relStudy = relStudy;
    this.relTitleNetHospital = relTitleNetHospital;
    this.relTitleService = relTitleService;
    this.relTitleVisit = relTitleVisit;
    this.relVisit = relVisit;
    this.tvHospitalName = tvHospitalName;
    this.tvHospitalTip = tvHospitalTip;
    this.tvInfo = tvInfo;
    this.tvIntroduce = tvIntroduce;
    this.tvIntroduceMore = tvIntroduceMore;
    this.tvNetHospital = tvNetHospital;
    this.tvService = tvService;
    this.tvStudy = tvStudy;
    this.tvStudyMore = tvStudyMore;
    this.tvVisit = tvVisit;
    this.vPager = vPager;
    this.vPagerPointRg = vPagerPointRg;
    this.vtopImg = vtopImg;
  }

  /**
   * The root is the RelativeLayout that bind cast it to. A different root type in the layout fails
   * in bind with ClassCastException.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container.
   */
  @NonNull
  public static HospitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done in the next step, so the
    // inflater always returns the layout's own root.
    View root = inflater.inflate(R.layout.fragment_hospital, parent, false);
    // If attachToParent is true, parent must not be null, or this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HospitalBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // Lookups run in this fixed order. When several views are missing, only the first one in
      // this order is reported.
      id = R.id.actionbar;
      // Each cast throws ClassCastException if the view under the id has another type than the
      // field, for example a plain View where a TranslucentActionBar is expected.
      TranslucentActionBar actionBar = (TranslucentActionBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.addr_layout;
      RelativeLayout addrLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addrLayout == null) {
        break missingId;
      }

      id = R.id.addr_tv;
      TextView addrTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addrTv == null) {
        break missingId;
      }

      id = R.id.car_hsp_head;
      RelativeLayout carHspHead = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (carHspHead == null) {
        break missingId;
      }

      id = R.id.consult_phone;
      TextView consultPhone = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (consultPhone == null) {
        break missingId;
      }

      id = R.id.consult_phone_layout;
      RelativeLayout consultPhoneLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (consultPhoneLayout == null) {
        break missingId;
      }

      id = R.id.emergency_phone;
      TextView emergencyPhone = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emergencyPhone == null) {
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

      // The id keeps the spelling hosiptal, and the field follows it. Renaming the id in only one
      // of the layout or here breaks the lookup.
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

      // Here the id keeps the field's exact camel-case name, unlike the underscored ids around it.
      id = R.id.mADShowing;
      ADShowingView mADShowing = (ADShowingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mADShowing == null) {
        break missingId;
      }

      id = R.id.recyclerview_introduce;
      RecyclerView recyclerviewIntroduce = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewIntroduce == null) {
        break missingId;
      }

      id = R.id.recyclerview_study;
      RecyclerView recyclerviewStudy = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewStudy == null) {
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
      TextView tvHospitalName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalName == null) {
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

      id = R.id.tv_introduce;
      TextView tvIntroduce = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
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

      // vPager and vPagerPointRg are camel-case ids as well, and have to match the layout exactly.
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

      // The root cast throws ClassCastException unless fragment_hospital's root is a
      // RelativeLayout. The argument order must follow the constructor's parameter order.
      return new HospitalBinding((RelativeLayout) rootView, actionBar, addrLayout, addrTv,
          carHspHead, consultPhone, consultPhoneLayout, emergencyPhone, emergencyPhoneLayout,
          framImg, gridNetHospital, gridService, gridVisit, hosiptalScrollView, imgHospitalIcon,
          ivNetHospital, ivService, ivVisit, mADShowing, recyclerviewIntroduce, recyclerviewStudy,
          relIntroduce, relNetHospital, relService, relStudy, relTitleNetHospital, relTitleService,
          relTitleVisit, relVisit, tvHospitalName, tvHospitalTip, tvInfo, tvIntroduce,
          tvIntroduceMore, tvNetHospital, tvService, tvStudy, tvStudyMore, tvVisit, vPager,
          vPagerPointRg, vtopImg);
    }
    // The numeric id becomes its full resource name for the message. An id unknown to the
    // resources makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
