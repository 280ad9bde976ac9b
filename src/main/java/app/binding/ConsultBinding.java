/*
 * Binds the views of the activity_consult layout, whose root must be a RelativeLayout, to
 * thirty-one public final fields plus the root. bind first resolves nineteen ids through
 * ViewFinder into the first nineteen fields. It then looks up twelve of those same ids a second
 * time through androidx ViewBindings, storing the results in twelve more fields with different
 * names. The lookups run in a fixed order, and the first one that returns null stops bind with a
 * NullPointerException naming that id. inflate only creates the tree from the layout and passes it
 * to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_consult, whose root is a RelativeLayout. The list is an XListView from the
 * app's widget package, and the included title bar is exposed as a TitleBarBinding4. All nineteen
 * child references are final and non-null once bind returns. The names ConsultActivity uses are
 * these views, as the other chat screens name them: chatListView lv, sendButton iv_send,
 * imageButton iv_select_image, voiceButton iv_mike, keyboardButton iv_pressed_talk, recordButton
 * bt_press_talk, textInputLayout ll_content, recordingLayout ll_sound_change, loadingLayout
 * pb_loading, tipLayout ll_visiable with closeTipButton hide_layout_but, scoreText collection_bt.
 */
public final class ConsultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This wraps the view found under R.id.base_title. Its TitleBarBinding4.bind call runs before
   * any other id here is checked.
   */
  @NonNull
  public final TitleBarBinding4 titleBar;

  @NonNull
  public final Button btPressTalk;

  @NonNull
  public final Button collectionBt;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ImageButton hideLayoutBut;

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
  public final ImageView volumeImage;

  @NonNull
  public final LinearLayout llCon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMike;

  @NonNull
  public final LinearLayout llSoundChange;

  @NonNull
  public final LinearLayout llVisiable;

  /**
   * This is looked up by R.id.lv through ViewFinder. chatListView is looked up from the same id
   * again, through ViewBindings.
   */
  @NonNull
  public final XListView lv;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * It uses the same id as lv, R.id.lv, but is resolved through ViewBindings.findChildViewById,
   * which searches inside each child of the root.
   */
  @NonNull
  public final XListView chatListView;

  /**
   * This is bound from R.id.collection_bt, the id collectionBt reads as a Button. It is typed here
   * as TextView, which any Button also is.
   */
  @NonNull
  public final TextView scoreText;

  /**
   * This is bound from R.id.hide_layout_but, the same id as hideLayoutBut. tipLayout below
   * likewise reuses ll_visiable from llVisiable.
   */
  @NonNull
  public final ImageButton closeTipButton;

  @NonNull
  public final LinearLayout tipLayout;

  /**
   * sendButton, keyboardButton, imageButton and voiceButton reuse the ids of ivSend,
   * ivPressedTalk, ivSelectImage and ivMike respectively.
   */
  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final ImageView keyboardButton;

  @NonNull
  public final ImageView imageButton;

  @NonNull
  public final ImageView voiceButton;

  /**
   * This uses the same id as btPressTalk, R.id.bt_press_talk, typed as TextView rather than
   * Button.
   */
  @NonNull
  public final TextView recordButton;

  @NonNull
  public final LinearLayout textInputLayout;

  /**
   * Despite its name, this is the ProgressBar under R.id.pb_loading, the id pbLoading also binds.
   */
  @NonNull
  public final ProgressBar loadingLayout;

  @NonNull
  public final LinearLayout recordingLayout;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no argument is checked
   * here.
   */
  private ConsultBinding(@NonNull RelativeLayout rootView, @NonNull TitleBarBinding4 titleBar,
      @NonNull Button btPressTalk, @NonNull Button collectionBt, @NonNull EditText inputEdit,
      @NonNull ImageButton hideLayoutBut, @NonNull ImageView ivMike, @NonNull ImageView ivMikeWhite,
      @NonNull ImageView ivPressedTalk, @NonNull ImageView ivSelectImage,
      @NonNull ImageView ivSend, @NonNull ImageView volumeImage, @NonNull LinearLayout llCon,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llMike,
      @NonNull LinearLayout llSoundChange, @NonNull LinearLayout llVisiable, @NonNull XListView lv,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout bottomLayout,
          @NonNull XListView chatListView, @NonNull TextView scoreText,
          @NonNull ImageButton closeTipButton, @NonNull LinearLayout tipLayout,
          @NonNull ImageView sendButton, @NonNull ImageView keyboardButton,
          @NonNull ImageView imageButton, @NonNull ImageView voiceButton,
          @NonNull TextView recordButton, @NonNull LinearLayout textInputLayout,
          @NonNull ProgressBar loadingLayout, @NonNull LinearLayout recordingLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.btPressTalk = btPressTalk;
    this.collectionBt = collectionBt;
    this.inputEdit = inputEdit;
    this.hideLayoutBut = hideLayoutBut;
    this.ivMike = ivMike;
    this.ivMikeWhite = ivMikeWhite;
    this.ivPressedTalk = ivPressedTalk;
    this.ivSelectImage = ivSelectImage;
    this.ivSend = ivSend;
    this.volumeImage = volumeImage;
    this.llCon = llCon;
    this.llContent = llContent;
    this.llMike = llMike;
    this.llSoundChange = llSoundChange;
    this.llVisiable = llVisiable;
    this.lv = lv;
    this.pbLoading = pbLoading;
    this.bottomLayout = bottomLayout;
    this.chatListView = chatListView;
    this.scoreText = scoreText;
    this.closeTipButton = closeTipButton;
    this.tipLayout = tipLayout;
    this.sendButton = sendButton;
    this.keyboardButton = keyboardButton;
    this.imageButton = imageButton;
    this.voiceButton = voiceButton;
    this.recordButton = recordButton;
    this.textInputLayout = textInputLayout;
    this.loadingLayout = loadingLayout;
    this.recordingLayout = recordingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. Attachment happens below by addView, so a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the id
    // that failed. Only a complete run reaches the return.
    missingId: {
      id = R.id.base_title;
      View titleBar = ViewFinder.findChildById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // A failure inside TitleBarBinding4.bind propagates from here before bt_press_talk or any
      // later id is checked.
      TitleBarBinding4 binding_titleBar = TitleBarBinding4.bind(titleBar);

      id = R.id.bt_press_talk;
      Button btPressTalk = ViewFinder.findChildById(rootView, id);
      if (btPressTalk == null) {
        break missingId;
      }

      id = R.id.collection_bt;
      Button collectionBt = ViewFinder.findChildById(rootView, id);
      if (collectionBt == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText inputEdit = ViewFinder.findChildById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.hide_layout_but;
      ImageButton hideLayoutBut = ViewFinder.findChildById(rootView, id);
      if (hideLayoutBut == null) {
        break missingId;
      }

      id = R.id.iv_mike;
      ImageView ivMike = ViewFinder.findChildById(rootView, id);
      if (ivMike == null) {
        break missingId;
      }

      id = R.id.iv_mike_white;
      ImageView ivMikeWhite = ViewFinder.findChildById(rootView, id);
      if (ivMikeWhite == null) {
        break missingId;
      }

      id = R.id.iv_pressed_talk;
      ImageView ivPressedTalk = ViewFinder.findChildById(rootView, id);
      if (ivPressedTalk == null) {
        break missingId;
      }

      id = R.id.iv_select_image;
      ImageView ivSelectImage = ViewFinder.findChildById(rootView, id);
      if (ivSelectImage == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewFinder.findChildById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView volumeImage = ViewFinder.findChildById(rootView, id);
      if (volumeImage == null) {
        break missingId;
      }

      id = R.id.ll_con;
      LinearLayout llCon = ViewFinder.findChildById(rootView, id);
      if (llCon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewFinder.findChildById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_mike;
      LinearLayout llMike = ViewFinder.findChildById(rootView, id);
      if (llMike == null) {
        break missingId;
      }

      id = R.id.ll_sound_change;
      LinearLayout llSoundChange = ViewFinder.findChildById(rootView, id);
      if (llSoundChange == null) {
        break missingId;
      }

      id = R.id.ll_visiable;
      LinearLayout llVisiable = ViewFinder.findChildById(rootView, id);
      if (llVisiable == null) {
        break missingId;
      }

      id = R.id.lv;
      XListView lv = ViewFinder.findChildById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewFinder.findChildById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout bottomLayout = ViewFinder.findChildById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The second pass starts here: twelve ids already resolved above are looked up again through
      // androidx ViewBindings, in a different order from the first pass.
      id = R.id.lv;
      // The generic lookup takes its result type from this variable. A view of another class under
      // this id would fail with a ClassCastException, not with the missing-view message.
      XListView chatListView = ViewBindings.findChildViewById(rootView, id);
      if (chatListView == null) {
        break missingId;
      }

      id = R.id.collection_bt;
      // A Button found under collection_bt fits this TextView variable because Button extends
      // TextView. recordButton below relies on the same thing for bt_press_talk.
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.hide_layout_but;
      ImageButton closeTipButton = ViewBindings.findChildViewById(rootView, id);
      if (closeTipButton == null) {
        break missingId;
      }

      id = R.id.ll_visiable;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.iv_pressed_talk;
      ImageView keyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButton == null) {
        break missingId;
      }

      id = R.id.iv_select_image;
      ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.iv_mike;
      ImageView voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = R.id.bt_press_talk;
      TextView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.ll_sound_change;
      LinearLayout recordingLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Neighbours often share a
      // type, for example the four ImageViews sendButton to voiceButton, so a swap would still
      // compile but bind the wrong view.
      return new ConsultBinding((RelativeLayout) rootView, binding_titleBar, btPressTalk,
          collectionBt, inputEdit, hideLayoutBut, ivMike, ivMikeWhite, ivPressedTalk, ivSelectImage,
          ivSend, volumeImage, llCon, llContent, llMike, llSoundChange, llVisiable, lv, pbLoading,
          bottomLayout, chatListView, scoreText, closeTipButton, tipLayout, sendButton,
              keyboardButton, imageButton, voiceButton, recordButton, textInputLayout,
              loadingLayout, recordingLayout);
    }
    // id holds the lookup that failed. If iv_volume is absent, for example, the message ends in
    // id/iv_volume. An id from the second pass can also be reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
