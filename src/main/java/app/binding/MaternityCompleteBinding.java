/*
 * Inflates or binds a fragment layout whose root is a RelativeLayout, holding an
 * ExpandableListView and a TextView. The inflate method builds the view tree and passes it to
 * bind. bind resolves both children in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. getRoot returns the root typed as RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;

public final class MaternityCompleteBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final TextView deleteAndAddListText;

  private MaternityCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView expandableListView, @NonNull TextView deleteAndAddListText) {
    this.rootView = rootView;
    this.expandableListView = expandableListView;
    this.deleteAndAddListText = deleteAndAddListText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is used for layout parameters only; attachment happens through addView when
   * attachToParent is true, so a null parent with true throws at that call.
   */
  @NonNull
  public static MaternityCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_maternity_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaternityCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is looked up first, so when both views are missing the message names
      // completeEListView, not deleteAndAddListTv.
      id = R.id.completeEListView;
      ExpandableListView expandableListView = (ExpandableListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.deleteAndAddListTv;
      TextView deleteAndAddListText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteAndAddListText == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, unlike the LinearLayout bindings, so this binding fits
      // only a layout whose top element is a RelativeLayout.
      return new MaternityCompleteBinding((RelativeLayout) rootView, expandableListView,
          deleteAndAddListText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
