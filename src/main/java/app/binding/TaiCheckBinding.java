/*
 * Wraps an already inflated layout rooted at a LinearLayout, holding an ImageView, two TextViews,
 * two LinearLayouts and a ListviewForScrollView. Only bind is offered, so callers inflate the
 * layout themselves and pass its root. bind checks the six ids in a fixed order and either returns
 * an instance with every view set or throws, naming the first id that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.ListviewForScrollView;

public final class TaiCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView healthHeartIcon;

  @NonNull
  public final TextView haveDataGotoTaiCheck;

  @NonNull
  public final LinearLayout haveGongSuoData;

  @NonNull
  public final TextView noDataGotoTaiCheck;

  @NonNull
  public final LinearLayout noTaiCheckDataLayout;

  @NonNull
  public final ListviewForScrollView listView;

  /**
   * Private, so every instance comes from bind with all six views already found.
   */
  private TaiCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageView healthHeartIcon,
      @NonNull TextView haveDataGotoTaiCheck, @NonNull LinearLayout haveGongSuoData,
      @NonNull TextView noDataGotoTaiCheck, @NonNull LinearLayout noTaiCheckDataLayout,
      @NonNull ListviewForScrollView listView) {
    this.rootView = rootView;
    this.healthHeartIcon = healthHeartIcon;
    this.haveDataGotoTaiCheck = haveDataGotoTaiCheck;
    this.haveGongSuoData = haveGongSuoData;
    this.noDataGotoTaiCheck = noDataGotoTaiCheck;
    this.noTaiCheckDataLayout = noTaiCheckDataLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaiCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id on the failing lookup. For example, if id_no_data_goto_tai_check is
    // missing, the three earlier views are already found, the message names that id, and the two
    // later lookups never run.
    missingId: {
      id = R.id.icon_health_heart;
      ImageView healthHeartIcon = ViewBindings.findChildViewById(rootView, R.id.icon_health_heart);
      if (healthHeartIcon == null) {
        break missingId;
      }

      id = R.id.id_have_data_goto_tai_check;
      TextView haveDataGotoTaiCheck = ViewBindings.findChildViewById(rootView, R.id.id_have_data_goto_tai_check);
      if (haveDataGotoTaiCheck == null) {
        break missingId;
      }

      id = R.id.id_have_gong_suo_data;
      LinearLayout haveGongSuoData = ViewBindings.findChildViewById(rootView, R.id.id_have_gong_suo_data);
      if (haveGongSuoData == null) {
        break missingId;
      }

      id = R.id.id_no_data_goto_tai_check;
      TextView noDataGotoTaiCheck = ViewBindings.findChildViewById(rootView, R.id.id_no_data_goto_tai_check);
      if (noDataGotoTaiCheck == null) {
        break missingId;
      }

      id = R.id.id_no_tai_check_data_ll;
      LinearLayout noTaiCheckDataLayout = ViewBindings.findChildViewById(rootView, R.id.id_no_tai_check_data_ll);
      if (noTaiCheckDataLayout == null) {
        break missingId;
      }

      id = R.id.list_view;
      // The list is searched for among all descendants, not only the direct children of the root.
      ListviewForScrollView listView = ViewBindings.findChildViewById(rootView, R.id.list_view);
      if (listView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TaiCheckBinding((LinearLayout) rootView, healthHeartIcon, haveDataGotoTaiCheck,
          haveGongSuoData, noDataGotoTaiCheck, noTaiCheckDataLayout, listView);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message, so a
    // missing view is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
