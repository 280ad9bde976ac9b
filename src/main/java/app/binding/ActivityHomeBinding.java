package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.R;
import com.minovio.health.widget.basetools.view.GifView;

/**
 * Binding for activity_home, rooted at a ConstraintLayout. The four Guideline views are required
 * fields too, so removing one from the layout makes bind throw even if no code reads it.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView fetalClickTimes;

  @NonNull
  public final LinearLayout fetalLinHome;

  @NonNull
  public final ImageView gifPausedIv;

  @NonNull
  public final GifView gifView;

  @NonNull
  public final Guideline guidelineHealth;

  @NonNull
  public final Guideline guidelineService;

  @NonNull
  public final Guideline guidelineService2;

  @NonNull
  public final Guideline guidelineSns;

  @NonNull
  public final RadioButton homeRadio1;

  @NonNull
  public final RadioButton homeRadio2;

  @NonNull
  public final RadioButton homeRadio3;

  @NonNull
  public final RadioButton homeRadio4;

  @NonNull
  public final RadioButton homeRadio5;

  @NonNull
  public final RadioGroup homeRg;

  @NonNull
  public final ImageView ivDotCircle;

  @NonNull
  public final TextView ivDotClinic;

  @NonNull
  public final ImageView ivDotService;

  @NonNull
  public final ImageView ivDotService2;

  @NonNull
  public final TextView tvLeftTime;

  /**
   * Five RadioButtons, four Guidelines and several TextView and ImageView parameters share types,
   * so arguments out of order still compile. Keep bind's call in this exact order.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout contentLayout,
      @NonNull TextView fetalClickTimes, @NonNull LinearLayout fetalLinHome,
      @NonNull ImageView gifPausedIv, @NonNull GifView gifView,
      @NonNull Guideline guidelineHealth, @NonNull Guideline guidelineService,
      @NonNull Guideline guidelineService2, @NonNull Guideline guidelineSns,
      @NonNull RadioButton homeRadio1, @NonNull RadioButton homeRadio2,
      @NonNull RadioButton homeRadio3, @NonNull RadioButton homeRadio4,
      @NonNull RadioButton homeRadio5, @NonNull RadioGroup homeRg,
      @NonNull ImageView ivDotCircle, @NonNull TextView ivDotClinic,
      @NonNull ImageView ivDotService, @NonNull ImageView ivDotService2,
      @NonNull TextView tvLeftTime) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.fetalClickTimes = fetalClickTimes;
    this.fetalLinHome = fetalLinHome;
    this.gifPausedIv = gifPausedIv;
    this.gifView = gifView;
    this.guidelineHealth = guidelineHealth;
    this.guidelineService = guidelineService;
    this.guidelineService2 = guidelineService2;
    this.guidelineSns = guidelineSns;
    this.homeRadio1 = homeRadio1;
    this.homeRadio2 = homeRadio2;
    this.homeRadio3 = homeRadio3;
    this.homeRadio4 = homeRadio4;
    this.homeRadio5 = homeRadio5;
    this.homeRg = homeRg;
    this.ivDotCircle = ivDotCircle;
    this.ivDotClinic = ivDotClinic;
    this.ivDotService = ivDotService;
    this.ivDotService2 = ivDotService2;
    this.tvLeftTime = tvLeftTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from the app's R, written out in full because the imported R is
    // com.lxj.xpopup.R.
    View root = inflater.inflate(com.minovio.health.R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order below and throws NullPointerException naming the first one absent. The
   * name is resolved through rootView's resources.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Unqualified R here is the imported com.lxj.xpopup.R, so this id is that class's content
    // entry, not one from the app's R. Every other id below is qualified with
    // com.minovio.health.R, and changing the import changes which id is looked up.
    int id = R.id.content;
    View contentLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (contentLayoutView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    FrameLayout contentLayout = (FrameLayout) contentLayoutView;
    id = com.minovio.health.R.id.fetal_click_times;
    View fetalClickTimesView = ViewBindings.findChildViewById(rootView, id);
    if (fetalClickTimesView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    TextView fetalClickTimes = (TextView) fetalClickTimesView;
    id = com.minovio.health.R.id.fetal_lin_home;
    View fetalLinHomeView = ViewBindings.findChildViewById(rootView, id);
    if (fetalLinHomeView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    LinearLayout fetalLinHome = (LinearLayout) fetalLinHomeView;
    id = com.minovio.health.R.id.gifPausedIv;
    View gifPausedIvView = ViewBindings.findChildViewById(rootView, id);
    if (gifPausedIvView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    ImageView gifPausedIv = (ImageView) gifPausedIvView;
    id = com.minovio.health.R.id.gifView;
    View gifViewView = ViewBindings.findChildViewById(rootView, id);
    if (gifViewView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    GifView gifView = (GifView) gifViewView;
    id = com.minovio.health.R.id.guideline_health;
    View guidelineHealthView = ViewBindings.findChildViewById(rootView, id);
    if (guidelineHealthView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    Guideline guidelineHealth = (Guideline) guidelineHealthView;
    id = com.minovio.health.R.id.guideline_service;
    View guidelineServiceView = ViewBindings.findChildViewById(rootView, id);
    if (guidelineServiceView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    Guideline guidelineService = (Guideline) guidelineServiceView;
    id = com.minovio.health.R.id.guideline_service2;
    View guidelineService2View = ViewBindings.findChildViewById(rootView, id);
    if (guidelineService2View == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    Guideline guidelineService2 = (Guideline) guidelineService2View;
    id = com.minovio.health.R.id.guideline_sns;
    View guidelineSnsView = ViewBindings.findChildViewById(rootView, id);
    if (guidelineSnsView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    Guideline guidelineSns = (Guideline) guidelineSnsView;
    // homeRadio1 to homeRadio5 map to home_1 to home_5. Each is searched for under rootView as a
    // whole, separately from the homeRg lookup.
    id = com.minovio.health.R.id.home_1;
    View homeRadio1View = ViewBindings.findChildViewById(rootView, id);
    if (homeRadio1View == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    RadioButton homeRadio1 = (RadioButton) homeRadio1View;
    id = com.minovio.health.R.id.home_2;
    View homeRadio2View = ViewBindings.findChildViewById(rootView, id);
    if (homeRadio2View == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    RadioButton homeRadio2 = (RadioButton) homeRadio2View;
    id = com.minovio.health.R.id.home_3;
    View homeRadio3View = ViewBindings.findChildViewById(rootView, id);
    if (homeRadio3View == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    RadioButton homeRadio3 = (RadioButton) homeRadio3View;
    id = com.minovio.health.R.id.home_4;
    View homeRadio4View = ViewBindings.findChildViewById(rootView, id);
    if (homeRadio4View == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    RadioButton homeRadio4 = (RadioButton) homeRadio4View;
    id = com.minovio.health.R.id.home_5;
    View homeRadio5View = ViewBindings.findChildViewById(rootView, id);
    if (homeRadio5View == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    RadioButton homeRadio5 = (RadioButton) homeRadio5View;
    id = com.minovio.health.R.id.homeRg;
    View homeRgView = ViewBindings.findChildViewById(rootView, id);
    if (homeRgView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    RadioGroup homeRg = (RadioGroup) homeRgView;
    id = com.minovio.health.R.id.iv_dot_circle;
    View ivDotCircleView = ViewBindings.findChildViewById(rootView, id);
    if (ivDotCircleView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    ImageView ivDotCircle = (ImageView) ivDotCircleView;
    // Despite the iv_ prefix, iv_dot_clinic is cast to TextView, while the other dot views are
    // ImageViews. A layout change to ImageView would throw ClassCastException here.
    id = com.minovio.health.R.id.iv_dot_clinic;
    View ivDotClinicView = ViewBindings.findChildViewById(rootView, id);
    if (ivDotClinicView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    TextView ivDotClinic = (TextView) ivDotClinicView;
    id = com.minovio.health.R.id.iv_dot_service;
    View ivDotServiceView = ViewBindings.findChildViewById(rootView, id);
    if (ivDotServiceView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    ImageView ivDotService = (ImageView) ivDotServiceView;
    id = com.minovio.health.R.id.iv_dot_service2;
    View ivDotService2View = ViewBindings.findChildViewById(rootView, id);
    if (ivDotService2View == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    ImageView ivDotService2 = (ImageView) ivDotService2View;
    id = com.minovio.health.R.id.tv_left_time;
    View tvLeftTimeView = ViewBindings.findChildViewById(rootView, id);
    if (tvLeftTimeView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    TextView tvLeftTime = (TextView) tvLeftTimeView;

    // rootView must itself be the ConstraintLayout, or this cast throws after every child has been
    // found.
    return new ActivityHomeBinding((ConstraintLayout) rootView, contentLayout, fetalClickTimes,
        fetalLinHome, gifPausedIv, gifView, guidelineHealth, guidelineService, guidelineService2,
        guidelineSns, homeRadio1, homeRadio2, homeRadio3, homeRadio4, homeRadio5, homeRg,
        ivDotCircle, ivDotClinic, ivDotService, ivDotService2, tvLeftTime);
  }
}
