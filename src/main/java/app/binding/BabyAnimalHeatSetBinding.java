/*
 * Inflates or binds a screen layout with a LinearLayout root that holds two text views, a
 * SwitchButton and an included title bar. Both inflate overloads end in bind, which finds each
 * child by id in a fixed order. The title bar is kept as a nested TitleBarBinding2 rather than a
 * raw View. A child that cannot be found ends bind with a NullPointerException carrying that id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kyleduo.switchbutton.SwitchButton;
import com.minovio.health.R;

public final class BabyAnimalHeatSetBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setHintMethodText;

  @NonNull
  public final TextView setTempText;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TitleBarBinding2 titleBar;

  private BabyAnimalHeatSetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView setHintMethodText, @NonNull TextView setTempText,
      @NonNull SwitchButton switchButton, @NonNull TitleBarBinding2 titleBar) {
    this.rootView = rootView;
    this.setHintMethodText = setHintMethodText;
    this.setTempText = setTempText;
    this.switchButton = switchButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyAnimalHeatSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyAnimalHeatSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so LayoutInflater can still build layout
    // parameters that suit the parent's type while the attach step stays separate.
    View root = inflater.inflate(R.layout.activity_baby_animal_heat_set, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static BabyAnimalHeatSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.setHintMethodTv;
      TextView setHintMethodText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (setHintMethodText == null) {
        break missingId;
      }

      id = R.id.setTempTv;
      TextView setTempText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (setTempText == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton switchButton = (SwitchButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = androidx.core.R.id.title;
      // The title view is first found as a plain View, because its fields are reached through the
      // nested binding built on the next step.
      View title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // TitleBarBinding2.bind runs before the constructor, so the titleBar field holds that nested
      // binding instead of the raw view.
      TitleBarBinding2 titleBar = TitleBarBinding2.bind(title);

      return new BabyAnimalHeatSetBinding((LinearLayout) rootView, setHintMethodText, setTempText,
          switchButton, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The label and this local are both called missingId; Java keeps label and variable names
    // apart, so the code compiles.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
