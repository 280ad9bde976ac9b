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

/**
 * Binding for activity_baby_smart_temp_recode: sixteen required views plus one nested chart
 * binding. The title bar views iv_search, leftImage, tv_add and tv_title are found directly from
 * this root, not through a title bar binding.
 */
public final class BabySmartTempRecodeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView assistedIcon;

  @NonNull
  public final TextView avgTempText;

  @NonNull
  public final SmartHeatChartBinding babySmart;

  @NonNull
  public final TextView batteryHintText;

  @NonNull
  public final TextView currentTempText;

  @NonNull
  public final TextView doctorListText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView linkDeviceText;

  @NonNull
  public final TextView maxTempText;

  @NonNull
  public final TextView minTempText;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView tempHintText;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView titleText;

  private BabySmartTempRecodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView assistedIcon, @NonNull TextView avgTempText,
      @NonNull SmartHeatChartBinding babySmart, @NonNull TextView batteryHintText,
      @NonNull TextView currentTempText, @NonNull TextView doctorListText,
      @NonNull ImageView searchIcon, @NonNull ImageView leftImage, @NonNull TextView linkDeviceText,
      @NonNull TextView maxTempText, @NonNull TextView minTempText,
      @NonNull LinearLayout saveLayout, @NonNull TextView saveText, @NonNull TextView tempHintText,
      @NonNull RelativeLayout topLayout, @NonNull TextView addText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.assistedIcon = assistedIcon;
    this.avgTempText = avgTempText;
    this.babySmart = babySmart;
    this.batteryHintText = batteryHintText;
    this.currentTempText = currentTempText;
    this.doctorListText = doctorListText;
    this.searchIcon = searchIcon;
    this.leftImage = leftImage;
    this.linkDeviceText = linkDeviceText;
    this.maxTempText = maxTempText;
    this.minTempText = minTempText;
    this.saveLayout = saveLayout;
    this.saveText = saveText;
    this.tempHintText = tempHintText;
    this.topLayout = topLayout;
    this.addText = addText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabySmartTempRecodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabySmartTempRecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout root that bind casts to RelativeLayout.
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_baby_smart_temp_recode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabySmartTempRecodeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // id is assigned before every lookup, so when a null result breaks out it names the missing
    // view. Views after the first missing one are never checked.
    missingId: {
      id = R.id.assistedIv;
      ImageView assistedIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (assistedIcon == null) {
        break missingId;
      }

      id = R.id.avgTempTv;
      TextView avgTempText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avgTempText == null) {
        break missingId;
      }

      id = R.id.baby_smart;
      View babySmart = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (babySmart == null) {
        break missingId;
      }
      // The chart is bound through its own binding. If a view inside it is missing, that binding
      // throws with its own ID, and the remaining lookups here do not run.
      SmartHeatChartBinding babySmartBinding = SmartHeatChartBinding.bind(babySmart);

      id = R.id.batteryHintTv;
      TextView batteryHintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (batteryHintText == null) {
        break missingId;
      }

      id = R.id.currentTempTv;
      TextView currentTempText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (currentTempText == null) {
        break missingId;
      }

      id = R.id.gotoDoctorList;
      TextView doctorListText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (doctorListText == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.linkAndEndDeviceTv;
      TextView linkDeviceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linkDeviceText == null) {
        break missingId;
      }

      id = R.id.maxTempTv;
      TextView maxTempText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (maxTempText == null) {
        break missingId;
      }

      id = R.id.minTempTv;
      TextView minTempText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (minTempText == null) {
        break missingId;
      }

      id = R.id.saveLayout;
      LinearLayout saveLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tempHintTv;
      TextView tempHintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tempHintText == null) {
        break missingId;
      }

      // This ID comes from the com.lxj.xpopup R class, not the app's R. The layout's top view must
      // carry that library-declared ID or this lookup fails.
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
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException. topLayout is a
      // separate child, not the root, even though both are RelativeLayouts.
      return new BabySmartTempRecodeBinding((RelativeLayout) rootView, assistedIcon, avgTempText,
          babySmartBinding, batteryHintText, currentTempText, doctorListText, searchIcon, leftImage,
          linkDeviceText, maxTempText, minTempText, saveLayout, saveText, tempHintText, topLayout,
          addText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
