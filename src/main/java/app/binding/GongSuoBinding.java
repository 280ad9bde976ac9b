package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Contraction block of the health file. Bound from an include; there is no inflate method.
 */
public final class GongSuoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout haveGongsData;

  @NonNull
  public final TextView gongsDurationText;

  @NonNull
  public final TextView gongsIntervalText;

  @NonNull
  public final LinearLayout noGongsData;

  @NonNull
  public final TextView idRecordGongs;

  @NonNull
  public final TextView idGotoRecordgs;

  private GongSuoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout haveGongsData,
      @NonNull TextView gongsDurationText, @NonNull TextView gongsIntervalText,
      @NonNull LinearLayout noGongsData, @NonNull TextView idRecordGongs,
      @NonNull TextView idGotoRecordgs) {
    this.rootView = rootView;
    this.haveGongsData = haveGongsData;
    this.gongsDurationText = gongsDurationText;
    this.gongsIntervalText = gongsIntervalText;
    this.noGongsData = noGongsData;
    this.idRecordGongs = idRecordGongs;
    this.idGotoRecordgs = idGotoRecordgs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GongSuoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.have_gongs_data;
      LinearLayout haveGongsData = ViewBindings.findChildViewById(rootView, id);
      if (haveGongsData == null) {
        break missingId;
      }

      id = R.id.gongs_duration_text;
      TextView gongsDurationText = ViewBindings.findChildViewById(rootView, id);
      if (gongsDurationText == null) {
        break missingId;
      }

      id = R.id.gongs_interval_text;
      TextView gongsIntervalText = ViewBindings.findChildViewById(rootView, id);
      if (gongsIntervalText == null) {
        break missingId;
      }

      id = R.id.no_gongs_data;
      LinearLayout noGongsData = ViewBindings.findChildViewById(rootView, id);
      if (noGongsData == null) {
        break missingId;
      }

      id = R.id.id_record_gongs;
      TextView idRecordGongs = ViewBindings.findChildViewById(rootView, id);
      if (idRecordGongs == null) {
        break missingId;
      }

      id = R.id.id_goto_recordgs;
      TextView idGotoRecordgs = ViewBindings.findChildViewById(rootView, id);
      if (idGotoRecordgs == null) {
        break missingId;
      }
      return new GongSuoBinding((LinearLayout) rootView, haveGongsData, gongsDurationText,
          gongsIntervalText, noGongsData, idRecordGongs, idGotoRecordgs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
