/*
 * Gives typed access to the views of the chat room layout, activity_chat_room, whose root must be
 * a LinearLayout. Callers either inflate the layout through inflate, which always ends in bind, or
 * pass an already inflated view straight to bind. bind finds each child by id in a fixed order and
 * wraps the base_title child in a nested TitleBarBinding. It builds the instance through the
 * private constructor only when every child is present. The first absent child stops the lookups
 * and raises a NullPointerException naming its id. The instance holds nothing but final
 * references, so it stays valid for as long as the view tree does.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

public final class ChatRoomBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to LinearLayout, and it is exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds a nested binding built from the child with id base_title rather than the raw view,
   * so that child's own views are reached through this object.
   */
  @NonNull
  public final TitleBarBinding baseTitle;

  @NonNull
  public final Button btPressTalk;

  @NonNull
  public final Button collectionBt;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivMike;

  @NonNull
  public final ImageView ivMikeWhite;

  @NonNull
  public final ImageView ivPressedTalk;

  @NonNull
  public final ImageView ivSelectImage;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final RelativeLayout llCon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMike;

  @NonNull
  public final LinearLayout llSoundChange;

  @NonNull
  public final XListView lv;

  @NonNull
  public final TextView messageHint;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * The constructor is private, so instances come only from bind, which passes each argument only
   * after its null check; every field is therefore non-null.
   */
  private ChatRoomBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding baseTitle,
      @NonNull Button btPressTalk, @NonNull Button collectionBt, @NonNull EditText etContent,
      @NonNull ImageView ivMike, @NonNull ImageView ivMikeWhite, @NonNull ImageView ivPressedTalk,
      @NonNull ImageView ivSelectImage, @NonNull ImageView ivSend, @NonNull ImageView ivVolume,
      @NonNull RelativeLayout llCon, @NonNull LinearLayout llContent, @NonNull LinearLayout llMike,
      @NonNull LinearLayout llSoundChange, @NonNull XListView lv, @NonNull TextView messageHint,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlBottom) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.btPressTalk = btPressTalk;
    this.collectionBt = collectionBt;
    this.etContent = etContent;
    this.ivMike = ivMike;
    this.ivMikeWhite = ivMikeWhite;
    this.ivPressedTalk = ivPressedTalk;
    this.ivSelectImage = ivSelectImage;
    this.ivSend = ivSend;
    this.ivVolume = ivVolume;
    this.llCon = llCon;
    this.llContent = llContent;
    this.llMike = llMike;
    this.llSoundChange = llSoundChange;
    this.lv = lv;
    this.messageHint = messageHint;
    this.pbLoading = pbLoading;
    this.rlBottom = rlBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with no parent and no attachment; the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false even when attachToParent is true, so the inflater returns the
   * layout's own root instead of parent, and bind still receives the LinearLayout. That root is
   * then added by hand. A true flag with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to report its id.
    int id;
    // The labelled block is left either by the return at its end or by a break. Only the break
    // path reaches the code after it, where id still holds the value set just before the failed
    // lookup.
    missingId: {
      id = R.id.base_title;
      View baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // The nested binding is built right after the null check, before the remaining lookups, so
      // it is created even if a later child turns out to be missing and the whole call then
      // throws.
      TitleBarBinding baseTitle_r = TitleBarBinding.bind(baseTitle);

      id = R.id.bt_press_talk;
      // findChildViewById is generic, so the declared type fixes the cast; a child with this id
      // that is not a Button throws ClassCastException instead of taking the missing-view path.
      Button btPressTalk = ViewBindings.findChildViewById(rootView, id);
      if (btPressTalk == null) {
        break missingId;
      }

      id = R.id.collection_bt;
      Button collectionBt = ViewBindings.findChildViewById(rootView, id);
      if (collectionBt == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_mike;
      ImageView ivMike = ViewBindings.findChildViewById(rootView, id);
      if (ivMike == null) {
        break missingId;
      }

      id = R.id.iv_mike_white;
      ImageView ivMikeWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivMikeWhite == null) {
        break missingId;
      }

      id = R.id.iv_pressed_talk;
      ImageView ivPressedTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivPressedTalk == null) {
        break missingId;
      }

      id = R.id.iv_select_image;
      ImageView ivSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectImage == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.ll_con;
      RelativeLayout llCon = ViewBindings.findChildViewById(rootView, id);
      if (llCon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_mike;
      LinearLayout llMike = ViewBindings.findChildViewById(rootView, id);
      if (llMike == null) {
        break missingId;
      }

      id = R.id.ll_sound_change;
      LinearLayout llSoundChange = ViewBindings.findChildViewById(rootView, id);
      if (llSoundChange == null) {
        break missingId;
      }

      id = R.id.lv;
      XListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.message_hint;
      TextView messageHint = ViewBindings.findChildViewById(rootView, id);
      if (messageHint == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // This is reached only when all eighteen lookups succeeded. The cast requires rootView to be
      // a LinearLayout; any other root class throws ClassCastException here rather than at a
      // lookup.
      return new ChatRoomBinding((LinearLayout) rootView, baseTitle_r, btPressTalk, collectionBt,
          etContent, ivMike, ivMikeWhite, ivPressedTalk, ivSelectImage, ivSend, ivVolume, llCon,
          llContent, llMike, llSoundChange, lv, messageHint, pbLoading, rlBottom);
    }
    // This turns the numeric id into its resource name. For example, if iv_send is absent, id
    // equals R.id.iv_send and the message ends with a name of the form package:id/iv_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
