/*
 * Binds include_layout_lunbo, a RelativeLayout holding a ViewPager and a RadioGroup. inflate
 * builds the layout and hands the root to bind, which looks up the two children in order and
 * throws NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;

public final class LunboLayoutBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup groupHomeRadioGroup;

  @NonNull
  public final ViewPager groupHomeViewPager;

  private LunboLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup groupHomeRadioGroup, @NonNull ViewPager groupHomeViewPager) {
    this.rootView = rootView;
    this.groupHomeRadioGroup = groupHomeRadioGroup;
    this.groupHomeViewPager = groupHomeViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LunboLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; attachToParent true then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.include_layout_lunbo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LunboLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the missing child.
    int id;
    missingId: {
      id = R.id.groupHomeRadioGroup;
      RadioGroup groupHomeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (groupHomeRadioGroup == null) {
        break missingId;
      }

      id = R.id.groupHomeViewPager;
      ViewPager groupHomeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (groupHomeViewPager == null) {
        break missingId;
      }

      // Only reached when both children exist; the root must be a RelativeLayout or the cast
      // throws.
      return new LunboLayoutBinding((RelativeLayout) rootView, groupHomeRadioGroup,
          groupHomeViewPager);
    }
    // getResourceName gives the readable name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
