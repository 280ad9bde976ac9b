/*
 * Wraps the activity_chart view tree: buttons, an edit text, image views, nested layouts, an
 * XListView, a title text, and two included layouts held as their own bindings. inflate inflates
 * the layout and passes the root to bind. bind finds each of the 27 ids below the root and builds
 * the instance, or throws naming the first id not found. After that, every view is read straight
 * from the final fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

public final class ChartActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btPressTalk;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnTitleRight;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivMike;

  @NonNull
  public final ImageView ivMikeWhite;

  @NonNull
  public final ImageView ivPressedTalk;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSelectPic;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivVolume;

  /**
   * Not a view but the binding of the layout included under id kefu_item, built by
   * ItemButtonTextBinding.bind from that included root.
   */
  @NonNull
  public final ItemButtonTextBinding kefuItem;

  /**
   * Found by id lin_1; the field name does not follow the id.
   */
  @NonNull
  public final LinearLayout linLeft;

  @NonNull
  public final LinearLayout linSendMore;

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
  public final RelativeLayout relSend;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final ImageView selectPhonto;

  @NonNull
  public final ImageView selectVideo;

  @NonNull
  public final RelativeLayout topTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Like kefuItem, a nested binding, here made by ProgressBarBinding.bind from the view with id
   * view_progress.
   */
  @NonNull
  public final ProgressBarBinding viewProgress;

  /**
   * Takes views that bind has already found and null-checked; nothing is looked up or checked
   * here, so the arguments must come in the same order as the fields.
   */
  private ChartActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btPressTalk,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnTitleRight, @NonNull EditText etContent,
      @NonNull ImageView ivMike, @NonNull ImageView ivMikeWhite, @NonNull ImageView ivPressedTalk,
      @NonNull ImageView ivSelect, @NonNull ImageView ivSelectPic, @NonNull ImageView ivSend,
      @NonNull ImageView ivVolume, @NonNull ItemButtonTextBinding kefuItem,
      @NonNull LinearLayout linLeft, @NonNull LinearLayout linSendMore,
      @NonNull RelativeLayout llCon, @NonNull LinearLayout llContent, @NonNull LinearLayout llMike,
      @NonNull LinearLayout llSoundChange, @NonNull XListView lv, @NonNull RelativeLayout relSend,
      @NonNull RelativeLayout rlBottom, @NonNull ImageView selectImg,
      @NonNull ImageView selectPhonto, @NonNull ImageView selectVideo,
      @NonNull RelativeLayout topTitle, @NonNull TextView tvTitle,
      @NonNull ProgressBarBinding viewProgress) {
    this.rootView = rootView;
    this.btPressTalk = btPressTalk;
    this.btnBack = btnBack;
    this.btnTitleRight = btnTitleRight;
    this.etContent = etContent;
    this.ivMike = ivMike;
    this.ivMikeWhite = ivMikeWhite;
    this.ivPressedTalk = ivPressedTalk;
    this.ivSelect = ivSelect;
    this.ivSelectPic = ivSelectPic;
    this.ivSend = ivSend;
    this.ivVolume = ivVolume;
    this.kefuItem = kefuItem;
    this.linLeft = linLeft;
    this.linSendMore = linSendMore;
    this.llCon = llCon;
    this.llContent = llContent;
    this.llMike = llMike;
    this.llSoundChange = llSoundChange;
    this.lv = lv;
    this.relSend = relSend;
    this.rlBottom = rlBottom;
    this.selectImg = selectImg;
    this.selectPhonto = selectPhonto;
    this.selectVideo = selectVideo;
    this.topTitle = topTitle;
    this.tvTitle = tvTitle;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the inflater's layout params for the root, and attaching is done by
    // addView below. So attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every step writes id before its lookup, so a break leaves id holding the id that failed.
    // Because lookups run in this fixed order, only the first of several missing views is
    // reported.
    missingId: {
      id = R.id.bt_press_talk;
      Button btPressTalk = ViewBindings.findChildViewById(rootView, id);
      if (btPressTalk == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_title_right;
      ImageButton btnTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleRight == null) {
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

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_select_pic;
      ImageView ivSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPic == null) {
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

      id = R.id.kefu_item;
      // The included layout's root is found as a plain View, since its class comes from the
      // included layout, and is then wrapped by the nested binding.
      View kefuItem = ViewBindings.findChildViewById(rootView, id);
      if (kefuItem == null) {
        break missingId;
      }
      // Bound right after its null check, ahead of lin_1 and the rest. If this nested bind throws,
      // its exception leaves bind as it is, not as the missing-id message below.
      ItemButtonTextBinding binding_kefuItem = ItemButtonTextBinding.bind(kefuItem);

      // Looked up by lin_1 but stored as linLeft.
      id = R.id.lin_1;
      LinearLayout linLeft = ViewBindings.findChildViewById(rootView, id);
      if (linLeft == null) {
        break missingId;
      }

      id = R.id.lin_send_more;
      LinearLayout linSendMore = ViewBindings.findChildViewById(rootView, id);
      if (linSendMore == null) {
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

      id = R.id.rel_send;
      RelativeLayout relSend = ViewBindings.findChildViewById(rootView, id);
      if (relSend == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.select_img;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.select_phonto;
      ImageView selectPhonto = ViewBindings.findChildViewById(rootView, id);
      if (selectPhonto == null) {
        break missingId;
      }

      id = R.id.select_video;
      ImageView selectVideo = ViewBindings.findChildViewById(rootView, id);
      if (selectVideo == null) {
        break missingId;
      }

      id = R.id.top_title;
      RelativeLayout topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_progress;
      // Same pattern as kefu_item: found as a plain View, then wrapped by ProgressBarBinding.bind
      // on the next line.
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }
      ProgressBarBinding binding_viewProgress = ProgressBarBinding.bind(viewProgress);

      // Reached only once all 27 lookups and both nested binds succeed; the root cast throws
      // ClassCastException if the view passed to bind is not a LinearLayout.
      return new ChartActivityBinding((LinearLayout) rootView, btPressTalk, btnBack, btnTitleRight,
          etContent, ivMike, ivMikeWhite, ivPressedTalk, ivSelect, ivSelectPic, ivSend, ivVolume,
          binding_kefuItem, linLeft, linSendMore, llCon, llContent, llMike, llSoundChange, lv,
          relSend, rlBottom, selectImg, selectPhonto, selectVideo, topTitle, tvTitle,
          binding_viewProgress);
    }
    // For example, if btn_back is absent, the first lookup passes, the second breaks, and the
    // message ends with btn_back's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
