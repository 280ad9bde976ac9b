/*
 * Binds the activity_chart_line layout to typed fields. The root is a LinearLayout holding a
 * title-bar include and five mLineChartView charts, and each chart has a detail TextView and a
 * date TextView. Callers either inflate the layout with one of the two inflate methods or pass an
 * existing view to bind, and both paths end in bind. bind looks up every id, stops at the first
 * one that is absent, and passes the found views to the private constructor. After that the
 * binding only holds references: every field is final and getRoot returns the view that bind
 * received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.mLineChartView;

public final class ActivityChartLineBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout, and is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Not a plain View: TitleBarBinding2.bind wraps the found view in its own binding, so its
   * children are reached through this object.
   */
  @NonNull
  public final TitleBarBinding2 baseTitle;

  /**
   * Each chart has two sibling TextViews with the same prefix, one ending in Detail and one named
   * tv...Date. All five groups (fuWei, gonggao, taiDong, weight, xinlv) follow this pattern, and
   * every field name is its layout id in camel case, so fu_wei_chart_layout becomes
   * fuWeiChartLayout.
   */
  @NonNull
  public final mLineChartView fuWeiChartLayout;

  @NonNull
  public final TextView fuWeiDetail;

  @NonNull
  public final mLineChartView gonggaoChartLayout;

  @NonNull
  public final TextView gonggaoDetail;

  @NonNull
  public final mLineChartView taiDongChartLayout;

  @NonNull
  public final TextView taiDongDetail;

  @NonNull
  public final TextView tvFuWeiDate;

  @NonNull
  public final TextView tvGonggaoDate;

  @NonNull
  public final TextView tvTaiDongDate;

  @NonNull
  public final TextView tvWeightDate;

  @NonNull
  public final TextView tvXinlvDate;

  @NonNull
  public final mLineChartView weightChartLayout;

  @NonNull
  public final TextView weightDetail;

  @NonNull
  public final mLineChartView xinlvChartLayout;

  @NonNull
  public final TextView xinlvDetail;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * parameters are positional and ten of them are TextViews, so two swapped arguments still
   * compile but wire the wrong views.
   */
  private ActivityChartLineBinding(@NonNull LinearLayout root,
      @NonNull TitleBarBinding2 baseTitle, @NonNull mLineChartView fuWeiChartLayout,
      @NonNull TextView fuWeiDetail, @NonNull mLineChartView gonggaoChartLayout,
      @NonNull TextView gonggaoDetail, @NonNull mLineChartView taiDongChartLayout,
      @NonNull TextView taiDongDetail, @NonNull TextView tvFuWeiDate,
      @NonNull TextView tvGonggaoDate, @NonNull TextView tvTaiDongDate,
      @NonNull TextView tvWeightDate, @NonNull TextView tvXinlvDate,
      @NonNull mLineChartView weightChartLayout, @NonNull TextView weightDetail,
      @NonNull mLineChartView xinlvChartLayout, @NonNull TextView xinlvDetail) {
    this.root = root;
    this.baseTitle = baseTitle;
    this.fuWeiChartLayout = fuWeiChartLayout;
    this.fuWeiDetail = fuWeiDetail;
    this.gonggaoChartLayout = gonggaoChartLayout;
    this.gonggaoDetail = gonggaoDetail;
    this.taiDongChartLayout = taiDongChartLayout;
    this.taiDongDetail = taiDongDetail;
    this.tvFuWeiDate = tvFuWeiDate;
    this.tvGonggaoDate = tvGonggaoDate;
    this.tvTaiDongDate = tvTaiDongDate;
    this.tvWeightDate = tvWeightDate;
    this.tvXinlvDate = tvXinlvDate;
    this.weightChartLayout = weightChartLayout;
    this.weightDetail = weightDetail;
    this.xinlvChartLayout = xinlvChartLayout;
    this.xinlvDetail = xinlvDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root rather than searching again, so it is the exact view that bind was
    // given.
    return root;
  }

  @NonNull
  public static ActivityChartLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so there is no parent for
    // the inflater to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root and not parent, and
    // that root is what must reach bind. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_chart_line, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException. The view is added before bind runs, so a failed lookup leaves it
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and throws at the first miss, so the message
   * names only that id even if several are absent. ViewBindings.findChildViewById searches the
   * children of rootView and their descendants, not rootView itself.
   */
  @NonNull
  public static ActivityChartLineBinding bind(@NonNull View rootView) {
    // The one id variable is reused for every lookup so each failure branch can pass the current
    // id to getResourceName. A missing base_title, for example, gives a message ending in that
    // id's full resource name.
    int id = R.id.base_title;
    View baseTitleView = ViewBindings.findChildViewById(rootView, id);
    if (baseTitleView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    // Only the top view of the include is checked here; anything TitleBarBinding2.bind needs
    // inside it is left to that method.
    TitleBarBinding2 baseTitle = TitleBarBinding2.bind(baseTitleView);
    id = R.id.fu_wei_chart_layout;
    // The generic result is assigned straight to mLineChartView. If a view with this id has
    // another type, the code throws ClassCastException instead of the missing-view message.
    mLineChartView fuWeiChartLayout = ViewBindings.findChildViewById(rootView, id);
    if (fuWeiChartLayout == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    id = R.id.fu_wei_detail;
    TextView fuWeiDetail = ViewBindings.findChildViewById(rootView, id);
    if (fuWeiDetail == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    id = R.id.gonggao_chart_layout;
    mLineChartView gonggaoChartLayout = ViewBindings.findChildViewById(rootView, id);
    if (gonggaoChartLayout == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    id = R.id.gonggao_detail;
    TextView gonggaoDetail = ViewBindings.findChildViewById(rootView, id);
    if (gonggaoDetail == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    id = R.id.tai_dong_chart_layout;
    mLineChartView taiDongChartLayout = ViewBindings.findChildViewById(rootView, id);
    if (taiDongChartLayout == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    id = R.id.tai_dong_detail;
    TextView taiDongDetail = ViewBindings.findChildViewById(rootView, id);
    if (taiDongDetail == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    id = R.id.tv_fu_wei_date;
    TextView tvFuWeiDate = ViewBindings.findChildViewById(rootView, id);
    if (tvFuWeiDate == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    id = R.id.tv_gonggao_date;
    TextView tvGonggaoDate = ViewBindings.findChildViewById(rootView, id);
    if (tvGonggaoDate == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    id = R.id.tv_tai_dong_date;
    TextView tvTaiDongDate = ViewBindings.findChildViewById(rootView, id);
    if (tvTaiDongDate == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    id = R.id.tv_weight_date;
    TextView tvWeightDate = ViewBindings.findChildViewById(rootView, id);
    if (tvWeightDate == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    id = R.id.tv_xinlv_date;
    TextView tvXinlvDate = ViewBindings.findChildViewById(rootView, id);
    if (tvXinlvDate == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    id = R.id.weight_chart_layout;
    mLineChartView weightChartLayout = ViewBindings.findChildViewById(rootView, id);
    if (weightChartLayout == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    id = R.id.weight_detail;
    TextView weightDetail = ViewBindings.findChildViewById(rootView, id);
    if (weightDetail == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    id = R.id.xinlv_chart_layout;
    mLineChartView xinlvChartLayout = ViewBindings.findChildViewById(rootView, id);
    if (xinlvChartLayout == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    id = R.id.xinlv_detail;
    TextView xinlvDetail = ViewBindings.findChildViewById(rootView, id);
    if (xinlvDetail == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    // The cast to LinearLayout is the last step, so a root of another type is reported only after
    // all sixteen child lookups pass. The arguments must stay in the constructor's order.
    return new ActivityChartLineBinding((LinearLayout) rootView, baseTitle, fuWeiChartLayout,
        fuWeiDetail, gonggaoChartLayout, gonggaoDetail, taiDongChartLayout, taiDongDetail,
        tvFuWeiDate, tvGonggaoDate, tvTaiDongDate, tvWeightDate, tvXinlvDate, weightChartLayout,
        weightDetail, xinlvChartLayout, xinlvDetail);
  }
}
