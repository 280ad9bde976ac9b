/*
 * Binds the xlistview_header layout to typed fields for a list header's arrow, progress bar, hint
 * and time texts, and their containers. inflate creates the tree, and bind resolves six distinct
 * IDs. The last three lookups repeat earlier IDs and store the same views under second names. A
 * missing view stops bind at the first absent ID, which is reported by resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for xlistview_header. Only the three-argument inflate exists, so callers always choose
 * the parent and whether to attach. tvHint is the hint text, tvLastUpdateTime
 * xlistview_header_time and ivArrow xlistview_header_arrow.
 */
public final class XlistviewHeaderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as ivArrow, since both are looked up under R.id.xlistview_header_arrow.
   */
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final RelativeLayout headerContent;

  /**
   * The same view as tvHint, and timeText is the same view as tvLastUpdateTime, because each pair
   * uses one ID.
   */
  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLastUpdateTime;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Private, so bind is the only way to build an instance. It receives each aliased view twice and
   * stores both references unchanged.
   */
  private XlistviewHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImage,
      @NonNull RelativeLayout headerContent, @NonNull TextView hintText,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout textLayout,
      @NonNull TextView timeText, @NonNull TextView tvHint, @NonNull TextView tvLastUpdateTime,
          @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.headerContent = headerContent;
    this.hintText = hintText;
    this.progressBar = progressBar;
    this.textLayout = textLayout;
    this.timeText = timeText;
    this.tvHint = tvHint;
    this.tvLastUpdateTime = tvLastUpdateTime;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XlistviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root for bind, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.xlistview_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XlistviewHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the absent view. For
    // example, if only R.id.xlistview_header_progressbar is absent, the arrow, content and hint
    // lookups pass, the fourth breaks, and the message names the progress bar resource.
    missingId: {
      id = R.id.xlistview_header_arrow;
      ImageView arrowImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.xlistview_header_content;
      RelativeLayout headerContent = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.xlistview_header_hint_textview;
      TextView hintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.xlistview_header_progressbar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.xlistview_header_text;
      LinearLayout textLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.xlistview_header_time;
      TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // This and the next two lookups repeat IDs that were already found non-null above. Their
      // null checks can break only if the tree changed in between.
      id = R.id.xlistview_header_hint_textview;
      TextView tvHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.xlistview_header_time;
      // Here the target type is inferred from the assignment instead of an explicit cast. A view
      // of the wrong type still throws ClassCastException at run time.
      TextView tvLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.xlistview_header_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast after all lookups have
      // passed.
      return new XlistviewHeaderBinding((LinearLayout) rootView, arrowImage, headerContent,
          hintText,
          progressBar, textLayout, timeText, tvHint, tvLastUpdateTime, ivArrow);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
