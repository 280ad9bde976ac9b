/*
 * Binds the views of the activity_my_reservation layout under a LinearLayout root: a title bar
 * wrapped as TitleBarBinding5 and an XListView. inflate builds the tree and calls bind, which
 * returns a binding or throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ListView;

public final class MyReservationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * titleLayout is found by the id base_title and does not follow it by name.
   * TitleBarBinding5.bind builds its own fields inside that child.
   */
  @NonNull
  public final TitleBarBinding5 titleLayout;

  @NonNull
  public final XListView lvMyReservationList;

  private MyReservationBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding5 titleLayout, @NonNull XListView lvMyReservationList) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.lvMyReservationList = lvMyReservationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyReservationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base_title;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested binding is built before the list is checked, so it has already run when
      // lv_my_reservation_list is missing and this method throws.
      TitleBarBinding5 binding_titleLayout = TitleBarBinding5.bind(titleLayout);

      id = R.id.lv_my_reservation_list;
      // If the view with this id is not an XListView, the cast throws ClassCastException instead
      // of the missing-view error below.
      XListView lvMyReservationList = (XListView) ViewBindings.findChildViewById(rootView, id);
      if (lvMyReservationList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new MyReservationBinding((LinearLayout) rootView, binding_titleLayout,
          lvMyReservationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
