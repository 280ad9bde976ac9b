/*
 * Binds the views of the activity_nutrition_chat layout to typed final fields, including a nested
 * TitleBarBinding2 built over the title bar's view. The one-argument inflate delegates to the
 * three-argument form with no parent. That form inflates the layout and hands its root to bind,
 * and bind can also be called alone on a tree already inflated from this layout. bind looks up
 * each required id in a fixed order and throws with the resource name of the first id it cannot
 * find. Only when all lookups succeed does it run the private constructor.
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
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

/**
 * Each field name is its id with the underscores dropped and the next letter upper-cased. For
 * example, BottomTool_LL becomes BottomToolLL and end_time_ll becomes endTimeLl. Renaming an id in
 * the layout means updating its lookup in bind.
 */
public final class NutritionChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout BottomToolLL;

  @NonNull
  public final LinearLayout ChoosePictureLL;

  @NonNull
  public final LinearLayout SendCheckReportLL;

  @NonNull
  public final LinearLayout TakePhotoLL;

  @NonNull
  public final LinearLayout TakeVideoLL;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. bind finds the title
   * bar's view under base_title and passes it to TitleBarBinding2.bind, so the title bar's own
   * children are reached through this object.
   */
  @NonNull
  public final TitleBarBinding2 baseTitle;

  @NonNull
  public final Button btPressTalk;

  @NonNull
  public final ImageView cancelHintIv;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final RelativeLayout endTimeLl;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView gotoCommentTv;

  @NonNull
  public final ImageView ivMike;

  @NonNull
  public final ImageView ivMikeWhite;

  @NonNull
  public final ImageView ivPressedTalk;

  @NonNull
  public final ImageView ivSelect;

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
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout sendAndSelectedRl;

  @NonNull
  public final TextView text;

  /**
   * Stores each argument as given and checks nothing itself; non-null values are guaranteed only
   * by bind, which calls this after every lookup succeeds.
   */
  private NutritionChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout BottomToolLL,
      @NonNull LinearLayout ChoosePictureLL, @NonNull LinearLayout SendCheckReportLL,
      @NonNull LinearLayout TakePhotoLL, @NonNull LinearLayout TakeVideoLL,
      @NonNull TitleBarBinding2 baseTitle, @NonNull Button btPressTalk,
      @NonNull ImageView cancelHintIv, @NonNull TextView endTime, @NonNull RelativeLayout endTimeLl,
      @NonNull EditText etContent, @NonNull TextView gotoCommentTv, @NonNull ImageView ivMike,
      @NonNull ImageView ivMikeWhite, @NonNull ImageView ivPressedTalk,
      @NonNull ImageView ivSelect, @NonNull ImageView ivSend, @NonNull ImageView ivVolume,
      @NonNull RelativeLayout llCon, @NonNull LinearLayout llContent, @NonNull LinearLayout llMike,
      @NonNull LinearLayout llSoundChange, @NonNull XListView lv, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout sendAndSelectedRl,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.BottomToolLL = BottomToolLL;
    this.ChoosePictureLL = ChoosePictureLL;
    this.SendCheckReportLL = SendCheckReportLL;
    this.TakePhotoLL = TakePhotoLL;
    this.TakeVideoLL = TakeVideoLL;
    this.baseTitle = baseTitle;
    this.btPressTalk = btPressTalk;
    this.cancelHintIv = cancelHintIv;
    this.endTime = endTime;
    this.endTimeLl = endTimeLl;
    this.etContent = etContent;
    this.gotoCommentTv = gotoCommentTv;
    this.ivMike = ivMike;
    this.ivMikeWhite = ivMikeWhite;
    this.ivPressedTalk = ivPressedTalk;
    this.ivSelect = ivSelect;
    this.ivSend = ivSend;
    this.ivVolume = ivVolume;
    this.llCon = llCon;
    this.llContent = llContent;
    this.llMike = llMike;
    this.llSoundChange = llSoundChange;
    this.lv = lv;
    this.pbLoading = pbLoading;
    this.rlBottom = rlBottom;
    this.sendAndSelectedRl = sendAndSelectedRl;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, narrowing ViewBinding's View return type, so callers
    // need no cast.
    return rootView;
  }

  /**
   * Inflates with a null parent, so the inflater has no parent from which to build layout params
   * for the root.
   */
  @NonNull
  public static NutritionChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, so bind gets the layout's own root rather than the
   * parent. When attachToParent is true, parent must be non-null, because addView is then called
   * on it.
   */
  @NonNull
  public static NutritionChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nutrition_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of a tree inflated from activity_nutrition_chat. A view
   * found under an expected id but of the wrong widget type fails with a ClassCastException at its
   * cast, not with the missing-view exception.
   */
  @NonNull
  public static NutritionChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves the block with id still set to the id just searched for, and the code
    // below reports that id. For example, if both et_content and iv_send were missing, only
    // et_content would be named, since its lookup runs first.
    missingId: {
      id = R.id.BottomTool_LL;
      LinearLayout BottomToolLL = (LinearLayout) ViewFinder.findChildById(rootView, id);
      if (BottomToolLL == null) {
        break missingId;
      }

      id = R.id.ChoosePicture_LL;
      LinearLayout ChoosePictureLL = (LinearLayout) ViewFinder.findChildById(rootView, id);
      if (ChoosePictureLL == null) {
        break missingId;
      }

      id = R.id.SendCheckReport_LL;
      LinearLayout SendCheckReportLL = (LinearLayout) ViewFinder.findChildById(rootView, id);
      if (SendCheckReportLL == null) {
        break missingId;
      }

      id = R.id.TakePhoto_LL;
      LinearLayout TakePhotoLL = (LinearLayout) ViewFinder.findChildById(rootView, id);
      if (TakePhotoLL == null) {
        break missingId;
      }

      id = R.id.TakeVideo_LL;
      LinearLayout TakeVideoLL = (LinearLayout) ViewFinder.findChildById(rootView, id);
      if (TakeVideoLL == null) {
        break missingId;
      }

      id = R.id.base_title;
      // Found as a plain View with no cast, because the view is handed straight to
      // TitleBarBinding2.bind on the next line.
      View baseTitle = ViewFinder.findChildById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Anything it throws for the title bar
      // surfaces before bt_press_talk or any later id is checked, and it does not pass through the
      // break below.
      TitleBarBinding2 binding_baseTitle = TitleBarBinding2.bind(baseTitle);

      id = R.id.bt_press_talk;
      Button btPressTalk = (Button) ViewFinder.findChildById(rootView, id);
      if (btPressTalk == null) {
        break missingId;
      }

      id = R.id.cancel_hint_iv;
      ImageView cancelHintIv = (ImageView) ViewFinder.findChildById(rootView, id);
      if (cancelHintIv == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = (TextView) ViewFinder.findChildById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.end_time_ll;
      RelativeLayout endTimeLl = (RelativeLayout) ViewFinder.findChildById(rootView, id);
      if (endTimeLl == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = (EditText) ViewFinder.findChildById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.goto_comment_tv;
      TextView gotoCommentTv = (TextView) ViewFinder.findChildById(rootView, id);
      if (gotoCommentTv == null) {
        break missingId;
      }

      id = R.id.iv_mike;
      ImageView ivMike = (ImageView) ViewFinder.findChildById(rootView, id);
      if (ivMike == null) {
        break missingId;
      }

      id = R.id.iv_mike_white;
      ImageView ivMikeWhite = (ImageView) ViewFinder.findChildById(rootView, id);
      if (ivMikeWhite == null) {
        break missingId;
      }

      id = R.id.iv_pressed_talk;
      ImageView ivPressedTalk = (ImageView) ViewFinder.findChildById(rootView, id);
      if (ivPressedTalk == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) ViewFinder.findChildById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = (ImageView) ViewFinder.findChildById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = (ImageView) ViewFinder.findChildById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.ll_con;
      RelativeLayout llCon = (RelativeLayout) ViewFinder.findChildById(rootView, id);
      if (llCon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewFinder.findChildById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_mike;
      LinearLayout llMike = (LinearLayout) ViewFinder.findChildById(rootView, id);
      if (llMike == null) {
        break missingId;
      }

      id = R.id.ll_sound_change;
      LinearLayout llSoundChange = (LinearLayout) ViewFinder.findChildById(rootView, id);
      if (llSoundChange == null) {
        break missingId;
      }

      id = R.id.lv;
      XListView lv = (XListView) ViewFinder.findChildById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = (ProgressBar) ViewFinder.findChildById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = (RelativeLayout) ViewFinder.findChildById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.send_and_selected_rl;
      RelativeLayout sendAndSelectedRl = (RelativeLayout) ViewFinder.findChildById(rootView, id);
      if (sendAndSelectedRl == null) {
        break missingId;
      }

      // This id comes from the AndroidX core library's R class, not from this app's R. The layout
      // must therefore tag this view with that library id for the lookup to find it.
      id = androidx.core.R.id.text;
      TextView text = (TextView) ViewFinder.findChildById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root cast here throws ClassCastException if
      // the inflated root is not a LinearLayout.
      return new NutritionChatBinding((LinearLayout) rootView, BottomToolLL, ChoosePictureLL,
          SendCheckReportLL, TakePhotoLL, TakeVideoLL, binding_baseTitle, btPressTalk, cancelHintIv,
          endTime, endTimeLl, etContent, gotoCommentTv, ivMike, ivMikeWhite, ivPressedTalk,
          ivSelect, ivSend, ivVolume, llCon, llContent, llMike, llSoundChange, lv, pbLoading,
          rlBottom, sendAndSelectedRl, text);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
