/*
 * Binds the views of the activity_bind_card_success layout, whose root must be a LinearLayout, to
 * typed final fields. inflate builds the view tree and hands it to bind. bind looks up the title
 * bar and two TextViews by id, wraps the title bar in its own binding, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;

public final class BindCardSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final TextView hospitalNameTv;

  @NonNull
  public final TextView idIKnow;

  private BindCardSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding2 titleBar, @NonNull TextView hospitalNameTv,
      @NonNull TextView idIKnow) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.hospitalNameTv = hospitalNameTv;
    this.idIKnow = idIKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_bind_card_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindCardSuccessBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.baseTitle;
      View titleBar = ViewFinder.findChildById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      id = R.id.hospital_name_tv;
      TextView hospitalNameTv = ViewFinder.findChildById(rootView, id);
      if (hospitalNameTv == null) {
        break missingId;
      }

      id = R.id.id_i_know;
      TextView idIKnow = ViewFinder.findChildById(rootView, id);
      if (idIKnow == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has succeeded. A layout with another
      // root type therefore fails here with a ClassCastException, not with the missing-view
      // message.
      return new BindCardSuccessBinding((LinearLayout) rootView, binding_titleBar, hospitalNameTv,
          idIKnow);
    }
    // This is reached only by a break, and id still holds the lookup that failed. For example,
    // when hospital_name_tv is absent, getResourceName gives a name ending in id/hospital_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
