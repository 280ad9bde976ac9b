/*
 * Binds the typed child views of a layout with a LinearLayout root, covering edema and see-red
 * detail rows with their text fields and containers. Only bind is offered, so the caller inflates
 * the tree itself and passes its root in. bind resolves all nine children and passes them to the
 * private constructor, the only place the final fields are set.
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
 * The type Edema see red binding.
 */
public final class EdemaSeeRedBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot; it holds the same view that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gotoRecordSeeRedText;

  @NonNull
  public final TextView edemaDetailItem;

  @NonNull
  public final TextView seeRedDetailItem;

  @NonNull
  public final TextView seeRedTimeItem;

  @NonNull
  public final LinearLayout edemaItemLayout;

  @NonNull
  public final LinearLayout seeRedItemLayout;

  @NonNull
  public final TextView oedemaDetailText;

  @NonNull
  public final TextView oedemaRecordText;

  @NonNull
  public final TextView seeRedDetailText;

  private EdemaSeeRedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gotoRecordSeeRedText, @NonNull TextView edemaDetailItem,
      @NonNull TextView seeRedDetailItem, @NonNull TextView seeRedTimeItem,
      @NonNull LinearLayout edemaItemLayout, @NonNull LinearLayout seeRedItemLayout,
      @NonNull TextView oedemaDetailText, @NonNull TextView oedemaRecordText,
      @NonNull TextView seeRedDetailText) {
    this.rootView = rootView;
    this.gotoRecordSeeRedText = gotoRecordSeeRedText;
    this.edemaDetailItem = edemaDetailItem;
    this.seeRedDetailItem = seeRedDetailItem;
    this.seeRedTimeItem = seeRedTimeItem;
    this.edemaItemLayout = edemaItemLayout;
    this.seeRedItemLayout = seeRedItemLayout;
    this.oedemaDetailText = oedemaDetailText;
    this.oedemaRecordText = oedemaRecordText;
    this.seeRedDetailText = seeRedDetailText;
  }

  /**
 * Gets root.
 *
 * @return the root
 */
@Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root exactly as bind received it, cast to LinearLayout.
    return rootView;
  }

  /**
 * Bind edema see red binding.
 *
 * @param rootView the root view
 * @return the edema see red binding
 */
@NonNull
  public static EdemaSeeRedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in declaration order and the first null breaks out with id still set, so the
    // error names only the first missing view and later ids are not checked.
    missingId: {
      // The ids keep their layout spelling, such as gotoRecodeSeeRedTv and oedemaRecodeTv, while
      // the fields use their own names; these pairs are the only place that maps one to the other.
      id = R.id.gotoRecodeSeeRedTv;
      TextView gotoRecordSeeRedText = ViewBindings.findChildViewById(rootView, id);
      if (gotoRecordSeeRedText == null) {
        break missingId;
      }

      id = R.id.item_edema_detail;
      TextView edemaDetailItem = ViewBindings.findChildViewById(rootView, id);
      if (edemaDetailItem == null) {
        break missingId;
      }

      id = R.id.item_see_red_detail;
      TextView seeRedDetailItem = ViewBindings.findChildViewById(rootView, id);
      if (seeRedDetailItem == null) {
        break missingId;
      }

      id = R.id.item_see_red_time;
      TextView seeRedTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (seeRedTimeItem == null) {
        break missingId;
      }

      id = R.id.lin_edema_item;
      LinearLayout edemaItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (edemaItemLayout == null) {
        break missingId;
      }

      id = R.id.lin_see_red_item;
      LinearLayout seeRedItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeRedItemLayout == null) {
        break missingId;
      }

      id = R.id.oedemaDetailTv;
      TextView oedemaDetailText = ViewBindings.findChildViewById(rootView, id);
      if (oedemaDetailText == null) {
        break missingId;
      }

      id = R.id.oedemaRecodeTv;
      TextView oedemaRecordText = ViewBindings.findChildViewById(rootView, id);
      if (oedemaRecordText == null) {
        break missingId;
      }

      id = R.id.seeRedDetailTv;
      TextView seeRedDetailText = ViewBindings.findChildViewById(rootView, id);
      if (seeRedDetailText == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the given root to be one; any other type throws
      // ClassCastException after all lookups have passed.
      return new EdemaSeeRedBinding((LinearLayout) rootView, gotoRecordSeeRedText,
          edemaDetailItem, seeRedDetailItem, seeRedTimeItem, edemaItemLayout, seeRedItemLayout,
          oedemaDetailText, oedemaRecordText, seeRedDetailText);
    }
    // If item_see_red_time is absent, the lookups for gotoRecodeSeeRedTv, item_edema_detail and
    // item_see_red_detail have already succeeded and id holds R.id.item_see_red_time, whose
    // resource name becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
