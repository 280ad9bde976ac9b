/*
 * Binds an already inflated title bar with a back icon, two more icons, an inner RelativeLayout
 * and two text views. No inflate method is offered, so callers create the view and pass it to
 * bind. bind checks all six ids in order and throws a NullPointerException naming the first one
 * that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import android.widget.LinearLayout;

public final class TitleBarBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final ImageView rightImage;

  /**
   * Looked up among the root's children under relativeLayout2, so it is a different view from the
   * root.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  private TitleBarBinding3(@NonNull RelativeLayout root, @NonNull ImageView backView,
      @NonNull ImageView menuImage, @NonNull ImageView rightImage,
      @NonNull RelativeLayout container, @NonNull TextView rightText, @NonNull TextView titleText) {
    this.root = root;
    this.backView = backView;
    this.menuImage = menuImage;
    this.rightImage = rightImage;
    this.container = container;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Accepts any view; if the view lacks one of the six ids, or is not a RelativeLayout, no binding
   * is produced.
   */
  @NonNull
  public static TitleBarBinding3 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_common_back;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.iv_save_pregnant_filing;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.iv_search;
      // rightImage is the view under iv_search; as with every lookup here, its class must match
      // the ImageView field type.
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_right_btn;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RelativeLayout, and it is checked only after all
      // six lookups succeed.
      return new TitleBarBinding3((RelativeLayout) rootView, backView, menuImage, rightImage,
          container, rightText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
