/*
 * Binds the patient notice layout, whose FrameLayout root holds an XListView plus a hint
 * LinearLayout and an ImageView. inflate takes a parent and an attach flag and forwards them to
 * inflateAndAttach. inflateAndAttach inflates R.layout.fragment_pationt_notice, optionally adds
 * the root to the parent, then calls bind to resolve the three children by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

public final class FragmentPatientNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XListView bottleXlist;

  @NonNull
  public final LinearLayout hint;

  @NonNull
  public final ImageView hintImg;

  private FragmentPatientNoticeBinding(@NonNull FrameLayout rootView, @NonNull XListView bottleXlist,
      @NonNull LinearLayout hint, @NonNull ImageView hintImg) {
    this.rootView = rootView;
    this.bottleXlist = bottleXlist;
    this.hint = hint;
    this.hintImg = hintImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Pure pass-through, so both entry points behave identically.
    return inflateAndAttach(inflater, parent, attachToParent);
  }

  @NonNull
  public static FragmentPatientNoticeBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup attachToParent, boolean attach) {
    // attachToRoot is always false here. When attach is true the root is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pationt_notice, attachToParent, false);
    if (attach) {
      attachToParent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientNoticeBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottle_xlist;
      // A view with this id but of another class throws ClassCastException here instead of the
      // missing-view error.
      XListView bottleXlist = ViewBindings.findChildViewById(rootView, id);
      if (bottleXlist == null) {
        break missingId;
      }

      id = R.id.hint;
      LinearLayout hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.hint_img;
      ImageView hintImg = ViewBindings.findChildViewById(rootView, id);
      if (hintImg == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three children exist.
      return new FragmentPatientNoticeBinding((FrameLayout) rootView, bottleXlist, hint, hintImg);
    }
    // The message names the first missing id in the order bottle_xlist, hint, hint_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
