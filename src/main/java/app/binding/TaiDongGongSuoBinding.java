package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Fetal heart check block of the health file: the record list and the check links. Bound from an
 * include; there is no inflate method.
 */
public final class TaiDongGongSuoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout haveTaiCheckData;

  @NonNull
  public final ListView gongSuoListView;

  @NonNull
  public final TextView haveDataGotoTaiCheck;

  @NonNull
  public final LinearLayout noTaiCheckData;

  @NonNull
  public final TextView noDataGotoTaiCheck;

  private TaiDongGongSuoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout haveTaiCheckData, @NonNull ListView gongSuoListView,
      @NonNull TextView haveDataGotoTaiCheck, @NonNull LinearLayout noTaiCheckData,
      @NonNull TextView noDataGotoTaiCheck) {
    this.rootView = rootView;
    this.haveTaiCheckData = haveTaiCheckData;
    this.gongSuoListView = gongSuoListView;
    this.haveDataGotoTaiCheck = haveDataGotoTaiCheck;
    this.noTaiCheckData = noTaiCheckData;
    this.noDataGotoTaiCheck = noDataGotoTaiCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaiDongGongSuoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.have_tai_check_data;
      LinearLayout haveTaiCheckData = ViewBindings.findChildViewById(rootView, id);
      if (haveTaiCheckData == null) {
        break missingId;
      }

      id = R.id.gong_suo_list_view;
      ListView gongSuoListView = ViewBindings.findChildViewById(rootView, id);
      if (gongSuoListView == null) {
        break missingId;
      }

      id = R.id.have_data_goto_tai_check;
      TextView haveDataGotoTaiCheck = ViewBindings.findChildViewById(rootView, id);
      if (haveDataGotoTaiCheck == null) {
        break missingId;
      }

      id = R.id.no_tai_check_data;
      LinearLayout noTaiCheckData = ViewBindings.findChildViewById(rootView, id);
      if (noTaiCheckData == null) {
        break missingId;
      }

      id = R.id.no_data_goto_tai_check;
      TextView noDataGotoTaiCheck = ViewBindings.findChildViewById(rootView, id);
      if (noDataGotoTaiCheck == null) {
        break missingId;
      }
      return new TaiDongGongSuoBinding((LinearLayout) rootView, haveTaiCheckData, gongSuoListView,
          haveDataGotoTaiCheck, noTaiCheckData, noDataGotoTaiCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
