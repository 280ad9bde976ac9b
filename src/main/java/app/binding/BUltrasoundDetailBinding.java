/*
 * Gives typed access to the views of the ultrasound detail layout. inflate creates the layout and
 * passes it to bind. bind looks up a title include, a radio group, a text view and a view pager by
 * id, and fails on the first one missing. The title include is passed to TitleBarBinding4.bind and
 * stored as that nested binding, not as a raw view. Only bind calls the private constructor, so
 * once a binding exists every public field holds a found view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BUltrasoundDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding4 titleBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RadioGroup radioGroup;

  private BUltrasoundDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding4 titleBar, @NonNull TextView tvContent,
      @NonNull ViewPager viewPager, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
    this.viewPager = viewPager;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BUltrasoundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and gets no layout params from a parent, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BUltrasoundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; attaching is done by hand below. A non-null parent
    // still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_b_ultrasound_detail, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BUltrasoundDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.base_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // If TitleBarBinding4.bind throws, that exception leaves this method before any later lookup
      // runs.
      TitleBarBinding4 binding_titleBar = TitleBarBinding4.bind(titleBar);

      id = R.id.lin_viewgroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.text_detail;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.vp_image;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments follow constructor order, not lookup order: radioGroup is found first but passed
      // last. The root must be a LinearLayout.
      return new BUltrasoundDetailBinding((LinearLayout) rootView, binding_titleBar, tvContent,
          viewPager, radioGroup);
    }
    // Only reached by a break, so id holds the first id, in lookup order, that found no view. For
    // example, a layout without vp_image gives a message ending in id/vp_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
