/*
 * Inflates or binds the fragment_teachnote layout, whose root must be a RelativeLayout, and
 * exposes its quick-up TextView and ListView. Only the three-argument inflate exists, and it hands
 * the inflated root to bind. bind requires both IDs to be present before it builds the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * {@link ViewBinding}: Provides convenient references to {@code R.id} (in this case, only views
 * with IDs) from {@code fragment_teachnote.xml}. The {@link #getRoot() root view} is always named
 * {@code rootView} and can be accessed using {@link #getRoot()}.
 */
public final class FragmentTeachnoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView quickUpButton;

  @NonNull
  public final ListView teachnoteList;

  private FragmentTeachnoteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView quickUpButton, @NonNull ListView teachnoteList) {
    this.rootView = rootView;
    this.quickUpButton = quickUpButton;
    this.teachnoteList = teachnoteList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeachnoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand below instead.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_teachnote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeachnoteBinding bind(@NonNull View rootView) {
    int id;
    // If btn_quik_up is missing, the break happens before teachnote_lv is searched. The error
    // therefore names btn_quik_up even when both views are absent.
    missingId: {
      id = R.id.btn_quik_up;
      TextView quickUpButton = ViewBindings.findChildViewById(rootView, id);
      if (quickUpButton == null) {
        break missingId;
      }

      id = R.id.teachnote_lv;
      ListView teachnoteList = ViewBindings.findChildViewById(rootView, id);
      if (teachnoteList == null) {
        break missingId;
      }

      // A root other than RelativeLayout makes this cast throw ClassCastException.
      return new FragmentTeachnoteBinding((RelativeLayout) rootView, quickUpButton, teachnoteList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
