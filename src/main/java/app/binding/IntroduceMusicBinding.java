/*
 * Gives typed access to the title bar, skip button and ViewPager of the activity_introduce_music
 * layout, whose root is a RelativeLayout. Both inflate overloads lead into bind. bind looks up the
 * three children in order and throws on the first one that is absent, so the constructor only ever
 * receives non-null views.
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
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

public final class IntroduceMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final ImageButton skipButton;

  @NonNull
  public final ViewPager introducePager;

  private IntroduceMusicBinding(@NonNull RelativeLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull ImageButton skipButton, @NonNull ViewPager introducePager) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.skipButton = skipButton;
    this.introducePager = introducePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroduceMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout params are not taken from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroduceMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional addView below keeps the returned root as the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_introduce_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroduceMusicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run baseTitle, then skip_01, then vp_intro, and id tracks the current one, so the
    // code after the block reports exactly the first that failed.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.skip_01;
      ImageButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.vp_intro;
      ViewPager introducePager = ViewBindings.findChildViewById(rootView, id);
      if (introducePager == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new IntroduceMusicBinding((RelativeLayout) rootView, baseTitle, skipButton,
          introducePager);
    }
    // A missing view surfaces as a NullPointerException whose message is the fixed prefix plus the
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
