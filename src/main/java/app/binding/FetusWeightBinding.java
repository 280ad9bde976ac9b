/*
 * Gives typed access to the fetal-weight layout: an empty-state RelativeLayout, a ListView, a
 * TextView link, and an image and text. inflate inflates the layout and hands its root to bind.
 * bind resolves the five views in a fixed order and stops at the first one it cannot find,
 * throwing with that id's resource name. A successful bind returns an immutable holder whose
 * fields point into the given view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * ViewBinding for {@code fragment_fetus_weight.xml}
 */
public final class FetusWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout fetusBlank;

  @NonNull
  public final ListView fetusListView;

  @NonNull
  public final TextView gotoRecord;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private FetusWeightBinding(@NonNull LinearLayout root, @NonNull RelativeLayout fetusBlank,
      @NonNull ListView fetusListView, @NonNull TextView gotoRecord, @NonNull ImageView image,
      @NonNull TextView text) {
    this.root = root;
    this.fetusBlank = fetusBlank;
    this.fetusListView = fetusListView;
    this.gotoRecord = gotoRecord;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * This three-argument form is the only inflate overload, so callers must pass parent and
   * attachToParent themselves. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FetusWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's root rather than parent, and bind
    // needs that root. Attaching is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_fetus_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FetusWeightBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view that failed, so the message below reports the first
    // missing view in lookup order.
    missingId: {
      id = R.id.fetusBlank;
      RelativeLayout fetusBlank = ViewBindings.findChildViewById(rootView, id);
      if (fetusBlank == null) {
        break missingId;
      }

      id = R.id.fetusListView;
      ListView fetusListView = ViewBindings.findChildViewById(rootView, id);
      if (fetusListView == null) {
        break missingId;
      }

      // The id is gotoRecode while the field is gotoRecord. Changing the id in the layout means
      // changing this reference.
      id = R.id.gotoRecode;
      TextView gotoRecord = ViewBindings.findChildViewById(rootView, id);
      if (gotoRecord == null) {
        break missingId;
      }

      // image and text are looked up by ids from library R classes, com.lxj.xpopup.R and
      // androidx.core.R, not com.minovio.health.R.
      id = com.lxj.xpopup.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = androidx.core.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FetusWeightBinding((LinearLayout) rootView, fetusBlank, fetusListView, gotoRecord,
          image, text);
    }
    // Reached only through a break; id then holds the id that findChildViewById did not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
