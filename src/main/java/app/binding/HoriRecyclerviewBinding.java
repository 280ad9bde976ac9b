/*
 * Binds an already inflated view whose single required child is a RecyclerView with ID
 * R.id.hori_recyclerview_for_tools. bind is the only factory, so callers supply the inflated root
 * themselves.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;

public final class HoriRecyclerviewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView toolsList;

  private HoriRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView toolsList) {
    this.rootView = rootView;
    this.toolsList = toolsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoriRecyclerviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // With one lookup, a break always leaves id as R.id.hori_recyclerview_for_tools, so the
    // exception can only name that ID.
    missingId: {
      id = R.id.hori_recyclerview_for_tools;
      RecyclerView toolsList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolsList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type fails this cast with ClassCastException even
      // when the RecyclerView was found.
      return new HoriRecyclerviewBinding((LinearLayout) rootView, toolsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
