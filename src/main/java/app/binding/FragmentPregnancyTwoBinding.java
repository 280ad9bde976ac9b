/*
 * Inflates fragment_pregnancy_two into a RelativeLayout root and binds its three required children
 * by resource ID, each typed to a specific widget class. Only the three-argument inflate exists,
 * so callers always give a parent and say whether to attach. bind can also wrap a tree inflated
 * elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.LoveLayout;
import com.minovio.health.widget.zxlv.XListView;

public final class FragmentPregnancyTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LoveLayout dianZanLoveLayout;

  @NonNull
  public final XListView hotLetterListView;

  @NonNull
  public final ImageButton ibAddLetter;

  private FragmentPregnancyTwoBinding(@NonNull RelativeLayout root,
      @NonNull LoveLayout dianZanLoveLayout, @NonNull XListView hotLetterListView,
      @NonNull ImageButton ibAddLetter) {
    this.root = root;
    this.dianZanLoveLayout = dianZanLoveLayout;
    this.hotLetterListView = hotLetterListView;
    this.ibAddLetter = ibAddLetter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPregnancyTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. Attaching is done by addView
    // below when requested, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pregnancy_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPregnancyTwoBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming that view, so when several views are missing the
    // first in order is reported.
    missingId: {
      id = R.id.dianZanLoveLayout;
      LoveLayout dianZanLoveLayout = ViewBindings.findChildViewById(rootView, id);
      if (dianZanLoveLayout == null) {
        break missingId;
      }

      id = R.id.hotLetterListView;
      XListView hotLetterListView = ViewBindings.findChildViewById(rootView, id);
      if (hotLetterListView == null) {
        break missingId;
      }

      id = R.id.ib_add_letter;
      ImageButton ibAddLetter = ViewBindings.findChildViewById(rootView, id);
      if (ibAddLetter == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after all three children were found.
      return new FragmentPregnancyTwoBinding((RelativeLayout) rootView, dianZanLoveLayout, hotLetterListView, ibAddLetter);
    }
    // Maps the failed numeric ID to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
