package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Holds the views of fragment_maternity_no_complete. It is built only through bind, so all four
 * child fields are non-null.
 */
public final class FragmentMaternityNoCompleteBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView completedNum;

  @NonNull
  public final TextView deleteAndAddListTv;

  @NonNull
  public final ExpandableListView noCompleteListView;

  @NonNull
  public final RelativeLayout show;

  private FragmentMaternityNoCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView completedNum, @NonNull TextView deleteAndAddListTv,
      @NonNull ExpandableListView noCompleteListView, @NonNull RelativeLayout show) {
    this.rootView = rootView;
    this.completedNum = completedNum;
    this.deleteAndAddListTv = deleteAndAddListTv;
    this.noCompleteListView = noCompleteListView;
    this.show = show;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaternityNoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so parent only supplies layout params. When
    // attachToParent is true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.fragment_maternity_no_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaternityNoCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view. id then names that view in
    // the exception after the block.
    missingId: {
      id = R.id.completedNum;
      TextView completedNum = ViewBindings.findChildViewById(rootView, id);
      if (completedNum == null) {
        break missingId;
      }

      id = R.id.deleteAndAddListTv;
      TextView deleteAndAddListTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteAndAddListTv == null) {
        break missingId;
      }

      id = R.id.noCompleteListView;
      ExpandableListView noCompleteListView = ViewBindings.findChildViewById(rootView, id);
      if (noCompleteListView == null) {
        break missingId;
      }

      id = R.id.show;
      RelativeLayout show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentMaternityNoCompleteBinding((RelativeLayout) rootView, completedNum,
          deleteAndAddListTv, noCompleteListView, show);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
