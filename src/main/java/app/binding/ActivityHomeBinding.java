/*
 * Binds the activity_home layout, whose root is a ConstraintLayout, to twenty typed fields. They
 * are a FrameLayout, a LinearLayout, a GifView, four ImageViews, three TextViews, four Guidelines,
 * five RadioButtons and their RadioGroup. Both inflate methods inflate the layout detached and
 * pass the result to bind. bind looks up each id in turn, throws on the first that is absent,
 * casts it, and passes the views to the private constructor. Ids come from two R classes, so the R
 * class a name resolves to decides which id is looked up.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.R;
import com.minovio.health.widget.basetools.view.GifView;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * This is the rootView given to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView fetalCountText;

  @NonNull
  public final LinearLayout fetalCounterView;

  @NonNull
  public final ImageView musicPausedView;

  @NonNull
  public final GifView musicPlayingView;

  /**
   * The four Guideline fields are looked up and null-checked like any other child, so removing any
   * of them from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineHealth;

  @NonNull
  public final Guideline guidelineService;

  @NonNull
  public final Guideline guidelineService2;

  @NonNull
  public final Guideline guidelineSns;

  /**
   * The five tab buttons are separate fields from tabGroup, and bind does not check that they sit
   * inside it.
   */
  @NonNull
  public final RadioButton tabHome1;

  @NonNull
  public final RadioButton tabHome2;

  @NonNull
  public final RadioButton tabHome3;

  @NonNull
  public final RadioButton tabHome4;

  @NonNull
  public final RadioButton tabHome5;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final ImageView snsDot;

  /**
   * Comes from an iv_-prefixed id but is typed and cast as a TextView, so the layout must declare
   * a TextView there.
   */
  @NonNull
  public final TextView freeClinicBadge;

  @NonNull
  public final ImageView lifeGuideDot;

  @NonNull
  public final ImageView lifeGuideDotLite;

  @NonNull
  public final TextView fetalTimeText;

  /**
   * Only bind calls this. The arguments are positional and include five RadioButtons, four
   * Guidelines, four ImageViews and three TextViews, so two swapped arguments of the same type
   * compile silently.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout contentLayout,
      @NonNull TextView fetalCountText, @NonNull LinearLayout fetalCounterView,
      @NonNull ImageView musicPausedView, @NonNull GifView musicPlayingView,
      @NonNull Guideline guidelineHealth, @NonNull Guideline guidelineService,
      @NonNull Guideline guidelineService2, @NonNull Guideline guidelineSns,
      @NonNull RadioButton tabHome1, @NonNull RadioButton tabHome2,
      @NonNull RadioButton tabHome3, @NonNull RadioButton tabHome4,
      @NonNull RadioButton tabHome5, @NonNull RadioGroup tabGroup,
      @NonNull ImageView snsDot, @NonNull TextView freeClinicBadge,
      @NonNull ImageView lifeGuideDot, @NonNull ImageView lifeGuideDotLite,
      @NonNull TextView fetalTimeText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.fetalCountText = fetalCountText;
    this.fetalCounterView = fetalCounterView;
    this.musicPausedView = musicPausedView;
    this.musicPlayingView = musicPlayingView;
    this.guidelineHealth = guidelineHealth;
    this.guidelineService = guidelineService;
    this.guidelineService2 = guidelineService2;
    this.guidelineSns = guidelineSns;
    this.tabHome1 = tabHome1;
    this.tabHome2 = tabHome2;
    this.tabHome3 = tabHome3;
    this.tabHome4 = tabHome4;
    this.tabHome5 = tabHome5;
    this.tabGroup = tabGroup;
    this.snsDot = snsDot;
    this.freeClinicBadge = freeClinicBadge;
    this.lifeGuideDot = lifeGuideDot;
    this.lifeGuideDotLite = lifeGuideDotLite;
    this.fetalTimeText = fetalTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root rather than searching again.
    return root;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified because the unqualified R in this file is com.lxj.xpopup.R.
    // attachToRoot stays false so the layout's own root is returned, not parent.
    View root = inflater.inflate(com.minovio.health.R.layout.activity_home, parent, false);
    // parent must be non-null when this is true. The view is added before bind, so a failed lookup
    // leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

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
    // A plain cast: a view of another class with this id throws ClassCastException, which the null
    // check does not catch. The same holds for every cast below.
    FrameLayout contentLayout = (FrameLayout) contentLayoutView;
    // fetal_click_times fills fetalCountText, and next fetal_lin_home fills fetalCounterView. Most
    // fields in this method have names that differ from their ids.
    id = com.minovio.health.R.id.fetal_click_times;
    View fetalClickTimesView = ViewBindings.findChildViewById(rootView, id);
    if (fetalClickTimesView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    TextView fetalCountText = (TextView) fetalClickTimesView;
    id = com.minovio.health.R.id.fetal_lin_home;
    View fetalLinHomeView = ViewBindings.findChildViewById(rootView, id);
    if (fetalLinHomeView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    LinearLayout fetalCounterView = (LinearLayout) fetalLinHomeView;
    // gifPausedIv is read as an ImageView into musicPausedView, and next gifView is read as a
    // GifView into musicPlayingView.
    id = com.minovio.health.R.id.gifPausedIv;
    View gifPausedIvView = ViewBindings.findChildViewById(rootView, id);
    if (gifPausedIvView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    ImageView musicPausedView = (ImageView) gifPausedIvView;
    id = com.minovio.health.R.id.gifView;
    View gifViewView = ViewBindings.findChildViewById(rootView, id);
    if (gifViewView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    GifView musicPlayingView = (GifView) gifViewView;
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
    // tabHome1 to tabHome5 map to home_1 to home_5. Each is searched for under rootView as a
    // whole, separately from the tabGroup lookup.
    id = com.minovio.health.R.id.home_1;
    View homeRadio1View = ViewBindings.findChildViewById(rootView, id);
    if (homeRadio1View == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    RadioButton tabHome1 = (RadioButton) homeRadio1View;
    id = com.minovio.health.R.id.home_2;
    View homeRadio2View = ViewBindings.findChildViewById(rootView, id);
    if (homeRadio2View == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    RadioButton tabHome2 = (RadioButton) homeRadio2View;
    id = com.minovio.health.R.id.home_3;
    View homeRadio3View = ViewBindings.findChildViewById(rootView, id);
    if (homeRadio3View == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    RadioButton tabHome3 = (RadioButton) homeRadio3View;
    id = com.minovio.health.R.id.home_4;
    View homeRadio4View = ViewBindings.findChildViewById(rootView, id);
    if (homeRadio4View == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    RadioButton tabHome4 = (RadioButton) homeRadio4View;
    id = com.minovio.health.R.id.home_5;
    View homeRadio5View = ViewBindings.findChildViewById(rootView, id);
    if (homeRadio5View == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    RadioButton tabHome5 = (RadioButton) homeRadio5View;
    // homeRg fills the tabGroup field.
    id = com.minovio.health.R.id.homeRg;
    View homeRgView = ViewBindings.findChildViewById(rootView, id);
    if (homeRgView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    RadioGroup tabGroup = (RadioGroup) homeRgView;
    // The four iv_dot ids fill snsDot, freeClinicBadge, lifeGuideDot and lifeGuideDotLite in that
    // order, so iv_dot_service2 becomes lifeGuideDotLite.
    id = com.minovio.health.R.id.iv_dot_circle;
    View ivDotCircleView = ViewBindings.findChildViewById(rootView, id);
    if (ivDotCircleView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    ImageView snsDot = (ImageView) ivDotCircleView;
    id = com.minovio.health.R.id.iv_dot_clinic;
    View ivDotClinicView = ViewBindings.findChildViewById(rootView, id);
    if (ivDotClinicView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    TextView freeClinicBadge = (TextView) ivDotClinicView;
    id = com.minovio.health.R.id.iv_dot_service;
    View ivDotServiceView = ViewBindings.findChildViewById(rootView, id);
    if (ivDotServiceView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    ImageView lifeGuideDot = (ImageView) ivDotServiceView;
    id = com.minovio.health.R.id.iv_dot_service2;
    View ivDotService2View = ViewBindings.findChildViewById(rootView, id);
    if (ivDotService2View == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    ImageView lifeGuideDotLite = (ImageView) ivDotService2View;
    // tv_left_time fills fetalTimeText, the last child lookup.
    id = com.minovio.health.R.id.tv_left_time;
    View tvLeftTimeView = ViewBindings.findChildViewById(rootView, id);
    if (tvLeftTimeView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    TextView fetalTimeText = (TextView) tvLeftTimeView;

    // The root is cast to ConstraintLayout only after all twenty lookups succeed, so a root of
    // another type is reported last. Keep the argument order in step with the constructor.
    return new ActivityHomeBinding((ConstraintLayout) rootView, contentLayout, fetalCountText,
        fetalCounterView, musicPausedView, musicPlayingView, guidelineHealth, guidelineService, guidelineService2,
        guidelineSns, tabHome1, tabHome2, tabHome3, tabHome4, tabHome5, tabGroup,
        snsDot, freeClinicBadge, lifeGuideDot, lifeGuideDotLite, fetalTimeText);
  }
}
