/*
 * Wraps the views of the activity_baby_birth_simple_infor layout: inflate builds the view tree and
 * hands its root to bind, which finds two EditTexts, a TextView and an included title bar by id
 * and keeps them in final fields. bind wraps the title view in its own TitleBarBinding2, so
 * callers reach the title bar's children through title. Any missing id stops binding with a
 * NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class BabyBirthSimpleInforBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText babyBirthHeightTv;

  @NonNull
  public final EditText babyBirthWeightTv;

  @NonNull
  public final TextView startRecodeTv;

  @NonNull
  public final TitleBarBinding2 title;

  private BabyBirthSimpleInforBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText babyBirthHeightTv, @NonNull EditText babyBirthWeightTv,
      @NonNull TextView startRecodeTv, @NonNull TitleBarBinding2 title) {
    this.rootView = rootView;
    this.babyBirthHeightTv = babyBirthHeightTv;
    this.babyBirthWeightTv = babyBirthWeightTv;
    this.startRecodeTv = startRecodeTv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyBirthSimpleInforBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyBirthSimpleInforBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. Here parent only supplies
    // LayoutParams, and the view is added by hand below, so bind always gets the layout root and
    // not the parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_baby_birth_simple_infor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyBirthSimpleInforBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.babyBirthHeightTv;
      EditText babyBirthHeightTv = ViewBindings.findChildViewById(rootView, id);
      if (babyBirthHeightTv == null) {
        break missingId;
      }

      id = R.id.babyBirthWeightTv;
      EditText babyBirthWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (babyBirthWeightTv == null) {
        break missingId;
      }

      id = R.id.startRecodeTv;
      TextView startRecodeTv = ViewBindings.findChildViewById(rootView, id);
      if (startRecodeTv == null) {
        break missingId;
      }

      // This id comes from androidx.core's R, not from the app's own R.
      id = androidx.core.R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleBarBinding2 binding_title = TitleBarBinding2.bind(title);

      // The cast runs only after every lookup has passed, so a root that is not a RelativeLayout
      // fails here with ClassCastException rather than the missing-view message.
      return new BabyBirthSimpleInforBinding((RelativeLayout) rootView, babyBirthHeightTv,
          babyBirthWeightTv, startRecodeTv, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
