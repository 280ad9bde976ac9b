package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Spotting and oedema block of the health file. Bound from an include; there is no inflate method.
 */
public final class SeeRedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView seeRedStateText;

  @NonNull
  public final TextView seeRedTimeText;

  @NonNull
  public final TextView seeRedDetailText;

  @NonNull
  public final TextView gotoRecordSeeRedText;

  @NonNull
  public final TextView oedemaStateText;

  @NonNull
  public final TextView oedemaDetailText;

  @NonNull
  public final TextView oedemaRecordText;

  private SeeRedBinding(@NonNull LinearLayout rootView, @NonNull TextView seeRedStateText,
      @NonNull TextView seeRedTimeText, @NonNull TextView seeRedDetailText,
      @NonNull TextView gotoRecordSeeRedText, @NonNull TextView oedemaStateText,
      @NonNull TextView oedemaDetailText, @NonNull TextView oedemaRecordText) {
    this.rootView = rootView;
    this.seeRedStateText = seeRedStateText;
    this.seeRedTimeText = seeRedTimeText;
    this.seeRedDetailText = seeRedDetailText;
    this.gotoRecordSeeRedText = gotoRecordSeeRedText;
    this.oedemaStateText = oedemaStateText;
    this.oedemaDetailText = oedemaDetailText;
    this.oedemaRecordText = oedemaRecordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeeRedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.see_red_state_text;
      TextView seeRedStateText = ViewBindings.findChildViewById(rootView, id);
      if (seeRedStateText == null) {
        break missingId;
      }

      id = R.id.see_red_time_text;
      TextView seeRedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (seeRedTimeText == null) {
        break missingId;
      }

      id = R.id.see_red_detail_text;
      TextView seeRedDetailText = ViewBindings.findChildViewById(rootView, id);
      if (seeRedDetailText == null) {
        break missingId;
      }

      id = R.id.goto_record_see_red_text;
      TextView gotoRecordSeeRedText = ViewBindings.findChildViewById(rootView, id);
      if (gotoRecordSeeRedText == null) {
        break missingId;
      }

      id = R.id.oedema_state_text;
      TextView oedemaStateText = ViewBindings.findChildViewById(rootView, id);
      if (oedemaStateText == null) {
        break missingId;
      }

      id = R.id.oedema_detail_text;
      TextView oedemaDetailText = ViewBindings.findChildViewById(rootView, id);
      if (oedemaDetailText == null) {
        break missingId;
      }

      id = R.id.oedema_record_text;
      TextView oedemaRecordText = ViewBindings.findChildViewById(rootView, id);
      if (oedemaRecordText == null) {
        break missingId;
      }
      return new SeeRedBinding((LinearLayout) rootView, seeRedStateText, seeRedTimeText,
          seeRedDetailText, gotoRecordSeeRedText, oedemaStateText, oedemaDetailText,
          oedemaRecordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
