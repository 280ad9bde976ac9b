/*
 * Binds an inflated layout rooted in a LinearLayout to eight required views: two LinearLayouts and
 * six TextViews found by id beneath the root. bind is the only factory; it looks up each id in
 * declaration order and fails fast with a NullPointerException naming the first absent one.
 * Otherwise it passes all eight views and the cast root to the private constructor, whose final
 * fields then stay fixed for the binding's life.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * This class contains references to the Views in a layout XML
 * file, making it easier and safer to access them.
 */
public final class BloodPressureRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout haveDataXueYaLl;

  @NonNull
  public final TextView noDataRecodeXueYaTv;

  @NonNull
  public final LinearLayout recodeXueYaLl;

  @NonNull
  public final TextView recodeXueYaTvOne;

  @NonNull
  public final TextView xueYaDetailTv;

  @NonNull
  public final TextView xueYaRecodeTimeTv;

  @NonNull
  public final TextView xueYaTypeOne;

  @NonNull
  public final TextView xueYaTypeTwo;

  private BloodPressureRecordBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout haveDataXueYaLl, @NonNull TextView noDataRecodeXueYaTv,
      @NonNull LinearLayout recodeXueYaLl, @NonNull TextView recodeXueYaTvOne,
      @NonNull TextView xueYaDetailTv, @NonNull TextView xueYaRecodeTimeTv,
      @NonNull TextView xueYaTypeOne, @NonNull TextView xueYaTypeTwo) {
    this.root = root;
    this.haveDataXueYaLl = haveDataXueYaLl;
    this.noDataRecodeXueYaTv = noDataRecodeXueYaTv;
    this.recodeXueYaLl = recodeXueYaLl;
    this.recodeXueYaTvOne = recodeXueYaTvOne;
    this.xueYaDetailTv = xueYaDetailTv;
    this.xueYaRecodeTimeTv = xueYaRecodeTimeTv;
    this.xueYaTypeOne = xueYaTypeOne;
    this.xueYaTypeTwo = xueYaTypeTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BloodPressureRecordBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Every lookup below follows the same pattern: assign id first, search, then break on null, so
    // id matches the missing view whenever the throw below runs.
    missingId: {
      // have_data_xue_ya_ll and no_data_recode_xue_ya_tv are separate views, and binding requires
      // both to exist in the layout together, whatever visibility the caller later gives them.
      id = R.id.have_data_xue_ya_ll;
      LinearLayout haveDataXueYaLl = ViewBindings.findChildViewById(rootView, id);
      if (haveDataXueYaLl == null) {
        break missingId;
      }

      id = R.id.no_data_recode_xue_ya_tv;
      TextView noDataRecodeXueYaTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataRecodeXueYaTv == null) {
        break missingId;
      }

      id = R.id.recode_xue_ya_ll;
      LinearLayout recodeXueYaLl = ViewBindings.findChildViewById(rootView, id);
      if (recodeXueYaLl == null) {
        break missingId;
      }

      id = R.id.recode_xue_ya_tv_one;
      TextView recodeXueYaTvOne = ViewBindings.findChildViewById(rootView, id);
      if (recodeXueYaTvOne == null) {
        break missingId;
      }

      id = R.id.xue_ya_detail_tv;
      TextView xueYaDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (xueYaDetailTv == null) {
        break missingId;
      }

      id = R.id.xue_ya_recode_time_tv;
      TextView xueYaRecodeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (xueYaRecodeTimeTv == null) {
        break missingId;
      }

      id = R.id.xue_ya_type_one;
      TextView xueYaTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (xueYaTypeOne == null) {
        break missingId;
      }

      id = R.id.xue_ya_type_two;
      TextView xueYaTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (xueYaTypeTwo == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point; the root cast requires the layout's root to be
      // a LinearLayout, otherwise ClassCastException is thrown instead of the missing-view error.
      return new BloodPressureRecordBinding((LinearLayout) rootView, haveDataXueYaLl,
          noDataRecodeXueYaTv, recodeXueYaLl, recodeXueYaTvOne, xueYaDetailTv, xueYaRecodeTimeTv,
          xueYaTypeOne, xueYaTypeTwo);
    }
    // Turns the numeric id into its package:id/entry name, e.g. ending in id/xue_ya_type_two if
    // only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
