/*
 * Binds the activity_area_choose layout to typed fields: a back button, a list view, a search box,
 * a side bar and several text and layout views. Callers can inflate the layout here or pass an
 * existing root to bind. bind resolves each id in a fixed order and stops at the first one it
 * can't find. It then builds the binding through the private constructor, whose positional
 * arguments must match the fields one for one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.zxeditwithdel.ClearEditText;
import com.minovio.health.widget.SideBar;
import androidx.viewbinding.ViewBindings;

public final class AreaChooseBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton headBackButton;

  @NonNull
  public final ListView cityListView;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final ClearEditText searchEdit;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView searchCity;

  @NonNull
  public final SideBar sidrbar;

  private AreaChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageButton headBackButton,
      @NonNull ListView cityListView, @NonNull TextView dialog, @NonNull ClearEditText searchEdit,
      @NonNull RelativeLayout layout, @NonNull TextView searchCity, @NonNull SideBar sidrbar) {
    this.rootView = rootView;
    this.headBackButton = headBackButton;
    this.cityListView = cityListView;
    this.dialog = dialog;
    this.searchEdit = searchEdit;
    this.layout = layout;
    this.searchCity = searchCity;
    this.sidrbar = sidrbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for a parentless inflate. The root gets no layout params from a parent
    // and is never attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attaching is asked for, because the view is added by
    // hand below. A true attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_area_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaChooseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null lookup jumps past the return to the exception at the end. The lookups below
    // never run after that.
    missingId: {
      id = R.id.activity_head_back;
      ImageButton headBackButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headBackButton == null) {
        break missingId;
      }

      id = R.id.city_listview;
      ListView cityListView = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cityListView == null) {
        break missingId;
      }

      id = R.id.dialog;
      TextView dialog = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      // The id is spelled et_serach, matching the field name searchEdit.
      id = R.id.et_serach;
      ClearEditText searchEdit = (ClearEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // This id comes from the com.lxj.xpopup library's R class instead of the app's own R. The
      // view in activity_area_choose must carry that library resource id, or this lookup returns
      // null.
      id = com.lxj.xpopup.R.id.layout;
      RelativeLayout layout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.search_city;
      TextView searchCity = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchCity == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SideBar sidrbar = (SideBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. It happens only after all seven children are found,
      // so a missing child is reported first.
      return new AreaChooseBinding((LinearLayout) rootView, headBackButton, cityListView, dialog,
          searchEdit, layout, searchCity, sidrbar);
    }
    // id still holds the lookup that failed. The message names that resource, not the whole set of
    // missing views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
