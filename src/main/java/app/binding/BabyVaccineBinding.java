/*
 * Wraps the vaccine-list screen layout in a typed holder. inflate builds the view tree from the
 * layout resource and passes its root to bind, which looks up the sticky-header list and then the
 * title bar by id and throws if either is absent. The resulting object only keeps references to
 * views that belong to the inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.strickylistheaders.StickyListHeadersListView;

public final class BabyVaccineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final StickyListHeadersListView babyVaccineList;

  @NonNull
  public final BaseTitle baseTitle;

  private BabyVaccineBinding(@NonNull LinearLayout root,
      @NonNull StickyListHeadersListView babyVaccineList, @NonNull BaseTitle baseTitle) {
    this.root = root;
    this.babyVaccineList = babyVaccineList;
    this.baseTitle = baseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BabyVaccineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container; attachToParent must stay
    // false in that case.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyVaccineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and bind always
    // receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_baby_vaccine, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyVaccineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so on break id still names the view not found; a layout
    // without the title bar leaves id at R.id.baseTitle.
    missingId: {
      id = R.id.babyVaccineStickyLv;
      StickyListHeadersListView babyVaccineList = ViewBindings.findChildViewById(rootView, id);
      if (babyVaccineList == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new BabyVaccineBinding((LinearLayout) rootView, babyVaccineList, baseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
