/*
 * Binds the fragment_expertresponse layout: inflate creates the tree, and bind finds a TextView
 * and an XListView under a RelativeLayout root. Only the three-argument inflate exists, so callers
 * always pass the parent and the attach flag. A missing child throws a NullPointerException naming
 * its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

public final class ExpertResponseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnQuikUp;

  @NonNull
  public final XListView lvResponse;

  private ExpertResponseBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnQuikUp,
      @NonNull XListView lvResponse) {
    this.rootView = rootView;
    this.btnQuikUp = btnQuikUp;
    this.lvResponse = lvResponse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind gets the layout root. When attachToParent is true
    // the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_expertresponse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertResponseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.btn_quik_up;
      TextView btnQuikUp = ViewBindings.findChildViewById(rootView, id);
      if (btnQuikUp == null) {
        break missingId;
      }

      id = R.id.lv_response;
      XListView lvResponse = ViewBindings.findChildViewById(rootView, id);
      if (lvResponse == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new ExpertResponseBinding((RelativeLayout) rootView, btnQuikUp, lvResponse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
