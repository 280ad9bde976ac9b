/*
 * Binds an outpatient section's views under a LinearLayout root: an icon, several text views, two
 * data layouts and a ListviewForScrollView. The caller supplies an inflated root to bind. bind
 * looks up each child by id and builds the binding through the private constructor, the only
 * writer of the final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.widget.basetools.ListviewForScrollView;

/**
 * The type Outpatient binding.
 */
public final class OutpatientBinding implements ViewBinding {
  /**
   * Root passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView checkMoreOutpatientText;

  @NonNull
  public final LinearLayout haveOutpatientDataLayout;

  @NonNull
  public final TextView haveUploadOutpatientText;

  @NonNull
  public final LinearLayout noOutpatientDataLayout;

  @NonNull
  public final TextView noUploadOutpatientText;

  @NonNull
  public final TextView outpatientBindCardCodeText;

  @NonNull
  public final ListviewForScrollView outpatientListView;

  private OutpatientBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView checkMoreOutpatientText, @NonNull LinearLayout haveOutpatientDataLayout,
      @NonNull TextView haveUploadOutpatientText, @NonNull LinearLayout noOutpatientDataLayout,
      @NonNull TextView noUploadOutpatientText, @NonNull TextView outpatientBindCardCodeText,
      @NonNull ListviewForScrollView outpatientListView) {
    this.rootView = rootView;
    this.icon = icon;
    this.checkMoreOutpatientText = checkMoreOutpatientText;
    this.haveOutpatientDataLayout = haveOutpatientDataLayout;
    this.haveUploadOutpatientText = haveUploadOutpatientText;
    this.noOutpatientDataLayout = noOutpatientDataLayout;
    this.noUploadOutpatientText = noUploadOutpatientText;
    this.outpatientBindCardCodeText = outpatientBindCardCodeText;
    this.outpatientListView = outpatientListView;
  }

  /**
 * Gets root.
 *
 * @return the root
 */
@Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root unchanged from bind, typed as LinearLayout.
    return rootView;
  }

  /**
 * Bind outpatient binding.
 *
 * @param rootView the root view
 * @return the outpatient binding
 */
@NonNull
  public static OutpatientBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // On a null lookup the break leaves id at the missing view, and the code after this block
    // turns it into an exception; only the first missing view is reported.
    missingId: {
      // R here is the imported androidx.core.R, so the icon id comes from that library's
      // resources. Every later lookup names com.minovio.health.R explicitly, and all of them go
      // through the same findChildViewById search under rootView.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.id_check_more_outpatient;
      TextView checkMoreOutpatientText = ViewBindings.findChildViewById(rootView, id);
      if (checkMoreOutpatientText == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.id_have_outpatient_data;
      LinearLayout haveOutpatientDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (haveOutpatientDataLayout == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.id_have_upload_outpatient;
      TextView haveUploadOutpatientText = ViewBindings.findChildViewById(rootView, id);
      if (haveUploadOutpatientText == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.id_no_outpatient_data;
      LinearLayout noOutpatientDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noOutpatientDataLayout == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.id_no_upload_outpatient;
      TextView noUploadOutpatientText = ViewBindings.findChildViewById(rootView, id);
      if (noUploadOutpatientText == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.id_outpatient_bind_card_code;
      TextView outpatientBindCardCodeText = ViewBindings.findChildViewById(rootView, id);
      if (outpatientBindCardCodeText == null) {
        break missingId;
      }

      // The list is the last lookup, so if it alone is absent, all seven views before it were
      // found.
      id = com.minovio.health.R.id.outpatient_list_view;
      ListviewForScrollView outpatientListView = ViewBindings.findChildViewById(rootView, id);
      if (outpatientListView == null) {
        break missingId;
      }

      // The LinearLayout cast requires the given root to be that type; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new OutpatientBinding((LinearLayout) rootView, icon, checkMoreOutpatientText,
          haveOutpatientDataLayout, haveUploadOutpatientText, noOutpatientDataLayout,
          noUploadOutpatientText, outpatientBindCardCodeText, outpatientListView);
    }
    // The message names whichever id was missing, library or app, for instance the full resource
    // name of id_no_upload_outpatient.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
