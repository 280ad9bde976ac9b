package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Music card of the second home page: the play button and the link to more stories. Bound from an
 * include; there is no inflate method.
 */
public final class HomeMusicCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView storyMore;

  private HomeMusicCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView playButton,
      @NonNull TextView storyMore) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.storyMore = storyMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMusicCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.story_more;
      TextView storyMore = ViewBindings.findChildViewById(rootView, id);
      if (storyMore == null) {
        break missingId;
      }
      return new HomeMusicCardBinding((LinearLayout) rootView, playButton, storyMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
