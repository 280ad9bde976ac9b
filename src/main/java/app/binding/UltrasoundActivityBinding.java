/*
 * Gives typed access to the ultrasound list screen. inflate builds the layout and passes its root
 * to bind. bind finds the included title, the list and the time selector in that order, and throws
 * with the first missing id's name if any is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

public final class UltrasoundActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Nested binding for the included title, built by BaseTitleBinding3.bind from the base_title
   * child.
   */
  @NonNull
  public final BaseTitleBinding3 titleBar;

  @NonNull
  public final XListView listView;

  @NonNull
  public final TextView selectTime;

  private UltrasoundActivityBinding(@NonNull LinearLayout root,
      @NonNull BaseTitleBinding3 titleBar, @NonNull XListView listView,
      @NonNull TextView selectTime) {
    this.root = root;
    this.titleBar = titleBar;
    this.listView = listView;
    this.selectTime = selectTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UltrasoundActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, then binds the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UltrasoundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is added to it by the
    // addView below and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_b_ultrasound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UltrasoundActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break from any of the three lookups skips the return and reaches the throw with id still
    // set to the id that failed.
    missingId: {
      id = R.id.base_title;
      View titleBar = ViewFinder.findChildById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title is bound before the list is looked up, so a failure inside
      // BaseTitleBinding3.bind is reported before a missing list would be.
      BaseTitleBinding3 binding_titleBar = BaseTitleBinding3.bind(titleBar);

      id = R.id.lv;
      XListView listView = ViewFinder.findChildById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.select_time;
      TextView selectTime = ViewFinder.findChildById(rootView, id);
      if (selectTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new UltrasoundActivityBinding((LinearLayout) rootView, binding_titleBar, listView,
          selectTime);
    }
    // This yields the full resource name, e.g. "com.minovio.health:id/lv" when the list is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
