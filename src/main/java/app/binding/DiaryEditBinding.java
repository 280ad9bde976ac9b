/*
 * Binds the diary editing screen: a RelativeLayout root holding a bottom bar, an add-image button,
 * a keyboard close button, an HtmlEditText for the content, a scroll view, an included header and
 * a look-more row. inflate builds activity_diary_recode_edit and hands the root to bind. bind
 * checks seven ids in a fixed order. For the header, it passes the found view to
 * HeadTitleBinding.bind, so that field holds a nested binding rather than a raw view. The first id
 * that is not found ends binding with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lxj.xpopup.R;
import com.minovio.health.widget.htmledittext.HtmlEditText;
import android.widget.TextView;

public final class DiaryEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView closeKeyboardView;

  @NonNull
  public final HtmlEditText contentEdit;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A nested binding; views inside the included header are reached through it, not through fields
   * of this class.
   */
  @NonNull
  public final HeadTitleBinding headBinding;

  @NonNull
  public final LinearLayout lookMore;

  private DiaryEditBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView addImage, @NonNull ImageView closeKeyboardView,
      @NonNull HtmlEditText contentEdit, @NonNull ScrollView scrollView,
      @NonNull HeadTitleBinding headBinding, @NonNull LinearLayout lookMore) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.addImage = addImage;
    this.closeKeyboardView = closeKeyboardView;
    this.contentEdit = contentEdit;
    this.scrollView = scrollView;
    this.headBinding = headBinding;
    this.lookMore = lookMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaryEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified app R class. Inflating with attach set to
    // false returns the layout root, and attachToParent is applied by hand afterwards, so a true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(com.minovio.health.R.layout.activity_diary_recode_edit, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaryEditBinding bind(@NonNull View rootView) {
    int id;
    // Every break from this labelled block skips construction and falls through to the throw. id
    // still holds the id whose lookup just failed.
    missingId: {
      // This id comes from the imported com.lxj.xpopup.R. Every other id and the layout use the
      // fully qualified com.minovio.health.R, so changing the import changes which class
      // R.id.bottom resolves against.
      id = R.id.bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.bt_add_image;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.close_keyboard;
      ImageView closeKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (closeKeyboardView == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.et_content;
      // The lookup's generic return is checked against HtmlEditText at this assignment, so a
      // different view class at et_content throws ClassCastException instead of the missing-id
      // exception.
      HtmlEditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.hScrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.head;
      // This local is the raw header view; the binding made from it is kept in headBinding_, and
      // only the binding reaches the constructor.
      View headBinding = ViewBindings.findChildViewById(rootView, id);
      if (headBinding == null) {
        break missingId;
      }
      // The header binding is built before look_more is checked, so when look_more is missing,
      // this work is discarded and the exception still names look_more.
      HeadTitleBinding headBinding_ = HeadTitleBinding.bind(headBinding);

      id = com.minovio.health.R.id.look_more;
      LinearLayout lookMore = ViewBindings.findChildViewById(rootView, id);
      if (lookMore == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to succeed.
      return new DiaryEditBinding((RelativeLayout) rootView, bottomLayout, addImage,
          closeKeyboardView, contentEdit, scrollView, headBinding_, lookMore);
    }
    // The name comes from the root's Resources, so it is resolved in whatever package owns the
    // failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
