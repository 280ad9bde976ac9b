/*
 * Binds the activity_mine_mytopics layout under a LinearLayout root. Its parts are a title bar
 * held as a nested TitleBarBinding4, two red-dot images, a content RelativeLayout, and two radio
 * buttons with their RadioGroup. inflate inflates the layout and passes its root to bind. bind
 * finds each child by id, wraps the title bar view in its own binding, and builds the object only
 * when every lookup succeeds. A failed lookup ends in an exception naming the missing id.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class MyTopicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding for the title bar rather than the raw view, so the title bar's own
   * children are reached through it.
   */
  @NonNull
  public final TitleBarBinding4 titleBar;

  @NonNull
  public final ImageView leftRedDot;

  @NonNull
  public final ImageView rightRedDot;

  @NonNull
  public final RelativeLayout contentsLayout;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RadioGroup radioGroup;

  private MyTopicsBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding4 titleBar,
      @NonNull ImageView leftRedDot, @NonNull ImageView rightRedDot,
      @NonNull RelativeLayout contentsLayout, @NonNull RadioButton rbLeft,
      @NonNull RadioButton rbRight, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.leftRedDot = leftRedDot;
    this.rightRedDot = rightRedDot;
    this.contentsLayout = contentsLayout;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_mytopics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTopicsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.base_title;
      // Looked up as a plain View because it is passed on to TitleBarBinding4.bind rather than
      // stored directly.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws propagates before
      // this layout's later children are checked.
      TitleBarBinding4 binding_titleBar = TitleBarBinding4.bind(titleBar);

      id = R.id.iv_reddot_left;
      ImageView leftRedDot = ViewBindings.findChildViewById(rootView, id);
      if (leftRedDot == null) {
        break missingId;
      }

      id = R.id.iv_reddot_right;
      ImageView rightRedDot = ViewBindings.findChildViewById(rootView, id);
      if (rightRedDot == null) {
        break missingId;
      }

      id = R.id.mtopic_contents;
      RelativeLayout contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }

      id = R.id.rb_left;
      RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
      if (rbRight == null) {
        break missingId;
      }

      // The group is looked up separately from its two buttons, so the fields give access to the
      // group and to each button directly.
      id = R.id.rg_head_buttons;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, and the stored title bar is the nested binding
      // built above, not the view that was found.
      return new MyTopicsBinding((LinearLayout) rootView, binding_titleBar, leftRedDot,
          rightRedDot, contentsLayout, rbLeft, rbRight, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
