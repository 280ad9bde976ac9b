/*
 * Binds a title bar layout whose three views, a back image and two texts, are each looked up
 * twice. ViewFinder finds them for backImage, searchText and locationText, and
 * ViewBindings.findChildViewById finds them again for backButton, cityIcon and cityName. bind
 * builds the holder only when all six lookups return a view, and otherwise throws naming the id
 * that failed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class DoctorSearchTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView locationText;

  /**
   * The doctor list names the same three views backButton, cityIcon and cityName.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Looked up with the same InquiryDoctorSearch_TV id as searchText.
   */
  @NonNull
  public final TextView cityIcon;

  /**
   * Looked up with the same LocationOrChooseCityName_TV id as locationText.
   */
  @NonNull
  public final TextView cityName;

  private DoctorSearchTitleBinding(@NonNull RelativeLayout root, @NonNull ImageView backImage,
      @NonNull TextView searchText, @NonNull TextView locationText, @NonNull ImageView backButton,
      @NonNull TextView cityIcon, @NonNull TextView cityName) {
    this.root = root;
    this.backImage = backImage;
    this.searchText = searchText;
    this.locationText = locationText;
    this.backButton = backButton;
    this.cityIcon = cityIcon;
    this.cityName = cityName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DoctorSearchTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ComeBack_IV;
      ImageView backImage = ViewFinder.findChildById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.InquiryDoctorSearch_TV;
      TextView searchText = ViewFinder.findChildById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.LocationOrChooseCityName_TV;
      TextView locationText = ViewFinder.findChildById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.ComeBack_IV;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.InquiryDoctorSearch_TV;
      TextView cityIcon = ViewBindings.findChildViewById(rootView, id);
      if (cityIcon == null) {
        break missingId;
      }

      id = R.id.LocationOrChooseCityName_TV;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new DoctorSearchTitleBinding((RelativeLayout) rootView, backImage, searchText,
          locationText, backButton, cityIcon, cityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
