package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * {@link ViewBinding}: Provides convenient references to {@code R.id} (in this case, only views
 * with IDs) from the bound layout. The {@link #getRoot() root view} is always named
 * {@code rootView} and can be accessed using {@link #getRoot()}.
 */
public final class ChildSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ageAndSixText;

  @NonNull
  public final RelativeLayout longClickLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView selectedImage;

  private ChildSelectItemBinding(@NonNull LinearLayout rootView, @NonNull TextView ageAndSixText,
      @NonNull RelativeLayout longClickLayout, @NonNull TextView nameText,
      @NonNull ImageView selectedImage) {
    this.rootView = rootView;
    this.ageAndSixText = ageAndSixText;
    this.longClickLayout = longClickLayout;
    this.nameText = nameText;
    this.selectedImage = selectedImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes an already inflated view, since there is no inflate here. Its root must be a
   * LinearLayout.
   */
  @NonNull
  public static ChildSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // The four IDs are checked in this order. The first one not found ends the block with id still
    // naming it.
    missingId: {
      id = R.id.AgeAndSix_TV;
      TextView ageAndSixText = ViewBindings.findChildViewById(rootView, id);
      if (ageAndSixText == null) {
        break missingId;
      }

      id = R.id.LongClink;
      RelativeLayout longClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (longClickLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.selected_iv;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all fields are non-null. The cast throws if
      // the root is not a LinearLayout.
      return new ChildSelectItemBinding((LinearLayout) rootView, ageAndSixText, longClickLayout,
          nameText, selectedImage);
    }
    // getResourceName turns id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
