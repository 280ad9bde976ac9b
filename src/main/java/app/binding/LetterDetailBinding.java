/*
 * Gives typed access to the views of activity_letter_detail, whose root is a RelativeLayout.
 * inflate builds the tree and passes its root to bind, which can also be used on a tree built
 * elsewhere. bind makes seventeen id lookups in a fixed order and wraps the include view in a
 * title bar binding. It throws on the first lookup that finds nothing, so a binding exists only
 * when all of them succeed. One field, contentLayout, is not looked up at all: it is the root
 * itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.LoveLayout;
import com.minovio.health.widget.zxlv.XListView;

public final class LetterDetailBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same object as contentLayout, since both come from casting the root passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the id dianZanLoveLayout. The field name does not match the id, so search the
   * layout for that id.
   */
  @NonNull
  public final LoveLayout loveLayout;

  @NonNull
  public final TextView fetalClickTimes;

  @NonNull
  public final LinearLayout fetalLinHome;

  @NonNull
  public final FrameLayout flAlignParentBottom;

  /**
   * Built by passing the view with id include to TitleBarBinding4.bind. The raw included view is
   * not stored.
   */
  @NonNull
  public final TitleBarBinding4 includeBar;

  @NonNull
  public final LinearLayout llBottomReplay;

  @NonNull
  public final LinearLayout llBottomReplayUi;

  @NonNull
  public final LinearLayout llBottomSeekbar;

  @NonNull
  public final LinearLayout llShowPage;

  /**
   * The view with id lv_letter.
   */
  @NonNull
  public final XListView letterList;

  /**
   * Filled without a child lookup, so it can never be the cause of the missing-view error, and it
   * always equals getRoot().
   */
  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Found under the id seekBar1.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvNextPage;

  @NonNull
  public final TextView tvPageChange;

  @NonNull
  public final TextView tvPreviousPage;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReplyPage2;

  private LetterDetailBinding(@NonNull RelativeLayout rootView, @NonNull LoveLayout loveLayout,
      @NonNull TextView fetalClickTimes, @NonNull LinearLayout fetalLinHome,
      @NonNull FrameLayout flAlignParentBottom, @NonNull TitleBarBinding4 includeBar,
      @NonNull LinearLayout llBottomReplay, @NonNull LinearLayout llBottomReplayUi,
      @NonNull LinearLayout llBottomSeekbar, @NonNull LinearLayout llShowPage,
      @NonNull XListView letterList, @NonNull RelativeLayout contentLayout,
      @NonNull SeekBar seekBar, @NonNull TextView tvLeftTime, @NonNull TextView tvNextPage,
      @NonNull TextView tvPageChange, @NonNull TextView tvPreviousPage, @NonNull TextView tvReply,
      @NonNull TextView tvReplyPage2) {
    this.rootView = rootView;
    this.loveLayout = loveLayout;
    this.fetalClickTimes = fetalClickTimes;
    this.fetalLinHome = fetalLinHome;
    this.flAlignParentBottom = flAlignParentBottom;
    this.includeBar = includeBar;
    this.llBottomReplay = llBottomReplay;
    this.llBottomReplayUi = llBottomReplayUi;
    this.llBottomSeekbar = llBottomSeekbar;
    this.llShowPage = llShowPage;
    this.letterList = letterList;
    this.contentLayout = contentLayout;
    this.seekBar = seekBar;
    this.tvLeftTime = tvLeftTime;
    this.tvNextPage = tvNextPage;
    this.tvPageChange = tvPageChange;
    this.tvPreviousPage = tvPreviousPage;
    this.tvReply = tvReply;
    this.tvReplyPage2 = tvReplyPage2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind. parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_letter_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetterDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // break missingId jumps past the return to the error code after this block, so the constructor
    // runs only when all seventeen lookups have passed.
    missingId: {
      id = R.id.dianZanLoveLayout;
      LoveLayout loveLayout = (LoveLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loveLayout == null) {
        break missingId;
      }

      id = R.id.fetal_click_times;
      TextView fetalClickTimes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fetalClickTimes == null) {
        break missingId;
      }

      id = R.id.fetal_lin_home;
      LinearLayout fetalLinHome = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fetalLinHome == null) {
        break missingId;
      }

      id = R.id.fl_alignParentBottom;
      FrameLayout flAlignParentBottom = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flAlignParentBottom == null) {
        break missingId;
      }

      // Only the presence of the include view is checked here. Its inner views are handled by
      // TitleBarBinding4.bind.
      id = R.id.include;
      View include = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TitleBarBinding4 includeBar = TitleBarBinding4.bind(include);

      id = R.id.ll_bottom_replay;
      LinearLayout llBottomReplay = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llBottomReplay == null) {
        break missingId;
      }

      id = R.id.ll_bottom_replay_ui;
      LinearLayout llBottomReplayUi = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llBottomReplayUi == null) {
        break missingId;
      }

      id = R.id.ll_bottom_seekbar;
      LinearLayout llBottomSeekbar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llBottomSeekbar == null) {
        break missingId;
      }

      id = R.id.ll_show_page;
      LinearLayout llShowPage = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llShowPage == null) {
        break missingId;
      }

      id = R.id.lv_letter;
      XListView letterList = (XListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (letterList == null) {
        break missingId;
      }

      // No lookup and no id update happen here, because a cast never yields null. A root that is
      // not a RelativeLayout throws ClassCastException at this point: after lv_letter has been
      // checked but before seekBar1 is.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.seekBar1;
      SeekBar seekBar = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_next_page;
      TextView tvNextPage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvNextPage == null) {
        break missingId;
      }

      id = R.id.tv_page_change;
      TextView tvPageChange = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPageChange == null) {
        break missingId;
      }

      id = R.id.tv_previous_page;
      TextView tvPreviousPage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousPage == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_page2;
      TextView tvReplyPage2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvReplyPage2 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type, such as the
      // four LinearLayouts and six TextViews, so a swap would still compile but bind fields to the
      // wrong views.
      return new LetterDetailBinding((RelativeLayout) rootView, loveLayout, fetalClickTimes,
          fetalLinHome, flAlignParentBottom, includeBar, llBottomReplay, llBottomReplayUi,
          llBottomSeekbar, llShowPage, letterList, contentLayout, seekBar, tvLeftTime,
          tvNextPage, tvPageChange, tvPreviousPage, tvReply, tvReplyPage2);
    }
    // getResourceName gives the full package:type/entry name of the failed id. It throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
