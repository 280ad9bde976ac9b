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
import com.minovio.health.widget.zxlv.XListView;

/**
 * titleBar here is the BaseTitle view itself, found by id, rather than a nested binding over an
 * included title.
 */
public final class DoctorFindByIcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle titleBar;

  @NonNull
  public final XListView listView;

  private DoctorFindByIcBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle titleBar,
      @NonNull XListView listView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoctorFindByIcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached. When attachToParent is true it is added with addView,
   * which needs a non-null parent.
   */
  @NonNull
  public static DoctorFindByIcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_doctor_findbyic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * titleBar is checked before xlist, so if both are missing the error names titleBar. The root
   * must be a LinearLayout.
   */
  @NonNull
  public static DoctorFindByIcBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle titleBar = ViewBindings.findChildViewById(rootView, R.id.baseTitle);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.xlist;
      XListView listView = ViewBindings.findChildViewById(rootView, R.id.xlist);
      if (listView == null) {
        break missingId;
      }

      return new DoctorFindByIcBinding((LinearLayout) rootView, titleBar, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
