package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;

/**
 * Has only bind, so it wraps a view tree that already exists; nothing here inflates it. All three
 * children are required.
 */
public final class DoctorSearchTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView locationText;

  private DoctorSearchTitleBinding(@NonNull RelativeLayout root, @NonNull ImageView backImage,
      @NonNull TextView searchText, @NonNull TextView locationText) {
    this.root = root;
    this.backImage = backImage;
    this.searchText = searchText;
    this.locationText = locationText;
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

      // rootView must itself be a RelativeLayout. Any other root type fails with
      // ClassCastException rather than the missing-view error.
      return new DoctorSearchTitleBinding((RelativeLayout) rootView, backImage, searchText,
          locationText);
    }
    // id still holds the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
