/*
 * Gives typed access to a letter-publishing layout: title and rich-text editors, image and
 * keyboard buttons, a scroll view, a header bound through TitleBarBinding4, and a circle-name row,
 * under a RelativeLayout root. Both inflate overloads end in bind, which resolves the views in
 * order. bind returns the holder or throws on the first id it cannot find. Because the imported R
 * is com.lxj.xpopup.R, app resources are named through com.minovio.health.R in full.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.R;
import com.minovio.health.widget.htmledittext.HtmlEditText;

/**
 * ViewBinding for {@code activity_three_publish_letter.xml}
 */
public final class ThreePublishLetterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout bottom;

  /**
   * From bt_add_image.
   */
  @NonNull
  public final ImageView addImageButton;

  @NonNull
  public final ImageView closeKeyboard;

  /**
   * From et_content, typed as HtmlEditText; titleEdit comes from et_title.
   */
  @NonNull
  public final HtmlEditText contentEdit;

  @NonNull
  public final EditText titleEdit;

  /**
   * From hScrollView, typed as ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * A nested binding over the view with id head, built by TitleBarBinding4.bind.
   */
  @NonNull
  public final TitleBarBinding4 headBar;

  @NonNull
  public final LinearLayout lookMore;

  /**
   * From tv_circle_name; lookMore comes from look_more.
   */
  @NonNull
  public final TextView circleName;

  private ThreePublishLetterBinding(@NonNull RelativeLayout root, @NonNull LinearLayout bottom,
      @NonNull ImageView addImageButton, @NonNull ImageView closeKeyboard,
      @NonNull HtmlEditText contentEdit, @NonNull EditText titleEdit,
      @NonNull ScrollView scrollView, @NonNull TitleBarBinding4 headBar,
      @NonNull LinearLayout lookMore, @NonNull TextView circleName) {
    this.root = root;
    this.bottom = bottom;
    this.addImageButton = addImageButton;
    this.closeKeyboard = closeKeyboard;
    this.contentEdit = contentEdit;
    this.titleEdit = titleEdit;
    this.scrollView = scrollView;
    this.headBar = headBar;
    this.lookMore = lookMore;
    this.circleName = circleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ThreePublishLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreePublishLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through com.minovio.health.R because a bare R here means the imported
    // com.lxj.xpopup.R.
    View root = inflater.inflate(com.minovio.health.R.layout.activity_three_publish_letter,
        parent, false);
    // Attaching happens only here, and only with a non-null parent. Passing false above makes
    // inflate return the layout root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreePublishLetterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the one id taken from the imported com.lxj.xpopup.R. Every other lookup names
      // com.minovio.health.R explicitly.
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.bt_add_image;
      ImageView addImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.close_keyboard;
      ImageView closeKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (closeKeyboard == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.et_content;
      HtmlEditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.et_title;
      EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.hScrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.head;
      // head is found as a plain View and wrapped only after the six lookups before it have
      // succeeded.
      View headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }
      TitleBarBinding4 binding_headBar = TitleBarBinding4.bind(headBar);

      id = com.minovio.health.R.id.look_more;
      LinearLayout lookMore = ViewBindings.findChildViewById(rootView, id);
      if (lookMore == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.tv_circle_name;
      TextView circleName = ViewBindings.findChildViewById(rootView, id);
      if (circleName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ThreePublishLetterBinding((RelativeLayout) rootView, bottom, addImageButton,
          closeKeyboard, contentEdit, titleEdit, scrollView, binding_headBar, lookMore, circleName);
    }
    // id holds the failing lookup's id, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
