/*
 * Gives typed access to a ListView and an ImageView inside the fragment_outpatient_clinic layout,
 * whose root is a LinearLayout. inflate builds the tree without attaching it, attaches it only
 * when asked, and passes the root to bind. bind looks up the list and then the image, and throws
 * with the resource name of the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;

public final class OutpatientClinicBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found under id zwsj and required like the list; bind fails if the layout lacks it.
   */
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ListView listView;

  private OutpatientClinicBinding(@NonNull LinearLayout root, @NonNull ListView listView,
      @NonNull ImageView emptyImage) {
    this.root = root;
    this.emptyImage = emptyImage;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OutpatientClinicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_outpatient_clinic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutpatientClinicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is checked first, so if both views are absent the message names
      // outpatient_listview.
      id = R.id.outpatient_listview;
      ListView listView = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.zwsj;
      ImageView emptyImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      // The constructor takes the list before the image, which is the reverse of the field
      // declaration order.
      return new OutpatientClinicBinding((LinearLayout) rootView, listView, emptyImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
