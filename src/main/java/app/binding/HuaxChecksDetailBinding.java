/*
 * Binds the check detail layout: a BaseTitle, two linear layouts, a relative layout, a text view
 * and an untyped View. inflate builds the layout and delegates to bind. bind looks up the six
 * views in a fixed order, stops at the first missing one and reports it by resource name. Only
 * bind calls the private constructor, so a returned binding always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HuaxChecksDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkDetail;

  @NonNull
  public final LinearLayout checkMedicList;

  @NonNull
  public final LinearLayout checkNotice;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final RelativeLayout relCheckNotice;

  @NonNull
  public final View redLine;

  private HuaxChecksDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView checkDetail,
      @NonNull LinearLayout checkMedicList, @NonNull LinearLayout checkNotice,
      @NonNull BaseTitle baseTitle, @NonNull RelativeLayout relCheckNotice,
      @NonNull View redLine) {
    this.rootView = rootView;
    this.checkDetail = checkDetail;
    this.checkMedicList = checkMedicList;
    this.checkNotice = checkNotice;
    this.baseTitle = baseTitle;
    this.relCheckNotice = relCheckNotice;
    this.redLine = redLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuaxChecksDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuaxChecksDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_huax_checks_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuaxChecksDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.base_title;
      // BaseTitle is cast directly as a custom view, unlike the bindings that wrap an included
      // title in its own binding.
      BaseTitle baseTitle = (BaseTitle) ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.lin_check_medic_list;
      LinearLayout checkMedicList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkMedicList == null) {
        break missingId;
      }

      id = R.id.lin_check_notice;
      LinearLayout checkNotice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkNotice == null) {
        break missingId;
      }

      // Both checkNotice and relCheckNotice are required; a layout that keeps only one of the two
      // notice containers fails in bind.
      id = R.id.rel_check_notice;
      RelativeLayout relCheckNotice = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relCheckNotice == null) {
        break missingId;
      }

      id = R.id.tv_check_detail;
      TextView checkDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkDetail == null) {
        break missingId;
      }

      id = R.id.view_red_line;
      // No cast is applied, so any view type carrying this id is accepted.
      View redLine = ViewBindings.findChildViewById(rootView, id);
      if (redLine == null) {
        break missingId;
      }

      // The lookups run in alphabetical id order, but the constructor takes checkDetail first and
      // baseTitle fourth. Match arguments by name when adding a view.
      return new HuaxChecksDetailBinding((LinearLayout) rootView, checkDetail, checkMedicList,
          checkNotice, baseTitle, relCheckNotice, redLine);
    }
    // Because the lookups stop at the first null, a layout missing both lin_check_notice and
    // view_red_line reports only lin_check_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
