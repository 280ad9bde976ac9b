/*
 * Holds typed references to the two buttons and the image of activity_obtain_anual under a
 * RelativeLayout root. inflate builds the tree unattached and passes it to bind, which looks up
 * btn_1, btn_2 and img_back in that order and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/** View binding for {@code activity_obtain_anual.xml}. Reads the views referenced in the layout XML. */
public final class ObtainAnualBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  /**
   * Holds the view with id img_back.
   */
  @NonNull
  public final ImageView backImage;

  private ObtainAnualBinding(@NonNull RelativeLayout root, @NonNull Button btn1,
      @NonNull Button btn2, @NonNull ImageView backImage) {
    this.root = root;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.backImage = backImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Binds the provided root view to this view wrapper.
   */
  @NonNull
  public static ObtainAnualBinding bind(@NonNull View view) {
    // id tracks the lookup in progress; if btn_2 is missing, for instance, the break leaves id as
    // R.id.btn_2 and the message names that entry.
    int id;
    missingId: {
      id = R.id.btn_1;
      Button btn1 = ViewBindings.findChildViewById(view, R.id.btn_1);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      Button btn2 = ViewBindings.findChildViewById(view, R.id.btn_2);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(view, R.id.img_back);
      if (imgBack == null) {
        break missingId;
      }

      // The cast runs after all three lookups, so a missing view is reported before a root of the
      // wrong type would raise ClassCastException.
      return new ObtainAnualBinding((RelativeLayout) view, btn1, btn2, imgBack);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ObtainAnualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObtainAnualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding afterwards means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_obtain_anual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
