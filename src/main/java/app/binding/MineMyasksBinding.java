package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_mine_myasks. The title bar is exposed as its own nested binding, not as a
 * plain view.
 */
public final class MineMyasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding4 baseTitle;

  @NonNull
  public final RadioGroup buttonGroup;

  @NonNull
  public final RadioButton leftRadio;

  @NonNull
  public final ImageView leftRedDot;

  @NonNull
  public final RadioButton rightRadio;

  @NonNull
  public final ImageView rightRedDot;

  @NonNull
  public final RelativeLayout topicContents;

  private MineMyasksBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding4 baseTitle,
      @NonNull RadioGroup buttonGroup, @NonNull RadioButton leftRadio,
      @NonNull ImageView leftRedDot, @NonNull RadioButton rightRadio,
      @NonNull ImageView rightRedDot, @NonNull RelativeLayout topicContents) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.buttonGroup = buttonGroup;
    this.leftRadio = leftRadio;
    this.leftRedDot = leftRedDot;
    this.rightRadio = rightRadio;
    this.rightRedDot = rightRedDot;
    this.topicContents = topicContents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineMyasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineMyasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root. When attachToParent is true, parent must
    // be non-null, since it is attached by hand.
    View root = inflater.inflate(R.layout.activity_mine_myasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineMyasksBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null, and id then names that view. The order below decides which
    // id is reported if several are absent.
    missingId: {
      id = R.id.base_title;
      View baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // The title view is wrapped as soon as it is found, before any of the remaining ids are
      // checked.
      TitleBarBinding4 binding_baseTitle = TitleBarBinding4.bind(baseTitle);

      id = R.id.iv_reddot_left;
      ImageView leftRedDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftRedDot == null) {
        break missingId;
      }

      id = R.id.iv_reddot_right;
      ImageView rightRedDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightRedDot == null) {
        break missingId;
      }

      id = R.id.mtopic_contents;
      RelativeLayout topicContents = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topicContents == null) {
        break missingId;
      }

      id = R.id.rb_left;
      RadioButton leftRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (leftRadio == null) {
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rightRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rightRadio == null) {
        break missingId;
      }

      id = R.id.rg_head_buttons;
      RadioGroup buttonGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      // Arguments follow constructor order, not lookup order. Both radios and both red dots share
      // a type, so swapping a pair still compiles but binds the wrong view.
      return new MineMyasksBinding((LinearLayout) rootView, binding_baseTitle, buttonGroup,
          leftRadio, leftRedDot, rightRadio, rightRedDot, topicContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
