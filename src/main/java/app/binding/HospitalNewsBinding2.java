/*
 * Binds the single list view of the fragment_hospitalnews layout, either after inflate has
 * inflated that layout or through bind on an existing tree, and fails with the id's resource name
 * when the list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

/**
 * Holds the single list of R.layout.fragment_hospitalnews. It is built only by bind, so
 * newsList is never null.
 */
public final class HospitalNewsBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XListView newsList;

  private HospitalNewsBinding2(@NonNull LinearLayout rootView,
      @NonNull XListView newsList) {
    this.rootView = rootView;
    this.newsList = newsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HospitalNewsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so bind receives the layout's own root. When
    // attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_hospitalnews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HospitalNewsBinding2 bind(@NonNull View rootView) {
    // The id is kept so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of the block to the code below, where id still holds
    // hospitalNewsXlist for the error message.
    missingId: {
      id = R.id.hospitalNewsXlist;
      XListView newsList = (XListView) ViewFinder.findChildById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      return new HospitalNewsBinding2((LinearLayout) rootView, newsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
