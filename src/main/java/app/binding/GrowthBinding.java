/*
 * Binds the views of the fragment_growth layout to typed fields under a ScrollView root. Only the
 * three-argument inflate exists, so callers always pass the parent and the attach flag themselves.
 * inflate then calls bind, which checks seven ids in order and throws with the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GrowthBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final LinearLayout linInfos;

  /**
   * The text field names do not follow their ids: str2Text comes from tv_context_down, contentText
   * from tv_context_title and str3Text from tv_context_up.
   */
  @NonNull
  public final TextView str2Text;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView str3Text;

  @NonNull
  public final TextView tvHeights;

  @NonNull
  public final TextView tvWeights;

  private GrowthBinding(@NonNull ScrollView rootView, @NonNull ImageView photoImage,
      @NonNull LinearLayout linInfos, @NonNull TextView str2Text,
      @NonNull TextView contentText, @NonNull TextView str3Text,
      @NonNull TextView tvHeights, @NonNull TextView tvWeights) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.linInfos = linInfos;
    this.str2Text = str2Text;
    this.contentText = contentText;
    this.str3Text = str3Text;
    this.tvHeights = tvHeights;
    this.tvWeights = tvWeights;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GrowthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params but leaves attaching to
    // the addView below, which runs only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_growth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrowthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ev_image;
      ImageView photoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.lin_infos;
      LinearLayout linInfos = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linInfos == null) {
        break missingId;
      }

      // str2Text, contentText and str3Text are all TextViews, so pairing one with the wrong id
      // would compile and put text in the wrong place.
      id = R.id.tv_context_down;
      TextView str2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (str2Text == null) {
        break missingId;
      }

      id = R.id.tv_context_title;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_context_up;
      TextView str3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (str3Text == null) {
        break missingId;
      }

      id = R.id.tv_heights;
      TextView tvHeights = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeights == null) {
        break missingId;
      }

      id = R.id.tv_weights;
      TextView tvWeights = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWeights == null) {
        break missingId;
      }

      // The cast needs the root to be a ScrollView. The arguments are positional in constructor
      // order, so the three context text views must keep this order.
      return new GrowthBinding((ScrollView) rootView, photoImage, linInfos, str2Text,
          contentText, str3Text, tvHeights, tvWeights);
    }
    // Only the id assigned just before the break reaches here, so for a root lacking both
    // tv_heights and tv_weights the message names tv_heights.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
