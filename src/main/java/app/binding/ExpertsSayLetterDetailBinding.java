/*
 * Binds the letter detail screen, whose layout holds a searchable head, a content list with a
 * progress bar and a bottom area with reply, page and seek bar controls. inflate builds the tree
 * and passes the root to bind. bind checks fifteen child ids in order and fails on the first one
 * that is missing. The root itself is also exposed as contentLayout, without a lookup. All fields
 * are assigned once in the constructor, so the binding holds fixed references to views owned by
 * the inflated hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

public final class ExpertsSayLetterDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAlignParentBottom;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Holds the nested binding for the head include; it is produced by SearchBarBinding.bind and not
   * by a direct cast of the view.
   */
  @NonNull
  public final SearchBarBinding headLayout;

  @NonNull
  public final LinearLayout bottomReplayLayout;

  @NonNull
  public final LinearLayout bottomReplayUiLayout;

  @NonNull
  public final LinearLayout bottomSeekbarLayout;

  @NonNull
  public final LinearLayout showPageLayout;

  /**
   * Refers to the custom XListView widget found under R.id.lv; callers use it directly as that
   * widget type.
   */
  @NonNull
  public final XListView listView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Refers to the same object as rootView, exposed under its own name; changes made through either
   * reference affect one view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView nextPageText;

  @NonNull
  public final TextView pageChangeText;

  @NonNull
  public final TextView previousPageText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView replyPage2Text;

  private ExpertsSayLetterDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAlignParentBottom, @NonNull FrameLayout flContent,
      @NonNull SearchBarBinding headLayout, @NonNull LinearLayout bottomReplayLayout,
      @NonNull LinearLayout bottomReplayUiLayout, @NonNull LinearLayout bottomSeekbarLayout,
      @NonNull LinearLayout showPageLayout, @NonNull XListView listView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout contentLayout,
      @NonNull SeekBar seekBar, @NonNull TextView nextPageText, @NonNull TextView pageChangeText,
      @NonNull TextView previousPageText, @NonNull TextView replyText,
      @NonNull TextView replyPage2Text) {
    this.rootView = rootView;
    this.flAlignParentBottom = flAlignParentBottom;
    this.flContent = flContent;
    this.headLayout = headLayout;
    this.bottomReplayLayout = bottomReplayLayout;
    this.bottomReplayUiLayout = bottomReplayUiLayout;
    this.bottomSeekbarLayout = bottomSeekbarLayout;
    this.showPageLayout = showPageLayout;
    this.listView = listView;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.seekBar = seekBar;
    this.nextPageText = nextPageText;
    this.pageChangeText = pageChangeText;
    this.previousPageText = previousPageText;
    this.replyText = replyText;
    this.replyPage2Text = replyPage2Text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertsSayLetterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertsSayLetterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to resolve the root's layout parameters; the inflater does not
    // attach the root.
    View root = inflater.inflate(R.layout.activity_experts_say_letter_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertsSayLetterDetailBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to report its resource name.
    int id;
    // Lookups follow the order of the field declarations; the labelled block ends early at the
    // first null so that id names the missing view.
    missingId: {
      id = R.id.fl_alignParentBottom;
      FrameLayout flAlignParentBottom = ViewBindings.findChildViewById(rootView, id);
      if (flAlignParentBottom == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The head view must match the layout that SearchBarBinding expects, since that binding runs
      // its own child lookups on it.
      SearchBarBinding binding_headLayout = SearchBarBinding.bind(head);

      id = R.id.ll_bottom_replay;
      LinearLayout bottomReplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomReplayLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom_replay_ui;
      LinearLayout bottomReplayUiLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomReplayUiLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom_seekbar;
      LinearLayout bottomSeekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekbarLayout == null) {
        break missingId;
      }

      id = R.id.ll_show_page;
      LinearLayout showPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (showPageLayout == null) {
        break missingId;
      }

      id = R.id.lv;
      XListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so a root that carries this id would never
      // be found by a lookup; the root is cast and reused instead, which also means no missing-id
      // check is needed here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.seekBar1;
      // The result is assigned to SeekBar, so the view under seekBar1 must be a SeekBar or a
      // subclass of it, or assignment throws ClassCastException.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_next_page;
      TextView nextPageText = ViewBindings.findChildViewById(rootView, id);
      if (nextPageText == null) {
        break missingId;
      }

      id = R.id.tv_page_change;
      TextView pageChangeText = ViewBindings.findChildViewById(rootView, id);
      if (pageChangeText == null) {
        break missingId;
      }

      id = R.id.tv_previous_page;
      TextView previousPageText = ViewBindings.findChildViewById(rootView, id);
      if (previousPageText == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.tv_reply_page2;
      TextView replyPage2Text = ViewBindings.findChildViewById(rootView, id);
      if (replyPage2Text == null) {
        break missingId;
      }

      // rootView is passed twice in effect: once as the root and once, already cast, as
      // contentLayout.
      return new ExpertsSayLetterDetailBinding((RelativeLayout) rootView, flAlignParentBottom,
          flContent, binding_headLayout, bottomReplayLayout, bottomReplayUiLayout,
          bottomSeekbarLayout, showPageLayout, listView, progressBar, contentLayout, seekBar,
          nextPageText, pageChangeText, previousPageText, replyText, replyPage2Text);
    }
    // Only reached after a break; getResourceName resolves the last id that was set to its full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
