/*
 * Binds activity_recv to typed fields: a RelativeLayout root holding a title include and a
 * RecyclerView. Both inflate overloads inflate the layout and pass the root to bind. bind wraps
 * the include_title child in a BaseTitleBinding4, finds the RecyclerView under m_recyclerview, and
 * throws naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class RecvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTitleBinding4 includeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private RecvBinding(@NonNull RelativeLayout rootView, @NonNull BaseTitleBinding4 includeTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching happens through
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_recv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecvBinding bind(@NonNull View rootView) {
    // Records the id of each required view before looking it up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      // BaseTitleBinding4.bind runs only after include_title is found, so it is never handed null.
      BaseTitleBinding4 includeTitleBinding = BaseTitleBinding4.bind(includeTitle);

      id = R.id.m_recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.m_recyclerview);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout and runs only after both lookups succeed.
      return new RecvBinding((RelativeLayout) rootView, includeTitleBinding, recyclerView);
    }
    // For example, if m_recyclerview is absent, id is R.id.m_recyclerview and the message ends in
    // id/m_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
