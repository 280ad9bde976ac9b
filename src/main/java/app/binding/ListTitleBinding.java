package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Title bar of the doctor list: a back button, the doctor search (cityIcon) and the city name.
 * Bound from an include; there is no inflate method.
 */
public final class ListTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView cityIcon;

  @NonNull
  public final TextView cityName;

  private ListTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView cityIcon, @NonNull TextView cityName) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cityIcon = cityIcon;
    this.cityName = cityName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      return new ListTitleBinding((RelativeLayout) rootView, backButton, cityIcon, cityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
