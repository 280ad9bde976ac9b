/*
 * Binds the activity_mine_myasks layout: an included title bar wrapped through
 * TitleBarBinding4.bind, a radio group with left and right radio buttons, two image views tied by
 * id to the left and right sides, and a relative layout container. inflate builds the layout
 * detached and delegates to bind. bind looks up seven ids in alphabetical order and aborts at the
 * first missing one with a NullPointerException naming it. The constructor takes the views in a
 * different order from the lookups.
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

import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MineMyasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding4 titleBar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final ImageView leftRedDot;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final ImageView rightRedDot;

  @NonNull
  public final RelativeLayout topicContents;

  private MineMyasksBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding4 titleBar,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbLeft,
      @NonNull ImageView leftRedDot, @NonNull RadioButton rbRight,
      @NonNull ImageView rightRedDot, @NonNull RelativeLayout topicContents) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.radioGroup = radioGroup;
    this.rbLeft = rbLeft;
    this.leftRedDot = leftRedDot;
    this.rbRight = rbRight;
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
    missingId: {
      id = R.id.base_title;
      // The title is found as a raw View and then passed to TitleBarBinding4.bind. The stored
      // field is that nested binding, so the title's inner views are reached through titleBar.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here before the red dot lookups run.
      TitleBarBinding4 binding_titleBar = TitleBarBinding4.bind(titleBar);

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
      // rbLeft and rbRight are looked up from the root, not from radioGroup, so this code does not
      // require them to be children of the group; it needs only their ids in the layout.
      RadioButton rbLeft = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rbRight = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.rg_head_buttons;
      // rg_head_buttons is checked last, so a layout missing both it and a radio button reports
      // the button.
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Arguments follow constructor order: radioGroup, found last, comes second, and each button
      // is followed by its red dot image.
      return new MineMyasksBinding((LinearLayout) rootView, binding_titleBar, radioGroup,
          rbLeft, leftRedDot, rbRight, rightRedDot, topicContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
