/*
 * Binds the activity_baby_smart_temp_recode layout to typed fields. inflate creates the tree, and
 * bind resolves fifteen direct lookups plus one included chart layout. The chart layout is wrapped
 * in its own SmartHeatChartBinding. The lookups run in a fixed order and stop at the first absent
 * ID, which is reported by resource name. A successful bind stores every found view, unchanged, in
 * final fields for the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import androidx.viewbinding.ViewBindings;

public final class BabySmartTempRecodeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView assistedIv;

  @NonNull
  public final TextView averageTempTv;

  /**
   * A nested binding, not a View: it wraps the view found at R.id.baby_smart, and that view's
   * children are reached through its fields.
   */
  @NonNull
  public final SmartHeatChartBinding chartLayout;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final TextView currentTempTv;

  @NonNull
  public final TextView gotoDoctorList;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView linkAndEndDeviceTv;

  @NonNull
  public final TextView maxTempTv;

  @NonNull
  public final TextView minTempTv;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView tempStateTv;

  /**
   * Looked up with an ID taken from the com.lxj.xpopup library's R class rather than the app's
   * own. Lookups compare only the integer value.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so bind is the only way to build an instance. Arguments are stored as given, without
   * checks, because bind has already proved each one non-null.
   */
  private BabySmartTempRecodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView assistedIv, @NonNull TextView averageTempTv,
      @NonNull SmartHeatChartBinding chartLayout, @NonNull TextView batteryTv,
      @NonNull TextView currentTempTv, @NonNull TextView gotoDoctorList,
      @NonNull ImageView ivSearch, @NonNull ImageView leftImage,
          @NonNull TextView linkAndEndDeviceTv,
      @NonNull TextView maxTempTv, @NonNull TextView minTempTv,
      @NonNull LinearLayout saveLayout, @NonNull TextView saveTv, @NonNull TextView tempStateTv,
      @NonNull RelativeLayout topLayout, @NonNull TextView addText, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.assistedIv = assistedIv;
    this.averageTempTv = averageTempTv;
    this.chartLayout = chartLayout;
    this.batteryTv = batteryTv;
    this.currentTempTv = currentTempTv;
    this.gotoDoctorList = gotoDoctorList;
    this.ivSearch = ivSearch;
    this.leftImage = leftImage;
    this.linkAndEndDeviceTv = linkAndEndDeviceTv;
    this.maxTempTv = maxTempTv;
    this.minTempTv = minTempTv;
    this.saveLayout = saveLayout;
    this.saveTv = saveTv;
    this.tempStateTv = tempStateTv;
    this.topLayout = topLayout;
    this.addText = addText;
    this.titleTv = titleTv;
  }

  /**
   * Returns the RelativeLayout that bind received and cast, which is the layout's root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabySmartTempRecodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabySmartTempRecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; with true, the
    // inflater would return parent instead and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_baby_smart_temp_recode, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabySmartTempRecodeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming exactly the view that
    // failed. For example, if every view exists except R.id.saveTv, the lookups from assistedIv
    // through saveLayout succeed, the saveTv check breaks, and the exception names the saveTv
    // resource. Only the first absent view is ever reported.
    missingId: {
      id = R.id.assistedIv;
      ImageView assistedIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (assistedIv == null) {
        break missingId;
      }

      // Field names differ from some IDs: averageTempTv comes from R.id.avgTempTv, batteryTv from
      // R.id.batteryHintTv, and tempStateTv from R.id.tempHintTv.
      id = R.id.avgTempTv;
      TextView averageTempTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (averageTempTv == null) {
        break missingId;
      }

      id = R.id.baby_smart;
      View chartLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }
      // The included chart root is bound right after it is found, so SmartHeatChartBinding.bind
      // runs before the later lookups. Any failure inside it surfaces before batteryTv is checked.
      SmartHeatChartBinding babySmartBinding = SmartHeatChartBinding.bind(chartLayout);

      id = R.id.batteryHintTv;
      TextView batteryTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.currentTempTv;
      TextView currentTempTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (currentTempTv == null) {
        break missingId;
      }

      id = R.id.gotoDoctorList;
      TextView gotoDoctorList = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gotoDoctorList == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.linkAndEndDeviceTv;
      TextView linkAndEndDeviceTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linkAndEndDeviceTv == null) {
        break missingId;
      }

      id = R.id.maxTempTv;
      TextView maxTempTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (maxTempTv == null) {
        break missingId;
      }

      id = R.id.minTempTv;
      TextView minTempTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (minTempTv == null) {
        break missingId;
      }

      id = R.id.saveLayout;
      LinearLayout saveLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.tempHintTv;
      TextView tempStateTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tempStateTv == null) {
        break missingId;
      }

      // The ID constant comes from the xpopup library's R class, yet the search still runs over
      // this layout's tree like every other lookup.
      id = com.lxj.xpopup.R.id.top;
      RelativeLayout topLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView addText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type raises
      // ClassCastException here, after all lookups have passed.
      return new BabySmartTempRecodeBinding((RelativeLayout) rootView, assistedIv, averageTempTv,
          babySmartBinding, batteryTv, currentTempTv, gotoDoctorList, ivSearch, leftImage,
          linkAndEndDeviceTv, maxTempTv, minTempTv, saveLayout, saveTv, tempStateTv, topLayout,
          addText, titleTv);
    }
    // Reached only through a break. id is the last ID assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
