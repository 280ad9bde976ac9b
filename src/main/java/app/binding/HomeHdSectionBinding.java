/*
 * Binds a section layout from an existing view only, since the class has no inflate method. bind
 * finds a title layout, a text view and a RecyclerView by ID, and throws a NullPointerException
 * naming the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class HomeHdSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout hdTitle;

  @NonNull
  public final TextView moreText;

  /**
   * Refers to the same object as root, so anything done through either field applies to both.
   */
  @NonNull
  public final LinearLayout hdContainer;

  /**
   * findChildViewById is generic in its return type, so the found view is cast to RecyclerView on
   * assignment. A view of another class under lv_for_hd would fail there with ClassCastException.
   */
  @NonNull
  public final RecyclerView letterList;

  private HomeHdSectionBinding(@NonNull LinearLayout root, @NonNull LinearLayout hdTitle,
      @NonNull TextView moreText, @NonNull LinearLayout hdContainer,
      @NonNull RecyclerView letterList) {
    this.root = root;
    this.hdTitle = hdTitle;
    this.moreText = moreText;
    this.hdContainer = hdContainer;
    this.letterList = letterList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeHdSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hd_title;
      LinearLayout hdTitle = ViewBindings.findChildViewById(rootView, id);
      if (hdTitle == null) {
        break missingId;
      }

      id = R.id.home1_hd_more_tv;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // The root view itself serves as the container
      LinearLayout hdContainer = (LinearLayout) rootView;

      id = R.id.lv_for_hd;
      RecyclerView letterList = ViewBindings.findChildViewById(rootView, id);
      if (letterList == null) {
        break missingId;
      }

      return new HomeHdSectionBinding((LinearLayout) rootView, hdTitle, moreText, hdContainer,
          letterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
